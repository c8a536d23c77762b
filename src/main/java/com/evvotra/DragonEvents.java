/*
 * Server-side event handlers and static helpers that run the mod's gameplay: void tool effects,
 * dragon egg incubation, void armour flight, ambient effects in the void level, and the powers of
 * "ascended" players. hatchEggs is the per-tick driver; for every level it runs void-shot
 * detection, black-hole ticking, the one-time arena build, enderman hunter spawns and pearl
 * scattering, then counts down incubating eggs. State is kept in maps keyed by ServerLevel
 * identity or player UUID. Ascension is a boolean in player persistent data, read through
 * isVoidAscended, and it exempts players from flight loss, damage, lasers, chains and black holes.
 * The public static methods subscribe to no event here, so other code calls them.
 */
package com.evvotra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.PowerParticleOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * All the little systems that make the mod feel alive: eggs hatching, armour
 * flight, the void portal and its guardian, and the ascended void powers.
 */
public final class DragonEvents {
    /**
     * Ticks an egg needs before it hatches, counted down once per server tick by hatchEggs. At 20
     * ticks a second this is one minute.
     */
    private static final int HATCH_TIME = 1200;
    /**
     * Per level, maps each marked egg position to its remaining ticks. The identity map compares
     * level objects by reference.
     */
    private final Map<ServerLevel, Map<BlockPos, Integer>> incubating = new IdentityHashMap<>();
    /**
     * Players whose mayfly this handler switched on, so it only takes away flight it gave.
     */
    private final Set<UUID> voidFlightGranted = new HashSet<>();
    /**
     * Live black holes per level, each ticked down and dropped in tickBlackHoles.
     */
    private static final Map<ServerLevel, List<BlackHole>> BLACK_HOLES = new IdentityHashMap<>();
    /**
     * Levels that ensureVoidNexus has already looked at in this server run. The set is held only
     * in memory.
     */
    private static final Set<ServerLevel> NEXUS_CHECKED = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Three game-time deadlines per player, one for each ascended ability at index ability - 2.
     */
    private static final Map<UUID, long[]> ASCENDED_COOLDOWNS = new HashMap<>();
    /**
     * Guard against recursion: if breaking a neighbour raises BreakBlockEvent again, add returns
     * false for that nested call, so it does not expand into a further cube.
     */
    private static final Set<UUID> VOID_MINING = new HashSet<>();
    /**
     * Game time before which each player's spear riptide is locked.
     */
    private static final Map<UUID, Long> SPEAR_COOLDOWNS = new HashMap<>();

    /**
     * With the void pickaxe in the main hand, the break speed becomes Float.MAX_VALUE, so
     * breakable blocks go at once.
     */
    @SubscribeEvent
    public void voidPickaxeSpeed(PlayerEvent.BreakSpeed event) {
        if (event.getEntity().getMainHandItem().is(ModItems.VOID_PICKAXE.get())) {
            event.setNewSpeed(Float.MAX_VALUE);
        }
    }

    /**
     * Breaks the 5x5x5 cube around a broken block: 125 positions minus the centre, which the event
     * itself breaks, gives 124 extra blocks.
     */
    @SubscribeEvent
    public void voidPickaxeVolume(BreakBlockEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)
                || !player.getMainHandItem().is(ModItems.VOID_PICKAXE.get())
                || !VOID_MINING.add(player.getUUID())) {
            return;
        }
        // The finally block removes the UUID even if destroyBlock throws; otherwise that player
        // could never area-mine again.
        try {
            BlockPos center = event.getPos();
            for (BlockPos position : BlockPos.betweenClosed(
                    center.offset(-2, -2, -2), center.offset(2, 2, 2))) {
                // Unloaded positions are skipped rather than touched.
                if (!position.equals(center) && player.level().isLoaded(position)) {
                    player.gameMode.destroyBlock(position);
                }
            }
        } finally {
            VOID_MINING.remove(player.getUUID());
        }
    }

    /**
     * Launches the player along their look direction, with a 20-tick cooldown. Used at game time
     * 1000, it stays locked through 1019 and works again at 1020.
     */
    public static void useVoidSpearRiptide(ServerPlayer player) {
        if (!player.getMainHandItem().is(ModItems.VOID_SPEAR.get())) {
            return;
        }
        long time = player.level().getGameTime();
        if (time < SPEAR_COOLDOWNS.getOrDefault(player.getUUID(), 0L)) {
            return;
        }
        SPEAR_COOLDOWNS.put(player.getUUID(), time + 20L);
        // The look vector is scaled to length 5. On the ground, 0.6 is added upward so the push
        // lifts the player off the floor.
        Vec3 boost = player.getLookAngle().normalize().scale(5.0D);
        player.push(boost.x, boost.y + (player.onGround() ? 0.6D : 0.0D), boost.z);
        // hurtMarked makes the server send the new velocity to the client, which owns player
        // movement.
        player.hurtMarked = true;
        // Starts the vanilla spin attack for 24 ticks at 20 damage, as if from a riptide trident
        // held in the main hand.
        player.startAutoSpinAttack(24, 20.0F, player.getMainHandItem());
        player.level().playSound(null, player,
                SoundEvents.TRIDENT_RIPTIDE_3.value(), SoundSource.PLAYERS, 1.6F, 0.6F);
    }

    /**
     * Right-clicking a dragon egg with chorus fruit marks the egg for incubation on the server.
     */
    @SubscribeEvent
    public void startIncubation(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!level.getBlockState(event.getPos()).is(Blocks.DRAGON_EGG)
                || !event.getItemStack().is(Items.CHORUS_FRUIT)) {
            return;
        }

        // Mark the egg, then the incubation happens quietly on the server's clock.
        Map<BlockPos, Integer> eggs = incubating.computeIfAbsent(level, ignored -> new HashMap<>());
        // putIfAbsent returns null only on the first click, so clicking a marked egg again uses no
        // fruit and does not reset its timer. The key is an immutable copy, so it cannot change
        // while in the map.
        if (eggs.putIfAbsent(event.getPos().immutable(), HATCH_TIME) == null) {
            event.getItemStack().consume(1, event.getEntity());
            event.getEntity().sendOverlayMessage(
                    Component.translatable("message.evvotra.incubation"));
            level.playSound(null, event.getPos(), SoundEvents.ENDER_DRAGON_AMBIENT,
                    SoundSource.BLOCKS, 0.8F, 1.6F);
        }
        // The click is cancelled in both cases, so the vanilla egg does not teleport away while
        // incubating.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /**
     * Runs once per server tick after the tick's work. Each level's helper steps run before its
     * eggs are counted down.
     */
    @SubscribeEvent
    public void hatchEggs(ServerTickEvent.Post event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            detectVoidShots(level);
            tickBlackHoles(level);
            ensureVoidNexus(level);
            spawnEndermanHunters(level);
            scatterEnderPearls(level);
            Map<BlockPos, Integer> eggs = incubating.get(level);
            if (eggs == null) {
                continue;
            }
            Iterator<Map.Entry<BlockPos, Integer>> iterator = eggs.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<BlockPos, Integer> egg = iterator.next();
                BlockPos pos = egg.getKey();
                // An egg that was mined, moved or replaced loses its entry, and its countdown is
                // dropped.
                if (!level.getBlockState(pos).is(Blocks.DRAGON_EGG)) {
                    iterator.remove();
                    continue;
                }
                // The countdown is written back into the entry itself, so no second map lookup is
                // needed.
                int remaining = egg.getValue() - 1;
                egg.setValue(remaining);

                // Faint portal wisps escape the maturing egg from time to time.
                if (remaining % 20 == 0) {
                    level.sendParticles(ParticleTypes.PORTAL,
                            pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5,
                            10, 0.35, 0.45, 0.35, 0.05);
                }

                if (remaining <= 0) {
                    // The baby dragon is placed at the egg's block centre. The egg block is
                    // removed before the entity is added.
                    BondedDragon dragon = ModEntities.BONDED_DRAGON.get().create(
                            level, EntitySpawnReason.TRIGGERED);
                    if (dragon != null) {
                        dragon.setBaby(true);
                        dragon.snapTo(pos.getX() + 0.5, pos.getY() + 0.2, pos.getZ() + 0.5,
                                0.0F, 0.0F);
                        level.removeBlock(pos, false);
                        level.addFreshEntity(dragon);

                        // A burst of breath marks the egg's hatching.
                        level.sendParticles(PowerParticleOption
                                        .create(ParticleTypes.DRAGON_BREATH, 1.0F),
                                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                                60, 0.8, 0.8, 0.8, 0.08);
                        level.playSound(null, pos, SoundEvents.ENDER_DRAGON_GROWL,
                                SoundSource.NEUTRAL, 1.0F, 1.8F);
                    }
                    // The entry is dropped even when create returns null, so in that case the egg
                    // stays and needs a new chorus fruit.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * A dragon fireball owned by a BondedDragon that falls within 5 blocks of the level's minimum
     * Y opens a portal 10 blocks above that minimum. With min Y -64, a fireball at -59 or lower
     * opens it centred at -54.
     */
    private void detectVoidShots(ServerLevel level) {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof DragonFireball fireball
                    && fireball.getOwner() instanceof BondedDragon
                    && fireball.getY() <= level.getMinY() + 5) {
                BlockPos portalCenter = BlockPos.containing(
                        fireball.getX(), level.getMinY() + 10, fireball.getZ());
                VoidPortalBlock.createBreathPortal(level, portalCenter);
                level.sendParticles(ParticleTypes.PORTAL,
                        portalCenter.getX() + 0.5, portalCenter.getY() + 1.0, portalCenter.getZ() + 0.5,
                        200, 3.0, 2.0, 3.0, 0.25);
                level.playSound(null, portalCenter, SoundEvents.END_PORTAL_SPAWN,
                        SoundSource.BLOCKS, 2.0F, 0.65F);
                // The fireball is discarded, so each shot opens only one portal.
                fireball.discard();
            }
        }
    }

    /**
     * In the void level, every 40 ticks, each living enderman has an 8% chance to draw a hunting
     * crystal, but only if no living crystal is within 24 blocks of it.
     */
    private static void spawnEndermanHunters(ServerLevel level) {
        if (level.dimension() != VoidPortalBlock.VOID_LEVEL || level.getGameTime() % 40L != 0L) {
            return;
        }
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof EnderMan enderman
                    && enderman.isAlive()
                    && level.getRandom().nextFloat() <= 0.08F
                    && level.getEntitiesOfClass(HomingVoidCrystal.class,
                            enderman.getBoundingBox().inflate(24.0), Entity::isAlive).isEmpty()) {
                HomingVoidCrystal crystal = ModEntities.HOMING_VOID_CRYSTAL.get().create(
                        level, EntitySpawnReason.MOB_SUMMONED);
                if (crystal != null) {
                    // The crystal appears 10 blocks from the enderman horizontally at a random
                    // angle, and 4 to 8 blocks above it.
                    double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
                    crystal.snapTo(enderman.getX() + Math.cos(angle) * 10.0,
                            enderman.getY() + 4.0 + level.getRandom().nextDouble() * 4.0,
                            enderman.getZ() + Math.sin(angle) * 10.0, 0.0F, 0.0F);
                    crystal.setHuntsEndermen(true);
                    level.addFreshEntity(crystal);
                    level.playSound(null, crystal.blockPosition(),
                            SoundEvents.END_PORTAL_FRAME_FILL, SoundSource.HOSTILE, 1.2F, 0.5F);
                }
            }
        }
    }

    /**
     * In the void level, every 100 ticks, pearls are dropped on open floor around each player, up
     * to 96 pearl item entities within 72 blocks.
     */
    private static void scatterEnderPearls(ServerLevel level) {
        if (level.dimension() != VoidPortalBlock.VOID_LEVEL || level.getGameTime() % 100L != 0L) {
            return;
        }
        for (ServerPlayer player : level.players()) {
            AABB area = player.getBoundingBox().inflate(72.0);
            int existing = level.getEntitiesOfClass(ItemEntity.class, area,
                    itemEntity -> itemEntity.getItem().is(Items.ENDER_PEARL)).size();
            if (existing >= 96) {
                continue;
            }
            // At most 14 attempts per pass, fewer near the cap: with 90 pearl entities present, 6
            // attempts are made. The cap counts entities, not pearls, since a stack holds 1 to 3.
            int attempts = Math.min(14, 96 - existing);
            for (int i = 0; i < attempts; i++) {
                // nextInt(97) - 48 gives an offset from -48 to 48 inclusive.
                int x = Mth.floor(player.getX()) + level.getRandom().nextInt(97) - 48;
                int z = Mth.floor(player.getZ()) + level.getRandom().nextInt(97) - 48;
                int startY = Math.min(level.getMaxY() - 2,
                        Mth.floor(player.getY()) + 16);
                BlockPos floor = null;
                // Scans down at most 64 blocks from 16 above the player, and not below min Y + 1,
                // for an air block over one that blocks motion. An attempt that finds none drops
                // nothing.
                for (int y = startY; y >= Math.max(level.getMinY() + 1, startY - 64); y--) {
                    BlockPos candidate = new BlockPos(x, y, z);
                    if (level.getBlockState(candidate).isAir()
                            && level.getBlockState(candidate.below()).blocksMotion()) {
                        floor = candidate;
                        break;
                    }
                }
                if (floor != null) {
                    ItemEntity pearl = new ItemEntity(level,
                            floor.getX() + 0.5, floor.getY() + 0.15, floor.getZ() + 0.5,
                            new ItemStack(Items.ENDER_PEARL, 1 + level.getRandom().nextInt(3)));
                    // Unlimited lifetime keeps the pearls from despawning. The pickup delay is 40
                    // ticks.
                    pearl.setUnlimitedLifetime();
                    pearl.setPickUpDelay(40);
                    pearl.setDeltaMovement(
                            (level.getRandom().nextDouble() - 0.5) * 0.05, 0.05,
                            (level.getRandom().nextDouble() - 0.5) * 0.05);
                    level.addFreshEntity(pearl);
                }
            }
        }
    }

    private static void ensureVoidNexus(ServerLevel level) {
        // Each void level is checked once per server run; a floor already at its centre, as in a
        // saved world, means the arena and boss were built before.
        if (level.dimension() != VoidPortalBlock.VOID_LEVEL || !NEXUS_CHECKED.add(level)
                || level.getBlockState(new BlockPos(0, 88, 0)).is(ModBlocks.VOID_CRYSTAL.get())) {
            return;
        }
        BlockPos center = new BlockPos(0, 90, 0);
        int radius = 16;
        // A radius of 16 covers x and z from -16 to 16, a 33x33 square. The floor is laid at y 88,
        // the block the check above tests, and y 89 through 104 is cleared to air above it.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.setBlockAndUpdate(center.offset(x, -2, z), ModBlocks.VOID_CRYSTAL.get().defaultBlockState());
                for (int y = -1; y <= 14; y++) {
                    level.removeBlock(center.offset(x, y, z), false);
                }
            }
        }
        // The boss is placed at the arena's block centre, above the new floor.
        VoidNexusBoss boss = ModEntities.VOID_NEXUS.get().create(
                level, EntitySpawnReason.MOB_SUMMONED);
        if (boss != null) {
            boss.snapTo(0.5D, 92.0D, 0.5D, 0.0F, 0.0F);
            level.addFreshEntity(boss);
        }
    }

    /** Full void armour grants the gift of flight, and takes it away again. */
    @SubscribeEvent
    public void voidArmorFlight(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        // Ascension counts as a full set, so ascended players fly without armour.
        boolean ascended = isVoidAscended(player);
        boolean fullSet = hasFullVoidArmor(player) || ascended;
        boolean granted = voidFlightGranted.contains(player.getUUID());

        // A respawn or game mode change resets mayfly, so flight this handler gave is given again.
        if (fullSet && (!granted || !player.getAbilities().mayfly)) {
            player.getAbilities().mayfly = true;
            voidFlightGranted.add(player.getUUID());
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.onUpdateAbilities();
            }
        } else if (!fullSet && granted) {
            voidFlightGranted.remove(player.getUUID());

            // Creative and spectator players keep their own flight.
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAbilities().mayfly = false;
                player.getAbilities().flying = false;
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.onUpdateAbilities();
                }
            }
        }
        // Invulnerability is set again on every tick, so it returns if anything clears it.
        if (ascended) {
            player.getAbilities().invulnerable = true;
            if (player.level() instanceof ServerLevel level) {
                // Any living entity overlapping the player's box grown by 0.35 is killed, except
                // the player, other ascended players, the player's vehicle and pets the player
                // owns.
                for (LivingEntity touched : level.getEntitiesOfClass(LivingEntity.class,
                        player.getBoundingBox().inflate(0.35), entity -> entity != player && !isVoidAscended(entity)
                                && entity != player.getVehicle()
                                && !(entity instanceof TamableAnimal pet && pet.isOwnedBy(player)))) {
                    touched.kill(level);
                }
                // Particles every fourth tick.
                if (player.tickCount % 4 == 0) {
                    level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.0,
                            player.getZ(), 10, 0.5, 1.0, 0.5, 0.05);
                }
            }
        }
    }

    /**
     * In the void level each player is checked once a second, with a 4% chance to hear a whisper,
     * so about one every 25 seconds on average.
     */
    @SubscribeEvent
    public void voidSoulWhispers(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(player.level() instanceof ServerLevel level)
                || level.dimension() != VoidPortalBlock.VOID_LEVEL
                || player.tickCount % 20 != 0 || level.getRandom().nextFloat() >= 0.04F) {
            return;
        }

        // The sound comes from 10 to 32 blocks away horizontally and 3 below to 5 above the
        // player.
        double angle = level.getRandom().nextDouble() * Math.PI * 2.0;
        double distance = 10.0 + level.getRandom().nextDouble() * 22.0;
        double x = player.getX() + Math.cos(angle) * distance;
        double y = player.getY() + level.getRandom().nextDouble() * 8.0 - 3.0;
        double z = player.getZ() + Math.sin(angle) * distance;
        BlockPos whisperPos = BlockPos.containing(x, y, z);

        // A quiet, high Enderman voice, sometimes a fainter death cry,
        // then a very quiet soul layer.
        level.playSound(null, whisperPos, SoundEvents.ENDERMAN_AMBIENT,
                SoundSource.AMBIENT, 0.22F, 1.45F + level.getRandom().nextFloat() * 0.35F);
        if (level.getRandom().nextFloat() < 0.20F) {
            level.playSound(null, whisperPos, SoundEvents.ENDERMAN_DEATH,
                    SoundSource.AMBIENT, 0.08F, 1.80F);
        }
        level.playSound(null, whisperPos, SoundEvents.SOUL_ESCAPE.value(),
                SoundSource.AMBIENT, 0.12F, 0.65F);
        level.sendParticles(ParticleTypes.SOUL, x, y, z, 5, 1.2, 1.0, 1.2, 0.015);
    }

    /**
     * True only when all four armour slots hold the matching void piece.
     */
    public static boolean hasFullVoidArmor(LivingEntity entity) {
        return entity.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.VOID_HELMET.get())
                && entity.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.VOID_CHESTPLATE.get())
                && entity.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.VOID_LEGGINGS.get())
                && entity.getItemBySlot(EquipmentSlot.FEET).is(ModItems.VOID_BOOTS.get());
    }

    /**
     * Only players can be ascended. The flag lives in the PlayerPersisted compound of their
     * persistent data and is false when missing.
     */
    public static boolean isVoidAscended(Entity entity) {
        if (entity instanceof Player player) {
            CompoundTag persisted = player.getPersistentData()
                    .getCompoundOrEmpty("PlayerPersisted");
            return persisted.getBooleanOr("EvvoTraVoidAscended", false);
        }
        return false;
    }

    /**
     * The compound is put back into the root, so the flag is stored even when the sub-tag did not
     * exist yet.
     */
    public static void grantVoidAscension(ServerPlayer player) {
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompoundOrEmpty("PlayerPersisted");
        persisted.putBoolean("EvvoTraVoidAscended", true);
        root.put("PlayerPersisted", persisted);
        // Turns on invulnerability and flight at once. voidArmorFlight then keeps them up on later
        // ticks.
        player.getAbilities().invulnerable = true;
        player.getAbilities().mayfly = true;
        player.getAbilities().flying = true;
        player.onUpdateAbilities();
        player.sendSystemMessage(Component.translatable("message.evvotra.void_ascension"));
        if (player.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.0, player.getZ(),
                    500, 3.0, 4.0, 3.0, 0.4);
            level.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN,
                    SoundSource.PLAYERS, 4.0F, 0.4F);
        }
    }

    /**
     * Hits living entities whose eye lies within 2.25 blocks of a 96-block segment from the
     * source's eye toward targetPoint. Each eye is projected onto the line, and the projection is
     * clamped to 0..96. Example: an eye 10 blocks ahead and 2 to the side projects to 10, is 2
     * away, and is hit.
     */
    public static void fireVoidLaser(ServerLevel level, Entity source, Vec3 targetPoint, boolean lethal) {
        Vec3 start = source.getEyePosition();
        Vec3 direction = targetPoint.subtract(start).normalize();
        Vec3 end = start.add(direction.scale(96.0));
        // The segment's box is grown by 3 so entities near the line are found, and the distance
        // test then picks the hits.
        AABB bounds = new AABB(start, end).inflate(3.0);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, bounds,
                e -> e != source)) {
            Vec3 relative = target.getEyePosition().subtract(start);
            double along = Mth.clamp(relative.dot(direction), 0.0, 96.0);
            double distance = target.getEyePosition().distanceTo(start.add(direction.scale(along)));
            if (distance <= 2.25) {
                // A lethal beam kills anyone not ascended. A non-lethal beam deals 36 generic
                // damage and spares full void armour as well.
                if (lethal && !isVoidAscended(target)) {
                    target.kill(level);
                } else if (!lethal && !hasFullVoidArmor(target) && !isVoidAscended(target)) {
                    target.hurtServer(level, source.damageSources().generic(), 36.0F);
                }
            }
        }
        // 49 particle points, one every 2 blocks along the segment.
        for (int i = 0; i <= 96; i += 2) {
            Vec3 point = start.add(direction.scale(i));
            level.sendParticles(PowerParticleOption
                            .create(ParticleTypes.DRAGON_BREATH, 1.0F),
                    point.x, point.y, point.z, 3, 0.1, 0.1, 0.1, 0.02);
        }
    }

    /**
     * Pulls living entities within a cube of half-width radius toward origin. The source and
     * ascended players are exempt.
     */
    public static void applyVoidChains(ServerLevel level, Vec3 origin, double radius, Entity source) {
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class,
                new AABB(origin, origin).inflate(radius),
                entity -> entity != source && !isVoidAscended(entity))) {
            Vec3 pull = origin.subtract(target.position());
            // Targets already within 1 block are left alone. Others have their velocity halved,
            // gain 0.45 toward the origin, and get Slowness IV for 30 ticks.
            if (pull.lengthSqr() > 1.0) {
                target.setDeltaMovement(target.getDeltaMovement().scale(0.5).add(pull.normalize().scale(0.45)));
                target.hurtMarked = true;
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 30, 3));
                level.sendParticles(ParticleTypes.REVERSE_PORTAL, target.getX(), target.getY() + 1.0,
                        target.getZ(), 4, 0.2, 0.4, 0.2, 0.05);
            }
        }
    }

    /**
     * A black hole lasts 160 ticks, eight seconds. The owner is exempt from its pull.
     */
    public static void createBlackHole(ServerLevel level, Vec3 position, Entity owner) {
        BLACK_HOLES.computeIfAbsent(level, ignored -> new ArrayList<>())
                .add(new BlackHole(position, owner, 160));
        level.playSound(null, BlockPos.containing(position), SoundEvents.END_PORTAL_SPAWN,
                SoundSource.HOSTILE, 3.0F, 0.25F);
    }

    public static void useAscendedAbility(ServerPlayer player, int ability) {
        if (!isVoidAscended(player) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        // Abilities 2, 3 and 4 map to cooldown indices 0, 1 and 2. Any other number does nothing.
        int index = ability - 2;
        if (index < 0 || index > 2) {
            return;
        }
        int[] delays = {20, 100, 200};
        long[] cooldowns = ASCENDED_COOLDOWNS.computeIfAbsent(player.getUUID(), ignored -> new long[3]);
        long now = level.getGameTime();
        if (now < cooldowns[index]) {
            return;
        }
        // The cooldown is set before the power runs. Example: index 1 used at time 500 locks it
        // until 600.
        cooldowns[index] = now + delays[index];
        if (ability == DragonNetwork.VOID_LASER) {
            // The laser aims at the point 96 blocks along the look direction and is lethal.
            fireVoidLaser(level, player, player.getEyePosition().add(player.getLookAngle().scale(96.0)), true);
            level.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_SHOOT, SoundSource.PLAYERS, 2.0F, 0.45F);
        } else if (ability == DragonNetwork.VOID_CHAIN) {
            applyVoidChains(level, player.position(), 48.0, player);
            level.playSound(null, player.blockPosition(), SoundEvents.CHAIN_BREAK, SoundSource.PLAYERS, 2.0F, 0.5F);
        } else {
            Vec3 target = player.pick(96.0, 0.0F, false).getLocation();
            createBlackHole(level, target, player);
        }
    }

    /**
     * Position and owner are fixed. ticks is the remaining lifetime, decremented by
     * tickBlackHoles.
     */
    private static final class BlackHole {
        final Vec3 position;
        final Entity owner;
        int ticks;
        BlackHole(Vec3 position, Entity owner, int ticks) {
            this.position = position;
            this.owner = owner;
            this.ticks = ticks;
        }
    }

    /**
     * Each server tick, every hole counts down, emits particles and pulls entities in a 48-block
     * cube. Within 2 blocks an entity is killed; farther out its velocity is scaled by 0.6 and a
     * pull of max(0.15, (24 - d) * 0.035) is added.
     */
    private static void tickBlackHoles(ServerLevel level) {
        List<BlackHole> holes = BLACK_HOLES.get(level);
        if (holes == null) {
            return;
        }
        holes.removeIf(hole -> {
            hole.ticks--;
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, hole.position.x, hole.position.y, hole.position.z,
                    30, 1.5, 1.5, 1.5, 0.3);
            for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class,
                    new AABB(hole.position, hole.position).inflate(24.0),
                    entity -> entity != hole.owner && !isVoidAscended(entity))) {
                Vec3 pull = hole.position.subtract(target.position());
                double distance = pull.length();
                if (distance < 2.0) {
                    target.kill(level);
                } else {
                    // Pull examples: at d = 10 it is 0.49, at d = 2 it is 0.77, and at d = 20 the
                    // computed 0.14 is raised to 0.15.
                    target.setDeltaMovement(target.getDeltaMovement().scale(0.6)
                            .add(pull.normalize().scale(Math.max(0.15, (24.0 - distance) * 0.035))));
                    target.hurtMarked = true;
                }
            }
            // removeIf drops the hole once ticks reach 0, after 160 ticks for a new hole.
            return hole.ticks <= 0;
        });
    }

    /**
     * The checks run in order, and each early return skips the later ones. Ascended victims take
     * no damage at all, so neither an ascended attacker nor the void sword can kill them.
     */
    @SubscribeEvent
    public void commandDragonAttack(LivingIncomingDamageEvent event) {
        if (isVoidAscended(event.getEntity())) {
            event.setCanceled(true);
            return;
        }
        // getEntity is the responsible entity, so damage from projectiles an ascended player owns
        // also kills outright.
        if (event.getSource().getEntity() instanceof Player ascendedAttacker
                && isVoidAscended(ascendedAttacker)
                && event.getEntity().level() instanceof ServerLevel ascendedLevel) {
            event.setCanceled(true);
            event.getEntity().kill(ascendedLevel);
            return;
        }
        // The void sword kills any victim not wearing full void armour.
        if (event.getSource().getEntity() instanceof Player attacker
                && attacker.getMainHandItem().is(ModItems.VOID_SWORD.get())
                && !hasFullVoidArmor(event.getEntity())
                && event.getEntity().level() instanceof ServerLevel serverLevel) {
            event.setCanceled(true);
            event.getEntity().kill(serverLevel);
            return;
        }
        // A player riding their own BondedDragon sets the dragon's target to whatever they hit.
        // The hit itself is not cancelled.
        if (event.getSource().getEntity() instanceof Player player
                && player.getVehicle() instanceof BondedDragon dragon
                && dragon.isOwnedBy(player)
                && event.getEntity() != dragon
                && dragon.canAttack(event.getEntity())) {
            dragon.setTarget(event.getEntity());
        }
    }

}

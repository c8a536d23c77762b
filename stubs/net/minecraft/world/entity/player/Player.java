// Stand-in for Minecraft's Player: only what the mod, the host paths and the tests call.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jspecify.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    public final List<Component> overlayMessages = new ArrayList<>();
    public @Nullable AbstractContainerMenu containerMenu;
    public @Nullable Component menuTitle;
    protected GameType gameType = GameType.SURVIVAL;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return gameType == GameType.CREATIVE;
    }

    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    @Override
    protected boolean isInvulnerable() {
        return abilities.invulnerable;
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    @Override
    public void tick() {
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override
    public void die(DamageSource source) {
        // This stub only sets the dead flag, whereas Minecraft's Player also drops its loot and
        // records the death.
        dead = true;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS;
    }

    public void attack(Entity target) {
        if (target instanceof LivingEntity living && level() instanceof ServerLevel level) {
            // Damage is the attack attribute alone here; Minecraft also applies cooldown scaling,
            // critical hits, enchantments and knockback.
            living.hurtServer(level, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }

    public float getDigSpeed(BlockState state, BlockPos pos) {
        // The event here starts from a fixed speed of 1, where Minecraft starts from the held
        // tool's speed and active effects.
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, 1.0F)).getNewSpeed();
    }

    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(0, inventory, this);
        menuTitle = provider.getDisplayName();
    }

    /** Walks the look vector in small steps to the first block that blocks motion. */
    public HitResult pick(double distance, float partialTicks, boolean fluids) {
        Vec3 eye = getEyePosition();
        Vec3 look = getLookAngle();
        // This stub takes fixed 0.05-block steps and ignores fluids and partial ticks, unlike
        // Minecraft's exact ray clip.
        for (double travelled = 0.0; travelled <= distance; travelled += 0.05) {
            Vec3 point = eye.add(look.scale(travelled));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (level().getBlockState(pos).blocksMotion()) {
                return new BlockHitResult(point, pos);
            }
        }
        return new HitResult(eye.add(look.scale(distance)));
    }
}

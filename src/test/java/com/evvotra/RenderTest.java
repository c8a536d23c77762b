/*
 * Draws entities through EntityRenderDispatcher at partial tick 0 and checks what the renderer
 * submits: the model list with texture, render type, overlay and pose matrix, and any beams. The
 * helper models returns the submissions, scale reads the x scale of a submission's pose as the
 * model's size, and pose takes the first model's matrix so that poses can be compared.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderTest {
    private final Game game = new Game();

    private static List<SubmitNodeCollector.Submission> models(Entity entity) {
        return EntityRenderDispatcher.render(entity, 0.0F).models;
    }

    private static float scale(SubmitNodeCollector.Submission submission) {
        return submission.pose().getScale(new Vector3f()).x;
    }

    private static Matrix4f pose(BondedDragon dragon) {
        return models(dragon).get(0).pose();
    }

    @Test
    void bondedDragonDrawsTheDragonAndItsEyesInEachPose() {
        BondedDragon dragon = game.spawn(ModEntities.BONDED_DRAGON.get(), 0.5, 65, 10.5);
        List<SubmitNodeCollector.Submission> adult = models(dragon);
        // The body is drawn first with the vanilla dragon texture, and an emissive eyes layer is
        // drawn second.
        assertEquals("minecraft:textures/entity/enderdragon/dragon.png", adult.get(0).texture().toString());
        assertEquals("eyes", adult.get(1).renderType().name());
        assertEquals("minecraft:textures/entity/enderdragon/dragon_eyes.png", adult.get(1).renderType().texture().toString());
        assertEquals(1.0F, scale(adult.get(0)), 1.0E-5);
        assertEquals(OverlayTexture.NO_OVERLAY, adult.get(0).overlay());
        // A nonzero hurtTime tints the body with the hurt overlay, while the eyes layer stays at
        // NO_OVERLAY.
        dragon.hurtTime = 10;
        assertNotEquals(OverlayTexture.NO_OVERLAY, models(dragon).get(0).overlay());
        assertEquals(OverlayTexture.NO_OVERLAY, models(dragon).get(1).overlay());
        dragon.setBaby(true);
        // The baby body is drawn at 0.25 scale against the adult's 1.0.
        assertEquals(0.25F, scale(models(dragon).get(0)), 1.0E-5);

        Matrix4f still = pose(dragon);
        dragon.setOrderedToSit(true);
        Matrix4f sitting = pose(dragon);
        dragon.setOrderedToSit(false);
        // Water is placed in the dragon's block for the swimming pose, then removed with a tick
        // before a horizontal motion of 0.3 gives the walking pose. Matrix4f equality compares
        // values, so a distinct count of 4 means each pose gives its own matrix.
        game.level.setBlockAndUpdate(new BlockPos(0, 65, 10), Blocks.WATER.defaultBlockState());
        Matrix4f swimming = pose(dragon);
        game.level.removeBlock(new BlockPos(0, 65, 10), false);
        game.ticks(1);
        dragon.setDeltaMovement(0.3, 0, 0);
        Matrix4f walking = pose(dragon);
        assertEquals(4, List.of(still, sitting, swimming, walking).stream().distinct().count());

        // The view box is about a thousand blocks away. The dragon still renders, while the boss
        // is culled.
        AABB faraway = new AABB(1000, 0, 1000, 1001, 1, 1001);
        assertTrue(EntityRenderDispatcher.getRenderer(dragon).shouldRender(dragon, faraway));
        VoidNexusBoss boss = game.spawn(ModEntities.VOID_NEXUS.get(), 0.5, 66, -30.5);
        assertFalse(EntityRenderDispatcher.getRenderer(boss).shouldRender(boss, faraway));
    }

    @Test
    void homingCrystalIsALargeEndCrystalBeamingAtItsTarget() {
        HomingVoidCrystal crystal = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 70, 20.5);
        HomingVoidCrystal owned = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 70, -20.5);
        // The owned crystal draws no beam. The unowned one beams at the player after one tick.
        owned.setOwner(game.player);
        game.ticks(1);
        SubmitNodeCollector collector = EntityRenderDispatcher.render(crystal, 0.0F);
        assertEquals("minecraft:textures/entity/end_crystal/end_crystal.png", collector.models.get(0).texture().toString());
        // The crystal uses the vanilla end crystal texture at 2.5 times its size.
        assertEquals(2.5F, scale(collector.models.get(0)), 1.0E-5);
        Vec3 offset = Vec3.atCenterOf(game.player.blockPosition()).subtract(crystal.getPosition(0.0F));
        assertEquals(1, collector.beams.size());
        // The beam runs from the player's block centre, given relative to the crystal, to the
        // origin, which is the crystal itself.
        assertEquals(0.0, new Vector3f((float) offset.x, (float) offset.y, (float) offset.z).distance(collector.beams.get(0).from()), 1.0E-4);
        assertEquals(0.0, collector.beams.get(0).to().length(), 1.0E-4);
        assertTrue(EntityRenderDispatcher.render(owned, 0.0F).beams.isEmpty());
    }

    @Test
    void voidNexusIsAGlowingCrystalBeamingAtItsTargetOnly() {
        VoidNexusBoss boss = game.spawn(ModEntities.VOID_NEXUS.get(), 0.5, 66, 30.5);
        game.ticks(1);
        SubmitNodeCollector collector = EntityRenderDispatcher.render(boss, 0.0F);
        assertEquals("evvotra:textures/entity/void_nexus.png", collector.models.get(0).texture().toString());
        assertEquals("evvotra:textures/entity/void_nexus_glow.png", collector.models.get(1).renderType().texture().toString());
        // The boss draws a base model and a glow layer at scale 10, and a beam from the player's
        // block centre to its own position.
        assertEquals(10.0F, scale(collector.models.get(0)), 1.0E-5);
        Vec3 offset = Vec3.atCenterOf(game.player.blockPosition()).subtract(boss.position());
        assertEquals(0.0, new Vector3f((float) offset.x, (float) offset.y, (float) offset.z).distance(collector.beams.get(0).from()), 1.0E-4);
        assertEquals(0.0, collector.beams.get(0).to().length(), 1.0E-4);
        // Once the player is moved about 270 blocks away and a tick passes, the boss draws no
        // beam.
        game.player.snapTo(0.5, 65, 300.5, 0, 0);
        game.ticks(1);
        assertTrue(EntityRenderDispatcher.render(boss, 0.0F).beams.isEmpty());
    }
}

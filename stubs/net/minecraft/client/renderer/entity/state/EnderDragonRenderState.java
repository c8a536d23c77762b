// Stand-in for Minecraft's EnderDragonRenderState: only what the mod reads and writes; the flight
// history keeps the last 16 recorded heights and yaws.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class EnderDragonRenderState extends EntityRenderState {
    public float flapTime;
    public float deathTime;
    public boolean hasRedOverlay;
    public @Nullable Vec3 beamOffset;
    public boolean isLandingOrTakingOff;
    public boolean isSitting;
    public double distanceToEgg;
    public float partialTicks;
    public final FlightHistory flightHistory = new FlightHistory();

    public FlightHistory.Sample getHistoricalPos(int ticksAgo) {
        return flightHistory.get(ticksAgo);
    }

    public static final class FlightHistory {
        private final Sample[] samples = new Sample[16];
        private int head = -1;

        public void record(double y, float yRot) {
            Sample sample = new Sample(y, yRot);
            if (head < 0) {
                java.util.Arrays.fill(samples, sample);
            }
            head = (head + 1) % samples.length;
            samples[head] = sample;
        }

        public Sample get(int ticksAgo) {
            return head < 0 ? new Sample(0.0, 0.0F) : samples[Math.floorMod(head - ticksAgo, samples.length)];
        }

        public record Sample(double y, float yRot) {
        }
    }
}

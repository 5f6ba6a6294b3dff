package com.renvavel.cropforecast.core.vanilla;

/**
 * Model of the time for a crop to ripen through random ticks.
 *
 * A crop gets a chance to grow at each random tick on its block.
 * In one section of 16 x 16 x 16 blocks, randomTickSpeed blocks are chosen
 * at random each tick. So the chance that a given crop is chosen
 * during a tick is 1 - (1 - 1/4096)^speed.
 *
 * randomTickSpeed is passed as a parameter since worlds may use another value
 * than the default.
 */
public final class RandomTickModel {
    /** Blocks per section (16 x 16 x 16). */
    public static final int BLOCKS_PER_SECTION = 4096;

    /** Default randomTickSpeed value. */
    public static final int DEFAULT_RANDOM_TICK_SPEED = 3;

    /** Game ticks per second. */
    public static final int TICKS_PER_SECOND = 20;

    private RandomTickModel() {
    }

    /** Chance that a specific block is chosen during one tick. */
    public static double randomTickChancePerTick(int randomTickSpeed) {
        // Zero or negative means random ticks are off. Callers turn this into an infinite time.
        if (randomTickSpeed <= 0) {
            return 0.0;
        }
        double missOnce = 1.0 - 1.0 / BLOCKS_PER_SECTION;
        // Example: speed 3 gives about 0.000732, so one random tick every 1366 ticks on average.
        return 1.0 - Math.pow(missOnce, randomTickSpeed);
    }

    /** Expected number of ticks between two random ticks on this block. */
    public static double expectedTicksBetweenRandomTicks(int randomTickSpeed) {
        double chance = randomTickChancePerTick(randomTickSpeed);
        if (chance <= 0.0) {
            return Double.POSITIVE_INFINITY;
        }
        return 1.0 / chance;
    }

    /**
     * Expected time, in seconds, from the current age to the maximum age.
     * Infinite if the light blocks growth or random ticks are disabled.
     */
    public static double expectedSecondsToRipe(CropSite site, float growthSpeed, int randomTickSpeed) {
        // Checked before light, so a ripe crop in darkness reports 0, not infinity.
        if (site.stagesLeft() <= 0) {
            return 0.0;
        }
        if (!VanillaCropGrowth.lightAllowsGrowth(site.light())) {
            return Double.POSITIVE_INFINITY;
        }
        double ticksBetween = expectedTicksBetweenRandomTicks(randomTickSpeed);
        if (Double.isInfinite(ticksBetween)) {
            return Double.POSITIVE_INFINITY;
        }
        double attempts = VanillaCropGrowth.attemptsPerStage(growthSpeed);
        double speciesFactor = site.species().randomTicksMultiplier();
        // Example: growth speed 10, 3 stages left, STANDARD, randomTickSpeed 3: 1366 * 3 * 1 * 3
        // is about 12291 ticks, or about 615 s.
        double vanillaTicks = ticksBetween * attempts * speciesFactor * site.stagesLeft();
        return vanillaTicks / TICKS_PER_SECOND;
    }
}

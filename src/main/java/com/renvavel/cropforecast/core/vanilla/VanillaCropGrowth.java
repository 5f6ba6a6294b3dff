package com.renvavel.cropforecast.core.vanilla;

/**
 * Pure version of the vanilla growth speed formula for crops on farmland.
 *
 * 1. Soil : the block under the crop counts fully, each of the 8 blocks around
 *    it counts for a quarter, added to a base of 1.
 * 2. Neighbours : if there is a crop on west/east and on north/south, or a crop
 *    on a diagonal, the speed is divided by 2 once.
 *
 * The maximum speed is therefore 10.
 */
public final class VanillaCropGrowth {
    /** Minimum raw light for growth. */
    public static final int MIN_LIGHT = 9;

    /** Highest raw light that still blocks growth. */
    public static final int TOO_DARK = 8;

    /** Highest speed the formula can give. */
    public static final float MAX_GROWTH_SPEED = 10.0f;

    private VanillaCropGrowth() {
    }

    /** A raw light below 9 blocks growth. */
    public static boolean lightAllowsGrowth(int rawBrightness) {
        return rawBrightness >= MIN_LIGHT;
    }

    /**
     * Growth speed of the site : 1.0 with no farmland around, 10.0 at best.
     */
    public static float growthSpeed(CropSite site) {
        float speed = 1.0f;
        for (int xx = -1; xx <= 1; xx++) {
            for (int zz = -1; zz <= 1; zz++) {
                float blockSpeed = site.soilAt(xx, zz).value();
                if (xx != 0 || zz != 0) {
                    // Each of the 8 surrounding cells counts a quarter. All moist gives 1 + 3 + 8
                    // * 0.75 = 10.
                    blockSpeed /= 4.0f;
                }
                speed += blockSpeed;
            }
        }

        Neighbours n = site.neighbours();
        // Either branch halves only once and the penalty never stacks, so a crowded site tops out
        // at 5.
        if (n.onWestOrEast() && n.onNorthOrSouth()) {
            speed /= 2.0f;
        } else if (n.onAnyDiagonal()) {
            speed /= 2.0f;
        }
        return speed;
    }

    /** Tests if the crowding penalty applies. */
    public static boolean crowdingPenaltyApplies(Neighbours n) {
        return (n.onWestOrEast() && n.onNorthOrSouth()) || n.onAnyDiagonal();
    }

    /** Expected number of random ticks needed for a plant to advance one stage. */
    public static int attemptsPerStage(float growthSpeed) {
        // Truncation, then +1: speed 10 gives 3, speed 1 gives 26, and speed 0.5 gives 51.
        return (int) (25.0f / growthSpeed) + 1;
    }

    /** Chance that one random tick advances the plant one stage. */
    public static double growthProbabilityPerRandomTick(float growthSpeed) {
        // Reciprocal of attemptsPerStage, for example 1/3 at speed 10.
        return 1.0 / attemptsPerStage(growthSpeed);
    }
}

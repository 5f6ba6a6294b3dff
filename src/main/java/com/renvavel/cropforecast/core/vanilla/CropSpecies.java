package com.renvavel.cropforecast.core.vanilla;

/**
 * Family of crops : changes the chance that a random tick really triggers growth.
 *
 * STANDARD uses every random tick as-is, TWO_THIRDS only lets 2 random ticks
 * out of 3 through.
 */
public enum CropSpecies {
    STANDARD(1, 1),
    /** Only 2 random ticks out of 3 are taken into account. */
    TWO_THIRDS(2, 3);

    private final int gateNumerator;
    private final int gateDenominator;

    CropSpecies(int gateNumerator, int gateDenominator) {
        this.gateNumerator = gateNumerator;
        this.gateDenominator = gateDenominator;
    }

    /** Factor applied to the number of random ticks needed by this family (inverse of the pass ratio). */
    public float randomTicksMultiplier() {
        // Inverse of the pass ratio: TWO_THIRDS gives 3 / 2 = 1.5 times the random ticks, and
        // STANDARD gives 1.
        return (float) gateDenominator / gateNumerator;
    }
}

package com.renvavel.cropforecast.core.lens;

/**
 * Le gain qu'apporterait un geste, en vitesse de croissance vanilla.
 * speedBefore et speedAfter sont des vitesses crop brutes, pas des pourcentages.
 */
public record Improvement(Action action,
                          int blocks,
                          float speedBefore,
                          float speedAfter) {

    /** Gain absolu de vitesse de croissance. */
    public float gain() {
        return speedAfter - speedBefore;
    }

    /** Facteur multiplicatif sur la vitesse (2,0 = on passe au double). */
    public float multiplier() {
        // Guards the division: a site starting at speed 0 reports a factor of 1, not infinity or
        // NaN.
        return speedBefore <= 0f ? 1f : speedAfter / speedBefore;
    }
}

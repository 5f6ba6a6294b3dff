package com.renvavel.cropforecast.core.vanilla;

/**
 * Sol simplifie, du point de vue de la formule de croissance vanilla.
 */
public enum Soil {
    /** Farmland sec : vaut 1. */
    FARMLAND_DRY(1.0f),
    /** Farmland humide : vaut 3, le maximum. */
    FARMLAND_MOIST(3.0f),
    /** Terre ordinaire qu'on peut retourner en farmland ; vaut 0. */
    TILLABLE(0.0f),
    /** Bloc d'eau ; vaut 0. */
    WATER(0.0f),
    /** Bloc qui ne peut pas devenir du farmland ; vaut 0. */
    BLOCKED(0.0f);

    private final float value;

    Soil(float value) {
        this.value = value;
    }

    /** Contribution de cette case a la vitesse de croissance, en unites vanilla. */
    public float value() {
        return value;
    }

    public boolean isFarmland() {
        return this == FARMLAND_DRY || this == FARMLAND_MOIST;
    }

    public boolean canBecomeFarmland() {
        // Water returns false here, even though the simulator's MOVE_WATER_OUT turns water cells
        // into moist farmland. BLOCKED stays false everywhere.
        return isFarmland() || this == TILLABLE;
    }
}

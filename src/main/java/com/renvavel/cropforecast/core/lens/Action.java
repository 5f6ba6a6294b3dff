package com.renvavel.cropforecast.core.lens;

/**
 * Gestes qu'un joueur peut faire, que ce soit reellement ou dans notre simulation
 * pour voir ce que ca donnerait.
 */
public enum Action {
    /** Hydrater les cases de farmland sec : elles deviennent du farmland humide. */
    WATER_SOIL("cropforecast.fix.water"),
    /** Transformer la terre retournable en farmland humide. */
    TILL_SOIL("cropforecast.fix.till"),
    /** Separer les rangees : enlever la surpopulation qui divise la vitesse par 2. */
    SEPARATE_ROWS("cropforecast.fix.rows"),
    /** Deplacer l'eau hors du 3x3 : ses cases deviennent du farmland humide. */
    MOVE_WATER_OUT("cropforecast.fix.move_water"),
    /** Ajouter de la lumiere : croissance bloquee en dessous du seuil de 9. */
    ADD_LIGHT("cropforecast.fix.light");

    /**
     * Key looked up in the language files for the fix label. Renaming a constant does not change
     * the displayed text as long as its key stays the same.
     */
    private final String translationKey;

    Action(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }
}

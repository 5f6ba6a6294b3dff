package com.renvavel.cropforecast.core.lens;

/**
 * Diagnostic global du site : dit si le joueur doit attendre, s'il peut
 * corriger un point concret, ou s'il ne peut rien faire.
 */
public enum Verdict {
    /** La plante est deja mure. */
    RIPE("cropforecast.verdict.ripe"),
    /** Lumiere brute en dessous de 9 : aucune croissance naturelle possible. */
    BLOCKED_BY_LIGHT("cropforecast.verdict.no_light"),
    /** Vitesse deja a 10 : la formule vanilla ne donne plus rien. */
    THEORETICAL_MAX("cropforecast.verdict.theoretical_max"),
    /** Aucun geste connu n'apporte de gain suffisant. */
    NO_KNOWN_IMPROVEMENT("cropforecast.verdict.no_known_improvement"),
    /** Au moins un geste apporte un gain reel et non negligeable. */
    IMPROVABLE("cropforecast.verdict.improvable");

    /**
     * Key for the verdict text. Declaration order is not the check order: LensAnalysis.decide
     * tests ripe, then light, then improvable, then maximum.
     */
    private final String translationKey;

    Verdict(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }
}

package com.renvavel.cropforecast.core.lens;

import com.renvavel.cropforecast.core.vanilla.CropSite;
import com.renvavel.cropforecast.core.vanilla.RandomTickModel;
import com.renvavel.cropforecast.core.vanilla.VanillaCropGrowth;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Resultat complet de l'analyse d'un site par la loupe.
 *
 * On separe volontairement deux notions :
 *   - les gains individuels : ce que rapporte chaque geste seul ;
 *   - le potentiel atteignable : la vitesse si on enchaine les gestes utiles,
 *     en recalculant a chaque etape.
 */
public record LensAnalysis(CropSite site,
                           float currentSpeed,
                           float reachableSpeed,
                           List<Improvement> improvements,
                           Verdict verdict,
                           double currentSeconds,
                           double reachableSeconds,
                           int randomTickSpeed) {

    /** Un gain est utile si la vitesse augmente d'au moins 5 %. */
    public static final float NEGLIGIBLE_RELATIVE_GAIN = 0.05f;

    /** Gestes consideres pour les gains individuels et le plan. */
    private static final Action[] CANDIDATES = {
            Action.SEPARATE_ROWS, Action.TILL_SOIL, Action.WATER_SOIL, Action.MOVE_WATER_OUT
    };

    public static LensAnalysis of(CropSite site, int randomTickSpeed) {
        float current = VanillaCropGrowth.growthSpeed(site);
        List<Improvement> ranked = rankIndividualGains(site);
        // The plan can beat the best single gain because steps compound. Example: all TILLABLE
        // with a diagonal neighbour gives 0.5. Tilling alone gives 10 / 2 = 5, while tilling and
        // then separating gives 10.
        float reachable = simulateBestPlan(site);

        double currentSeconds = RandomTickModel.expectedSecondsToRipe(site, current, randomTickSpeed);
        double reachableSeconds = RandomTickModel.expectedSecondsToRipe(site, reachable, randomTickSpeed);
        Verdict verdict = decide(site, current, reachable, ranked);

        return new LensAnalysis(site, current, reachable, ranked, verdict,
                currentSeconds, reachableSeconds, randomTickSpeed);
    }

    /** Gain de chaque geste pris isolement, du plus utile au moins utile. */
    private static List<Improvement> rankIndividualGains(CropSite site) {
        List<Improvement> list = new ArrayList<>();
        for (Action action : CANDIDATES) {
            ImprovementSimulator.measure(site, action).ifPresent(list::add);
        }
        // Sorted by absolute gain, not by multiplier. copyOf returns an unmodifiable list.
        list.sort(Comparator.<Improvement>comparingDouble(i -> i.gain()).reversed());
        return List.copyOf(list);
    }

    /**
     * Joue un plan glouton : a chaque etape on retient le geste qui donne
     * le plus de vitesse sur l'etat courant, on applique, on recommence.
     */
    private static float simulateBestPlan(CropSite site) {
        CropSite state = site;
        float speed = VanillaCropGrowth.growthSpeed(state);
        // Four steps are enough: each action can succeed only once, because the soil actions
        // replace every matching block and separating clears all neighbours.
        for (int step = 0; step < CANDIDATES.length; step++) {
            Improvement best = null;
            CropSite bestState = null;
            for (Action action : CANDIDATES) {
                Optional<CropSite> next = ImprovementSimulator.apply(state, action);
                if (next.isEmpty()) {
                    continue;
                }
                float after = VanillaCropGrowth.growthSpeed(next.get());
                // Strictly greater, so on a tie the earlier action in CANDIDATES is kept.
                if (after > speed && (best == null || after > best.speedAfter())) {
                    // blocks is left at 0 here because only speedAfter is read from this record.
                    best = new Improvement(action, 0, speed, after);
                    bestState = next.get();
                }
            }
            if (best == null) {
                break;
            }
            state = bestState;
            speed = best.speedAfter();
        }
        return speed;
    }

    private static Verdict decide(CropSite site, float current, float reachable, List<Improvement> improvements) {
        // Order matters: ripe wins over darkness, and darkness wins over any soil gain, because
        // growth stops below light 9 whatever the speed.
        if (site.ripe()) {
            return Verdict.RIPE;
        }
        if (!VanillaCropGrowth.lightAllowsGrowth(site.light())) {
            return Verdict.BLOCKED_BY_LIGHT;
        }
        // The 5 % test uses the plan's speed, not the best single gain. A non-empty list ensures
        // at least one action helps on its own.
        if (!improvements.isEmpty() && relativeGain(current, reachable) >= NEGLIGIBLE_RELATIVE_GAIN) {
            return Verdict.IMPROVABLE;
        }
        // Reached only when no worthwhile gain exists.
        if (current >= VanillaCropGrowth.MAX_GROWTH_SPEED) {
            return Verdict.THEORETICAL_MAX;
        }
        return Verdict.NO_KNOWN_IMPROVEMENT;
    }

    /** Gain relatif (0,2 = +20 %) entre deux vitesses ; infini si on part de zero. */
    public static float relativeGain(float current, float reachable) {
        if (current <= 0f) {
            return reachable > 0f ? Float.POSITIVE_INFINITY : 0f;
        }
        return (reachable - current) / current;
    }

    /**
     * Rapport entre la vitesse atteignable et la vitesse actuelle
     * (2,0 = on met deux fois plus de temps que possible). Vaut 1 si la vitesse actuelle est nulle.
     */
    public float slowdownFactor() {
        // Example: current 5 and reachable 10 gives 2.0.
        return currentSpeed <= 0f ? 1f : reachableSpeed / currentSpeed;
    }

    /** Vitesse verrouillee par la formule : plus aucun gain vanilla possible. */
    public boolean atTheoreticalMax() {
        return currentSpeed >= VanillaCropGrowth.MAX_GROWTH_SPEED;
    }

    /** La lumiere bloque completement la croissance (brut < 9). */
    public boolean needsLight() {
        return !VanillaCropGrowth.lightAllowsGrowth(site.light());
    }

    /** Niveaux de lumiere manquants jusqu'au seuil de 9 (0 si deja atteint). */
    public int missingLight() {
        // Example: light 6 gives 3; light 12 gives 0.
        return Math.max(0, VanillaCropGrowth.MIN_LIGHT - site.light());
    }
}

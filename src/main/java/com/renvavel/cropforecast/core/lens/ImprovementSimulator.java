package com.renvavel.cropforecast.core.lens;

import com.renvavel.cropforecast.core.vanilla.CropSite;
import com.renvavel.cropforecast.core.vanilla.Neighbours;
import com.renvavel.cropforecast.core.vanilla.Soil;
import com.renvavel.cropforecast.core.vanilla.VanillaCropGrowth;

import java.util.Optional;

/**
 * Applique des gestes a un CropSite pour voir l'etat resultant, et mesurer le gain.
 *
 * Principe : on ne modifie pas la situation reelle, on calcule la situation qui
 * en resulterait. C'est un test "et si" pur, sans effet de bord, base entierement
 * sur VanillaCropGrowth.
 */
public final class ImprovementSimulator {

    private ImprovementSimulator() {
    }

    /**
     * Etat du site apres application du geste. Vide si le geste ne change rien
     * (ex : separer des rangees qui n'en a pas besoin) ou ne peut pas etre simule
     * (ajout de lumiere).
     */
    public static Optional<CropSite> apply(CropSite site, Action action) {
        return switch (action) {
            case WATER_SOIL -> replaceSoil(site, Soil.FARMLAND_DRY, Soil.FARMLAND_MOIST);
            case TILL_SOIL -> replaceSoil(site, Soil.TILLABLE, Soil.FARMLAND_MOIST);
            case MOVE_WATER_OUT -> replaceSoil(site, Soil.WATER, Soil.FARMLAND_MOIST);
            case SEPARATE_ROWS -> {
                // Clearing the neighbours only matters when the halving applies. Otherwise the
                // result is empty, so separating rows is never proposed on an uncrowded site.
                if (!VanillaCropGrowth.crowdingPenaltyApplies(site.neighbours())) {
                    yield Optional.empty();
                }
                yield Optional.of(site.withNeighbours(Neighbours.NONE));
            }
            // Light is not part of the site's soil model, so this action is never simulated and
            // measure never returns it.
            case ADD_LIGHT -> Optional.empty();
        };
    }

    /** Nombre de cases que le geste toucherait, pour l'affichage. */
    public static int affectedBlocks(CropSite site, Action action) {
        return switch (action) {
            case WATER_SOIL -> count(site, Soil.FARMLAND_DRY);
            case TILL_SOIL -> count(site, Soil.TILLABLE);
            case MOVE_WATER_OUT -> count(site, Soil.WATER);
            // These actions change no soil block, so they report 0 blocks.
            case SEPARATE_ROWS, ADD_LIGHT -> 0;
        };
    }

    /**
     * Mesure ce que le geste rapporterait vraiment :
     * si le calcul ne montre pas de gain reel, on ne propose rien.
     */
    public static Optional<Improvement> measure(CropSite site, Action action) {
        float before = VanillaCropGrowth.growthSpeed(site);
        Optional<CropSite> after = apply(site, action);
        if (after.isEmpty()) {
            return Optional.empty();
        }
        float speedAfter = VanillaCropGrowth.growthSpeed(after.get());
        // Equal speed also counts as no gain, so only strictly faster results are offered.
        if (speedAfter <= before) {
            return Optional.empty();
        }
        return Optional.of(new Improvement(action, affectedBlocks(site, action), before, speedAfter));
    }

    private static Optional<CropSite> replaceSoil(CropSite site, Soil from, Soil to) {
        // Works on a copy, so the site passed in is never modified and the result is a new site.
        Soil[] soil = site.soilCopy();
        boolean changed = false;
        for (int i = 0; i < soil.length; i++) {
            if (soil[i] == from) {
                soil[i] = to;
                changed = true;
            }
        }
        // Empty when no block matched, which makes measure and the greedy plan skip this action.
        return changed ? Optional.of(site.withSoil(soil)) : Optional.empty();
    }

    private static int count(CropSite site, Soil kind) {
        int n = 0;
        // 9 is the soil size enforced by the CropSite constructor.
        for (int i = 0; i < 9; i++) {
            if (site.soil()[i] == kind) {
                n++;
            }
        }
        return n;
    }
}

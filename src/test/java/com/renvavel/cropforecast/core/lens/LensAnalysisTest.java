/*
 * Checks the lens analysis and the growth-speed rule on hand-built crop sites with no game
 * running: a 3 × 3 soil grid, eight neighbour flags, light, age out of 7 and a species, analysed
 * at a given random tick speed.
 */
package com.renvavel.cropforecast.core.lens;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvavel.cropforecast.core.vanilla.CropSite;
import com.renvavel.cropforecast.core.vanilla.CropSpecies;
import com.renvavel.cropforecast.core.vanilla.Neighbours;
import com.renvavel.cropforecast.core.vanilla.Soil;
import com.renvavel.cropforecast.core.vanilla.VanillaCropGrowth;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LensAnalysisTest {
    /**
     * Only the seventh of eight flags is set; the tests use it as the crowding case that halves
     * the speed.
     */
    private static final Neighbours DIAGONAL = new Neighbours(false, false, false, false, false, false, true, false);

    /**
     * Fills all nine soil slots with one kind, then overwrites the centre slot; max age is always
     * 7.
     */
    private static CropSite site(Soil around, Soil center, Neighbours neighbours, int light, int age,
                                 CropSpecies species) {
        Soil[] soil = new Soil[9];
        Arrays.fill(soil, around);
        soil[CropSite.CENTER_INDEX] = center;
        return new CropSite(soil, neighbours, light, age, 7, species);
    }

    private static CropSite site(Soil around, Neighbours neighbours, int light, int age) {
        return site(around, Soil.FARMLAND_MOIST, neighbours, light, age, CropSpecies.STANDARD);
    }

    @Test
    void aTillableCrowdedSiteGetsAGreedyPlanBeyondEachSingleGain() {
        // All tillable, crowded, full light, age 0, tick speed 3; the slowdown is 10 / 0.5 = 20.
        LensAnalysis a = LensAnalysis.of(site(Soil.TILLABLE, Soil.TILLABLE, DIAGONAL, 15, 0, CropSpecies.STANDARD), 3);

        assertEquals(0.5f, a.currentSpeed());
        // Tilling alone gives 5 and separating alone 1; both together give 10.
        assertEquals(10f, a.reachableSpeed());
        assertEquals(List.of(new Improvement(Action.TILL_SOIL, 9, 0.5f, 5f),
                new Improvement(Action.SEPARATE_ROWS, 0, 0.5f, 1f)), a.improvements());
        assertEquals(Verdict.IMPROVABLE, a.verdict());
        assertEquals(20f, a.slowdownFactor());
    }

    @Test
    void crowdingHalvesOnceOnlyForCrossedRowsOrDiagonals() {
        // Moist everywhere, no neighbours: 1 + 3 for the centre + 8 × 0.75 around = 10.
        assertEquals(10f, VanillaCropGrowth.growthSpeed(site(Soil.FARMLAND_MOIST, Neighbours.NONE, 15, 0)));
        // Two flags alone leave 10, while all eight still halve it only once.
        Neighbours row = new Neighbours(true, true, false, false, false, false, false, false);
        assertEquals(10f, VanillaCropGrowth.growthSpeed(site(Soil.FARMLAND_MOIST, row, 15, 0)));
        Neighbours all = new Neighbours(true, true, true, true, true, true, true, true);
        assertEquals(5f, VanillaCropGrowth.growthSpeed(site(Soil.FARMLAND_MOIST, all, 15, 0)));
        // Dry farmland counts 1, a quarter of it around the centre.
        assertEquals(4f, VanillaCropGrowth.growthSpeed(site(Soil.FARMLAND_DRY, Soil.FARMLAND_DRY,
                Neighbours.NONE, 15, 0, CropSpecies.STANDARD)));
    }

    @Test
    void timeToRipenFollowsTickSpeedStagesAndSpecies() {
        // Age 4 of 7 leaves 3 stages: 9 attempts × 4096 / 3 ticks ÷ 20 ticks per second ≈ 614.4 s,
        // inside the 0.5 tolerance.
        LensAnalysis wheat = LensAnalysis.of(site(Soil.FARMLAND_MOIST, Neighbours.NONE, 15, 4), 3);
        // 3 stages of 3 attempts, one random tick every 4096 / 3 ticks on average.
        assertEquals(614.6, wheat.currentSeconds(), 0.5);
        LensAnalysis beetroot = LensAnalysis.of(site(Soil.FARMLAND_MOIST, Soil.FARMLAND_MOIST,
                Neighbours.NONE, 15, 4, CropSpecies.TWO_THIRDS), 3);
        // Letting two random ticks in three through needs 3/2 as many on average, so exactly 1.5
        // times as long.
        assertEquals(wheat.currentSeconds() * 1.5, beetroot.currentSeconds(), 1e-6);
        assertEquals(Double.POSITIVE_INFINITY,
                LensAnalysis.of(site(Soil.FARMLAND_MOIST, Neighbours.NONE, 15, 4), 0).currentSeconds());
    }

    @Test
    void verdictsComeInOrderRipeLightImprovableMax() {
        // Ripe wins over darkness, and a ripe crop needs no time.
        LensAnalysis ripeInDark = LensAnalysis.of(site(Soil.TILLABLE, DIAGONAL, 3, 7), 3);
        assertEquals(Verdict.RIPE, ripeInDark.verdict());
        assertEquals(0.0, ripeInDark.currentSeconds());

        // Light 8 is one short of the 9 needed, so growth stops and the time is infinite.
        LensAnalysis dark = LensAnalysis.of(site(Soil.TILLABLE, DIAGONAL, 8, 0), 3);
        assertEquals(Verdict.BLOCKED_BY_LIGHT, dark.verdict());
        assertEquals(1, dark.missingLight());
        assertEquals(Double.POSITIVE_INFINITY, dark.currentSeconds());

        // At light 9, just enough, the soil decides: water is improvable, moist farmland is the
        // maximum, blocked soil leaves nothing to suggest.
        assertEquals(Verdict.IMPROVABLE, LensAnalysis.of(site(Soil.WATER, Neighbours.NONE, 9, 0), 3).verdict());
        assertEquals(Verdict.THEORETICAL_MAX,
                LensAnalysis.of(site(Soil.FARMLAND_MOIST, Neighbours.NONE, 9, 0), 3).verdict());
        assertEquals(Verdict.NO_KNOWN_IMPROVEMENT,
                LensAnalysis.of(site(Soil.BLOCKED, Neighbours.NONE, 9, 0), 3).verdict());
    }
}

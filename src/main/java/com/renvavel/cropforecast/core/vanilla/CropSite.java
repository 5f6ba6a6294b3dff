package com.renvavel.cropforecast.core.vanilla;

import java.util.Arrays;

/**
 * Decrit le site physique d'une plante de culture : les 3x3 blocs sous les
 * crops (9 valeurs de sol, index (xx+1)*3 + (zz+1)), le voisinage, la lumiere
 * vanilla de la case de la plante, son age, son stade max et son espece.
 */
public record CropSite(Soil[] soil,
                       Neighbours neighbours,
                       int light,
                       int age,
                       int maxAge,
                       CropSpecies species) {

    /** Index de la case sous la plante elle-meme. */
    public static final int CENTER_INDEX = 4;

    public CropSite {
        if (soil.length != 9) {
            throw new IllegalArgumentException("il faut exactement 9 sols, recu " + soil.length);
        }
        // Copy so a caller's later changes to its array cannot alter the site. The soil() accessor
        // returns this internal array, so callers must not write to it.
        soil = soil.clone();
    }

    public static int indexOf(int xx, int zz) {
        // xx and zz must be in -1..1. For example (-1,-1) gives 0, (0,0) gives 4 and (1,1) gives
        // 8. Outside that range, cells alias or go out of bounds.
        return (xx + 1) * 3 + (zz + 1);
    }

    public Soil soilAt(int xx, int zz) {
        return soil[indexOf(xx, zz)];
    }

    public Soil center() {
        return soil[CENTER_INDEX];
    }

    public int stagesLeft() {
        // Clamped so an age above maxAge gives 0, not a negative count.
        return Math.max(0, maxAge - age);
    }

    public boolean ripe() {
        return age >= maxAge;
    }

    public CropSite withSoil(Soil[] newSoil) {
        return new CropSite(newSoil, neighbours, light, age, maxAge, species);
    }

    public CropSite withNeighbours(Neighbours newNeighbours) {
        return new CropSite(soil, newNeighbours, light, age, maxAge, species);
    }

    public CropSite withLight(int newLight) {
        return new CropSite(soil, neighbours, newLight, age, maxAge, species);
    }

    public Soil[] soilCopy() {
        return soil.clone();
    }

    @Override
    public String toString() {
        return "CropSite" + Arrays.toString(soil)
                + " light=" + light + " age=" + age + "/" + maxAge + " " + species;
    }
}

package com.renvavel.cropforecast.core.vanilla;

/**
 * Orientation of existing neighbouring crops around a plant.
 *
 * The vanilla rule only distinguishes a few cases : a crop toward west/east,
 * a crop toward north/south, or a crop on a diagonal.
 */
public record Neighbours(boolean west,
                         boolean east,
                         boolean north,
                         boolean south,
                         boolean northWest,
                         boolean northEast,
                         boolean southEast,
                         boolean southWest) {

    /**
     * Shared empty instance. Because records compare by value, any all-false Neighbours equals it.
     */
    public static final Neighbours NONE = new Neighbours(false, false, false, false,
            false, false, false, false);

    public boolean onWestOrEast() {
        return west || east;
    }

    public boolean onNorthOrSouth() {
        return north || south;
    }

    public boolean onAnyDiagonal() {
        return northWest || northEast || southEast || southWest;
    }

    public Neighbours cleared() {
        // Returns NONE whatever this instance's flags are.
        return NONE;
    }
}

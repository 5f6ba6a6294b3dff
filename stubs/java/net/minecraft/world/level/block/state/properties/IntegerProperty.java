// Stand-in for the game: a block state property holding a number from min to max.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(String name, int min, int max) {
}

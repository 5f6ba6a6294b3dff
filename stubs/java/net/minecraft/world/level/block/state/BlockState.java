// Stand-in for the game: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;

/**
 * Each setValue call builds a fresh state, and this class does not override equals. The game
 * instead keeps one shared state per set of values, so two states with the same values are not ==
 * here.
 */
public final class BlockState {
    private final Block block;
    private final Map<IntegerProperty, Integer> values;

    public BlockState(Block block, Map<IntegerProperty, Integer> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.values().contains(block);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public FluidState getFluidState() {
        return new FluidState(block != Blocks.WATER);
    }

    public boolean hasProperty(IntegerProperty property) {
        return values.containsKey(property);
    }

    public int getValue(IntegerProperty property) {
        if (!hasProperty(property)) {
            throw new IllegalArgumentException("no property " + property.name());
        }
        return values.get(property);
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!hasProperty(property) || value < property.min() || value > property.max()) {
            throw new IllegalArgumentException(property.name() + "=" + value + " is not valid here");
        }
        Map<IntegerProperty, Integer> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}

// Stand-in for the game: a block type, its properties and its translated name.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Block {
    /** Set when the block is registered in {@link Blocks}. */
    String id;
    private final List<IntegerProperty> properties;

    public Block(IntegerProperty... properties) {
        this.properties = List.of(properties);
    }

    public List<IntegerProperty> getProperties() {
        return properties;
    }

    /** Every property at its minimum. */
    public BlockState defaultBlockState() {
        Map<IntegerProperty, Integer> values = new HashMap<>();
        for (IntegerProperty property : properties) {
            values.put(property, property.min());
        }
        return new BlockState(this, values);
    }

    public MutableComponent getName() {
        return Component.translatable("block.minecraft." + id);
    }
}

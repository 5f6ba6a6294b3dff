// Stand-in for the game: a crop growing through the stages of its age property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public CropBlock() {
        this(7);
    }

    protected CropBlock(int maxAge) {
        super(new IntegerProperty("age", 0, maxAge));
    }

    public int getMaxAge() {
        return getProperties().get(0).max();
    }

    public int getAge(BlockState state) {
        return state.getValue(getProperties().get(0));
    }
}

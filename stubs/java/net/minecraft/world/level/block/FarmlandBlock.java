// Stand-in for the game: farmland, moist when its moisture is above 0.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmlandBlock extends Block {
    public static final IntegerProperty MOISTURE = new IntegerProperty("moisture", 0, 7);

    public FarmlandBlock() {
        super(MOISTURE);
    }
}

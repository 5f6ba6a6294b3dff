// Stand-in for the game: a crop with 3 stages after the first.
package net.minecraft.world.level.block;

public class BeetrootBlock extends CropBlock {
    public BeetrootBlock() {
        super(3);
    }
}

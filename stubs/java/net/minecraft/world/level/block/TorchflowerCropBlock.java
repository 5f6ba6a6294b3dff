// Stand-in for the game: a crop with 2 stages after the first.
package net.minecraft.world.level.block;

public class TorchflowerCropBlock extends CropBlock {
    public TorchflowerCropBlock() {
        super(2);
    }
}

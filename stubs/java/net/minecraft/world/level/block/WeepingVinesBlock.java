// Stand-in for the game: this plant's block type; the mod only tests its class.
package net.minecraft.world.level.block;

public class WeepingVinesBlock extends Block {
}

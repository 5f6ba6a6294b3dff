// Stand-in for the game: the block tags the mod reads.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    /** The blocks crops grow on. */
    public static final TagKey<Block> GROWS_CROPS = new TagKey<>(
            Identifier.fromNamespaceAndPath("minecraft", "grows_crops"), Set.of(Blocks.FARMLAND));

    private BlockTags() {
    }
}

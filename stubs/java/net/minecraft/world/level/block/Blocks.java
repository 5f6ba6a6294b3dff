// Stand-in for the game: the blocks the stand-in client can place, by id.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a handful of blocks, far fewer than the game has, in a map by id when the class loads.
 * Each block's id is set so its name can be translated, and byId throws on an unknown id.
 */
public final class Blocks {
    private static final Map<String, Block> BY_ID = new HashMap<>();

    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block GRASS_BLOCK = register("grass_block", new Block());
    public static final Block DIRT_PATH = register("dirt_path", new Block());
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block());
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block());
    public static final Block FARMLAND = register("farmland", new FarmlandBlock());
    public static final Block WATER = register("water", new Block());
    public static final Block WHEAT = register("wheat", new CropBlock());
    public static final Block BEETROOTS = register("beetroots", new BeetrootBlock());
    public static final Block TORCHFLOWER_CROP = register("torchflower_crop", new TorchflowerCropBlock());
    public static final Block SUGAR_CANE = register("sugar_cane", new SugarCaneBlock());
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", new StemBlock());

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        block.id = id;
        BY_ID.put(id, block);
        return block;
    }

    public static Block byId(String id) {
        Block block = BY_ID.get(id);
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        return block;
    }
}

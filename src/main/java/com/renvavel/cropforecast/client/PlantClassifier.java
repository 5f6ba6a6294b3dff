/*
 * Sorts crosshair targets for CropSiteReader into two disjoint outcomes: plants to report without
 * analysis, and CropBlock crops to analyse. Every test uses instanceof, so subclasses of the
 * listed block classes match as well. For analysed crops, speciesOf picks the growth model,
 * TWO_THIRDS or STANDARD. CropSiteReader calls isUnsupportedPlant before isSupportedCrop, and it
 * calls speciesOf only after isSupportedCrop has passed.
 */
package com.renvavel.cropforecast.client;

import com.renvavel.cropforecast.core.vanilla.CropSpecies;

import net.minecraft.world.level.block.AttachedStemBlock;
import net.minecraft.world.level.block.BambooSaplingBlock;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.BeetrootBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TorchflowerCropBlock;
import net.minecraft.world.level.block.TwistingVinesBlock;
import net.minecraft.world.level.block.WeepingVinesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Classification d'une cible du viseur. Deux listes DISTINCTES : les cultures analysées
 * et les plantes reconnues mais hors périmètre.
 */
public final class PlantClassifier {
    private PlantClassifier() {
    }

    /** Analysé : tout {@code CropBlock} (standard et 2/3). */
    public static boolean isSupportedCrop(BlockState state) {
        // Any subclass of CropBlock also matches, and CropSiteReader relies on that to cast the
        // block and read its age.
        return state.getBlock() instanceof CropBlock;
    }

    /** 2/3 pour betterave et torchflower, standard pour tout le reste supporté. */
    public static CropSpecies speciesOf(BlockState state) {
        Block block = state.getBlock();
        // Any block outside these two classes gets STANDARD, even a block that is not a crop, so
        // the result is only meaningful once isSupportedCrop has passed.
        return (block instanceof BeetrootBlock || block instanceof TorchflowerCropBlock)
                ? CropSpecies.TWO_THIRDS : CropSpecies.STANDARD;
    }

    /** Reconnu mais hors périmètre : signalé, jamais analysé. */
    public static boolean isUnsupportedPlant(BlockState state) {
        Block block = state.getBlock();
        // Matching blocks produce an Unsupported inspection with only their name, and their age
        // and surroundings are never read.
        return block instanceof StemBlock
                || block instanceof AttachedStemBlock // citrouille/melon posée : le stade ne bouge plus
                || block instanceof SugarCaneBlock
                || block instanceof CactusBlock
                || block instanceof NetherWartBlock
                || block instanceof CocoaBlock
                || block instanceof PitcherCropBlock
                || block instanceof BambooStalkBlock
                || block instanceof BambooSaplingBlock
                || block instanceof SweetBerryBushBlock
                || block instanceof KelpBlock
                || block instanceof ChorusFlowerBlock
                || block instanceof TwistingVinesBlock
                || block instanceof WeepingVinesBlock;
    }
}

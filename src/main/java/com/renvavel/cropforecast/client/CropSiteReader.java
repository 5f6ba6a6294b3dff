/*
 * Turns the block under the crosshair into an Inspection for the HUD, or null when there is
 * nothing to show. It returns null without a world and player, when the hit is not a block, and
 * for blocks in neither of PlantClassifier's lists. A recognised but unsupported plant yields only
 * its name. A CropBlock becomes a CropSite built from the 3x3 soil under it, its eight same-block
 * neighbours, its light, its age and its species, and that site is passed with the configured tick
 * speed to LensAnalysis.of.
 */
package com.renvavel.cropforecast.client;

import com.renvavel.cropforecast.core.lens.LensAnalysis;
import com.renvavel.cropforecast.core.vanilla.CropSite;
import com.renvavel.cropforecast.core.vanilla.Neighbours;
import com.renvavel.cropforecast.core.vanilla.RandomTickModel;
import com.renvavel.cropforecast.core.vanilla.Soil;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Lecture du monde : le {@link CropSite} de la cible du viseur. Toute la physique reste dans
 * {@link com.renvavel.cropforecast.core.lens.LensAnalysis} ; ce décodeur ne conclut jamais.
 */
public final class CropSiteReader {
    private CropSiteReader() {
    }

    /** @return l'inspection de la plante en joue, ou {@code null} si ce n'est pas une plante reconnue */
    public static Inspection read() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return null;
        }
        HitResult hit = mc.hitResult;
        // A null hitResult or a miss or entity hit yields null, so only block targets are read.
        if (hit == null || hit.getType() != HitResult.Type.BLOCK) {
            return null;
        }
        BlockPos pos = ((BlockHitResult) hit).getBlockPos();
        BlockState state = mc.level.getBlockState(pos);

        // The unsupported list is tested first, so a block matching both lists is reported as
        // unsupported and never analysed.
        if (PlantClassifier.isUnsupportedPlant(state)) {
            return new Inspection.Unsupported(state.getBlock().getName());
        }
        if (!PlantClassifier.isSupportedCrop(state)) {
            return null;
        }

        // isSupportedCrop has just confirmed that the block is a CropBlock, so this cast cannot
        // fail.
        CropBlock crop = (CropBlock) state.getBlock();
        // getRawBrightness with 0 applies no sky darkening, so sky light counts at full strength
        // whatever the time of day.
        CropSite site = new CropSite(
                readSoil(mc.level, pos),
                readNeighbours(mc.level, pos, state.getBlock()),
                mc.level.getRawBrightness(pos, 0),
                crop.getAge(state),
                crop.getMaxAge(),
                PlantClassifier.speciesOf(state));
        int tickSpeed = CropForecastConfig.get().assumedRandomTickSpeed;
        // Only negative values fall back to the default; 0 is kept as configured.
        if (tickSpeed < 0) {
            tickSpeed = RandomTickModel.DEFAULT_RANDOM_TICK_SPEED;
        }
        return new Inspection.Supported(state.getBlock().getName(), LensAnalysis.of(site, tickSpeed));
    }

    private static Soil[] readSoil(Level level, BlockPos pos) {
        // Sol : la grille 3x3 juste sous la plante.
        BlockPos below = pos.below();
        // Each of the nine cells is filled once, at the slot CropSite.indexOf gives for its x and
        // z offsets from -1 to 1.
        Soil[] soil = new Soil[9];
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos at = below.offset(x, 0, z);
                soil[CropSite.indexOf(x, z)] = classifySoil(level, at);
            }
        }
        return soil;
    }

    /** Tout ce qui n'est pas de l'eau, du farmland ou cultivable est BLOCKED. */
    private static Soil classifySoil(Level level, BlockPos at) {
        BlockState state = level.getBlockState(at);
        // A block in GROWS_CROPS but without a MOISTURE property counts as moisture 0 and so as
        // dry; any moisture above 0 counts as moist.
        if (state.is(BlockTags.GROWS_CROPS)) { // farmland
            int moisture = state.hasProperty(FarmlandBlock.MOISTURE) ? state.getValue(FarmlandBlock.MOISTURE) : 0;
            return moisture > 0 ? Soil.FARMLAND_MOIST
                    : Soil.FARMLAND_DRY;
        }
        // Any non-empty fluid state counts as WATER, whatever the fluid, because only the fluid
        // state is tested.
        if (!state.getFluidState().isEmpty()) {
            return Soil.WATER;
        }
        if (isTillable(level, at, state)) {
            return Soil.TILLABLE;
        }
        return Soil.BLOCKED;
    }

    private static boolean isTillable(Level level, BlockPos at, BlockState state) {
        // Only these five blocks can be TILLABLE, and only when the block above is air.
        boolean eligible = state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT) || state.is(Blocks.DIRT_PATH)
                || state.is(Blocks.COARSE_DIRT) || state.is(Blocks.ROOTED_DIRT);
        if (!eligible) {
            return false;
        }
        // Labourable seulement si rien ne recouvre le bloc.
        return level.getBlockState(at.above()).isAir();
    }

    private static Neighbours readNeighbours(Level level, BlockPos pos, Block type) {
        // Arguments go west, east, north, south, then the diagonals NW, NE, SE, SW, and must match
        // the Neighbours constructor order. A neighbour counts only if it is the same block as the
        // target, so a different crop counts as absent.
        return new Neighbours(
                level.getBlockState(pos.west()).is(type),
                level.getBlockState(pos.east()).is(type),
                level.getBlockState(pos.north()).is(type),
                level.getBlockState(pos.south()).is(type),
                level.getBlockState(pos.west().north()).is(type),
                level.getBlockState(pos.east().north()).is(type),
                level.getBlockState(pos.east().south()).is(type),
                level.getBlockState(pos.west().south()).is(type));
    }
}

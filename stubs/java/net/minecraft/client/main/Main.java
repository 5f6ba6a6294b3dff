// Stand-in for the game: a client that, like the loader, starts the mods named by fabric.mod.json, then
// plays a game from commands on standard input, one a line, and prints each HUD frame as its draw calls.
//
//   block X Y Z ID [age=N] [moisture=N]   place a block
//   light N                               raw light of every block
//   look X Y Z | look none                crosshair on that block, or on nothing
//   key CODE                              press the key with that GLFW code, then run one client tick
//   screen chat | screen none             open a screen, or close it
//   frame                                 draw one frame of the HUD
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        FabricLoader.getInstance().load(gameDir);

        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new Level();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                run(mc, line.split("\\s+"));
            } catch (RuntimeException e) {
                System.err.println("cannot run '" + line + "': " + e.getMessage());
            }
        }
    }

    private static void run(Minecraft mc, String[] w) {
        switch (w[0]) {
            case "block" -> {
                BlockState state = Blocks.byId(w[4]).defaultBlockState();
                for (int i = 5; i < w.length; i++) {
                    String[] value = w[i].split("=", 2);
                    IntegerProperty property = state.getBlock().getProperties().stream()
                            .filter(p -> p.name().equals(value[0])).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("no property " + value[0]));
                    state = state.setValue(property, Integer.parseInt(value[1]));
                }
                mc.level.setBlock(pos(w), state);
            }
            case "light" -> mc.level.setLight(Integer.parseInt(w[1]));
            case "look" -> mc.hitResult = w[1].equals("none") ? null : new BlockHitResult(pos(w));
            case "key" -> {
                KeyMapping.click(Integer.parseInt(w[1]));
                ClientTickEvents.END_CLIENT_TICK.fire(mc);
            }
            case "screen" -> mc.gui.setScreen(w[1].equals("none") ? null : new Screen());
            case "frame" -> {
                System.out.println("frame");
                HudElementRegistry.render(new GuiGraphicsExtractor(), DeltaTracker.ZERO);
            }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}

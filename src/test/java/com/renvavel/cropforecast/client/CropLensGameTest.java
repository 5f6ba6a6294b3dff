/*
 * Runs the mod end to end: each test starts the client in net.minecraft.client.main.Main as a
 * separate JVM, pipes text commands into its standard input, and checks the draw calls and chat
 * lines it prints plus the config file left in a per-test temporary game dir. Every play call is a
 * fresh process, so nothing carries over between calls except that file, which is how the tests
 * see remembered state and fallbacks.
 */
package com.renvavel.cropforecast.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the stand-in loader starts it, played through the stand-in client's commands. */
class CropLensGameTest {
    /**
     * An unclosed JSON object with both flags that start the lens on; callers close it with "}" or
     * append more fields first.
     */
    private static final String LENS_ON = "{\"rememberEnabled\": true, \"enabledLastSession\": true";

    /** Wheat at stage 2 on moist farmland, dirt to till around it and a ripe wheat on its diagonal. */
    private static final String CROWDED_WHEAT = """
            block -1 0 -1 farmland
            block 0 0 -1 dirt
            block 1 0 -1 dirt
            block -1 0 0 dirt
            block 0 0 0 farmland moisture=7
            block 1 0 0 dirt
            block -1 0 1 stone
            block 0 0 1 dirt
            block 1 0 1 farmland moisture=7
            block 0 1 0 wheat age=2
            block 1 1 1 wheat age=7
            look 0 1 0
            """;

    @TempDir
    Path gameDir;

    private Path config() {
        return gameDir.resolve("config/cropforecast.json");
    }

    /**
     * Parent folders are created because the temp dir starts empty; writeString replaces any
     * earlier file, so a test can rewrite the config between plays.
     */
    private void writeConfig(String json) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), json);
    }

    /** Starts the stand-in client on the game dir, feeds it the commands and returns what it prints. */
    private String play(String commands) throws Exception {
        // Uses the running JVM's java binary and classpath so the client, the mod and its
        // resources are found; stderr is discarded, so messages for rejected commands never reach
        // the compared output.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", gameDir.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Closing the writer ends the child's stdin; the client reads until end of input, so
        // without it the process never exits and the read below blocks forever.
        try (Writer in = game.outputWriter(StandardCharsets.UTF_8)) {
            in.write(commands);
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor());
        return out;
    }

    @Test
    void firstStartWritesTheDefaultsAndStartsOff() throws Exception {
        // With no config file the lens starts off, so the frame prints only its marker, yet the
        // defaults are still written.
        assertEquals("frame\n", play(CROWDED_WHEAT + "frame\n"));
        String written = Files.readString(config());
        assertTrue(written.contains("\"toggleKey\": 75"), written);
        assertTrue(written.contains("\"rememberEnabled\": false"), written);
        assertTrue(written.contains("\"assumedRandomTickSpeed\": 3"), written);
    }

    @Test
    void theKeyTogglesTheCardWithAChatLine() throws Exception {
        // Each key command runs one tick, so its chat line comes before the next frame; split
        // drops the empty tail after the last frame, leaving exactly two parts.
        String out = play(CROWDED_WHEAT + "key 75\nframe\nkey 75\nframe\n");
        String[] parts = out.split("frame\n");
        assertEquals("[CHAT] Crop lens on\n", parts[0]);
        assertTrue(parts[1].contains("Wheat") && parts[1].endsWith("[CHAT] Crop lens off\n"), out);
        assertEquals(2, parts.length, out);
        // Without rememberEnabled nothing is stored and the next start is off.
        assertTrue(Files.readString(config()).contains("\"enabledLastSession\": false"));
        assertEquals("frame\n", play(CROWDED_WHEAT + "frame\n"));
    }

    @Test
    void aRememberedStateComesBackAtTheNextStart() throws Exception {
        writeConfig("{\"rememberEnabled\": true}");
        // The press turns the lens on and, with rememberEnabled, stores that state; the second
        // start reads it back and draws the card.
        play("key 75\n");
        assertTrue(Files.readString(config()).contains("\"enabledLastSession\": true"));
        assertTrue(play(CROWDED_WHEAT + "frame\n").contains("text 84 14 #FFFFFFFF Wheat"));
    }

    @Test
    void theConfiguredKeyIsTheToggle() throws Exception {
        writeConfig("{\"toggleKey\": 76}");
        assertEquals("[CHAT] Crop lens on\n", play("key 75\nkey 76\n"));
    }

    @Test
    void anImprovableCropGetsItsTimesAndPlan() throws Exception {
        writeConfig(LENS_ON + "}");
        // Card width is the longest line plus 12: "Ripe in 63 min on average, 17 min reachable"
        // has 43 characters, 43 × 6 + 12 = 270, and (427 − 270) / 2 = 78 gives 78 to 348. The 63
        // min is 5 stages × 11 attempts × 4096 / 3 ticks ÷ 20 ≈ 3755 s; the plan counts the 5 dirt
        // blocks, the one farmland without moisture and the ripe wheat on the diagonal.
        assertEquals("""
                frame
                fill 78 8 348 95 #B4000000
                text 84 14 #FFFFFFFF Wheat
                text 324 14 #FFAAAAAA 2/7
                text 84 27 #FFFFAA00 Improvable: x3.7 faster
                text 84 38 #FFAAAAAA Ripe in 63 min on average, 17 min reachable
                text 84 49 #FFFFFFFF To do, to ripen in 17 min:
                text 84 60 #FFAAAAAA 1. Separate the rows
                text 84 71 #FFAAAAAA 2. Till the dirt into farmland (5 blocks)
                text 84 82 #FFAAAAAA 3. Water the dry farmland (1 blocks)
                """, play(CROWDED_WHEAT + "frame\n"));
    }

    @Test
    void ripeAndMaximalCropsGetNoPlan() throws Exception {
        writeConfig(LENS_ON + "}");
        StringBuilder moist = new StringBuilder();
        // A 3 × 3 farmland patch far from the first plot, so the beetroots have no crop or dirt
        // nearby.
        for (int x = 9; x <= 11; x++) {
            for (int z = -1; z <= 1; z++) {
                moist.append("block ").append(x).append(" 0 ").append(z).append(" farmland moisture=1\n");
            }
        }
        // Output before the first frame is empty, so frames[1] is the ripe wheat's card and
        // frames[2] the beetroots', where 410 s × 1.5 ≈ 615 s shows as 10 min.
        String out = play(CROWDED_WHEAT + "look 1 1 1\nframe\n" + moist + "block 10 1 0 beetroots age=1\n"
                + "look 10 1 0\nframe\n");
        String[] frames = out.split("frame\n");
        assertTrue(frames[1].endsWith("7/7\ntext 185 27 #FF7FCC55 Ripe\n"), out);
        // Beetroots let two random ticks in three through: 1.5 times the wheat's 410 s here.
        assertTrue(frames[2].endsWith("Already at the theoretical maximum\n"
                + "text 111 38 #FFAAAAAA Ripe in 10 min on average\n"), out);
    }

    @Test
    void darknessShowsTheMissingLightOnly() throws Exception {
        writeConfig(LENS_ON + ", \"showDetails\": true}");
        // Light 6 against the 9 needed gives 3 missing levels; no time or plan follows the light
        // lines.
        String out = play(CROWDED_WHEAT + "light 6\nframe\n");
        assertTrue(out.endsWith("#FFFF5555 No growth: light 6, needs 9\n"
                + "text 81 38 #FFFFAA00 Add light: 3 levels missing\n"
                + "text 81 49 #FFAAAAAA Place a torch or another light source nearby\n"
                + "text 81 60 #FFAAAAAA Light 6 of 9\n"), out);
    }

    @Test
    void onlyKnownPlantsInPlainViewGetACard() throws Exception {
        writeConfig(LENS_ON + "}");
        // A plant the lens does not analyse, the same with chat open, a stone, then nothing: only
        // the first draws a card, 24 × 6 + 12 = 156 wide, so 135 to 291.
        String out = play("block 0 1 0 pumpkin_stem\nlook 0 1 0\nframe\nscreen chat\nframe\nscreen none\n"
                + "block 0 0 0 stone\nlook 0 0 0\nframe\nlook none\nframe\n");
        assertEquals("""
                frame
                fill 135 8 291 40 #B4000000
                text 141 14 #FFFFFFFF Pumpkin Stem
                text 141 27 #FFAAAAAA Not analysed by the lens
                frame
                frame
                frame
                """, out);
    }

    @Test
    void detailsShowSpeedsAttemptsAndTickSpeed() throws Exception {
        writeConfig(LENS_ON + ", \"showDetails\": true}");
        assertTrue(play(CROWDED_WHEAT + "frame\n").endsWith("(1 blocks)\n"
                + "text 84 93 #FFAAAAAA Speed 2.5 now, 9.3 reachable, 10.0 max\n"
                + "text 84 104 #FFAAAAAA 11 attempts per stage\n"
                + "text 84 115 #FFAAAAAA Random tick speed 3\n"));
    }

    @Test
    void handEditedConfigKeepsDefaultsAndFallsBack() throws Exception {
        // A negative tick speed falls back to 3, and a toggleKey missing from the file is written
        // back with its default.
        writeConfig(LENS_ON + ", \"assumedRandomTickSpeed\": -2, \"showDetails\": true}");
        assertTrue(play(CROWDED_WHEAT + "frame\n").contains("Random tick speed 3\n"));
        assertTrue(Files.readString(config()).contains("\"toggleKey\": 75"));

        // Zero is kept: random ticks are off and no time can be given.
        writeConfig(LENS_ON + ", \"assumedRandomTickSpeed\": 0}");
        assertTrue(play(CROWDED_WHEAT + "frame\n").contains("Ripe in - on average, - reachable\n"));

        // Unreadable JSON is kept unchanged under a .broken name and the config is rewritten with
        // defaults.
        writeConfig("{\"showDetails\": tru");
        play("");
        assertEquals("{\"showDetails\": tru", Files.readString(gameDir.resolve("config/cropforecast.json.broken")));
        assertTrue(Files.readString(config()).contains("\"showDetails\": false"));

        writeConfig("");
        play("");
        assertTrue(Files.readString(config()).contains("\"toggleKey\": 75"));
    }
}

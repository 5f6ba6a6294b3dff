/*
 * Draws a card centred at the top of the screen that describes the crop under the crosshair. Each
 * call to extractRenderState stops early unless the toggle is on, a player exists and no screen is
 * open, and then asks CropSiteReader for a fresh Inspection. An Unsupported target shows only its
 * name and one dim line. A Supported target passes its LensAnalysis and the shared config to
 * build, which returns coloured lines. draw then sizes the box to the widest text and paints the
 * background, the title row and the lines.
 */
package com.renvavel.cropforecast.client;

import com.renvavel.cropforecast.core.lens.Improvement;
import com.renvavel.cropforecast.core.lens.LensAnalysis;
import com.renvavel.cropforecast.core.lens.Verdict;
import com.renvavel.cropforecast.core.vanilla.VanillaCropGrowth;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * La "lunette" : une carte centrée en haut de l'écran.
 * N'affiche rien si inactif, hors partie, avec un écran ouvert, sans cible ou cible inconnue.
 */
public class CropForecastHud implements HudElement {
    /**
     * Colours are ARGB ints with alpha in the top byte; build picks GOOD, WARN or BAD for the
     * verdict line and DIM for secondary lines.
     */
    private static final int COLOR_TITLE = 0xFFFFFFFF;
    private static final int COLOR_DIM = 0xFFAAAAAA;
    private static final int COLOR_GOOD = 0xFF7FCC55;
    private static final int COLOR_WARN = 0xFFFFAA00;
    private static final int COLOR_BAD = 0xFFFF5555;
    /**
     * Partly transparent black, painted under all the text by draw.
     */
    private static final int BACKGROUND = 0xB4000000;
    /**
     * PAD is the inner margin on every side of the card, and LINE is the vertical step between
     * text rows.
     */
    private static final int PAD = 6;
    private static final int LINE = 11;

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        if (!CropForecastState.isEnabled()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        // A player of null means no world has been joined, and a non-null screen means a menu
        // covers the view; the card is hidden in both cases.
        if (mc.player == null || mc.gui.screen() != null) {
            return;
        }

        // The world is read again on every call, so the card follows the crosshair with nothing
        // cached between frames.
        Inspection inspection = CropSiteReader.read();
        if (inspection == null) {
            return; // pas de plante dans le viseur : rien à lire, pas de bruit à l'écran
        }

        // Inspection is sealed with exactly these two records, so this switch needs no default
        // branch.
        switch (inspection) {
            case Inspection.Unsupported u -> draw(graphics, mc.font, u.name(), null,
                    List.of(new Line(Component.translatable("cropforecast.verdict.unsupported"), COLOR_DIM)));
            case Inspection.Supported s -> {
                List<Line> lines = build(s.analysis(), CropForecastConfig.get());
                // Shown at the right of the title, e.g. age 3 with maxAge 7 gives "3/7".
                Component stage = Component.literal(s.analysis().site().age() + "/" + s.analysis().site().maxAge());
                draw(graphics, mc.font, s.name(), stage, lines);
            }
        }
    }

    private record Line(Component text, int color) {
    }

    private static List<Line> build(LensAnalysis a, CropForecastConfig cfg) {
        List<Line> lines = new ArrayList<>();
        // This switch expression has no default, so adding a Verdict constant makes compilation
        // fail here until it is given a colour.
        int verdictColor = switch (a.verdict()) {
            case RIPE, THEORETICAL_MAX, NO_KNOWN_IMPROVEMENT -> COLOR_GOOD;
            case IMPROVABLE -> COLOR_WARN;
            case BLOCKED_BY_LIGHT -> COLOR_BAD;
        };
        Component verdict = switch (a.verdict()) {
            // The light threshold is shown beside the measured light, as in the light detail line.
            case BLOCKED_BY_LIGHT -> Component.translatable(a.verdict().translationKey(),
                    a.site().light(), VanillaCropGrowth.MIN_LIGHT);
            // The slowdown factor is the only argument, rounded to one decimal by format.
            case IMPROVABLE -> Component.translatable(a.verdict().translationKey(), format(a.slowdownFactor()));
            default -> Component.translatable(a.verdict().translationKey());
        };
        lines.add(new Line(verdict, verdictColor));

        if (a.needsLight()) {
            // goulot primordial : il passe avant tout le reste, car rien n'existe sans elle.
            lines.add(new Line(Component.translatable("cropforecast.fix.light", a.missingLight()), COLOR_WARN));
            lines.add(new Line(Component.translatable("cropforecast.fix.light.hint"), COLOR_DIM));
            if (cfg.showDetails) {
                lines.add(new Line(Component.translatable("cropforecast.detail.light",
                        a.site().light(), VanillaCropGrowth.MIN_LIGHT), COLOR_DIM));
            }
            return lines; // pas de durée, pas de TODO : ces chiffres mentiraient
        }

        // A ripe crop has no time line, because it has nothing left to grow.
        if (!a.site().ripe()) {
            // Améliorable : durée actuelle puis durée atteignable. Sinon : la seule durée actuelle.
            if (a.verdict() == Verdict.IMPROVABLE) {
                lines.add(new Line(Component.translatable("cropforecast.time.average_vs",
                        time(a.currentSeconds()), time(a.reachableSeconds())), COLOR_DIM));
            } else {
                lines.add(new Line(Component.translatable("cropforecast.time.average", time(a.currentSeconds())), COLOR_DIM));
            }
        }

        // Plan d'action : seulement si la plante pousse encore et qu'une amélioration existe.
        boolean showPlan = !a.site().ripe() && !a.improvements().isEmpty()
                && a.verdict() == Verdict.IMPROVABLE;
        // The plan also requires the IMPROVABLE verdict, so a non-empty improvement list under
        // another verdict is not shown.
        if (showPlan) {
            lines.add(new Line(Component.translatable("cropforecast.todo.header",
                    time(a.reachableSeconds())), COLOR_TITLE));
            int rank = 1;
            for (Improvement fix : a.improvements()) {
                // A block count of 0 or less selects the key form without an argument, for actions
                // that have no amount.
                Component action = fix.blocks() > 0
                        ? Component.translatable(fix.action().translationKey(), fix.blocks())
                        : Component.translatable(fix.action().translationKey());
                lines.add(new Line(Component.translatable("cropforecast.todo.step", rank, action), COLOR_DIM));
                rank++;
            }
        }

        // Details come after the plan and are independent of it; the attempts line is derived from
        // the current speed.
        if (cfg.showDetails) {
            lines.add(new Line(Component.translatable("cropforecast.detail.speed",
                    format(a.currentSpeed()), format(a.reachableSpeed()),
                    format(VanillaCropGrowth.MAX_GROWTH_SPEED)), COLOR_DIM));
            lines.add(new Line(Component.translatable("cropforecast.detail.attempts",
                    VanillaCropGrowth.attemptsPerStage(a.currentSpeed())), COLOR_DIM));
            lines.add(new Line(Component.translatable("cropforecast.detail.tickspeed", a.randomTickSpeed()), COLOR_DIM));
        }
        return lines;
    }

    private static void draw(GuiGraphicsExtractor graphics, Font font, Component title, Component stage, List<Line> lines) {
        // The title and the stage share one row with an 8-pixel gap, e.g. a title 40 wide and a
        // stage 18 wide give 66, which any longer line then widens.
        int width = font.width(title) + (stage == null ? 0 : 8 + font.width(stage));
        for (Line l : lines) {
            width = Math.max(width, font.width(l.text()));
        }
        // The title row plus one row per line, e.g. 3 lines give 11*4 + 12 - 2 = 54 pixels.
        int height = LINE * (lines.size() + 1) + PAD * 2 - 2;
        int boxW = width + PAD * 2;
        int screenW = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        // With a scaled width of 480 and a box 100 wide, x = 190; integer division rounds odd
        // leftovers down.
        int x = (screenW - boxW) / 2; // centré en haut de l'écran
        int y = 8;

        graphics.fill(x, y, x + boxW, y + height, BACKGROUND);
        int tx = x + PAD;
        int ty = y + PAD;
        graphics.text(font, title, tx, ty, COLOR_TITLE);
        if (stage != null) {
            // The stage is right-aligned inside the right padding, on the same row as the title.
            graphics.text(font, stage, x + boxW - PAD - font.width(stage), ty, COLOR_DIM);
        }
        // The extra 2 pixels separate the title row from the lines below it.
        ty += LINE + 2;
        for (Line l : lines) {
            graphics.text(font, l.text(), tx, ty, l.color());
            ty += LINE;
        }
    }

    /**
     * String.format uses the default locale, which may print "1,5"; the replace turns it into
     * "1.5".
     */
    private static String format(float value) {
        // Point décimal peu importe la locale.
        return String.format("%.1f", value).replace(',', '.');
    }

    /** Durée lisible : secondes sous 90 s, sinon minutes arrondies ; "-" si infinie ou indéfinie. */
    private static String time(double seconds) {
        // Any non-finite input gives "-" instead of a number.
        if (Double.isInfinite(seconds) || Double.isNaN(seconds)) {
            return "-";
        }
        int s = (int) Math.round(seconds);
        // Rounding happens before this test, so 89.4 gives "89 s" but 89.6 rounds to 90 and gives
        // "2 min", since 90/60 = 1.5 rounds up.
        if (s < 90) {
            return s + " s";
        }
        return Math.round(s / 60.0) + " min";
    }
}

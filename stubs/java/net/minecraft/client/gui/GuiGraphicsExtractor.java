// Stand-in for the game: prints each draw call, one a line, instead of rendering it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        System.out.printf("fill %d %d %d %d #%08X%n", x1, y1, x2, y2, argb);
    }

    public void text(Font font, Component text, int x, int y, int argb) {
        System.out.printf("text %d %d #%08X %s%n", x, y, argb, text.getString());
    }
}

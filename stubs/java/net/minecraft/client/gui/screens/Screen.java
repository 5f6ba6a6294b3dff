// Stand-in for the game: an open screen, such as chat.
package net.minecraft.client.gui.screens;

public class Screen {
}

// Stand-in for the game: the player in game.
package net.minecraft.client.player;

public class LocalPlayer {
}

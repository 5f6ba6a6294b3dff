// Stand-in for the game: text colours (the stand-in client prints text without them).
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}

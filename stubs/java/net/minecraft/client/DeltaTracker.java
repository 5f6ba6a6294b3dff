// Stand-in for the game: the frame's timing, which the stand-in client does not track.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}

/*
 * Callbacks that report a player's state, position, duration and completion.
 */
package com.solvivel.sdk.mediaplayer;

public interface PlaybackInfoListener {
    void onStateChanged(int state);
    void onPlaybackCompleted();
    void onPositionChanged(int position);
    void onDurationChanged(int duration);
}

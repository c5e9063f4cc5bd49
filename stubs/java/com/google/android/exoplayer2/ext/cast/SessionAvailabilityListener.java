// Stand-in for ExoPlayer's cast extension SessionAvailabilityListener (the extension is not
// served). Only the members that the app implements are here.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}

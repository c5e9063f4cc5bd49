// Stand-in for the Google Cast framework's CastStateListener (the Cast runtime is not served).
// Only the member that the app calls is here.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}

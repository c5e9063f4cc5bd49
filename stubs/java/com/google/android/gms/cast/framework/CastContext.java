// Stand-in for the Google Cast framework's CastContext (the Cast runtime is not served).
// There is never a cast device: every listener hears NO_DEVICES_AVAILABLE, so the local player
// keeps playing.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private static CastContext sharedInstance;

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        listener.onCastStateChanged(getCastState());
    }

    public void removeCastStateListener(CastStateListener listener) {
    }
}

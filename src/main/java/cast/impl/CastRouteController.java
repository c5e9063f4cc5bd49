/*
 * Applies cast options to the global media router and manages per-route callbacks. On API 30 and
 * later, the constructor copies two option flags into new router params and installs them on the
 * static router state. It may then set up a TransferController and hook its callback into the
 * router. It can also attach a MediaSessionCompat to the router. For a given route, it re-adds or
 * removes each callback stored in callbacksByRoute, and RouteCallbackTask calls
 * dispatchRouteUpdate while holding this map's lock.
 */
package cast.impl;

import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import app.ui.runnables.c0_2;
import app.ui.runnables.i_2;
import app.ui.runnables.l_2;
import app.ui.runnables.m_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CastRouteController extends a6_2 {

    /**
     * dispatchRouteUpdate and removeRoute both require the route to have an entry here. For an
     * absent route, get returns null and their loops throw NullPointerException.
     */
    public final Map<l_2, Set<m_2.b_2>> callbacksByRoute = new HashMap<>();
    public final m_2 mediaRouter;
    public TransferController transferController;

    public CastRouteController(m_2 mediaRouter, ba.c_2 castOptions) {
        this.mediaRouter = mediaRouter;
        // All setup runs only on API 30 or later. On earlier versions the router params are left
        // as they were and transferController stays null.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean outputSwitcherEnabled = castOptions.y;
            boolean transferToLocalEnabled = castOptions.z;
            c0_2.a_2 paramsBuilder = new c0_2.a_2();
            if (Build.VERSION.SDK_INT >= 30) {
                paramsBuilder.a = outputSwitcherEnabled;
            }
            if (Build.VERSION.SDK_INT >= 30) {
                paramsBuilder.b = transferToLocalEnabled;
            }
            c0_2 mediaRouterParams = new c0_2(paramsBuilder);
            m_2.b();
            m_2.e_2 router = m_2.d;
            c0_2 mediaRouterParamsOld = router.n;
            router.n = mediaRouterParams;
            // Discovery is rescheduled only when router.b is set and the c flag differs between
            // the old and new params. Missing old params count as c being false. Because u is set
            // before message 2 is sent, later changes queue no further message while u stays set.
            if (router.b && (mediaRouterParamsOld != null ? mediaRouterParamsOld.c : false) != mediaRouterParams.c) {
                i_2 discoveryRequest = router.c;
                discoveryRequest.t = router.w;
                if (!discoveryRequest.u) {
                    discoveryRequest.u = true;
                    discoveryRequest.r.sendEmptyMessage(2);
                }
            }
            if (outputSwitcherEnabled) {
                h1_2.b(m0_2.CAST_OUTPUT_SWITCHER_ENABLED);
            }
            // The new callback wraps this controller and is stored in the static router's y field,
            // so the router holds the only link to it besides transferController.
            if (transferToLocalEnabled) {
                this.transferController = new TransferController();
                d_2 transferCallback = new d_2(this.transferController);
                m_2.b();
                m_2.d.y = transferCallback;
                h1_2.b(m0_2.CAST_TRANSFER_TO_LOCAL_ENABLED);
            }
        }
    }

    public final void setMediaSessionCompat(MediaSessionCompat mediaSessionCompat) {
        // The router state used below is the static m_2.d, not reached through mediaRouter. This
        // check only insists that a router was passed in.
        Objects.requireNonNull(this.mediaRouter);
        if (m_2.c) {
            Log.d("MediaRouter", "addMediaSessionCompat: " + mediaSessionCompat);
        }
        m_2.e_2 router = m_2.d;
        router.B = mediaSessionCompat;
        m_2.e_2.d_2 sessionRecord;
        if (mediaSessionCompat != null) {
            sessionRecord = router.new d_2(mediaSessionCompat);
        } else {
            sessionRecord = null;
        }
        // The previous session record is released with a() before the new one replaces it. Passing
        // null clears the session and skips n().
        m_2.e_2.d_2 previousRecord = router.A;
        if (previousRecord != null) {
            previousRecord.a();
        }
        router.A = sessionRecord;
        if (sessionRecord != null) {
            router.n();
        }
    }

    /**
     * Re-adds each stored callback for the route to mediaRouter with the given flags.
     */
    public final void dispatchRouteUpdate(l_2 selectedRoute, int flags) {
        for (m_2.b_2 callback : callbacksByRoute.get(selectedRoute)) {
            mediaRouter.a(selectedRoute, callback, flags);
        }
    }

    public final void removeRoute(l_2 route) {
        for (m_2.b_2 callback : this.callbacksByRoute.get(route)) {
            mediaRouter.i(callback);
        }
    }
}

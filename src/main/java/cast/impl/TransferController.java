/*
 * Plain state holder for API 30 transfers: a session, a controller, a pending stop, the set of
 * active routes, and a route count starting at 0.
 */
package cast.impl;

import android.annotation.TargetApi;

import java.util.HashSet;
import java.util.Set;

@TargetApi(30)
public final class TransferController {
    public static final fa.b_2 LOG = new fa.b_2("TransferController");

    public ba.i_2 session;
    public aa.q controller;
    public c3_2<Void> pendingStop;
    public final Set<ba.l_2> activeRoutes = new HashSet<>();
    public int routeCount = 0;
}

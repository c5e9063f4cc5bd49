/*
 * Runnable that replays one route's callbacks later. It captures a controller, a route and flags.
 * When run, it calls dispatchRouteUpdate while holding the controller's callbacksByRoute lock, so
 * the iteration cannot overlap other code that synchronizes on that map.
 */
package cast.impl;

import app.ui.runnables.l_2;

public final class RouteCallbackTask implements Runnable {
    public final CastRouteController owner;
    public final l_2 route;
    public final int flags;

    public RouteCallbackTask(CastRouteController provider, l_2 selectedRoute, int tracker) {
        this.owner = provider;
        this.route = selectedRoute;
        this.flags = tracker;
    }

    @Override
    public final void run() {
        CastRouteController provider = this.owner;
        l_2 selectedRoute = this.route;
        int tracker = this.flags;
        synchronized (provider.callbacksByRoute) {
            provider.dispatchRouteUpdate(selectedRoute, tracker);
        }
    }
}

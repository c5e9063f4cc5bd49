/*
 * Stores a container, a title TextView and two further views of one layout as Object fields, so
 * readers must cast them back to the types the constructor takes.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewBundle {
    public final Object container;
    public final Object titleView;
    public final Object primaryView;
    public final Object secondaryView;

    public ViewBundle(ViewGroup container, TextView titleView, View primaryView, View secondaryView) {
        this.container = container;
        this.titleView = titleView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}

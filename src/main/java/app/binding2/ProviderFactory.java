/*
 * Stores five objects in fields. When it is built from five we.a_2 providers, get() resolves each
 * provider in the order first to fifth and passes the resulting values to a new k7.n_2.
 */
package app.binding2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProviderFactory implements we.a_2
{
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;

    public ProviderFactory(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    // Resolves each held provider and builds the result from their values.
    @Override
    public Object get() {
        // Each field is cast to we.a_2 and then its value is cast to the type that the k7.n_2
        // constructor expects, so a field of any other type throws ClassCastException here.
        final r7.a_2 emptyState = (r7.a_2)((we.a_2)this.first).get();
        final r7.a_2 errorState = (r7.a_2)((we.a_2)this.second).get();
        final n7.e_2 scheduler = (n7.e_2)((we.a_2)this.third).get();
        final o7.i_2 statusBinder = (o7.i_2)((we.a_2)this.fourth).get();
        final o7.k_2 uploadJob = (o7.k_2)((we.a_2)this.fifth).get();
        return new k7.n_2(emptyState, errorState, scheduler, statusBinder, uploadJob);
    }

    /**
     * Stores views in the same five fields, but the button goes into third and the text view into
     * second, which is not the parameter order.
     */
    public ProviderFactory(LinearLayout layout, ImageButton button, TextView textView, ImageView imageView, ImageButton otherButton) {
        this.first = layout;
        this.third = button;
        this.second = textView;
        this.fourth = imageView;
        this.fifth = otherButton;
    }
}

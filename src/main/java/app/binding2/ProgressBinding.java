/*
 * Bundles the views of one of two layouts behind fields typed Object, so a ConstraintLayout with a
 * progress bar or a LinearLayout with an image can fill the same slots.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressBinding {

    public final Object root;
    public final TextView titleView;
    public final Object indicator;
    public final Object extraView;
    public final int variant;

    public ProgressBinding(ConstraintLayout rootView, TextView titleView, ProgressBar progressBar, View spacer, int variant) {
      this.variant = variant;
      this.root = rootView;
      this.titleView = titleView;
      this.indicator = progressBar;
      this.extraView = spacer;
    }

    /**
     * This layout has no variant argument, so variant is fixed at 2. That value tells it apart
     * from the first constructor, whose variant comes from the caller.
     */
    public ProgressBinding(final LinearLayout rootView, final ImageView imageView, final TextView textView, final TextView textView2) {
      this.variant = 2;
      
      this.root = rootView;
      this.indicator = imageView;
      this.titleView = textView;
      this.extraView = textView2;
    }
}

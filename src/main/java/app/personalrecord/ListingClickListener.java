/*
 * Click handler, shared as the single INSTANCE, that opens the listing screen by starting
 * ListingActivity from the clicked view's context, so no Context needs to be stored.
 */
package app.personalrecord;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selmetec.dls.features.listing.ListingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListingClickListener implements View.OnClickListener {
    public static final ListingClickListener INSTANCE = new ListingClickListener();

    @Override public final void onClick(View view) {

        // static read kept for class initialization
        int defaultFlag = PersonalRecordFragment.DEFAULT_FLAG;
        Context context = view.getContext();
        // The check throws before startActivity if the view's context comes back null; the view
        // passed in must itself be non-null.
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        context.startActivity(new Intent(context, ListingActivity.class));
    }
}

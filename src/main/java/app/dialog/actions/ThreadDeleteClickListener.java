/*
 * Handles the confirm button of two dialogs, chosen by kind: 0 deletes a forum thread, and any
 * other value confirms a listing payment. The target and payload are cast according to kind, so a
 * mismatched pair throws ClassCastException.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import android.widget.Toast;

import app.listing.Listing;
import app.listing.ListingConfirmDialog;

import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.iss.R;

import app.model2.EduWallPost;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadDeleteClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ThreadDeleteClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                EduWallThreadListActivity activity = (EduWallThreadListActivity) target;
                EduWallPost thread = (EduWallPost) payload;
                int initialCode = EduWallThreadListActivity.INITIAL_CODE;

                // The "deleting" toast is shown before the request starts, so it appears even if
                // the delete later fails.
                dialog.dismiss();
                Toast.makeText(
                        activity.getBaseContext(),
                        activity.getString(R.string.eduwall_thread_list_deleting),
                        Toast.LENGTH_SHORT
                ).show();


                // DeletePostParams is an inner class of the shared client, so it has to be created
                // through that instance; parentId and postId identify the thread to delete.
                ForumApi.DeletePostParams params = RpcTask2.getClient().new DeletePostParams();
                params.parentId = thread.parentId;
                params.postId = thread.id;

                // The delete runs in the activity's own ThreadDeleteTask, which receives the
                // single params object wrapped in an array.
                activity.new ThreadDeleteTask().execute(new ForumApi.DeletePostParams[]{params});
                return;
            }
            default: {
                ListingConfirmDialog activity = (ListingConfirmDialog) target;
                Listing.ListingItem listingData = (Listing.ListingItem) payload;
                int defaultCode = ListingConfirmDialog.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listingData, "$listingData");

                // Without a listener the tap does nothing. This branch never dismisses the dialog,
                // and it passes only the listing's uid.
                ListingConfirmDialog.PaymentConfirmListener listener = activity.listener;
                if (listener != null) {
                    listener.onPaymentConfirmed(listingData.getUid());
                }
                return;
            }
        }
    }
}

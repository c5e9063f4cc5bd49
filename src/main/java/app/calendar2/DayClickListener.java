/*
 * Routes clicks from several screens through one listener, where type picks how data and owner are
 * cast and what the click does. Type 0 opens a DutyListDialog for a calendar day, type 1 opens
 * homework comments, type 2 reports a selected download and type 3 reports a download deletion.
 * Every other type opens a remaining-obligation screen. Callers must pass data and owner of the
 * classes their case casts to, or the click throws ClassCastException.
 */
package app.calendar2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.HomeworkCommentsActivity;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.offlinevideo.DownloadingView;
import com.selmetec.dls.features.user_services.remaining_obligations.RemainingObligationActivity;

import app.download.DownloadItem;
import app.download.MyDownloadAdapter;
import app.homework.HomeworkDetailFragment;
import app.obligations.RemainingObligation;
import app.obligations.RemainingObligationAdapter;
import app.state.Result;

import java.util.ArrayList;
import java.util.List;

public final class DayClickListener implements View.OnClickListener {
  public final Object data;
  public final Object owner;
  public final int type;

  /**
   * Both data and owner are kept as Object and their meaning depends on type. For type 3 and the
   * default case, the view holder comes in data and the item comes in owner.
   */
  public DayClickListener(Object data, Object owner, int type) {
    this.type = type;
    this.data = data;
    this.owner = owner;
  }

  @Override
  public final void onClick(View  v1) {
    switch(type) {
      case 0: {
        CalendarData  clickedDay = (CalendarData) this.data;
        CalendarAdapter.DayViewHolder dayViewHolder = (CalendarAdapter.DayViewHolder) this.owner;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickedDay, "$calendarData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayViewHolder, "this$0");


        Bundle args = new Bundle();
        // The day goes in as a Parcelable under extra_calendar_data_items. The show tag names the
        // dialog within the fragment manager.
        args.putParcelable("extra_calendar_data_items", clickedDay);
        DutyListDialog dialogFragment = new DutyListDialog();
        dialogFragment.setArguments(args);

        dialogFragment.show(dayViewHolder.fragmentManager,
            "CalendarItemDialogFragment");
      } break;
      case 1 : {
        Result result = (Result) this.data;
        HomeworkDetailFragment owner = (HomeworkDetailFragment) this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");

        Object o1;
        // Only a Result.Success whose data is an HWResponse with a non-null Homework response gets
        // past these casts and the null check.
        o1 = ((HWResponse) ((Result.Success) result).data).getResponse();
        kotlin.jvm.internal.Intrinsics.checkNotNull(o1);

        Homework info = (Homework) o1;
        List<HomeworkComment> comments = info.getComments();
        // Missing comments become an empty list, so the extra is an empty list rather than absent.
        if (comments == null)
          comments = new ArrayList<HomeworkComment>();

        Context context = owner.requireContext();
        String homeworkUid = owner.homeworkUid;
        // homeworkUid must be set before a click; when it is null, the call throws instead of
        // starting the activity.
        if (homeworkUid != null) {
          Intent intent = new Intent(context, HomeworkCommentsActivity.class);
          intent.putExtra("arg_homework_uid", homeworkUid);
          intent.putParcelableArrayListExtra("arg_comments", (ArrayList<HomeworkComment>) comments);

          context.startActivity(intent);
        } else {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeworkUid");
          throw null;
        }
      } break;
      case 2: {
        DownloadItem clickedDownload;
        DownloadingView.DownloadListener listener;
        DownloadingView owner;

        listener = (DownloadingView.DownloadListener) this.data;
        owner = (DownloadingView) this.owner;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // The download is read from the view at click time, not captured when the listener was
        // made, and it must be non-null.
        clickedDownload = owner.myDownload;

        kotlin.jvm.internal.Intrinsics.checkNotNull(clickedDownload);
        listener.onDownloadSelected(clickedDownload);
      } break;
      case 3: {
        MyDownloadAdapter.MyDownloadViewHolder myDownloadViewHolder =
                (MyDownloadAdapter.MyDownloadViewHolder) this.data;
        // The roles swap here: data holds the view holder whose listener handles the deletion, and
        // owner holds the item.
        DownloadItem myDownload = (DownloadItem) this.owner;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myDownloadViewHolder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myDownload, "$myDownload");
        myDownloadViewHolder.listener.onDeleteClick(myDownload);

      } break;
      // Any type other than 0 to 3 lands here and opens RemainingObligationActivity with the item
      // as an extra, using the row's context.
      default: {
        RemainingObligationAdapter.RemainingObligationViewHolder
                viewHolder = (RemainingObligationAdapter.RemainingObligationViewHolder) this.data;
        RemainingObligation item = (RemainingObligation) this.owner;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "$remainingObligation");
        Context context = viewHolder.itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        Intent intent = new Intent(context, RemainingObligationActivity.class);
        intent.putExtra("extra_remaining_obligation", item);
        context.startActivity(intent);
      }
    }
  }
}

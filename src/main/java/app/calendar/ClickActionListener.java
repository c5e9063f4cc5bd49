package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.selmetec.iss.databinding.ActivityListingBinding;
import databinding.FragmentLearningDiaryBinding;
import app.binding2.LiveVideoBinding;
import app.binding2.LiveVideoControlsBinding;
import app.course.ProgramCertification;
import app.diary.LearningDiaryFragment;
import app.homework.HomeworkDetailFragment;
import app.listing.Listing;
import app.listing.ListingConfirmDialog;
import app.login.LoginFragment;
import app.notes.AddNoteDialog;
import app.notes.UpdateNoteDialogFragment;
import app.personalrecord.PersonalRecordFragment;
import app.repository.StatisticsFragment;

import com.selmetec.dls.features.certification.RequestProgramCertActivity;
import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.learning_support.faq.FaqActivity;
import com.selmetec.dls.features.listing.ListingActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeViewModel;
import com.selmetec.dls.features.unitview.UnitViewActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsChartActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.iss.R;
import com.google.android.exoplayer2.ui.PlayerView;

import faq.FaqCourse;
import faq.FaqCourseAdapter;

import player.VideoPlaybackController;

import video.VideoParams;

/**
 * Click listener shared by several screens; the action run is chosen by the index given at construction.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch run in onClick. Indexes 0 to 12 have their own case, and every other value
     * falls to the ProgramCertification branch.
     */
    public final int actionIndex;
    public final Object target;

    /**
     * The target must be the type that this index's case casts to, or the first click throws
     * ClassCastException.
     */
    public ClickActionListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        String uri;
        switch (actionIndex) {
            case 0:
                CalendarSelectionFragment _this = (CalendarSelectionFragment) target;
                int i = CalendarSelectionFragment.DEFAULT_FILTER;
                FragmentManager fragmentManager = _this.getFragmentManager();
                // With no FragmentManager the click does nothing.
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle arguments = new Bundle();
                    // CalendarTasksFragment gets filter 2 under "extra_filter". Index 0 of
                    // SecondaryClickActionListener opens the app.courses CalendarTasksFragment
                    // with no arguments instead.
                    arguments.putInt("extra_filter", 2);
                    CalendarTasksFragment calendarTasksFragment = new CalendarTasksFragment();
                    calendarTasksFragment.setArguments(arguments);
                    fragmentTransaction.replace(R.id.fragment_container, calendarTasksFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                return;
            case 1:
                HomeworkDetailFragment _this2 = (HomeworkDetailFragment) target;
                int i1 = HomeworkDetailFragment.ZERO;
                Homework homework = _this2.homework;
                // Only a completed homework yields a link. An incomplete one, a missing answer
                // attachment or a null link all end the click with no message.
                if (homework.isCompleted()) {
                    Homework homework2 = _this2.homework;
                    Attachment answerAttachment = homework2.getAnswerAttachment();
                    uri = answerAttachment == null ? null : answerAttachment.getLink();
                } else {
                    uri = null;
                }
                if (uri == null)
                    return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // so this check turns that case into a toast.
                if (intent.resolveActivity(_this2.requireActivity().getPackageManager()) != null) {
                    _this2.startActivity(intent);
                } else {
                    Toast.makeText(_this2.getContext(), R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                FaqCourse faqCourse = (FaqCourse) target;
                i = FaqCourseAdapter.FaqCourseViewHolder.defaultValue;
                Context itContext = v.getContext();
                int courseId = faqCourse.getId();
                Intent intent1 = new Intent(itContext, FaqActivity.class);
                intent1.putExtra("extra_course_id", courseId);
                itContext.startActivity(intent1);
                return;
            case 3:
                ListingActivity _this3 = (ListingActivity) target;
                i = ListingActivity.REQUEST_CODE;
                // No dialog is shown until listing is loaded.
                if (_this3.listing != null) {
                    ActivityListingBinding datePickerStyle = _this3.binding;
                    RadioGroup radioGroup = (RadioGroup) datePickerStyle.listingRadioGroup;
                    // The checked button's child index is used directly as the position in
                    // getData(), so the radio group's children must be in the same order as the
                    // data. For example, the third button selects item 2.
                    int listingPosition = radioGroup.indexOfChild(_this3.findViewById(radioGroup.getCheckedRadioButtonId()));
                    Listing listing = _this3.listing;
                    Object obj = listing.getData().get(listingPosition);
                    Listing.ListingItem listingData = (Listing.ListingItem) obj;
                    Bundle extras = new Bundle();
                    extras.putParcelable("listing_data_extra", listingData);
                    ListingConfirmDialog dialog = new ListingConfirmDialog();
                    dialog.setArguments(extras);
                    dialog.show(_this3.fragmentManager, "ListingConfirmDialog");
                }
                return;
            case 4:
                LoginFragment _this4 = (LoginFragment) target;
                i = LoginFragment.DEFAULT_VALUE;
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.portal.example/politika_privatnosti.html"));
                _this4.startActivity(intent2);
                return;
            case 5:
                MessageComposeActivity _this5 = (MessageComposeActivity) target;
                i = MessageComposeActivity.REQUEST_CODE;
                MessageComposeViewModel messageComposeViewModel = _this5.messageComposeViewModel;
                messageComposeViewModel.discardRecording();
                return;
            case 6:
                UnitViewActivity _this6 = (UnitViewActivity) target;
                _this6.bottomSheetBehavior.setState(3);
                return;
            case 7:
                LearningDiaryFragment _this7 = (LearningDiaryFragment) target;
                i = LearningDiaryFragment.INITIAL_POSITION;
                FragmentLearningDiaryBinding homeworkFragmentBinding = _this7.binding;
                // Toggles the content section and flips the expand/collapse icon
                if (homeworkFragmentBinding.legendGroup.getVisibility() == View.VISIBLE) {
                    FragmentLearningDiaryBinding homeworkFragmentBinding2 = _this7.binding;
                    // The collapsed state shows the
                    // expand_more icon and the expanded state shows expand_less.
                    homeworkFragmentBinding2.legendGroup.setVisibility(View.GONE);
                    FragmentLearningDiaryBinding homeworkFragmentBinding3 = _this7.binding;
                    homeworkFragmentBinding3.legendToggleImageButton.setImageResource(R.drawable.ic_expand_more_24dp);
                } else {
                    FragmentLearningDiaryBinding homeworkFragmentBinding4 = _this7.binding;
                    homeworkFragmentBinding4.legendGroup.setVisibility(View.VISIBLE);
                    FragmentLearningDiaryBinding homeworkFragmentBinding5 = _this7.binding;
                    homeworkFragmentBinding5.legendToggleImageButton.setImageResource(R.drawable.ic_expand_less_24dp);
                }
                return;
            case 8:
                AddNoteDialog _this8 = (AddNoteDialog) target;
                String tag = AddNoteDialog.TAG;
                _this8.dismiss();
                return;
            case 9:
                UpdateNoteDialogFragment _this9 = (UpdateNoteDialogFragment) target;
                UpdateNoteDialogFragment companion = UpdateNoteDialogFragment.newInstance;
                _this9.dismiss();
                return;
            case 10:
                View view = (View) target;
                i = StatisticsFragment.INITIAL_VALUE;
                Context context = view.getContext();
                Intent intent3 = new Intent(context, StatisticsChartActivity.class);
                context.startActivity(intent3);
                return;
            case 11:
                LiveVideoActivity _this10 = (LiveVideoActivity) target;
                i = LiveVideoActivity.REQUEST_CODE;
                // Hides the clicked view, sets PlayerView resize mode 0 and shows the
                // zoom button.
                v.setVisibility(View.GONE);
                LiveVideoBinding switchableCallback = _this10.binding;
                ((PlayerView) switchableCallback.playerView).setResizeMode(0);
                LiveVideoControlsBinding playbackControlsBinding = _this10.controlsBinding;
                playbackControlsBinding.zoomButton.setVisibility(View.VISIBLE);
                return;
            case 12:
                VideoActivity _this11 = (VideoActivity) target;
                i = VideoActivity.REQUEST_CODE;
                // Steps back to the previous video; the button is disabled at the first one
                _this11.multipleVideosPosition = _this11.multipleVideosPosition - 1;
                // Example: at position 2 a click plays uris[1] and the button stays enabled. At 1
                // it plays uris[0] and disables the button, which keeps the next click from
                // indexing uris at -1.
                if (_this11.multipleVideosPosition == 0) {
                    v.setEnabled(false);
                }
                _this11.playbackPosition = 0;
                // The current player and playback controller are released before playVideo starts
                // the new URI.
                _this11.releasePlayer();
                VideoPlaybackController videoPlaybackController1 = _this11.playbackController;
                if (videoPlaybackController1 != null) {
                    videoPlaybackController1.release();
                }
                VideoParams videoParams1 = _this11.videoParams;
                String str = videoParams1.uris.get(_this11.multipleVideosPosition);
                _this11.playVideo(str);
                return;

            default:
                // Reached for every index outside 0 to 12.
                ProgramCertification certification = (ProgramCertification) target;
                int f = PersonalRecordFragment.DEFAULT_FLAG;
                Context context1 = v.getContext();
                Intent intent4 = new Intent(context1, RequestProgramCertActivity.class);
                intent4.putExtra("extra_program_certification", certification);
                context1.startActivity(intent4);
                return;
        }
    }
}

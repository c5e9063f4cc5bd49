/*
 * Dispatches clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick casts target to the screen type that
 * kind expects before acting on it. Kinds 0 to 10 each have their own case. Any other value falls
 * through to the end, where target is treated as a FileBrowserActivity that returns its selected
 * path. The actions include resizing and restarting video players, posting an event bus event,
 * saving an optional course selection, opening dialogs and an image picker, and queuing attachment
 * removal. A binding or view model field that is still unset throws Kotlin's
 * uninitialized-property exception instead of being skipped.
 */
package app.finance2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.binding2.VideoBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeViewModel;
import com.selmetec.dls.features.optionalcoursesselection.PelleBexSelectionActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.dls.ui.FileBrowserActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.pellebex.CourseListAdapter;
import app.pellebex.PelleBexViewModel;
import app.pellebex.OptionalSelection;
import app.pellebex.SelectionCallback;
import app.pellebex.SelectionOptionalCourse;
import app.coursedetails.ResultObserver;
import app.observers.SwitchObserver;
import app.base.ApiResult;
import com.selmetec.iss.databinding.ActivityOfflineVideoBinding;
import app.binding2.LoginBinding;
import app.binding2.PlayerControlsHolder;
import app.binding2.VideoControlsBinding;
import app.diary.LearningDiaryDuty;
import app.diary.DutyAdapter;
import app.diary.DateAndNotesRequestEvent;
import app.homework.FileChooserFragment;
import app.homework.HomeworkCommentsFragment;
import app.homework.HomeworkDetailFragment;
import app.homework.QueryTask;
import app.homework.RemoveUploadViewModel;
import app.login.LoginFragment;
import passwordreset.PasswordResetFragment;
import video.VideoParams;
import retrofit2.Call;

/**
 * Click listener shared by several screens; {@code kind} selects the action.
 */
public final class FinanceClickHandler implements View.OnClickListener {
	/**
	 * Selects which case of onClick runs; values 0 to 10 have their own case and every other value
	 * takes the file browser path at the end.
	 */
	public final int kind;
	/**
	 * Cast to the type that kind expects, so a kind paired with the wrong target throws
	 * ClassCastException on the first click, not at construction.
	 */
	public final Object target;

	/**
	 * Stores the pair without checks; FinancePinDialog, for one, passes itself with kind 0 for its
	 * cancel button.
	 */
	public FinanceClickHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		int kind = this.kind;
		View view2 = v;
		switch (kind) {
			case 10: {
				VideoActivity videoActivity = (VideoActivity)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoActivity, "this$0");
				// The clicked control hides itself and the
				// zoom button is shown in its place.
				view2.setVisibility(View.GONE);
				// The player is set to resize mode 0, the library's fit mode; an unset binding or
				// controlsBinding throws rather than leaving the screen half updated.
				VideoBinding binding = videoActivity.binding;
				if (binding != null) {
					((PlayerView)binding.playerView).setResizeMode(0);
					VideoControlsBinding controlsBinding = videoActivity.controlsBinding;
					if (controlsBinding != null) {
						controlsBinding.zoomButton.setVisibility(View.VISIBLE);
					} else {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
						throw null;
					}
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				return;
			}
			case 9: {
				// Offline counterpart of case 10: it hides the clicked view, sets resize mode 3,
				// the library's fill mode, and shows the offline controls' play button.
				OfflineVideoActivity offlineVideoActivity = (OfflineVideoActivity)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offlineVideoActivity, "this$0");
				view2.setVisibility(View.GONE);
				ActivityOfflineVideoBinding binding = offlineVideoActivity.binding;
				if (binding != null) {
					((PlayerView)binding.offlinePlayerView).setResizeMode(3);
					PlayerControlsHolder playerControlsHolder = offlineVideoActivity.controlsBinding;
					if (playerControlsHolder != null) {
						playerControlsHolder.playButton.setVisibility(View.VISIBLE);
					} else {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
						throw null;
					}
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				return;
			}
			case 8: {
				// Restarts live playback from scratch: the cast player and the local player are
				// both released, and the local listener is removed before release so the activity
				// gets no callbacks from the old player.
				LiveVideoActivity liveVideoActivity = (LiveVideoActivity)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveVideoActivity, "this$0");
				CastPlayer videoPlaybackController = liveVideoActivity.castPlayer;
				if (videoPlaybackController != null) {
					videoPlaybackController.release();
				}
				ExoPlayer playback = liveVideoActivity.player;
				if (playback != null) {
					Player.Listener playerListener = liveVideoActivity.playerListener;
					SimpleExoPlayer playerController = (SimpleExoPlayer)playback;
					playerController.removeListener(playerListener);
					playerController.release();
				}
				// Cleared even when there was no player, so the reference is null whenever
				// startPlayer runs.
				liveVideoActivity.player = null;
				VideoParams videoParams = liveVideoActivity.videoParams;
				if (videoParams != null) {
					Object uri = videoParams.uris.get(0);
					kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "videoParams.uris[0]");
					liveVideoActivity.startPlayer((String)uri);
					// Hidden only after startPlayer returns; if videoParams is unset the exception
					// fires after the old players are already released and before any new one
					// starts.
					view2.setVisibility(View.GONE);
					return;
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("videoParams");
					throw null;
				}
			}
			case 7: {
				LearningDiaryDuty diaryTask = (LearningDiaryDuty)this.target;
				int viewType = DutyAdapter.DutyViewHolder.VIEW_TYPE;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryTask, "$duty");
				// Handling is left to whatever subscribes to DateAndNotesRequestEvent on the
				// default EventBus; this click only carries the duty and the flag false.
				org.greenrobot.eventbus.EventBus.getDefault().post(new DateAndNotesRequestEvent(diaryTask, false));
				return;
			}
			case 6: {
				PelleBexSelectionActivity pelleBexSelectionActivity = (PelleBexSelectionActivity)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pelleBexSelectionActivity, "this$0");
				// A disabled view fires no more clicks, so the selection cannot be submitted twice
				// while the save runs; the same view is handed to ResultObserver below.
				view2.setEnabled(false);
				app.binding2.OptionalCoursesSelectionBinding faqBinding = pelleBexSelectionActivity.binding;
				if (faqBinding != null) {
					((ProgressBar)faqBinding.progressBar).setVisibility(View.VISIBLE);
					LiveData previousResult = pelleBexSelectionActivity.getViewModel().selectionLiveData;
					if (previousResult != null) {
						// drop the observers this activity attached to an earlier request
						previousResult.removeObservers(pelleBexSelectionActivity);
					}
					PelleBexViewModel pelleBexViewModel = pelleBexSelectionActivity.getViewModel();
					CourseListAdapter courseListAdapter = pelleBexSelectionActivity.getCourseListAdapter();
					StringBuilder stringBuilder = new StringBuilder();
					// Joins the ids of assigned courses, each followed by a comma: assigned ids 4
					// and 9 give "4,9,", and with nothing assigned an empty string is still sent.
					Iterator<SelectionOptionalCourse> courseIterator = courseListAdapter.courses.iterator();
					while (courseIterator.hasNext()) {
						SelectionOptionalCourse selectionOptionalCourse = courseIterator.next();
						if (!selectionOptionalCourse.getAssigned()) continue;
						stringBuilder.append(selectionOptionalCourse.getId());
						stringBuilder.append(",");
					}
					String selectedIds = stringBuilder.toString();
					kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectedIds, "stringBuilder.toString()");
					Objects.requireNonNull(pelleBexViewModel);
					// Created before the request is enqueued so it exists when observe is called
					// below; an instance from an earlier click is reused, which is why its old
					// observers were removed first.
					if (pelleBexViewModel.selectionLiveData == null) {
						pelleBexViewModel.selectionLiveData = new MutableLiveData<>();
					}
					// The fixed first two arguments, the saved key and 1 are passed as given, with
					// the id list last; enqueue runs the call asynchronously and hands the
					// response to SelectionCallback.
					Call<ApiResult<OptionalSelection>> call = pelleBexViewModel.getWebApiManager().getWebApi().savePelleBex("OdabirIzbornih.saveIzborneKurseve", "", pelleBexViewModel.getWebApiManager().getSavedKey(), 1, selectedIds);
					Application application = pelleBexViewModel.getApplication();
					call.enqueue(new SelectionCallback(pelleBexViewModel, application));
					LiveData selectionLiveData = pelleBexViewModel.selectionLiveData;
					kotlin.jvm.internal.Intrinsics.checkNotNull(selectionLiveData);
					// With the activity as lifecycle owner, this observer stops receiving once the
					// activity is destroyed.
					selectionLiveData.observe(pelleBexSelectionActivity, new ResultObserver(pelleBexSelectionActivity, view2, 1));
					return;
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			}
			case 5: {
				MessageComposeActivity messageComposeActivity = (MessageComposeActivity)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageComposeActivity, "this$0");
				MessageComposeViewModel messageComposeViewModel = messageComposeActivity.messageComposeViewModel;
				// Clears the cached URIs and sets the file name to an empty string, so anything
				// observing fileNameMutable sees the choice reset.
				if (messageComposeViewModel != null) {
					messageComposeViewModel.uriCache.clear();
					messageComposeViewModel.fileNameMutable.setValue("");
					return;
				} else {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messageComposeViewModel");
					throw null;
				}
			}
			case 4: {
				LoginFragment loginFragment = (LoginFragment)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginFragment, "this$0");
				LoginBinding loginBinding = loginFragment.binding;
				kotlin.jvm.internal.Intrinsics.checkNotNull(loginBinding);
				// String.valueOf turns null text into the word null, so the reset dialog always
				// receives a non-null username.
				String username = String.valueOf(loginBinding.loginUsernameEditText.getText());
				String continuation = PasswordResetFragment.TAG;
				Bundle bundle = new Bundle();
				bundle.putString("arg_username", username);
				PasswordResetFragment passwordResetFragment = new PasswordResetFragment();
				passwordResetFragment.setArguments(bundle);
				// Showing it through the child fragment manager ties the reset dialog to the login
				// fragment, so it goes away along with that fragment.
				passwordResetFragment.show(loginFragment.getChildFragmentManager(), PasswordResetFragment.TAG);
				return;
			}
			case 3: {
				HomeworkDetailFragment homeworkDetailFragment = (HomeworkDetailFragment)this.target;
				int sound = HomeworkDetailFragment.ZERO;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeworkDetailFragment, "this$0");
				ProgressBar progressBar = homeworkDetailFragment.attachmentProgressBar;
				if (progressBar == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("attachmentProgressBar");
					throw null;
				}
				// The progress bar appears and the remove button is gone before any work starts,
				// so the button cannot be pressed again while the task is pending.
				progressBar.setVisibility(View.VISIBLE);
				ImageButton imageButton = homeworkDetailFragment.removeAttachmentButton;
				if (imageButton == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
					throw null;
				}
				imageButton.setVisibility(View.GONE);
				RemoveUploadViewModel removeUploadViewModel = homeworkDetailFragment.attachmentViewModel;
				if (removeUploadViewModel == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("removeUploadViewModel");
					throw null;
				}
				// The result observer is attached before the task is queued and is bound to the
				// view lifecycle, not the fragment's.
				removeUploadViewModel.result.observe(homeworkDetailFragment.getViewLifecycleOwner(), new SwitchObserver(homeworkDetailFragment, 7));
				Homework homework = homeworkDetailFragment.homework;
				if (homework == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homework");
					throw null;
				}
				List<Attachment> answerFileAttachments = homework.getAnswerFileAttachments();
				Executor executor;
				QueryTask queryTask;
				// A non-empty list removes the first answer attachment. A null or empty list
				// falls back to uploadAttachment.
				if (answerFileAttachments != null && answerFileAttachments.size() != 0) {
					RemoveUploadViewModel uploadViewModel = homeworkDetailFragment.attachmentViewModel;
					if (uploadViewModel == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("removeUploadViewModel");
						throw null;
					}
					String homeworkUid = homeworkDetailFragment.homeworkUid;
					if (homeworkUid == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeworkUid");
						throw null;
					}
					Homework currentHomework = homeworkDetailFragment.homework;
					if (currentHomework == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homework");
						throw null;
					}
					List<Attachment> attachments = currentHomework.getAnswerFileAttachments();
					// The list was checked non-empty above, so get(0) reads the first answer
					// attachment; checkNotNull then rejects a null entry or uid.
					Attachment attachment = null;
					if (attachments != null) {
						attachment = attachments.get(0);
					}
					kotlin.jvm.internal.Intrinsics.checkNotNull(attachment);
					String uid = attachment.getUid();
					kotlin.jvm.internal.Intrinsics.checkNotNull(uid);
					executor = uploadViewModel.executor;
					// Both branches build the same QueryTask from the homework uid, an attachment
					// uid and 0; they differ only in where the attachment uid comes from.
					queryTask = new QueryTask(uploadViewModel, homeworkUid, uid, 0);
				} else {
					RemoveUploadViewModel uploadViewModel = homeworkDetailFragment.attachmentViewModel;
					if (uploadViewModel == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("removeUploadViewModel");
						throw null;
					}
					String homeworkUid = homeworkDetailFragment.homeworkUid;
					if (homeworkUid == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeworkUid");
						throw null;
					}
					Attachment uploadAttachment = homeworkDetailFragment.attachment;
					if (uploadAttachment == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uploadAttachment");
						throw null;
					}
					String uid = uploadAttachment.getUid();
					kotlin.jvm.internal.Intrinsics.checkNotNull(uid);
					executor = uploadViewModel.executor;
					queryTask = new QueryTask(uploadViewModel, homeworkUid, uid, 0);
				}
				// The chosen task is handed to the view model's executor, which decides the thread
				// it runs on.
				executor.execute(queryTask);
				return;
			}
			case 2: {
				Fragment fileChooserFragment0 = (HomeworkCommentsFragment)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileChooserFragment0, "this$0");
				FileChooserFragment companion = FileChooserFragment.Companion;
				Bundle bundle = new Bundle();
				// Setting the comments fragment as target with request code 0 lets the chooser
				// send its result back to that fragment; showing it through the parent manager
				// keeps both in the same fragment manager, which setTargetFragment needs.
				FileChooserFragment fileChooserFragment = new FileChooserFragment();
				fileChooserFragment.setArguments(bundle);
				fileChooserFragment.setTargetFragment(fileChooserFragment0, 0);
				FragmentManager fragmentManager = fileChooserFragment0.getParentFragmentManager();
				FileChooserFragment companion2 = FileChooserFragment.Companion;
				fileChooserFragment.show(fragmentManager, FileChooserFragment.TAG);
				return;
			}
			case 1: {
				Fragment fileChooserFragment2 = (FileChooserFragment)this.target;
				FileChooserFragment companion = FileChooserFragment.Companion;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileChooserFragment2, "this$0");
				Intent intent = new Intent("android.intent.action.GET_CONTENT");
				intent.setType("image/*");
				// The check for an app that handles image content runs before the OPENABLE
				// category is added; if none is found, a short toast is shown and nothing starts.
				if (intent.resolveActivity(fileChooserFragment2.requireActivity().getPackageManager()) == null) {
					Toast.makeText(fileChooserFragment2.getContext(), "No image app installed.", Toast.LENGTH_SHORT).show();
					return;
				} else {
					intent.addCategory("android.intent.category.OPENABLE");
					// Request code 1 is what the fragment's onActivityResult receives for this
					// pick.
					fileChooserFragment2.startActivityForResult(intent, 1);
					return;
				}
			}
			case 0: {
				FinancePinDialog financePinDialog = (FinancePinDialog)this.target;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(financePinDialog, "this$0");
				// The cancel button of FinancePinDialog: dismissing closes the dialog without
				// sending a PIN.
				financePinDialog.dismiss();
				return;
			}
		}
		// Reached for every kind outside 0 to 10, so the target must be a FileBrowserActivity.
		FileBrowserActivity fileBrowserActivity = (FileBrowserActivity)this.target;
		Objects.requireNonNull(fileBrowserActivity);
		// The selected path travels back as the intent's action string.
		fileBrowserActivity.setResult(Activity.RESULT_OK, new Intent().setAction((String)fileBrowserActivity.selectedPath));
		// setResult comes before finish so the caller receives RESULT_OK together with the path.
		fileBrowserActivity.finish();
	}
}

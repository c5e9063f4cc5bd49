package app.finance2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j0_2;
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
import app.binding2.FutureCancelCallback;
import app.binding2.LoginBinding;
import app.binding2.PlayerControlsHolder;
import app.binding2.VideoControlsBinding;
import app.diary.DiaryTask;
import app.diary.DutyAdapter;
import app.diary.DutyEvent;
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
	 * Each case below casts target to its own type, so kind and target must be paired. Any kind
	 * outside 0 to 10 falls through to the file browser branch after the switch.
	 */
	public final int kind;
	public final Object target;

	public FinanceClickHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		int kind = this.kind;
		View view2 = v;
		// Every case returns, so the code after the switch runs only for unmatched kinds.
		switch (kind) {
			case 10: {
				VideoActivity videoActivity = (VideoActivity)this.target;
				int defaultValue = VideoActivity.DEFAULT_VALUE;
				y.d_2.j(videoActivity, "this$0");
				// 8 is View.GONE and 0 is View.VISIBLE. The clicked control hides itself and the
				// zoom button is shown in its place.
				view2.setVisibility(8);
				j0_2 binding = videoActivity.binding;
				if (binding != null) {
					((PlayerView)binding.r).setResizeMode(0);
					VideoControlsBinding controlsBinding = videoActivity.controlsBinding;
					if (controlsBinding != null) {
						controlsBinding.zoomButton.setVisibility(0);
					} else {
						y.d_2.q("controlsBinding");
						throw null;
					}
				} else {
					y.d_2.q("binding");
					throw null;
				}
				return;
			}
			case 9: {
				OfflineVideoActivity offlineVideoActivity = (OfflineVideoActivity)this.target;
				int defaultValue = OfflineVideoActivity.DEFAULT_VALUE;
				y.d_2.j(offlineVideoActivity, "this$0");
				view2.setVisibility(8);
				FutureCancelCallback binding = offlineVideoActivity.binding;
				if (binding != null) {
					((PlayerView)binding.future).setResizeMode(3);
					PlayerControlsHolder playerControlsHolder = offlineVideoActivity.controlsBinding;
					if (playerControlsHolder != null) {
						playerControlsHolder.playButton.setVisibility(0);
					} else {
						y.d_2.q("controlsBinding");
						throw null;
					}
				} else {
					y.d_2.q("binding");
					throw null;
				}
				return;
			}
			case 8: {
				LiveVideoActivity liveVideoActivity = (LiveVideoActivity)this.target;
				int defaultValue = LiveVideoActivity.DEFAULT_VALUE;
				y.d_2.j(liveVideoActivity, "this$0");
				z7.f videoPlaybackController = liveVideoActivity.videoController;
				if (videoPlaybackController != null) {
					videoPlaybackController.k0();
				}
				t7.o_2 playback = liveVideoActivity.player;
				if (playback != null) {
					t7.y0.e_2 playerListener = liveVideoActivity.playerListener;
					t7.h1_2 playerController = (t7.h1_2)playback;
					playerController.k(playerListener);
					playerController.l0();
				}
				// The field is cleared before startPlayer runs, so it never keeps the earlier
				// player.
				liveVideoActivity.player = null;
				VideoParams videoParams = liveVideoActivity.videoParams;
				if (videoParams != null) {
					// Only the first URI is played. An empty list throws IndexOutOfBoundsException
					// here.
					Object uri = videoParams.uris.get(0);
					y.d_2.i(uri, "videoParams.uris[0]");
					liveVideoActivity.startPlayer((String)uri);
					// The clicked view is hidden only after startPlayer returns.
					view2.setVisibility(8);
					return;
				} else {
					y.d_2.q("videoParams");
					throw null;
				}
			}
			case 7: {
				DiaryTask diaryTask = (DiaryTask)this.target;
				int viewType = DutyAdapter.DutyViewHolder.viewType;
				y.d_2.j(diaryTask, "$duty");
				yf.b_2.c().f(new DutyEvent(diaryTask, false));
				return;
			}
			case 6: {
				PelleBexSelectionActivity pelleBexSelectionActivity = (PelleBexSelectionActivity)this.target;
				int defaultValue = PelleBexSelectionActivity.DEFAULT_VALUE;
				y.d_2.j(pelleBexSelectionActivity, "this$0");
				// The button stays disabled after this click. The view is handed to ResultObserver
				// below.
				view2.setEnabled(false);
				p.e_2 faqBinding = pelleBexSelectionActivity.binding;
				if (faqBinding != null) {
					((ProgressBar)faqBinding.r).setVisibility(0);
					LiveData previousResult = pelleBexSelectionActivity.getViewModel().selectionLiveData;
					// The same LiveData is observed again on every click. Without this removal,
					// each earlier click would leave one more observer handling the result.
					if (previousResult != null) {
						// drop the observers this activity attached to an earlier request
						LiveData.assertMainThread("removeObservers");
						Iterator iterator = previousResult.b.iterator();
						while (iterator.hasNext()) {
							Map.Entry entry = (Map.Entry)iterator.next();
							if (((LiveData.ObserverWrapper)entry.getValue()).isAttachedTo(pelleBexSelectionActivity)) {
								previousResult.i((Observer)entry.getKey());
							}
						}
					}
					PelleBexViewModel pelleBexViewModel = pelleBexSelectionActivity.getViewModel();
					CourseListAdapter courseListAdapter = pelleBexSelectionActivity.getCourseListAdapter();
					StringBuilder stringBuilder = new StringBuilder();
					Iterator<SelectionOptionalCourse> courseIterator = courseListAdapter.courses.iterator();
					while (courseIterator.hasNext()) {
						SelectionOptionalCourse selectionOptionalCourse = courseIterator.next();
						// Unassigned courses are skipped. If courses 4 and 9 are assigned,
						// selectedIds is "4,9," with a trailing comma; if none are assigned, it is
						// empty.
						if (!selectionOptionalCourse.isAssigned() != false) continue;
						stringBuilder.append(selectionOptionalCourse.getId());
						stringBuilder.append(",");
					}
					String selectedIds = stringBuilder.toString();
					y.d_2.i(selectedIds, "stringBuilder.toString()");
					Objects.requireNonNull(pelleBexViewModel);
					// The LiveData is created on the first save and then reused on later saves,
					// which is why older observers are removed above.
					if (pelleBexViewModel.selectionLiveData == null) {
						pelleBexViewModel.selectionLiveData = new MutableLiveData<>();
					}
					Call<ApiResult<OptionalSelection>> call = pelleBexViewModel.getWebApiManager().getWebApi().savePelleBex("OdabirIzbornih.saveIzborneKurseve", "", pelleBexViewModel.getWebApiManager().getSavedKey(), 1, selectedIds);
					Application application = pelleBexViewModel.c;
					call.enqueue(new SelectionCallback(pelleBexViewModel, application));
					LiveData selectionLiveData = pelleBexViewModel.selectionLiveData;
					y.d_2.h(selectionLiveData);
					selectionLiveData.observe(pelleBexSelectionActivity, new ResultObserver(pelleBexSelectionActivity, view2, 1));
					return;
				} else {
					y.d_2.q("binding");
					throw null;
				}
			}
			case 5: {
				MessageComposeActivity messageComposeActivity = (MessageComposeActivity)this.target;
				int defaultValue = MessageComposeActivity.DEFAULT_VALUE;
				y.d_2.j(messageComposeActivity, "this$0");
				MessageComposeViewModel messageComposeViewModel = messageComposeActivity.messageComposeViewModel;
				if (messageComposeViewModel != null) {
					messageComposeViewModel.uriCache.clear();
					messageComposeViewModel.fileNameMutable.j("");
					return;
				} else {
					y.d_2.q("messageComposeViewModel");
					throw null;
				}
			}
			case 4: {
				LoginFragment loginFragment = (LoginFragment)this.target;
				int defaultValue = LoginFragment.DEFAULT_VALUE;
				y.d_2.j(loginFragment, "this$0");
				LoginBinding loginBinding = loginFragment.binding;
				y.d_2.h(loginBinding);
				// String.valueOf turns a null text into the string "null" rather than throwing.
				String username = String.valueOf(loginBinding.usernameInput.getText());
				String continuation = PasswordResetFragment.TAG;
				Bundle bundle = new Bundle();
				bundle.putString("arg_username", username);
				PasswordResetFragment passwordResetFragment = new PasswordResetFragment();
				// Arguments are attached before the dialog is shown under its tag.
				passwordResetFragment.y0(bundle);
				passwordResetFragment.P0(loginFragment.r(), PasswordResetFragment.TAG);
				return;
			}
			case 3: {
				HomeworkDetailFragment homeworkDetailFragment = (HomeworkDetailFragment)this.target;
				int sound = HomeworkDetailFragment.ZERO;
				y.d_2.j(homeworkDetailFragment, "this$0");
				ProgressBar progressBar = homeworkDetailFragment.attachmentProgressBar;
				if (progressBar == null) {
					y.d_2.q("attachmentProgressBar");
					throw null;
				}
				// The progress bar is shown and the remove button hidden before the removal task
				// is queued.
				progressBar.setVisibility(0);
				ImageButton imageButton = homeworkDetailFragment.removeAttachmentButton;
				if (imageButton == null) {
					y.d_2.q("removeAttachmentButton");
					throw null;
				}
				imageButton.setVisibility(8);
				RemoveUploadViewModel removeUploadViewModel = homeworkDetailFragment.removeUploadViewModel;
				if (removeUploadViewModel == null) {
					y.d_2.q("removeUploadViewModel");
					throw null;
				}
				removeUploadViewModel.result.observe(homeworkDetailFragment.M(), new SwitchObserver(homeworkDetailFragment, 7));
				Homework homework = homeworkDetailFragment.homework;
				if (homework == null) {
					y.d_2.q("homework");
					throw null;
				}
				List<Attachment> answerFileAttachments = homework.getAnswerFileAttachments();
				Executor executor;
				QueryTask queryTask;
				// A null list or a non-empty list removes the first answer attachment. Only an
				// empty list falls back to uploadAttachment. A null list reaches the first branch
				// with no attachment to read.
				if (answerFileAttachments == null || answerFileAttachments.size() != 0) {
					RemoveUploadViewModel uploadViewModel = homeworkDetailFragment.removeUploadViewModel;
					if (uploadViewModel == null) {
						y.d_2.q("removeUploadViewModel");
						throw null;
					}
					String homeworkUid = homeworkDetailFragment.homeworkUid;
					if (homeworkUid == null) {
						y.d_2.q("homeworkUid");
						throw null;
					}
					Homework currentHomework = homeworkDetailFragment.homework;
					if (currentHomework == null) {
						y.d_2.q("homework");
						throw null;
					}
					List<Attachment> attachments = currentHomework.getAnswerFileAttachments();
					Attachment attachment = null;
					if (attachments != null) {
						attachment = attachments.get(0);
					}
					y.d_2.h(attachment);
					String uid = attachment.getUid();
					y.d_2.h(uid);
					executor = uploadViewModel.executor;
					// Both branches build the same kind of task and differ only in where the
					// attachment uid comes from.
					queryTask = new QueryTask(uploadViewModel, homeworkUid, uid, 0);
				} else {
					RemoveUploadViewModel uploadViewModel = homeworkDetailFragment.removeUploadViewModel;
					if (uploadViewModel == null) {
						y.d_2.q("removeUploadViewModel");
						throw null;
					}
					String homeworkUid = homeworkDetailFragment.homeworkUid;
					if (homeworkUid == null) {
						y.d_2.q("homeworkUid");
						throw null;
					}
					Attachment uploadAttachment = homeworkDetailFragment.uploadAttachment;
					if (uploadAttachment == null) {
						y.d_2.q("uploadAttachment");
						throw null;
					}
					String uid = uploadAttachment.getUid();
					y.d_2.h(uid);
					executor = uploadViewModel.executor;
					queryTask = new QueryTask(uploadViewModel, homeworkUid, uid, 0);
				}
				executor.execute(queryTask);
				return;
			}
			case 2: {
				Fragment fileChooserFragment0 = (HomeworkCommentsFragment)this.target;
				int noFlags = HomeworkCommentsFragment.NO_FLAGS;
				y.d_2.j(fileChooserFragment0, "this$0");
				FileChooserFragment companion = FileChooserFragment.Companion;
				Bundle bundle = new Bundle();
				FileChooserFragment fileChooserFragment = new FileChooserFragment();
				fileChooserFragment.y0(bundle);
				// The comments fragment is set as the chooser's target, with request code 0.
				fileChooserFragment.setTargetFragment(fileChooserFragment0, 0);
				FragmentManager fragmentManager = fileChooserFragment0.B();
				FileChooserFragment companion2 = FileChooserFragment.Companion;
				fileChooserFragment.P0(fragmentManager, FileChooserFragment.TAG);
				return;
			}
			case 1: {
				Fragment fileChooserFragment2 = (FileChooserFragment)this.target;
				FileChooserFragment companion = FileChooserFragment.Companion;
				y.d_2.j(fileChooserFragment2, "this$0");
				Intent intent = new Intent("android.intent.action.GET_CONTENT");
				intent.setType("image/*");
				// resolveActivity returns null when no app can answer GET_CONTENT for images. The
				// toast is shown instead, so startActivityForResult never runs without a handler.
				if (intent.resolveActivity(fileChooserFragment2.p0().getPackageManager()) == null) {
					// 0 is Toast.LENGTH_SHORT.
					Toast.makeText(fileChooserFragment2.s(), "No image app installed.", 0).show();
					return;
				} else {
					intent.addCategory("android.intent.category.OPENABLE");
					// The picked image comes back in onActivityResult with request code 1.
					fileChooserFragment2.startActivityForResult(intent, 1);
					return;
				}
			}
			case 0: {
				FinancePinDialog financePinDialog = (FinancePinDialog)this.target;
				int defaultValue = FinancePinDialog.DEFAULT_VALUE;
				y.d_2.j(financePinDialog, "this$0");
				financePinDialog.dismissInternal(false, false);
				return;
			}
		}
		FileBrowserActivity fileBrowserActivity = (FileBrowserActivity)this.target;
		int defaultValue = FileBrowserActivity.DEFAULT_VALUE;
		Objects.requireNonNull(fileBrowserActivity);
		// -1 is Activity.RESULT_OK. The selected path travels back as the intent's action string.
		fileBrowserActivity.setResult(-1, new Intent().setAction((String)fileBrowserActivity.selectedPath));
		fileBrowserActivity.finish();
	}
}

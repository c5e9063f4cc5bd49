package app.calendar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.binding2.LoginBinding;
import app.courses.CalendarTasksFragment;
import app.courses2.DortaFenDialog;
import app.diary.DutyNote;
import app.diary.DutyNoteAdapter;
import app.diary.DutyNoteEvent;
import app.homework.FileChooserFragment;
import app.homework.HomeworkDetailFragment;
import app.login.LoginActionTask;
import app.login.LoginFragment;
import app.login.LoginViewModel;
import app.model2.Lesson;
import app.model2.Task;
import app.state.Result;
import app.task.FileState;
import app.task.TaskFileFragment;
import app.task.TaskViewModel;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.certification.RequestCourseCertActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.dls.ui.peronalrecord.PersonalRecordActivity;
import com.selmetec.iss.R;

import java.util.List;
import java.util.Objects;

import library.Book;
import library.LocationCopies;

import player.VideoPlaybackController;

import events.ReserveBookEvent;
import events.ReserveEvent;

import app.calendar3.CalendarEvent;
import app.calendar3.CalendarViewModel;
import app.calendar3.TimetableFragment;
import schedule.CalendarInsertTask;

import video.VideoParams;

/**
 * Click listener shared by several screens; the action run is chosen by the index given at construction.
 */
public final class SecondaryClickActionListener implements View.OnClickListener {
    /**
     * Indexes 0 to 10 have their own case. Any other value runs the DortaFenDialog branch.
     */
    public final int actionIndex;
    public final Object target;

    /**
     * The target must be the type that this index's case casts to, or the first click throws
     * ClassCastException.
     */
    public SecondaryClickActionListener(Object target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case 0:
                CalendarSelectionFragment _this = (CalendarSelectionFragment) target;
                int i = CalendarSelectionFragment.DEFAULT_FILTER;
                FragmentManager fragmentManager = _this.getFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // This CalendarTasksFragment is the app.courses class and gets no arguments,
                // unlike index 0 of ClickActionListener.
                transaction.replace(R.id.fragment_container, new CalendarTasksFragment());
                transaction.addToBackStack(null);
                transaction.commit();

                return;
            case 1:
                HomeworkDetailFragment _this2 = (HomeworkDetailFragment) target;
                int i1 = HomeworkDetailFragment.ZERO;
                FileChooserFragment companion = FileChooserFragment.Companion;
                FileChooserFragment fragment = new FileChooserFragment();
                fragment.setArguments(new Bundle());
                // setTargetFragment with request code 0 ties the chooser's result to this
                // HomeworkDetailFragment.
                fragment.setTargetFragment(_this2, 0);
                FragmentManager parentManager = _this2.getParentFragmentManager();
                companion = FileChooserFragment.Companion;
                fragment.show(parentManager, FileChooserFragment.TAG);
                return;
            case 2:
                Book book = (Book) target;
                // The target is the bound Book, so each row needs its own listener instance. The
                // same holds for LocationCopies and DutyNote.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReserveBookEvent(book));
                return;
            case 3:
                LocationCopies location = (LocationCopies) target;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReserveEvent(location));
                return;
            case 4:
                LoginFragment _this3 = (LoginFragment) target;
                i = LoginFragment.DEFAULT_VALUE;
                LoginBinding loginBinding = _this3.binding;
                boolean inputValid;
                // The username is checked first, and the password is checked only when the
                // username is not empty. At most one field error is shown per click.
                if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(loginBinding.loginUsernameEditText.getText())).toString().length() == 0) {
                    LoginBinding loginBinding2 = _this3.binding;
                    loginBinding2.loginUsernameEditText.setError(_this3.getString(R.string.login_username_required));
                    inputValid = false;
                } else {
                    LoginBinding loginBinding3 = _this3.binding;
                    if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(loginBinding3.loginPasswordEditText.getText())).toString().length() == 0) {
                        LoginBinding loginBinding4 = _this3.binding;
                        loginBinding4.loginPasswordEditText.setError(_this3.getString(R.string.login_password_required));
                        inputValid = false;
                    } else {
                        inputValid = true;
                    }
                }
                if (inputValid) {
                    LoginBinding loginBinding5 = _this3.binding;
                    // Both values are read again after validation and passed through the same
                    // trim call as the checks.
                    String username = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(loginBinding5.loginUsernameEditText.getText())).toString();
                    LoginBinding loginBinding6 = _this3.binding;
                    String password = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(loginBinding6.loginPasswordEditText.getText())).toString();
                    DlsApp dlsApp = _this3.app;
                    // An open id absent from settings comes back as the default and selects the
                    // username and password path below.
                    String openId = dlsApp.preferences.get("login.open_id", "");
                    DlsApp dlsApp2 = _this3.app;
                    String provider = dlsApp2.preferences.get("login.provider", "");
                    String longGroup = "iss";
                    if (Objects.equals("iss", "sg")) {
                        if (kotlin.text.StringsKt.startsWith(username, "iss.", false)) {
                            longGroup = "iss";
                        }
                        if (kotlin.text.StringsKt.startsWith(username, "oss.", false)) {
                            longGroup = "oss";
                        }
                    }
                    if (Objects.equals(longGroup, "miko3"))
                        longGroup = "oss";
                    // Usernames containing a dot must belong to this app's group
                    if (!Objects.equals(longGroup, "its") && !Objects.equals(longGroup, "baro") && kotlin.text.StringsKt.indexOf(username, '.', 0, false) >= 0 && !kotlin.text.StringsKt.startsWith(username, longGroup, false)) {
                        // Rejected input returns before the preference write and before any login
                        // call.
                        Toast.makeText(_this3.getContext(), R.string.login_wrong_credentials, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Context sContext = _this3.getContext();
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sContext);
                    SharedPreferences.Editor edit = preferences.edit();
                    String key = _this3.getString(R.string.preference_library_enabled);
                    // The library flag is derived from the username and written before either
                    // login path. apply() does not wait for the write to finish.
                    boolean libraryEnabled = !kotlin.text.StringsKt.startsWith(username, "laua", false);
                    SharedPreferences.Editor putBoolean = edit.putBoolean(key, libraryEnabled);
                    putBoolean.apply();
                    boolean noOpenId = openId.length() == 0;
                    // A non-empty open id sends username, open id, provider and password to the
                    // view model's login. Otherwise only username and password go to
                    // LoginActionTask on the executor.
                    if (!noOpenId) {
                        LoginViewModel loginViewModel = _this3.loginViewModel;
                        loginViewModel.login(username, openId, provider, password);
                        return;
                    }
                    LoginViewModel loginViewModel2 = _this3.loginViewModel;
                    // Loading is set on loginState before the task is queued.
                    loginViewModel2.mutableLoginState.setValue(Result.Loading.INSTANCE);
                    loginViewModel2.executor.execute(new LoginActionTask(loginViewModel2, username, password, 0));
                    return;
                }
                return;
            case 5:
                MainActivity _this4 = (MainActivity) target;
                i = MainActivity.DEFAULT_FLAG;
                Intent personalRecord = new Intent(_this4, PersonalRecordActivity.class);
                _this4.startActivity(personalRecord);
                return;
            case 6:
                TaskFileFragment _this5 = (TaskFileFragment) target;
                _this5.viewModel.getFileState().setValue(FileState.LOADING);
                TaskViewModel taskViewModel = _this5.viewModel;
                // taskInfo is replaced by a new instance before the task runs. Observers added by
                // earlier clicks stay on the old instance, and only the one added below follows
                // this reload.
                taskViewModel.taskInfo = new MutableLiveData<>();
                taskViewModel.new FetchTaskInfoAsyncTask().execute(new Task[]{taskViewModel.task});
                taskViewModel.taskInfo.observe(_this5, new ScreenObserver(_this5, 10));
                return;
            case 7:
                TimetableFragment _this6 = (TimetableFragment) target;
                _this6.addEventFab.hide();
                CalendarViewModel helper = _this6.calendarViewModel;
                SparseArray<List<CalendarEvent>> sparseArray = _this6.eventsByDay;

                // Without pending events only addEventFab.hide() runs. A negative calendar id shows a
                // toast and nothing is inserted.
                if (sparseArray != null) {
                    Context sContext2 = helper.getApplication();
                    ContentResolver contentResolver = sContext2.getContentResolver();
                    int calendarId = helper.getPrimaryCalendarId(sContext2);
                    if (calendarId < 0) {
                        Context sContext3 = helper.getApplication();
                        Toast.makeText(sContext3, "Unable to initialize calendar.", Toast.LENGTH_SHORT).show();
                    } else {
                        CalendarInsertTask insertTask = new CalendarInsertTask(helper, sparseArray, calendarId, contentResolver);
                        insertTask.execute(new Void[0]);
                    }
                }
                return;
            case 8:
                DutyNote note = (DutyNote) target;
                i = DutyNoteAdapter.DutyNoteViewHolder.VIEW_TYPE;
                org.greenrobot.eventbus.EventBus.getDefault().post(new DutyNoteEvent(note));
                return;
            case 9:
                VideoActivity _this7 = (VideoActivity) target;
                i = VideoActivity.REQUEST_CODE;
                // Same order as the previous-video button: release the player and controller,
                // replay uris at the current position, then hide this button.
                _this7.releasePlayer();
                VideoPlaybackController videoPlaybackController = _this7.playbackController;
                if (videoPlaybackController != null) {
                    videoPlaybackController.release();
                }
                VideoParams videoParams = _this7.videoParams;
                String uri = videoParams.uris.get(_this7.multipleVideosPosition);
                _this7.playVideo(uri);
                v.setVisibility(View.GONE);
                return;
            case 10:
                Lesson course = (Lesson) target;
                Context context = v.getContext();
                String naziv = course.title;
                int jedinstveniBroj = course.duration;
                Intent intent = new Intent(context, RequestCourseCertActivity.class);
                // RequestCourseCertActivity reads the course under these two keys.
                intent.putExtra("extra_course_name", naziv);
                intent.putExtra("extra_course_history_id", jedinstveniBroj);
                context.startActivity(intent);
                return;
            default:
                DortaFenDialog _this8 = (DortaFenDialog) target;
                int i2 = DortaFenDialog.UNSET;
                _this8.dismiss();
                return;
        }
    }
}

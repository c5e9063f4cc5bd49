/*
 * Routes each emitted LiveData value to one screen update, chosen by an integer kind that is fixed
 * when the observer is built. Kinds 0 to 19 each select one screen, and any other kind falls
 * through to the personal-record branch. Each branch casts both the stored target and the emitted
 * value to the types it expects, then reads and changes that screen's binding, adapter or fields.
 * Most branches first hide a progress indicator and then react to a Result subtype or a plain
 * value. They refill adapter lists, toggle empty notices, show toasts or dialogs, start an
 * activity or swap a fragment.
 */
package app.observers2;

import app.attendance.Absence;
import app.attendance.AbsenceAdapter;
import app.attendance.SchoolAttendanceWrapper;
import app.base.ApiPayload;
import app.binding2.CertRequestBinding;
import com.selmetec.iss.databinding.ActivityAbsenceBinding;
import com.selmetec.iss.databinding.ActivityListingBinding;
import com.selmetec.iss.databinding.FragmentCalendarSelectionBinding;
import app.binding2.HeaderBinding;
import app.binding2.ListBinding;
import app.binding2.MaterialLinksBinding;
import app.binding2.PersonalRecordBinding;
import app.binding2.ProgressBinding;
import app.binding2.ViewBundle;
import app.calendar.CalendarSelectionFragment;
import app.calendar.CalendarTasksState;
import app.calendar.ClickActionListener;
import app.calendar.Course;
import app.course.CourseCertResponse;
import app.course.CourseCertification;
import app.course.ProgramCertification;
import app.course2.RepositoryAdapter;
import app.course2.VideoCoursePagerAdapter;
import app.course2.VideoCoursePlayerFragment;
import app.coursedetails.CourseArchiveFragment;
import app.download.DownloadItem;
import app.calendar3.TimetableFragment;
import app.homework.HomeworkListAdapter;
import app.homework.HomeworkListFragment;
import app.library.BookAdapter;
import app.library.LibraryFragment;
import app.listing.Listing;
import app.listing.ListingSend;
import app.menu.MainAdapter;
import app.menu.MainItem;
import app.model.ModuleDescriptor;
import app.model.RepositoryItem;
import app.model2.Lesson;
import app.model2.CourseElement;
import app.model2.Test;
import app.module.ui.ModuleHistoryFragment;
import app.notes.NoteCourseAdapter;
import app.notes.NoteCoursesFragment;
import app.payment.ListingPaymentDialog;
import app.personalrecord.PersonalRecordFragment;
import app.state.Result;
import app.thesis.CurrentExamsFragment;
import app.thesis.Thesis;
import app.thesis.ThesisResponse;
import app.viewbinding.NotesBinding;
import competence.CompetentCourseAdapter;
import competence.CompetentCoursesFragment;
import schedule.ScheduleCourseAdapter;
import schedule.ScheduleCoursesFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetec.dls.features.borrowedbooks.BorrowedBooksActivity;
import com.selmetec.dls.features.certification.RequestCourseCertActivity;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.listing.ListingActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.materiallinks.MaterialLinksActivity;
import com.selmetec.dls.features.offlinevideo.DownloadingView;
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;
import com.selmetec.dls.features.schoolattendance.AbsenceActivity;
import com.selmetec.dls.features.test.TestDetailsActivity;
import com.selmetec.dls.features.test.TestExecutionActivity;
import com.selmetec.dls.features.videocourse.VideoCourseActivity;
import com.selmetec.dls.features.videocourse.VideoCoursePagerFragment;
import com.selmetec.dls.features.videocourse.VideoCourseViewModel;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shared observer whose {@code kind} selects which screen the emitted value updates.
 */
public final class UiStateObserver implements Observer {

    /**
     * Selects the branch in onChanged. Values 0 to 19 each pick one screen, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Screen instance that the chosen branch updates. Its runtime type must match the type that
     * branch casts to, or the first emission throws ClassCastException.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a kind paired with the wrong target type only fails
     * when the first value arrives.
     */
    public UiStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * LiveData delivers values to observers on the main thread, so each branch can touch views
     * directly. The emitted value's type also depends on kind: a Result, String, int array, List,
     * Boolean or model object.
     */
    @Override
    public final void onChanged(Object value) {
        // Every case ends in break or return, so exactly one screen's handling runs for each
        // emission.
        switch (kind) {
            case 0: {
                BorrowedBooksActivity activity = (BorrowedBooksActivity) target;
                Result state = (Result) value;
                // Throws if the activity reference is null, before any view is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // When binding was never set, throwUninitializedPropertyAccessException throws by
                // itself, so the throw null after it is never reached. The same pattern guards
                // each later binding read.
                ViewBundle viewBundle = activity.binding;
                if (viewBundle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) viewBundle.primaryView).setVisibility(View.GONE);
                // Only Success changes the list or the notice. Error and Loading results leave
                // just the progress bar hidden.
                boolean isSuccess = state instanceof Result.Success;
                if (isSuccess) {
                    Result.Success success = (Result.Success) state;
                    Object data = success.data;
                    // A null or empty list shows the title view as an empty notice. For example, a
                    // list of three books hides the title and gives the adapter exactly those
                    // three entries.
                    if ((data != null) && (!((List) data).isEmpty())) {
                        ViewBundle viewBundle2 = activity.binding;
                        if (viewBundle2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) viewBundle2.titleView).setVisibility(View.GONE);
                        BorrowedBookAdapter adapter = (BorrowedBookAdapter) activity.adapterDelegate.getValue();
                        List borrowedBooks = (List) success.data;

                        Objects.requireNonNull(adapter);
                        Intrinsics.checkNotNullParameter(borrowedBooks, "borrowedBooks");

                        // Clearing before addAll makes the adapter hold exactly the latest list,
                        // not earlier lists plus the new one.
                        adapter.borrowedBooks.clear();
                        adapter.borrowedBooks.addAll(borrowedBooks);
                        adapter.notifyDataSetChanged();
                    } else {
                        ViewBundle viewBundle2 = activity.binding;
                        if (viewBundle2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) viewBundle2.titleView).setVisibility(View.VISIBLE);
                        ViewBundle viewBundle3 = activity.binding;
                        if (viewBundle3 != null) {
                            ((TextView) viewBundle3.titleView).setText(R.string.borrowed_books_empty);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            } break;
            case 1: {
                CalendarSelectionFragment activity = (CalendarSelectionFragment) target;
                CalendarTasksState it = (CalendarTasksState) value;
                int i = CalendarSelectionFragment.DEFAULT_FILTER;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The progress bar is hidden for every state. Only the Loading branch below shows
                // it again.
                FragmentCalendarSelectionBinding datePickerStyle = activity.binding;
                Intrinsics.checkNotNull(datePickerStyle);
                ((ProgressBar) datePickerStyle.progressBar).setVisibility(View.GONE);

                // Loading shows the progress bar and hides the empty text. It then leaves the
                // if-chain and reaches the final step that hides the task group.
                if (it instanceof CalendarTasksState.Loading) {
                    FragmentCalendarSelectionBinding binding1 = activity.binding;
                    Intrinsics.checkNotNull(binding1);
                    ((ProgressBar) binding1.progressBar).setVisibility(View.VISIBLE);
                    FragmentCalendarSelectionBinding binding2 = activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((TextView) binding2.emptyTextView).setVisibility(View.GONE);
                } else if (it instanceof CalendarTasksState.Data) {
                    CalendarTasksState.Data data = (CalendarTasksState.Data) it;
                    // A non-empty task list fills the counters and returns early, so the
                    // group-hiding step at the end is skipped and the group stays visible.
                    if (!data.calendarTasks.isEmpty()) {
                        FragmentCalendarSelectionBinding binding1 = activity.binding;
                        Intrinsics.checkNotNull(binding1);
                        ((TextView) binding1.emptyTextView).setVisibility(View.GONE);
                        FragmentCalendarSelectionBinding binding2 = activity.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((Group) binding2.calendarTasksGroup).setVisibility(View.VISIBLE);

                        // Tasks are counted by type, and types other than 1, 2 and 3 are counted
                        // nowhere. For example, types [1, 1, 3, 4] give 2 assignments, 0 tasks and
                        // 1 test. The tasks button is then hidden and the other two are shown.
                        int countNumberOfTasks1 = 0;
                        int countNumberOfTasks2 = 0;
                        int countNumberOfTasks3 = 0;

                        for (Course calendarTask : data.calendarTasks) {
                            int calendarTaskType = calendarTask.type;
                            if(calendarTaskType == 1) countNumberOfTasks1++;
                            if(calendarTaskType == 2) countNumberOfTasks2++;
                            if(calendarTaskType == 3) countNumberOfTasks3++;
                        }
                        // Each button gets its count first and is then shown only when that count
                        // is above zero.
                        FragmentCalendarSelectionBinding binding3 = activity.binding;
                        Intrinsics.checkNotNull(binding3);
                        ((CountButton) binding3.assignmentsCountButton).setCount(countNumberOfTasks1);
                        FragmentCalendarSelectionBinding binding4 = activity.binding;
                        Intrinsics.checkNotNull(binding4);
                        ((CountButton) binding4.assignmentsCountButton).setVisibility(countNumberOfTasks1 > 0 ? View.VISIBLE : View.GONE);

                        FragmentCalendarSelectionBinding binding5 = activity.binding;
                        Intrinsics.checkNotNull(binding5);
                        ((CountButton) binding5.tasksCountButton).setCount(countNumberOfTasks2);
                        FragmentCalendarSelectionBinding binding6 = activity.binding;
                        Intrinsics.checkNotNull(binding6);
                        ((CountButton) binding6.tasksCountButton).setVisibility(countNumberOfTasks2 > 0 ? View.VISIBLE : View.GONE);

                        FragmentCalendarSelectionBinding binding7 = activity.binding;
                        Intrinsics.checkNotNull(binding7);
                        ((CountButton) binding7.testsCountButton).setCount(countNumberOfTasks3);
                        FragmentCalendarSelectionBinding binding8 = activity.binding;
                        Intrinsics.checkNotNull(binding8);
                        ((CountButton) binding8.testsCountButton).setVisibility(countNumberOfTasks3 > 0 ? View.VISIBLE : View.GONE);

                        // The sort button is made visible only in this non-empty branch.
                        FragmentCalendarSelectionBinding binding9 = activity.binding;
                        Intrinsics.checkNotNull(binding9);
                        ((CountButton) binding9.sortByCourseButton).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        // An empty list shows the empty text and then falls through to hide the
                        // task group.
                        FragmentCalendarSelectionBinding binding1 = activity.binding;
                        Intrinsics.checkNotNull(binding1);
                        ((TextView) binding1.emptyTextView).setVisibility(View.VISIBLE);
                    }
                } else return;

                // Reached only by Loading and by an empty Data list, and both hide the task group.
                // Other state types returned earlier, having hidden only the progress bar.
                FragmentCalendarSelectionBinding binding = activity.binding;
                Intrinsics.checkNotNull(binding);
                ((Group) binding.calendarTasksGroup).setVisibility(View.GONE);
            } break;
            case 2: {
                RequestCourseCertActivity activity = (RequestCourseCertActivity) target;
                CourseCertResponse response = (CourseCertResponse) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The progress bar is hidden and the server message is shown first. Later steps
                // replace that message only when it is empty.
                CertRequestBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding1.progressBar.setVisibility(View.GONE);
                CertRequestBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.messageView.setText(response.getMessage());

                // On error the order button is enabled again, so the request can be sent once
                // more.
                if (response.getError()) {
                    CertRequestBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.orderButton.setEnabled(true);
                    // An empty error message is replaced with the generic error string, so the
                    // view never stays blank.
                    int isMessageEmpty = response.getMessage().length() == 0 ? 1 : 0;
                    if (isMessageEmpty != 0) {
                        CertRequestBinding binding4 = activity.binding;
                        if (binding4 != null) {
                            binding4.messageView.setText(R.string.error);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // On success an empty message is replaced with the course-certificate success
                    // string.
                    int isMessageEmpty = response.getMessage().length() == 0 ? 1 : 0;
                    if (isMessageEmpty != 0) {
                        CertRequestBinding binding5 = activity.binding;
                        if (binding5 != null) {
                            binding5.messageView.setText(R.string.course_cert_success);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }

                    String message = activity.getString(R.string.pay_now_cert_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pay_now_cert_message)");
                    // Payment is allowed only when the response reports exactly 1. Any other value
                    // passes false to the dialog.
                    boolean isPaymentAllowed = response.getPaymentAllowed() == 1;

                    CourseCertification certification = activity.certification;
                    // A certification with a price must be set before a success response arrives.
                    // A null certification or price makes checkNotNull throw before the dialog is
                    // built.
                    Integer price = certification != null ? certification.getPrice() : null;
                    Intrinsics.checkNotNull(price);
                    // The dialog is built from the payment message, the allowed flag, a fixed
                    // label and the certification price.
                    ListingPaymentDialog dialog = ListingPaymentDialog.newInstance(message, isPaymentAllowed, "Izrada sertifikata", price, 0);
                    dialog.show(activity.getSupportFragmentManager(), "ListingPaymentDialog");
                }
            } break;
            case 3: {
                CourseArchiveFragment fragment = (CourseArchiveFragment) target;
                Result state = (Result) value;
                int i = CourseArchiveFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The progress bar is hidden for every state. Non-success results stop here.
                ProgressBar progressBar = fragment.progressBar;
                Intrinsics.checkNotNull(progressBar);
                progressBar.setVisibility(View.GONE);
                boolean isSuccess = state instanceof Result.Success;
                if (isSuccess) {
                    Result.Success success = (Result.Success) state;
                    Collection collection = (Collection) success.data;
                    // An empty result clears the previous archive list and shows the notice. A
                    // non-success result only hides the progress bar.
                    if (collection != null) {
                        // The course must be set. Its children list is replaced in place with the
                        // new data, and then the adapter is told the data changed.
                        Lesson course = fragment.course;
                        Intrinsics.checkNotNull(course);
                        course.children.clear();
                        Lesson course2 = fragment.course;
                        Intrinsics.checkNotNull(course2);
                        course2.children.addAll((Collection) success.data);
                        ArrayAdapter arrayAdapter = fragment.adapter;
                        Intrinsics.checkNotNull(arrayAdapter);
                        arrayAdapter.notifyDataSetChanged();
                        // The notice is updated only while the fragment has an activity that is
                        // not finishing and a view. Otherwise requireActivity or requireView would
                        // throw. In those cases the list is still refreshed but the notice is left
                        // as it was.
                        if (fragment.getActivity() != null && !fragment.requireActivity().isFinishing() && fragment.getView() != null) {
                            View findViewById = fragment.requireView().findViewById(R.id.txtLiveClassArchiveListCourseEmptyNotice);
                            Lesson course3 = fragment.course;
                            Intrinsics.checkNotNull(course3);
                            // The notice is shown when the archive list is empty and hidden
                            // otherwise.
                            findViewById.setVisibility(course3.children.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            } break;
            case 4: {
                ModuleHistoryFragment fragment = (ModuleHistoryFragment) target;
                Result result = (Result) value;
                int i = ModuleHistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The progress bar is hidden only on Success and Error. Any other result leaves it
                // as it is.
                if (result instanceof Result.Success) {
                    ProgressBar progressBar = fragment.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setVisibility(View.GONE);
                    // Each descriptor's repository items are appended in order into one flat list.
                    // For example, descriptors with 2 and 3 items give a 5-item list.
                    List<RepositoryItem> items = new ArrayList<>();
                    for (ModuleDescriptor repository : (List<ModuleDescriptor>) ((Result.Success) result).data) {
                        List<RepositoryItem> repositoryItems = repository.repositories;
                        Intrinsics.checkNotNullExpressionValue(repositoryItems, "repository.repositoryElements");
                        items.addAll(repositoryItems);
                    }

                    RepositoryAdapter repositoryAdapter = fragment.adapter;
                    Intrinsics.checkNotNull(repositoryAdapter);
                    // Emptiness is read from the adapter's own items after updateItems, not from
                    // the flattened list.
                    repositoryAdapter.updateItems(items);

                    RepositoryAdapter repositoryAdapter2 = fragment.adapter;
                    Intrinsics.checkNotNull(repositoryAdapter2);
                    boolean isEmpty = repositoryAdapter2.items.isEmpty();

                    TextView textView = fragment.emptyView;
                    Intrinsics.checkNotNull(textView);

                    if (isEmpty) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else if (result instanceof Result.Error) {
                    ProgressBar progressBar2 = fragment.progressBar;
                    Intrinsics.checkNotNull(progressBar2);
                    progressBar2.setVisibility(View.GONE);
                    // On error a long toast shows the message that the Error result localizes with
                    // the fragment's context.
                    Toast.makeText(fragment.getContext(), ((Result.Error) result).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_LONG).show();
                }
            } break;
            case 5: {
                HomeworkListFragment fragment = (HomeworkListFragment) target;
                Result viewState = (Result) value;
                int i = HomeworkListFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProgressBar progressBar = fragment.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // The progress bar is hidden first, and only the Loading and Idle states show it again.
                progressBar.setVisibility(View.GONE);
                if (viewState instanceof Result.Success) {
                    HomeworkListAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The list comes from the wrapped response. A null list leaves the adapter
                    // cleared, so nothing is shown.
                    List data = (List) ((HWResponse) ((Result.Success) viewState).data).getResponse();

                    adapter.homeworks.clear();
                    if (data != null) {
                        adapter.homeworks.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                } else if (viewState instanceof Result.Error) {
                    // An error shows a short toast and leaves the progress bar hidden.
                    Toast.makeText(fragment.getContext(), ((Result.Error) viewState).getLocalizedMessage(fragment.requireContext()), Toast.LENGTH_SHORT).show();
                } else if (viewState instanceof Result.Loading) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (Intrinsics.areEqual(viewState, Result.Idle.INSTANCE)) {
                    ProgressBar progressBar2 = fragment.progressBar;
                    if (progressBar2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressBar2.setVisibility(View.VISIBLE);
                }
            } break;

            case 6: {
                ScheduleCoursesFragment fragment = (ScheduleCoursesFragment) target;
                Result result = (Result) value;
                int i = ScheduleCoursesFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The indicator is hidden for every result. Only Success changes the list.
                ProgressBinding progressBinding = fragment._binding;
                Intrinsics.checkNotNull(progressBinding);
                ((ProgressBar) progressBinding.indicator).setVisibility(View.GONE);

                if (result instanceof Result.Success) {
                    ScheduleCourseAdapter scheduleCourseAdapter = fragment.adapter;
                    if (scheduleCourseAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The Success data must be an ArrayList, because it is cast before the
                    // adapter's list is replaced with it.
                    ArrayList scheduleCourses = (ArrayList) ((Result.Success) result).data;

                    Intrinsics.checkNotNullParameter(scheduleCourses, "scheduleCourses");

                    scheduleCourseAdapter.scheduleCourses.clear();
                    scheduleCourseAdapter.scheduleCourses.addAll(scheduleCourses);
                    scheduleCourseAdapter.notifyDataSetChanged();

                    // An empty list shows the title view as an empty notice, and a non-empty list
                    // hides it.
                    if (((ArrayList)((Result.Success) result).data).isEmpty()){
                        ProgressBinding progressBinding2 = fragment._binding;
                        Intrinsics.checkNotNull(progressBinding2);
                        progressBinding2.titleView.setVisibility(View.VISIBLE);
                    } else {
                        ProgressBinding progressBinding2 = fragment._binding;
                        Intrinsics.checkNotNull(progressBinding2);
                        progressBinding2.titleView.setVisibility(View.GONE);
                    }
                }
            } break;

            case 7: {
                LibraryFragment fragment = (LibraryFragment) target;
                Result result = (Result) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only Success is handled, and this branch never changes a progress indicator.
                if (result instanceof Result.Success) {
                    Result.Success success = (Result.Success) result;
                    Object books = ((ApiPayload) success.data).data;
                    // A payload with null data shows a short toast and leaves the adapter's
                    // previous books in place.
                    if (books == null) {
                        Toast.makeText(fragment.getContext(), "No Matches", Toast.LENGTH_SHORT).show();
                    } else {
                        BookAdapter bookAdapter = fragment.adapter;
                        if (bookAdapter != null) {
                            bookAdapter.setBooks((List) books);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                }

            } break;

            case 8: {
                ListingActivity activity = (ListingActivity) target;
                ListingSend listingSend = (ListingSend) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The progress bar is hidden for every value, null included.
                ActivityListingBinding datePickerStyle = activity.binding;
                if (datePickerStyle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) datePickerStyle.progressBar).setVisibility(View.GONE);
                // A null value or a zero saved flag goes to the error branch. Any non-zero flag
                // counts as saved.
                if (listingSend != null && listingSend.getIsSaved() != 0) {
                    ActivityListingBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding3.orderButton).setEnabled(false);
                    ActivityListingBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RadioGroup radioGroup = (RadioGroup) binding4.listingRadioGroup;
                    // The position is the checked radio button's index among the group's children.
                    // A button must be checked, and that index must match the item's index in the
                    // listing data, or the lookup below fails.
                    int listingPosition = radioGroup.indexOfChild(activity.findViewById(radioGroup.getCheckedRadioButtonId()));
                    Listing listing = activity.listing;
                    Intrinsics.checkNotNull(listing);
                    Object item = listing.getData().get(listingPosition);
                    Intrinsics.checkNotNullExpressionValue(item, "listing!!.data[listingPosition]");
                    Listing.ListingItem listingItem = (Listing.ListingItem) item;
                    String string = activity.getString(R.string.pay_now_listing_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pay_now_listing_message)");
                    // Payment is allowed only when the flag is exactly 1. The dialog shows the
                    // chosen item's name and price.
                    ListingPaymentDialog.newInstance(string, listingSend.getPaymentAllowed() == 1, listingItem.getName(), listingItem.getPrice(), 0).show(activity.getSupportFragmentManager(), "ListingPaymentDialog");
                } else {
                    ActivityListingBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding5.errorTextView).setVisibility(View.VISIBLE);
                    ActivityListingBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding6.errorTextView).setText(R.string.error);
                }
            } break;

            case 9: {
                MainActivity activity = (MainActivity) target;
                int[] array = (int[]) value;
                // The progress bar is hidden before counts are applied. The adapter must exist, or
                // requireNonNull throws.
                activity.progressBar.setVisibility(View.GONE);
                MainAdapter adapter = activity.mainAdapter;

                Objects.requireNonNull(adapter);

                // The loop is driven by the number of menu items, so every item with id 100 to
                // 104 gets its count wherever it sits in the menu.
                int length = adapter.items.size();
                for (int j = 0; j < length; j++) {
                    MainItem mainItem = adapter.items.get(j);
                    int id = mainItem.id;
                    int count;
                    // Menu ids 100 to 104 map to array positions 0 to 4. For example, an item with
                    // id 102 gets array[2]. When any of those ids is present, the array must have
                    // at least five entries.
                    if (id == 100) {
                        count = array[0];

                    } else if (id == 101) {
                        count = array[1];

                    } else if (id == 102) {
                        count = array[2];

                    } else if (id == 103) {
                        count = array[3];

                    } else if (id != 104) {
                        continue;
                    } else {
                        count = array[4];

                    }
                    mainItem.setCount(count);
                    // Only each updated position is redrawn, not the whole list.
                    adapter.notifyItemChanged(j);
                }
            } break;

            case 10: {
                MaterialLinksActivity activity = (MaterialLinksActivity) target;
                String html = (String) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MaterialLinksBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The progress bar is hidden whether or not HTML arrived.
                binding1.progressBar.setVisibility(View.GONE);
                // A null string leaves the web view's earlier content as it is. No base URL or
                // history URL is given.
                if (html != null) {
                    MaterialLinksBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // UTF-8 is given as the encoding argument, so
                    // non-ASCII text in the HTML is decoded correctly.
                    binding2.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                }
            } break;

            case 11: {
                MyDownloadsActivity activity = (MyDownloadsActivity) target;
                List<DownloadItem> list = (List) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null list is ignored. An empty list hides the download view.
                if (list != null) {
                    if (!list.isEmpty()) {
                        NotesBinding notesBinding = activity.binding;
                        if (notesBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        DownloadingView downloadingView = (DownloadingView) notesBinding.downloadingView;
                        // Only the first download in the list is shown, even when the list holds
                        // more.
                        DownloadItem download = (DownloadItem) list.get(0);
                        Objects.requireNonNull(downloadingView);
                        Intrinsics.checkNotNullParameter(download, "myDownload");

                        // The view keeps a reference to the shown download, and its title is set
                        // from the download's name.
                        downloadingView.myDownload = download;
                        downloadingView.getBinding().titleView.setText(download.name);
                        // Both buttons are hidden first. States 1, 2 and 7 then show one of them,
                        // and every other state shows neither.
                        downloadingView.getBinding().resumeButton.setVisibility(View.GONE);
                        downloadingView.getBinding().pauseButton.setVisibility(View.GONE);
                        downloadingView.setVisibility(View.VISIBLE);
                        int state = download.state;
                        // State 0 shows the paused-for-wifi text, 1 shows paused with the resume
                        // button, and 2 and 7 show downloading with the pause button. State 5
                        // shows removing.
                        if (state == 0) {
                            downloadingView.getBinding().statusView.setText(R.string.exo_download_paused_for_wifi);
                        } else if (state == 1) {
                            downloadingView.getBinding().statusView.setText(R.string.exo_download_paused);
                            downloadingView.getBinding().resumeButton.setVisibility(View.VISIBLE);
                            downloadingView.getBinding().pauseButton.setVisibility(View.GONE);
                        } else if (state == 2) {
                            downloadingView.getBinding().statusView.setText(R.string.exo_download_downloading);
                            downloadingView.getBinding().resumeButton.setVisibility(View.GONE);
                            downloadingView.getBinding().pauseButton.setVisibility(View.VISIBLE);
                        } else if (state == 5) {
                            downloadingView.getBinding().statusView.setText(R.string.exo_download_removing);
                        } else if (state != 7) {
                            downloadingView.getBinding().statusView.setText("");
                        } else {
                            downloadingView.getBinding().statusView.setText(R.string.exo_download_downloading);
                            downloadingView.getBinding().resumeButton.setVisibility(View.GONE);
                            downloadingView.getBinding().pauseButton.setVisibility(View.VISIBLE);
                        }
                        // The percentage drives the progress bar and the label. For example, 42
                        // sets progress 42 and the text "42%".
                        downloadingView.getBinding().progressBar.setProgress(download.percentage);
                        downloadingView.getBinding().percentageView.setText(download.percentage + "%");

                    } else {
                        NotesBinding notesBinding2 = activity.binding;
                        if (notesBinding2 != null) {
                            ((DownloadingView) notesBinding2.downloadingView).setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            } break;

            case 12: {
                AbsenceActivity activity = (AbsenceActivity) target;
                Result state = (Result) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                ActivityAbsenceBinding switchableCallback = activity.binding;
                if (switchableCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress bar is hidden for every state. Only Success replaces the list.
                switchableCallback.progressBar.setVisibility(View.GONE);
                if (state instanceof Result.Success) {
                    Result.Success success = (Result.Success) state;

                    AbsenceAdapter adapter = (AbsenceAdapter) activity.adapterDelegate.getValue();

                    // The absences list is copied into the adapter's own list after that list is
                    // cleared.
                    ArrayList<Absence> absences = ((SchoolAttendanceWrapper) success.data).getAbsences();
                    Objects.requireNonNull(adapter);

                    adapter.absences.clear();
                    adapter.absences.addAll(absences);
                    adapter.notifyDataSetChanged();
                }
            } break;

            case 13: {
                TestDetailsActivity activity = (TestDetailsActivity) target;
                Result state = (Result) value;
                int i = TestDetailsActivity.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ProgressBar progressBar = activity.progressBar;
                Intrinsics.checkNotNull(progressBar);
                // The progress bar is hidden for every state, and nothing starts while the
                // activity is finishing.
                progressBar.setVisibility(View.GONE);
                if (state instanceof Result.Success) {
                    if (!activity.isFinishing()) {
                        Intent intent = new Intent(activity.getApplication(), TestExecutionActivity.class);
                        Result.Success success = (Result.Success) state;

                        // The test goes in as a Serializable extra, and the activity's timer flag
                        // is passed too. The activity starts for a result with request code 18.
                        // After the start call, workAllowed is cleared on the same Test object
                        // that the result holds.
                        intent.putExtra("test", (Serializable) success.data);
                        intent.putExtra("timer", activity.timerEnabled);
                        activity.startActivityForResult(intent, 18);
                        ((Test) success.data).workAllowed = false;
                    }
                } else if ((state instanceof Result.Error) && !activity.isFinishing()) {
                    // On error, and only when the activity is not finishing, a dialog shows the
                    // app name, the launcher icon and a could-not-start message. Its OK button has
                    // no listener and only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(R.string.app_name));
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage(activity.getString(R.string.test_details_unable_to_start));
                    builder.setPositiveButton(activity.getString(R.string.ok), null);
                    builder.show();
                }
            } break;

            case 14: {
                CurrentExamsFragment fragment = (CurrentExamsFragment) target;
                ThesisResponse thesisResponse = (ThesisResponse) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // currentExams stays null when the response, its body, or the exam list is
                // missing. In that case, or when the exam list is empty, the title is shown as
                // the empty notice.
                Object currentExams = null;
                if (thesisResponse != null) {
                    Thesis thesis = thesisResponse.getResponse();
                    if (thesis != null) {
                        currentExams = thesis.getCurrentExams();
                    }
                }

                // Any non-null value that is not a Collection counts as non-empty here and hides
                // the title.
                if (currentExams == null || currentExams instanceof Collection && ((Collection) currentExams).isEmpty()) {
                    HeaderBinding headerBinding = fragment.binding;
                    Intrinsics.checkNotNull(headerBinding);
                    headerBinding.titleView.setVisibility(View.VISIBLE);
                } else {
                    HeaderBinding headerBinding = fragment.binding;
                    Intrinsics.checkNotNull(headerBinding);
                    headerBinding.titleView.setVisibility(View.GONE);
                }
                break;
            }

            case 15: {
                TimetableFragment fragment = (TimetableFragment) target;
                Boolean bool = (Boolean) value;
                String[] arr = TimetableFragment.CALENDAR_PERMISSIONS;
                Objects.requireNonNull(fragment);

                // A null value is ignored. True shows a short added toast and false shows a long
                // already-present toast.
                if (bool != null) {
                    String message = bool ? "Added to the calendar." : "Already in calendar.";
                    Toast.makeText(fragment.getContext(), message, bool ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();

                    // Setting the value back to null marks the result as handled. A null value
                    // reaching this branch does nothing.
                    fragment.calendarViewModel.mutableGranted.setValue(null);
                }
            } break;

            case 16: {
                CompetentCoursesFragment fragment = (CompetentCoursesFragment) target;
                Result result = (Result) value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ListBinding providerCallback = fragment.binding;
                Intrinsics.checkNotNull(providerCallback);
                // The progress bar is hidden for every result. The adapter must exist, or
                // requireNonNull throws.
                providerCallback.progressBar.setVisibility(View.GONE);
                if (result instanceof Result.Success) {
                    CompetentCourseAdapter adapter = fragment.adapter;
                    ArrayList competentCourses = (ArrayList) ((Result.Success) result).data;

                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullParameter(competentCourses, "competentCourses");

                    // The adapter's list is cleared and refilled with the Success list, and then
                    // the adapter is notified.
                    adapter.competentCourses.clear();
                    adapter.competentCourses.addAll(competentCourses);
                    adapter.notifyDataSetChanged();
                }

            } break;

            case 17: {
                NoteCoursesFragment fragment = (NoteCoursesFragment) target;
                Result state = (Result) value;
                int i = NoteCoursesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                ListBinding playbackController = fragment._binding;
                Intrinsics.checkNotNull(playbackController);
                // The progress bar is hidden for every state. On Success the adapter must exist
                // and the data must be an ArrayList.
                playbackController.progressBar.setVisibility(View.GONE);
                if (state instanceof Result.Success) {
                    NoteCourseAdapter adapter = fragment.adapter;
                    ArrayList noteCourses = (ArrayList) ((Result.Success) state).data;

                    Objects.requireNonNull(adapter);
                    Intrinsics.checkNotNullParameter(noteCourses, "noteCourses");

                    // The note courses replace the adapter's earlier list rather than adding to
                    // it.
                    adapter.noteCourses.clear();
                    adapter.noteCourses.addAll(noteCourses);
                    adapter.notifyDataSetChanged();
                }
            } break;

            case 18: {
                VideoCourseActivity activity = (VideoCourseActivity) target;
                RepositoryItem repositoryElement = (RepositoryItem) value;
                int i = VideoCourseActivity.DEFAULT_POSITION;
                FragmentManager fragmentManager = activity.fragmentManager;
                // Each emitted element replaces whatever fragment is in the container with a new
                // player fragment. The element travels in its arguments bundle. commit() only
                // schedules the change, and it throws if called after the activity has saved its
                // state.
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putParcelable("arg_repository_element", repositoryElement);

                VideoCoursePlayerFragment videoCoursePlayerFragment = new VideoCoursePlayerFragment();
                videoCoursePlayerFragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, videoCoursePlayerFragment);
                transaction.commit();
            } break;

            case 19: {
                VideoCoursePagerFragment fragment = (VideoCoursePagerFragment) target;
                VideoCourseViewModel.MainVideoElement videoElement = (VideoCourseViewModel.MainVideoElement) value;
                int i = VideoCoursePagerFragment.DEFAULT_POSITION;
                Objects.requireNonNull(fragment);
                // A null element is ignored.
                if (videoElement != null) {
                    // Modules are built once and stored on the element, so a later emission of the
                    // same element reuses them. Capacity is the full element count. For example,
                    // five elements with one of type 23 give four modules.
                    if (videoElement.modules == null) {
                        videoElement.modules = new ArrayList<>(videoElement.unit.elements.size());
                        // Elements of type 23 and 33 are not shown as tabs
                        for (CourseElement element : videoElement.unit.elements) {
                            if (!(element.type == 23 || element.type == 33)) {
                                ArrayList<CourseElement> arrayList = videoElement.modules;
                                Intrinsics.checkNotNull(arrayList);
                                arrayList.add(element);
                            }
                        }
                    }
                    ArrayList<CourseElement> modules = videoElement.modules;
                    Intrinsics.checkNotNull(modules);
                    // Tabs are rebuilt before tabTitles is read, so the pager gets the titles
                    // built here.
                    fragment.buildTabs();
                    // The stored group position defaults to 0 when none was saved. Mode 0 is
                    // Context.MODE_PRIVATE.
                    int groupPosition = fragment.getActivity().getSharedPreferences("video_course_preference", 0)
                            .getInt("video_course_preference_group_pos", 0);

                    VideoCoursePagerAdapter pagerAdapter = fragment.pagerAdapter;
                    ArrayList<String> tabTitles = fragment.tabTitles;
                    // The stored position must still be a valid index into course.entries. A stale
                    // value larger than the list size throws IndexOutOfBoundsException here.
                    int moduleId = fragment.course.entries.get(groupPosition).id;

                    // Titles and elements replace the adapter's earlier lists. The module id is
                    // set before the single notify, so the pager redraws with all three values in
                    // place.
                    pagerAdapter.tabTitles.clear();
                    pagerAdapter.tabTitles.addAll(tabTitles);

                    pagerAdapter.elements.clear();
                    pagerAdapter.elements.addAll(modules);

                    pagerAdapter.moduleId = moduleId;
                    pagerAdapter.notifyDataSetChanged();
                }
            } break;

            default: {

                // Runs for every kind outside 0 to 19, so the target must then be a
                // PersonalRecordFragment.
                PersonalRecordFragment fragment = (PersonalRecordFragment) target;
                ProgramCertification certification = (ProgramCertification) value;
                int i = PersonalRecordFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null certification is ignored and leaves the button as it was.
                if (certification != null) {

                    // When a request is allowed, the button is shown and given a listener that
                    // holds this certification. Otherwise the button is hidden.
                    if (certification.getCanRequest()) {

                        PersonalRecordBinding personalRecordBinding = fragment.binding;
                        Intrinsics.checkNotNull(personalRecordBinding);
                        personalRecordBinding.certRequestButton.setVisibility(View.VISIBLE);
                        PersonalRecordBinding personalRecordBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(personalRecordBinding2);
                        personalRecordBinding2.certRequestButton.setOnClickListener(new ClickActionListener(certification, 14));
                    } else {
                        PersonalRecordBinding personalRecordBinding = fragment.binding;
                        Intrinsics.checkNotNull(personalRecordBinding);
                        personalRecordBinding.certRequestButton.setVisibility(View.GONE);
                    }
                    break;
                }

            } break;
        }
    }

}

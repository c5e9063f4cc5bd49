/*
 * Routes LiveData emissions for many screens through one Observer. The constructor pairs a screen
 * object with an integer selector, and onChanged picks the matching case, casts both the target
 * and the emitted value to the types that case expects, and updates that screen. Most cases share
 * one pattern: hide the progress indicator, branch on the Result subtype (Success, Empty, Error,
 * Loading), then replace an adapter's backing list and call notifyDataSetChanged. The selector has
 * to agree with the target's class and the LiveData's value type, or the casts throw
 * ClassCastException. Any selector without its own case reaches the default branch, which treats
 * the target as an ObreRaActivity.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.attendance3.AttendanceAdapter;
import app.attendance.AttendanceFragment;
import app.attendance2.Attendance;
import app.attendance2.AttendanceCourse;
import app.attendance2.AttendanceTotal;
import app.binding2.ListBinding;
import app.binding2.ListStatusBinding;
import app.binding2.LoginBinding;
import app.binding2.MessageComposeBinding;
import app.calendar2.CalendarMonth;
import app.calendar2.MonthPagerAdapter;
import app.coursedetails.CourseEduWallFragment;
import com.selmetec.iss.databinding.FragmentAttendanceBinding;
import app.documents.DocumentAdapter;
import app.finance.FinanceFragment;
import app.finance.TransactionAdapter;
import app.events.TransactionsResult;
import app.homework.HomeworkDetailFragment;
import app.login.LoginFragment;
import app.login.UserProfile;
import app.model2.EduWallPost;
import app.model2.Lesson;
import app.model2.Task;
import app.preferences.PreferenceStore;
import app.repository.CourseStatisticsAdapter;
import app.repository.StatisticsFragment;
import app.state.Result;
import app.statistics.StatisticsReport;
import app.statistics2.GradeStatistic;
import app.statistics2.GradesStatisticsWrapper;
import app.statistics2.ToastCallback;
import app.statistics2.ViewEventRouter;
import app.task.TaskAnswerFragment;
import app.model.Transaction;
import app.tellezo.SessionsAdapter;
import app.tellezo.TelleZoFragment;
import app.obrera.ObreRa;
import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.calendar.CalendarDataActivity;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.documents.DocumentsActivity;
import com.selmetec.dls.features.gradesstatistics.GradesStatisticsActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallListActivity;
import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.main.MainActivity;
import com.selmetec.dls.features.medalofhonor.MedalOfHonorActivity;
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;
import com.selmetec.dls.features.splash.SplashActivity;
import com.selmetec.dls.features.videocourse.VideoCourseActivity;
import com.selmetec.dls.features.obrera.ObreRaActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.dls.ui.views.HtmlTextView;
import com.selmetec.iss.R;
import com.selmetec.iss.databinding.ActivityCalendarDataBinding;
import com.selmetec.iss.databinding.ActivityDocumentsBinding;
import com.selmetec.iss.databinding.ActivityObreraBinding;
import com.selmetec.iss.databinding.ActivityGradesStatisticsBinding;
import com.github.mikephil.charting.charts.LineChart;
import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import faq.FaqCourseAdapter;
import faq.FaqCoursesFragment;
import success.SuccessModulesAdapter;
import success.SuccessModulesFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Observer shared by several screens; switching_field selects which screen's update logic runs for target.
 */
public final class SwitchObserver implements Observer {
    /**
     * Selects the case in onChanged. It fixes both the expected class of target and the expected
     * type of every emitted value.
     */
    public final int switching_field;
    /**
     * The screen (activity or fragment) whose views, adapters or fields the chosen case updates.
     * It is cast anew on every emission.
     */
    public final Object target;

    /**
     * Only stores the pair. Nothing is checked until the first emission, so a mismatched selector
     * or target fails in onChanged, not here.
     */
    public SwitchObserver(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    /**
     * Runs on each LiveData change. Each case ends with return or throw, so no case falls through
     * into the next.
     */
    @Override
    public final void onChanged(Object obj) {
        // Shared scratch locals, reset on each call. z starts true and is cleared when a list or
        // string is empty. bool receives an emptiness flag in case 3. i starts at 0 and serves as
        // page index, loop counter or visibility value, depending on the case.
        boolean z = true;
        Boolean bool = null;
        int i = 0;
        // Unset fields are reported with Intrinsics.throwUninitializedPropertyAccessException,
        // which throws UninitializedPropertyAccessException. The throw null after it is never
        // reached.
        switch (this.switching_field) {
            case 0:
                // Assignment answer screen: every emission hides the progress bar.
                AssignmentAnswerFragment assignmentAnswerFragment = (AssignmentAnswerFragment) this.target;
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(assignmentAnswerFragment, "this$0");
                ProgressBar progressBar = assignmentAnswerFragment.progressBar;
                Intrinsics.checkNotNull(progressBar);
                progressBar.setVisibility(View.GONE);
                new ArrayList<>();
                // A Success while the fragment's assignment field is unset throws here. Every
                // other result only leaves the progress bar hidden.
                if (result instanceof Result.Success && assignmentAnswerFragment.assignment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("assignment");
                    throw null;
                }
                return;
            case 1:
                // Attendance: builds a mixed list in which Integer entries are string resource ids
                // used as section labels and other entries are course or total rows.
                AttendanceFragment attendanceFragment = (AttendanceFragment) this.target;
                Result result2 = (Result) obj;
                Intrinsics.checkNotNullParameter(attendanceFragment, "this$0");
                FragmentAttendanceBinding invoke = attendanceFragment.binding;
                Intrinsics.checkNotNull(invoke);
                invoke.progressBar.setVisibility(View.GONE);
                // Starts empty, so Error, Loading and Empty results all clear the adapter below.
                List arrayList2 = new ArrayList();
                if (result2 instanceof Result.Success) {
                    Result.Success success = (Result.Success) result2;
                    Attendance.CoursesWrapper courses = ((Attendance) success.data).getCourses();
                    ArrayList<AttendanceCourse> courseList;
                    // z ends true only when the wrapper, its list and at least one course exist. A
                    // null at any level skips the courses section rather than throwing.
                    if (courses == null || (courseList = courses.getCourses()) == null || courseList.isEmpty()) {
                        z = false;
                    }
                    if (z) {
                        // Example: two courses and a total give [courses label id, course1,
                        // course2, total label id, total].
                        arrayList2.add(Integer.valueOf(R.string.attendance_item_courses_label));
                        arrayList2.addAll(((Attendance) success.data).getCourses().getCourses());
                    }
                    Attendance.TotalsWrapper totals = ((Attendance) success.data).getTotals();
                    // The total section is added only when both the totals wrapper and its total
                    // are non-null.
                    if ((totals != null ? totals.getTotal() : null) != null) {
                        arrayList2.add(Integer.valueOf(R.string.attendance_item_total_label));
                        AttendanceTotal total = ((Attendance) success.data).getTotals().getTotal();
                        Intrinsics.checkNotNull(total);
                        arrayList2.add(total);
                    }
                } else if (result2 instanceof Result.Empty) {
                    // Empty shows the empty notice. The adapter is still cleared just after.
                    FragmentAttendanceBinding invoke2 = attendanceFragment.binding;
                    Intrinsics.checkNotNull(invoke2);
                    invoke2.emptyTextView.setVisibility(View.VISIBLE);
                }
                // Every result type reaches this point and replaces the adapter contents.
                AttendanceAdapter attendanceAdapter = attendanceFragment.adapter;
                if (attendanceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                attendanceAdapter.items.clear();
                attendanceAdapter.items.addAll(arrayList2);
                attendanceAdapter.notifyDataSetChanged();
                return;
            case 2:
                // Calendar screen: fills the month pager and moves it to the month and year the
                // activity holds in its month and year fields.
                CalendarDataActivity calendarDataActivity = (CalendarDataActivity) this.target;
                Result result3 = (Result) obj;
                Intrinsics.checkNotNullParameter(calendarDataActivity, "this$0");
                ActivityCalendarDataBinding calendarBinding = calendarDataActivity.binding;
                if (calendarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hidden first for every result. Loading turns it back on at the end.
                calendarBinding.progressBar.setVisibility(View.GONE);
                if (result3 instanceof Result.Success) {
                    Result.Success success2 = (Result.Success) result3;
                    List list3 = (List) success2.data;
                    // Success replaces all pages with the emitted months, in the order received.
                    MonthPagerAdapter monthAdapter = calendarDataActivity.getMonthAdapter();
                    List months = (List) success2.data;
                    Objects.requireNonNull(monthAdapter);
                    Intrinsics.checkNotNullParameter(months, "data");
                    monthAdapter.months.clear();
                    monthAdapter.months.addAll(months);
                    monthAdapter.notifyDataSetChanged();
                    // An empty Success list leaves the pager where it was.
                    if (!((Collection) success2.data).isEmpty()) {
                        Collection monthCollection = (Collection) success2.data;
                        Intrinsics.checkNotNullParameter(monthCollection, "<this>");
                        // Look for the page of the selected month and year
                        Iterator it = new kotlin.ranges.IntRange(0, monthCollection.size() - 1).iterator();
                        // The loop walks indices 0 to size-1 and stops at the first month whose
                        // month and year both equal the activity's. next stays null when nothing
                        // matches.
                        Object next;
                        int index;
                        do {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            index = ((Number) next).intValue();
                        } while (!(calendarDataActivity.month == ((CalendarMonth) list3.get(index)).month
                                && calendarDataActivity.year == ((CalendarMonth) list3.get(index)).year));
                        Integer num = (Integer) next;
                        // No match: i jumps to the last page when the last month lies after the
                        // selected one, and otherwise stays 0. Example with months 1, 2 and 3 of
                        // year Y: a selection of month 12 of year Y-1 gives 2, month 5 of year Y
                        // gives 0, and month 2 of year Y matches and gives 1.
                        if (num != null) {
                            i = num;
                        } else if (((CalendarMonth) kotlin.collections.CollectionsKt.last(list3)).month > calendarDataActivity.month && ((CalendarMonth) kotlin.collections.CollectionsKt.last(list3)).year == calendarDataActivity.year
                                || ((CalendarMonth) kotlin.collections.CollectionsKt.last(list3)).year > calendarDataActivity.year) {
                            i = list3.size() - 1;
                        }
                        ActivityCalendarDataBinding calendarBinding2 = calendarDataActivity.binding;
                        if (calendarBinding2 != null) {
                            // The pager moves only after the adapter has been notified, so index i
                            // exists among the new pages.
                            calendarBinding2.viewPager.setCurrentItem(i);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                } else if (result3 instanceof Result.Empty) {
                    // Empty yields a single placeholder month for the selected month and year with
                    // no entries, so the pager still shows one page.
                    CalendarMonth emptyMonth = new CalendarMonth(calendarDataActivity.month, calendarDataActivity.year, new ArrayList<>());
                    MonthPagerAdapter monthAdapter2 = calendarDataActivity.getMonthAdapter();
                    Objects.requireNonNull(monthAdapter2);
                    monthAdapter2.months.clear();
                    monthAdapter2.months.addAll(kotlin.collections.CollectionsKt.listOf(emptyMonth));
                    monthAdapter2.notifyDataSetChanged();
                    return;
                } else if (result3 instanceof Result.Error) {
                    // Error shows a short toast. The pager contents and the progress bar, already
                    // hidden, are left as they are.
                    Toast.makeText(calendarDataActivity, ((Result.Error) result3).getLocalizedMessage(calendarDataActivity), Toast.LENGTH_SHORT).show();
                    return;
                } else if (result3 instanceof Result.Loading) {
                    // Loading re-shows the progress bar that was hidden at the top of this case.
                    ActivityCalendarDataBinding calendarBinding3 = calendarDataActivity.binding;
                    if (calendarBinding3 != null) {
                        calendarBinding3.progressBar.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            case 3:
                // Course wall: refreshes the lesson's questions and pending lists from the emitted
                // posts and shows the empty notice when no top-level post remains.
                CourseEduWallFragment courseEduWallFragment = (CourseEduWallFragment) this.target;
                Result result4 = (Result) obj;
                Intrinsics.checkNotNullParameter(courseEduWallFragment, "this$0");
                // A missing progressBar throws below. Non-Success results only hide it.
                ProgressBar progressBar2 = courseEduWallFragment.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.GONE);
                    if (result4 instanceof Result.Success) {
                        Lesson lesson = courseEduWallFragment.course;
                        if (lesson == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("course");
                            throw null;
                        }
                        // Both lists are cleared on every Success, so an empty result leaves them
                        // empty. A null list is skipped.
                        List<EduWallPost> list4 = lesson.questions;
                        if (list4 != null) {
                            list4.clear();
                        }
                        Lesson lesson2 = courseEduWallFragment.course;
                        if (lesson2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("course");
                            throw null;
                        }
                        List<EduWallPost> list5 = lesson2.pending;
                        if (list5 != null) {
                            list5.clear();
                        }
                        Result.Success success3 = (Result.Success) result4;
                        if (!((Collection) success3.data).isEmpty()) {
                            Lesson lesson3 = courseEduWallFragment.course;
                            if (lesson3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("course");
                                throw null;
                            }
                            // Pending receives every emitted post, replies included. Only
                            // questions is filtered below.
                            List<EduWallPost> list6 = lesson3.pending;
                            if (list6 != null) {
                                list6.addAll((Collection) success3.data);
                            }
                            Lesson lesson4 = courseEduWallFragment.course;
                            if (lesson4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("course");
                                throw null;
                            }
                            List<EduWallPost> list7 = lesson4.questions;
                            if (list7 != null) {
                                list7.addAll((Collection) success3.data);
                            }
                            Lesson lesson5 = courseEduWallFragment.course;
                            if (lesson5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("course");
                                throw null;
                            }
                            List<EduWallPost> list8 = lesson5.questions;
                            // Captured before filtering. If questions is null, checkNotNull throws
                            // NullPointerException here.
                            Integer valueOf = list8 != null ? Integer.valueOf(list8.size()) : null;
                            Intrinsics.checkNotNull(valueOf);
                            // Remove the replies (posts whose parentId is not 0)
                            for (int i5 = 0; i5 < valueOf.intValue(); i5++) {
                                try {
                                    // i is the read position. It advances for each kept post and
                                    // is pulled back after a removal, so the next post, now
                                    // shifted into the same slot, is read next. The loop runs once
                                    // per original post, and each pass consumes exactly one.
                                    // Example: parentIds [0, 5, 0] check index 0 (kept), index 1
                                    // (removed, i back to 1), then index 1 again (kept), which
                                    // leaves two posts.
                                    i++;
                                    Lesson lesson6 = courseEduWallFragment.course;
                                    if (lesson6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("course");
                                        throw null;
                                    } else if (lesson6.questions.get(i - 1).parentId != 0) {
                                        // Posts with a non-zero parentId are removed. Only posts
                                        // with parentId 0 stay in questions.
                                        Lesson lesson7 = courseEduWallFragment.course;
                                        if (lesson7 != null) {
                                            lesson7.questions.remove(i - 1);
                                            i--;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("course");
                                            throw null;
                                        }
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    // An out-of-range read is printed to standard output and the
                                    // loop goes on with the next pass.
                                    System.out.println("Error" + e);
                                }
                            }
                        }
                        // The adapter is notified even when the list ended up empty, so stale rows
                        // disappear.
                        ArrayAdapter arrayAdapter = courseEduWallFragment.postAdapter;
                        if (arrayAdapter != null) {
                            arrayAdapter.notifyDataSetChanged();
                            // The empty-notice lookup runs only while the fragment is attached,
                            // its activity is not finishing and it has a view. requireView would
                            // throw otherwise.
                            if (courseEduWallFragment.getActivity() != null && !courseEduWallFragment.requireActivity().isFinishing() && courseEduWallFragment.getView() != null) {
                                Lesson lesson8 = courseEduWallFragment.course;
                                if (lesson8 != null) {
                                    List<EduWallPost> list9 = lesson8.questions;
                                    if (list9 != null) {
                                        bool = Boolean.valueOf(list9.isEmpty());
                                    }
                                    Intrinsics.checkNotNull(bool);
                                    // The notice is shown when questions is empty after filtering,
                                    // even when replies were received.
                                    View findViewById = courseEduWallFragment.requireView().findViewById(R.id.txtEduWallPostEmptyNotice);
                                    if (bool.booleanValue()) {
                                        findViewById.setVisibility(View.VISIBLE);
                                    } else {
                                        findViewById.setVisibility(View.GONE);
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("course");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("eduWallPostListAdapter");
                            throw null;
                        }
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            case 4:
                // Documents: receives a bare list rather than a Result.
                DocumentsActivity documentsActivity = (DocumentsActivity) this.target;
                List list10 = (List) obj;
                Intrinsics.checkNotNullParameter(documentsActivity, "this$0");
                ActivityDocumentsBinding playbackController = documentsActivity.binding;
                if (playbackController != null) {
                    playbackController.progressBar.setVisibility(View.GONE);
                    // A null list only hides the progress bar and keeps the current documents.
                    if (list10 != null) {
                        // The adapter comes from a lazy holder, so the first read creates it.
                        DocumentAdapter documentAdapter = (DocumentAdapter) documentsActivity.adapterLazy.getValue();
                        Objects.requireNonNull(documentAdapter);
                        documentAdapter.documents.clear();
                        documentAdapter.documents.addAll(list10);
                        documentAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                // Finance: a non-empty message counts as an error.
                FinanceFragment financeFragment = (FinanceFragment) this.target;
                TransactionsResult financeState = (TransactionsResult) obj;
                // No null checks here. A null progressBar, state or message throws
                // NullPointerException.
                financeFragment.progressBar.setVisibility(View.GONE);
                // An error message is toasted and the previous transactions stay on screen.
                if (!financeState.message.isEmpty()) {
                    Toast.makeText(financeFragment.getContext(), financeState.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty message replaces the adapter items with the emitted transactions.
                TransactionAdapter transactionAdapter = financeFragment.transactionAdapter;
                List<Transaction> transactions = financeState.transactions;
                transactionAdapter.items.clear();
                transactionAdapter.items.addAll(transactions);
                transactionAdapter.notifyDataSetChanged();
                return;
            case 6:
                // Grades statistics: draws student and class averages per month on a line chart.
                GradesStatisticsActivity gradesStatisticsActivity = (GradesStatisticsActivity) this.target;
                GradesStatisticsWrapper gradesStatisticsWrapper = (GradesStatisticsWrapper) obj;
                Intrinsics.checkNotNullParameter(gradesStatisticsActivity, "this$0");
                ActivityGradesStatisticsBinding switchableCallback = gradesStatisticsActivity.binding;
                if (switchableCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                switchableCallback.progressBar.setVisibility(View.GONE);
                // A null wrapper means failure: an error toast, with the chart unchanged.
                if (gradesStatisticsWrapper == null) {
                    Toast.makeText(gradesStatisticsActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                List arrayList3 = new ArrayList();
                int size = gradesStatisticsWrapper.getGradeStatistics().size();
                // Keeps only rows whose courseId is 0, in their original order. The chart uses
                // only these rows.
                while (i < size) {
                    if (((GradeStatistic) gradesStatisticsWrapper.getGradeStatistics().get(i)).getCourseId() == 0) {
                        arrayList3.add(gradesStatisticsWrapper.getGradeStatistics().get(i));
                    }
                    i++;
                }
                // When no row has courseId 0, the chart is left untouched and no message is shown.
                if (!arrayList3.isEmpty()) {
                    ActivityGradesStatisticsBinding switchableCallback2 = gradesStatisticsActivity.binding;
                    if (switchableCallback2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Extra left and right offsets give the outer axis labels room. Top and bottom
                    // get none.
                    LineChart chart = (LineChart) switchableCallback2.lineChart;
                    chart.setExtraLeftOffset(16.0f);
                    chart.setExtraTopOffset(0.0f);
                    chart.setExtraRightOffset(24.0f);
                    chart.setExtraBottomOffset(0.0f);
                    ActivityGradesStatisticsBinding switchableCallback3 = gradesStatisticsActivity.binding;
                    if (switchableCallback3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback3.lineChart).setDescription(null);
                    ActivityGradesStatisticsBinding switchableCallback4 = gradesStatisticsActivity.binding;
                    if (switchableCallback4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback4.lineChart).getLegend().setTextColor(ContextCompat.getColor(gradesStatisticsActivity, R.color.total_black));
                    ActivityGradesStatisticsBinding switchableCallback5 = gradesStatisticsActivity.binding;
                    if (switchableCallback5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback5.lineChart).setPinchZoom(true);
                    ActivityGradesStatisticsBinding switchableCallback6 = gradesStatisticsActivity.binding;
                    if (switchableCallback6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback6.lineChart).setOnChartValueSelectedListener(new ToastCallback(gradesStatisticsActivity));
                    ActivityGradesStatisticsBinding switchableCallback7 = gradesStatisticsActivity.binding;
                    if (switchableCallback7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The x axis runs along the bottom and shows month numbers taken from the
                    // rows.
                    XAxis xAxis = ((LineChart) switchableCallback7.lineChart).getXAxis();
                    xAxis.setDrawAxisLine(true);
                    xAxis.setDrawGridLines(true);
                    // The range comes from the first and last kept rows, not from a min/max
                    // search, so it relies on the rows arriving sorted by month.
                    xAxis.setAxisMinimum(((GradeStatistic) arrayList3.get(0)).getMonth());
                    xAxis.setAxisMaximum(((GradeStatistic) arrayList3.get(arrayList3.size() - 1)).getMonth());
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Label count is the row count minus one, clamped to the range 2 to 25.
                    // Example: 13 rows give 12 labels, 1 row gives 0 and becomes 2, and 40 rows
                    // give 39 and become 25.
                    int size2 = arrayList3.size() - 1;
                    if (size2 > 25) {
                        size2 = 25;
                    }
                    if (size2 < 2) {
                        size2 = 2;
                    }
                    xAxis.setLabelCount(size2);
                    // Formats the month values shown under the x axis.
                    xAxis.setValueFormatter(new ViewEventRouter(gradesStatisticsActivity));
                    xAxis.setTextColor(ContextCompat.getColor(gradesStatisticsActivity, R.color.total_black));
                    ActivityGradesStatisticsBinding switchableCallback8 = gradesStatisticsActivity.binding;
                    if (switchableCallback8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Fixed 0 to 6 grade scale with 5 labels, so charts for different students
                    // share one scale.
                    YAxis axisLeft = ((LineChart) switchableCallback8.lineChart).getAxisLeft();
                    axisLeft.setDrawAxisLine(true);
                    axisLeft.setDrawGridLines(true);
                    axisLeft.setAxisMinimum(0.0f);
                    axisLeft.setAxisMaximum(6.0f);
                    axisLeft.setLabelCount(5);
                    axisLeft.setTextColor(ContextCompat.getColor(gradesStatisticsActivity, R.color.total_black));
                    ActivityGradesStatisticsBinding switchableCallback9 = gradesStatisticsActivity.binding;
                    if (switchableCallback9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback9.lineChart).getAxisRight().setEnabled(false);
                    // Two parallel series with one entry per kept row: x is the month in both, y
                    // is the student average in arrayList4 and the class average in arrayList5.
                    ArrayList<Entry> arrayList4 = new ArrayList<>();
                    ArrayList<Entry> arrayList5 = new ArrayList<>();
                    for (GradeStatistic gradeStatistic : (List<GradeStatistic>) arrayList3) {
                        float month = gradeStatistic.getMonth();
                        float studentAvg = gradeStatistic.getStudentAvg();
                        arrayList4.add(new Entry(month, studentAvg));
                        float month2 = gradeStatistic.getMonth();
                        float classAvg = gradeStatistic.getClassAvg();
                        arrayList5.add(new Entry(month2, classAvg));
                    }
                    // Dots are solid with values hidden. Values appear only through the selection
                    // listener set above.
                    LineDataSet lineDataSet = new LineDataSet(arrayList4, "Student's average");
                    lineDataSet.setColor(-16711936);
                    lineDataSet.setCircleColor(-16711936);
                    lineDataSet.setDrawCircleHole(false);
                    lineDataSet.setCircleRadius(4.0f);
                    lineDataSet.setCircleHoleRadius(4.0f);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setValueTextSize(10.0f);
                    LineDataSet lineDataSet2 = new LineDataSet(arrayList5, "Class average");
                    lineDataSet2.setColor(-16776961);
                    lineDataSet2.setCircleColor(-16776961);
                    lineDataSet2.setDrawCircleHole(false);
                    lineDataSet2.setCircleRadius(4.0f);
                    lineDataSet2.setCircleHoleRadius(4.0f);
                    lineDataSet2.setDrawValues(false);
                    lineDataSet2.setValueTextSize(10.0f);
                    // Both data sets go into one LineData, so they share the axes and the legend.
                    ILineDataSet[] dataSets = {lineDataSet, lineDataSet2};
                    LineData lineData = new LineData(dataSets);
                    ActivityGradesStatisticsBinding switchableCallback10 = gradesStatisticsActivity.binding;
                    if (switchableCallback10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback10.lineChart).setData(lineData);
                    ActivityGradesStatisticsBinding switchableCallback11 = gradesStatisticsActivity.binding;
                    if (switchableCallback11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LineChart) switchableCallback11.lineChart).invalidate();
                }
                return;
            case 7:
                // Homework attachment state: Success resets the attachment UI, and Error restores
                // the remove button.
                HomeworkDetailFragment homeworkDetailFragment = (HomeworkDetailFragment) this.target;
                Result result5 = (Result) obj;
                int i8 = HomeworkDetailFragment.ZERO;
                Intrinsics.checkNotNullParameter(homeworkDetailFragment, "this$0");
                if (result5 instanceof Result.Success) {
                    // Dropping attachmentPart together with the label means a later send carries
                    // no attachment.
                    homeworkDetailFragment.attachmentPart = null;
                    // Each view is checked in turn, and the first unset one throws with its own
                    // name.
                    TextView textView = homeworkDetailFragment.answerAttachment;
                    if (textView != null) {
                        textView.setText("");
                        ImageButton imageButton = homeworkDetailFragment.removeAttachmentButton;
                        if (imageButton != null) {
                            imageButton.setVisibility(View.GONE);
                            ImageButton imageButton2 = homeworkDetailFragment.chooseFileButton;
                            if (imageButton2 != null) {
                                imageButton2.setVisibility(View.VISIBLE);
                                ProgressBar progressBar3 = homeworkDetailFragment.attachmentProgressBar;
                                if (progressBar3 != null) {
                                    progressBar3.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentProgressBar");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chooseFileButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("answerAttachment");
                        throw null;
                    }
                } else if (result5 instanceof Result.Error) {
                    // Error shows a connection toast and makes the remove button visible again, so
                    // the user can retry or remove. Other result types change nothing.
                    Toast.makeText(homeworkDetailFragment.getContext(), R.string.error_message_internet_connection, Toast.LENGTH_SHORT).show();
                    ImageButton imageButton3 = homeworkDetailFragment.removeAttachmentButton;
                    if (imageButton3 != null) {
                        imageButton3.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                        throw null;
                    }
                }
                return;
            case 8:
                // Edu wall list: a null list only hides the progress bar.
                EduWallListActivity eduWallListActivity = (EduWallListActivity) this.target;
                List list13 = (List) obj;
                eduWallListActivity.progressBar.setVisibility(View.GONE);
                if (list13 != null) {
                    // The activity's own posts list is replaced in place, so the adapter keeps the
                    // same list it was given.
                    eduWallListActivity.posts.clear();
                    eduWallListActivity.posts.addAll(list13);
                    eduWallListActivity.adapter.notifyDataSetChanged();
                    // Exactly one of the empty view and the list is visible, depending on whether
                    // any post arrived.
                    if (eduWallListActivity.posts.isEmpty()) {
                        eduWallListActivity.emptyView.setVisibility(View.VISIBLE);
                        eduWallListActivity.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    eduWallListActivity.emptyView.setVisibility(View.GONE);
                    eduWallListActivity.recyclerView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 9:
                // FAQ courses: only Success updates the adapter. Other results just hide the
                // progress bar.
                FaqCoursesFragment faqCoursesFragment = (FaqCoursesFragment) this.target;
                Result result6 = (Result) obj;
                int i9 = FaqCoursesFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(faqCoursesFragment, "this$0");
                ListBinding listBinding = faqCoursesFragment.binding;
                Intrinsics.checkNotNull(listBinding);
                listBinding.progressBar.setVisibility(View.GONE);
                if (result6 instanceof Result.Success) {
                    FaqCourseAdapter faqCourseAdapter = faqCoursesFragment.adapter;
                    ArrayList list14 = (ArrayList) ((Result.Success) result6).data;
                    Objects.requireNonNull(faqCourseAdapter);
                    // The cast to ArrayList and the non-null check both throw when the data has
                    // another type or is null.
                    Intrinsics.checkNotNullParameter(list14, "faqCourses");
                    faqCourseAdapter.faqCourses.clear();
                    faqCourseAdapter.faqCourses.addAll(list14);
                    faqCourseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 10:
                // Login state: Loading locks the form, Error unlocks it, and Success stores the
                // session and leaves the login screen.
                LoginFragment loginFragment = (LoginFragment) this.target;
                Result result7 = (Result) obj;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoginBinding loginBinding = loginFragment.binding;
                Intrinsics.checkNotNull(loginBinding);
                // Hidden as INVISIBLE, so it keeps its layout space. Loading shows it again.
                loginBinding.loginProgressBar.setVisibility(View.INVISIBLE);
                // The login, register and forgot-password buttons are re-enabled so the user can
                // try again.
                if (result7 instanceof Result.Error) {
                    Toast.makeText(loginFragment.getContext(), ((Result.Error) result7).getLocalizedMessage(loginFragment.requireContext()), Toast.LENGTH_SHORT).show();
                    LoginBinding loginBinding2 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding2);
                    loginBinding2.loginLoginButton.setEnabled(true);
                    LoginBinding loginBinding3 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding3);
                    loginBinding3.loginRegisterButton.setEnabled(true);
                    LoginBinding loginBinding4 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding4);
                    loginBinding4.loginForgotPasswordButton.setEnabled(true);
                } else if (result7 instanceof Result.Loading) {
                    // All three buttons are disabled while the request runs, so a second submit
                    // cannot start.
                    LoginBinding loginBinding5 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding5);
                    loginBinding5.loginProgressBar.setVisibility(View.VISIBLE);
                    LoginBinding loginBinding6 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding6);
                    loginBinding6.loginLoginButton.setEnabled(false);
                    LoginBinding loginBinding7 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding7);
                    loginBinding7.loginRegisterButton.setEnabled(false);
                    LoginBinding loginBinding8 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding8);
                    loginBinding8.loginForgotPasswordButton.setEnabled(false);
                } else if (result7 instanceof Result.Success) {
                    // Builds the session profile from the typed username and password, not from
                    // the server reply.
                    Result.Success success4 = (Result.Success) result7;
                    UserProfile userProfile = (UserProfile) success4.data;
                    LoginBinding loginBinding9 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding9);
                    String valueOf = String.valueOf(loginBinding9.loginUsernameEditText.getText());
                    LoginBinding loginBinding10 = loginFragment.binding;
                    Intrinsics.checkNotNull(loginBinding10);
                    app.model2.UserProfile userProfile2 = new app.model2.UserProfile(valueOf, String.valueOf(loginBinding10.loginPasswordEditText.getText()));
                    // Copies four values from the reply onto the session profile exactly as
                    // assigned here. The field pairs do not share names.
                    userProfile2.faculty = userProfile.getEmail();
                    userProfile2.studentId = userProfile.getFirstName();
                    userProfile2.index = userProfile.getLastName();
                    userProfile2.photoUrl = userProfile.getUid();
                    DlsApp dlsApp = loginFragment.app;
                    if (dlsApp != null) {
                        // The session is cleared before the new user is set, so nothing from an
                        // earlier login stays.
                        dlsApp.getSession().clear2();
                        DlsApp dlsApp2 = loginFragment.app;
                        if (dlsApp2 != null) {
                            dlsApp2.getSession().user = userProfile2;
                            String username = userProfile2.firstName;
                            Intrinsics.checkNotNullExpressionValue(username, "user.username");
                            // Credentials are saved only when the new profile's firstName is
                            // non-empty. The non-null check names it user.username.
                            if (username.length() <= 0) {
                                z = false;
                            }
                            if (z) {
                                DlsApp dlsApp3 = loginFragment.app;
                                if (dlsApp3 != null) {
                                    PreferenceStore preferenceStore = dlsApp3.preferences;
                                    // The new profile's firstName and lastName are stored under
                                    // these preference keys.
                                    preferenceStore.put("login.username", userProfile2.firstName);
                                    preferenceStore.put("login.password", userProfile2.lastName);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("app");
                                    throw null;
                                }
                            }
                            // A pending code of conduct leads to that screen instead of the main
                            // screen.
                            if (userProfile.isCodeOfConductPending()) {
                                Context context2 = loginFragment.getContext();
                                context2.startActivity(new Intent(context2, MedalOfHonorActivity.class));
                            } else {
                                MainActivity.start(loginFragment.getContext());
                            }
                            // Finishing the host activity removes the login screen from the back
                            // stack.
                            loginFragment.requireActivity().finish();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("app");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("app");
                    throw null;
                }
                return;
            case 11:
                // Compose screen: the emitted string is the current attachment name, and an empty
                // string means no attachment.
                MessageComposeActivity messageComposeActivity = (MessageComposeActivity) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(messageComposeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "attachmentName");
                ImageButton imageButton4 = null;
                // Empty name: send enabled and remove button hidden. i = 8 equals View.GONE.
                if (str.length() == 0) {
                    MessageComposeBinding messageComposeBinding = messageComposeActivity.binding;
                    if (messageComposeBinding != null) {
                        messageComposeBinding.sendButton.setEnabled(true);
                        MessageComposeBinding messageComposeBinding2 = messageComposeActivity.binding;
                        if (messageComposeBinding2 != null) {
                            imageButton4 = messageComposeBinding2.removeAttachmentButton;
                            i = 8;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Non-empty name: send disabled, and i stays 0, which equals View.VISIBLE, for
                    // the remove button.
                    MessageComposeBinding messageComposeBinding3 = messageComposeActivity.binding;
                    if (messageComposeBinding3 != null) {
                        messageComposeBinding3.sendButton.setEnabled(false);
                        MessageComposeBinding messageComposeBinding4 = messageComposeActivity.binding;
                        if (messageComposeBinding4 != null) {
                            imageButton4 = messageComposeBinding4.removeAttachmentButton;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // imageButton4 is set on both paths above before this call, so it is never null
                // here.
                imageButton4.setVisibility(i);
                MessageComposeBinding messageComposeBinding5 = messageComposeActivity.binding;
                if (messageComposeBinding5 != null) {
                    // The label shows the name, or goes blank when the name is empty.
                    messageComposeBinding5.attachmentNameView.setText(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 12:
                // Splash routing: chooses the first screen after the stored session check.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Result result8 = (Result) obj;
                Objects.requireNonNull(splashActivity);
                // Error goes to login and finishes the splash screen.
                if (result8 instanceof Result.Error) {
                    LoginActivity.start(splashActivity);
                } else if (result8 instanceof Result.Success) {
                    UserProfile userProfile3 = (UserProfile) ((Result.Success) result8).data;
                    // The destination code picks a screen stacked on top of MainActivity. Any
                    // unlisted code falls back to the code-of-conduct check.
                    int i13 = splashActivity.destination;
                    if (i13 != 2) {
                        if (i13 != 3) {
                            if (i13 != 50341) {
                                if (userProfile3.isCodeOfConductPending()) {
                                    splashActivity.startActivity(new Intent(splashActivity, MedalOfHonorActivity.class));
                                } else {
                                    MainActivity.start(splashActivity);
                                }
                            } else {
                                // startActivities puts the last intent on top with MainActivity
                                // beneath it, so Back from the target screen returns to the main
                                // screen.
                                splashActivity.startActivities(new Intent[]{new Intent(splashActivity, MainActivity.class), new Intent(splashActivity, MyDownloadsActivity.class)});
                            }
                        } else {
                            splashActivity.startActivities(new Intent[]{new Intent(splashActivity, MainActivity.class), new Intent(splashActivity, LiveClassSessionsActivity.class)});
                        }
                    } else {
                        splashActivity.startActivities(new Intent[]{new Intent(splashActivity, MainActivity.class), new Intent(splashActivity, ChatSessionsActivity.class)});
                    }
                } else {
                    // Loading, Empty and other results return without finishing, so the splash
                    // screen stays until a final result arrives.
                    return;
                }
                // Reached only after a navigation, so the splash screen is never left under the
                // started screens.
                splashActivity.finish();
                return;
            case 13:
                // Task answer: every emission hides the progress bar and confirms with a toast.
                TaskAnswerFragment taskAnswerFragment = (TaskAnswerFragment) this.target;
                Task task = (Task) obj;
                taskAnswerFragment.progressBar.setVisibility(View.GONE);
                Toast.makeText(taskAnswerFragment.getContext(), "Saved.", Toast.LENGTH_SHORT).show();
                return;
            case 14:
                // Statistics: builds a mixed list with the summary block first, then required,
                // optional and bonus sections, each headed by a string resource id.
                StatisticsFragment statisticsFragment = (StatisticsFragment) this.target;
                Result result9 = (Result) obj;
                int i15 = StatisticsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(statisticsFragment, "this$0");
                // Starts empty, so a non-Success result clears the adapter.
                ArrayList arrayList6 = new ArrayList();
                if (result9 instanceof Result.Success) {
                    Result.Success success5 = (Result.Success) result9;
                    // The summary goes first even when all three course lists are empty.
                    arrayList6.add(((StatisticsReport) success5.data).getStatisticsData());
                    // Example: two required courses and one bonus course give [summary, required
                    // label id, r1, r2, bonus label id, b1], and the optional section is omitted.
                    if (!((StatisticsReport) success5.data).getCourses().getRequired().isEmpty()) {
                        arrayList6.add(Integer.valueOf(R.string.course_required));
                        arrayList6.addAll(((StatisticsReport) success5.data).getCourses().getRequired());
                    }
                    if (!((StatisticsReport) success5.data).getCourses().getOptional().isEmpty()) {
                        arrayList6.add(Integer.valueOf(R.string.course_optional));
                        arrayList6.addAll(((StatisticsReport) success5.data).getCourses().getOptional());
                    }
                    if (!((StatisticsReport) success5.data).getCourses().getBonus().isEmpty()) {
                        arrayList6.add(Integer.valueOf(R.string.schedule_bonus));
                        arrayList6.addAll(((StatisticsReport) success5.data).getCourses().getBonus());
                    }
                }
                // The adapter from getAdapter is cast to CourseStatisticsAdapter, which throws if
                // it has another class.
                CourseStatisticsAdapter courseStatisticsAdapter = (CourseStatisticsAdapter) statisticsFragment.getAdapter();
                courseStatisticsAdapter.items.clear();
                courseStatisticsAdapter.items.addAll(arrayList6);
                courseStatisticsAdapter.notifyDataSetChanged();
                return;
            case 15:
                // Success modules: a null list only hides the progress bar.
                SuccessModulesFragment successModulesFragment = (SuccessModulesFragment) this.target;
                ArrayList arrayList7 = (ArrayList) obj;
                int i16 = SuccessModulesFragment.ZERO;
                Intrinsics.checkNotNullParameter(successModulesFragment, "this$0");
                ListStatusBinding listStatusBinding = successModulesFragment.binding;
                Intrinsics.checkNotNull(listStatusBinding);
                listStatusBinding.progressBar.setVisibility(View.GONE);
                if (arrayList7 != null) {
                    // The adapter comes from a lazy holder and is created on first access.
                    SuccessModulesAdapter successModulesAdapter = (SuccessModulesAdapter) successModulesFragment.adapter.getValue();
                    Objects.requireNonNull(successModulesAdapter);
                    successModulesAdapter.successModules.clear();
                    successModulesAdapter.successModules.addAll(arrayList7);
                    successModulesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 16:
                // Sessions list: a null result is ignored entirely, progress bar included.
                TelleZoFragment telleZoFragment = (TelleZoFragment) this.target;
                Result result10 = (Result) obj;
                int i17 = TelleZoFragment.DEFAULT_FLAG;
                Objects.requireNonNull(telleZoFragment);
                if (result10 != null) {
                    // Hidden as INVISIBLE, so the layout does not shift when Loading shows it
                    // again.
                    telleZoFragment.progressBar.setVisibility(View.INVISIBLE);
                    if (result10 instanceof Result.Success) {
                        // Success replaces the adapter items with the emitted sessions.
                        SessionsAdapter sessionsAdapter = telleZoFragment.adapter;
                        List list18 = (List) ((Result.Success) result10).data;
                        sessionsAdapter.items.clear();
                        sessionsAdapter.items.addAll(list18);
                        sessionsAdapter.notifyDataSetChanged();
                        return;
                    } else if (result10 instanceof Result.Error) {
                        // Error uses a long toast so the localized message stays visible longer.
                        Toast.makeText(telleZoFragment.getContext(), ((Result.Error) result10).getLocalizedMessage(telleZoFragment.requireContext()), Toast.LENGTH_LONG).show();
                        // setValue(null) notifies sessionsData's observers with null. This case
                        // returns at once on null, so nothing else changes.
                        telleZoFragment.viewModel.sessionsData.setValue(null);
                        return;
                    } else if (result10 instanceof Result.Loading) {
                        // Loading re-shows the progress bar hidden just above.
                        telleZoFragment.progressBar.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                // Video course: stores the emitted fullscreen flag and then rebuilds the layout.
                VideoCourseActivity videoCourseActivity = (VideoCourseActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                int i18 = VideoCourseActivity.DEFAULT_POSITION;
                Objects.requireNonNull(videoCourseActivity);
                // The Boolean is assigned as is, so a null emission stores null.
                videoCourseActivity.fullScreen = bool2;
                videoCourseActivity.updateLayout();
                return;
            case 19: {
                // LoginFragment's social login answer (LoginFcmTask). A known account goes on
                // like a login, through loginState (case 10); otherwise the dialog lets the user
                // pick the account to link; an error is shown.
                LoginFragment socialFragment = (LoginFragment) this.target;
                Result socialResult = (Result) obj;
                // Error toasts the localized message. Loading and other results do nothing.
                if (socialResult instanceof Result.Error) {
                    Toast.makeText(socialFragment.getContext(), ((Result.Error) socialResult).getLocalizedMessage(socialFragment.requireContext()), Toast.LENGTH_SHORT).show();
                } else if (socialResult instanceof Result.Success) {
                    app.login2.SocialLogin socialLogin = (app.login2.SocialLogin) ((Result.Success) socialResult).data;
                    // The open id is saved before branching, so it is stored whether the account
                    // is known or goes to the link dialog.
                    socialFragment.app.preferences.put("login.open_id", socialLogin.openId);
                    if (socialLogin.loggedIn) {
                        socialFragment.loginViewModel.mutableLoginState.setValue(new Result.Success<>(socialLogin.userPart));
                    } else {
                        // The social login result is passed to the dialog through its arguments
                        // under the key googleLogin, so it is restored if the dialog is recreated.
                        android.os.Bundle socialArgs = new android.os.Bundle();
                        socialArgs.putParcelable("googleLogin", socialLogin);
                        app.login2.SocialLoginDialog socialDialog = new app.login2.SocialLoginDialog();
                        socialDialog.setArguments(socialArgs);
                        // The dialog uses the fragment's child fragment manager, so its lifetime
                        // follows the login fragment.
                        socialDialog.show(socialFragment.getChildFragmentManager(), "SocialLoginDialog");
                    }
                }
                return;
            }
            default:
                // Every selector without its own case lands here and treats the target as an
                // ObreRaActivity and the value as ObreRa.
                ObreRaActivity obreRaActivity = (ObreRaActivity) this.target;
                ObreRa obreRa = (ObreRa) obj;
                Intrinsics.checkNotNullParameter(obreRaActivity, "this$0");
                ActivityObreraBinding providerCallback = obreRaActivity.binding;
                if (providerCallback != null) {
                    // The progress bar is hidden before the null check, so failure does not leave
                    // it spinning.
                    providerCallback.progressBar.setVisibility(View.GONE);
                    // A null value means failure: an error toast, with the previous content kept.
                    if (obreRa == null) {
                        Toast.makeText(obreRaActivity, R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ActivityObreraBinding providerCallback2 = obreRaActivity.binding;
                    if (providerCallback2 != null) {
                        HtmlTextView htmlTextView = providerCallback2.htmlTextView;
                        Intrinsics.checkNotNullExpressionValue(htmlTextView, "binding.htmlTextView");
                        // Renders the HTML content into the text view and passes no image getter.
                        HtmlTextView.setHtmlWithGetter(htmlTextView, obreRa.getContent(), null, 2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}

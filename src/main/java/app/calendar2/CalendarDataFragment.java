/*
 * Shows one month of the calendar from a CalendarMonth passed in the fragment arguments under
 * "extra_data_by_month". onCreateView inflates the layout and binds its views by hand into a
 * LearningDiaryDuty. onViewCreated then puts the month name and year in the header and sets up a
 * seven-column grid served by CalendarAdapter, and onDestroyView drops the binding. The argument
 * is parsed lazily on first use, which happens in onCreate, so a missing argument fails as soon as
 * the fragment is created. The binding is only valid between onCreateView and onDestroyView.
 */
package app.calendar2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.LearningDiaryDuty;

import com.selmetec.iss.R;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarDataFragment extends Fragment {

    /**
     * Set in onCreateView and set to null in onDestroyView; reading it outside that span gives
     * null.
     */
    public LearningDiaryDuty binding;

    /**
     * Resolved on the first getValue, which calls getResources, so it must first be read while the
     * fragment is attached; onViewCreated is where that happens.
     */
    public final Lazy<String[]> monthNames = LazyKt.lazy(new MonthNamesProvider());
    /**
     * Each lazy keeps its first result, so the arguments are read and cast once per fragment
     * instance.
     */
    public final Lazy<CalendarMonth> calendarDataArg = LazyKt.lazy(new CalendarDataArgProvider());

    /**
     * Carries the shown month's year and month in the Europe/Belgrade zone, the same zone the
     * repository uses to bucket days.
     */
    public final GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade"));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling getCalendarData here forces the lazy argument read; requireArguments throws
        // IllegalStateException if the fragment was created without arguments.
        calendar.set(GregorianCalendar.YEAR, getCalendarData().year);
        calendar.set(GregorianCalendar.MONTH, getCalendarData().month);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_calendar_data, container, false);
        // id always holds the resource id of the view being looked up, so when a lookup returns
        // null the exception at the end can name the first missing view.
        int id = R.id.calendarDataCurrentDateTextView;
        TextView currentDateTextView = ViewBindings.findChildViewById(rootView, R.id.calendarDataCurrentDateTextView);
        if (currentDateTextView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.textView11;
                TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
                if (textView11 != null) {
                    id = R.id.textView18;
                    TextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
                    if (textView18 != null) {
                        id = R.id.textView19;
                        TextView textView19 = ViewBindings.findChildViewById(rootView, R.id.textView19);
                        if (textView19 != null) {
                            id = R.id.textView20;
                            TextView textView20 = ViewBindings.findChildViewById(rootView, R.id.textView20);
                            if (textView20 != null) {
                                id = R.id.textView21;
                                TextView textView21 = ViewBindings.findChildViewById(rootView, R.id.textView21);
                                if (textView21 != null) {
                                    id = R.id.textView22;
                                    TextView textView22 = ViewBindings.findChildViewById(rootView, R.id.textView22);
                                    if (textView22 != null) {
                                        id = R.id.textView23;
                                        TextView textView23 = ViewBindings.findChildViewById(rootView, R.id.textView23);
                                        if (textView23 != null) {
                                            id = R.id.view;
                                            View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                            if (view != null) {
                                                // The cast requires the layout's root to be a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                this.binding = new LearningDiaryDuty(root, currentDateTextView, recyclerView, textView11,
                                                        textView18, textView19, textView20, textView21, textView22, textView23, view);
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /* Missing ViewBinding on resource ID: */ throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment object
        // itself lives on, for example on the back stack.
        this.binding = null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // month is used as a zero-based index into the months array, the same base Calendar.MONTH
        // uses, so month 0 picks the first name; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        String monthName = monthNames.getValue()[getCalendarData().month];
        // The header reads the month name, a space and the year in decimal, formatted with the
        // default locale.
        String dateString = String.format("%s %d", Arrays.copyOf(
                new Object[]{monthName, getCalendarData().year}, 2));
        Intrinsics.checkNotNullExpressionValue(dateString, "format(this, *args)");

        binding.calendarDataCurrentDateTextView.setText(dateString);

        // Seven columns give one row per week; dividers in both orientations draw the lines
        // between day cells.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));

        // The adapter gets the parent fragment manager, not this fragment's child manager,
        // together with the same CalendarMonth.
        binding.recyclerView.setAdapter(new CalendarAdapter(getParentFragmentManager(), getCalendarData()));
    }

    public final CalendarMonth getCalendarData() {
        return (CalendarMonth) calendarDataArg.getValue();
    }

    /**
     * Supplies the value for monthNames; the Lambda(0) superclass marks it as taking no arguments.
     */
    private final class MonthNamesProvider extends Lambda implements Function0 {
        MonthNamesProvider() {
            super(0);
        }

        public Object invoke() {
            return getResources().getStringArray(R.array.months);
        }
    }

    private final class CalendarDataArgProvider extends Lambda implements Function0 {
        CalendarDataArgProvider() {
            super(0);
        }

        public Object invoke() {
            // getParcelable returns null when the key is absent and checkNotNull then throws, so
            // the caller must put a CalendarMonth under this key.
            Parcelable parcelable = requireArguments().getParcelable("extra_data_by_month");
            Intrinsics.checkNotNull(parcelable);
            return (CalendarMonth) parcelable;
        }
    }
}

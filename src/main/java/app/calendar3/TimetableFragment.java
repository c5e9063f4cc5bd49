/*
 * Shows one month of the timetable as a grid of days, filled from a remote schedule fetched
 * through a Loader. Setup follows the fragment lifecycle. onCreate reads year, month, day and the
 * current-day flag from the arguments and builds the Calendar. onViewCreated wires the grid, its
 * day adapter and the add button. onActivityCreated starts the loader only when both calendar
 * permissions are held and asks for them otherwise. onLoadFinished splits the events into per-day
 * lists keyed by day of month and hands them to the grid adapter, showing the add button once that
 * map has entries.
 */
package app.calendar3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.base.BaseFragment;
import app.base.ResultHolder;
import app.calendar.SecondaryClickActionListener;
import app.coursedetails.CourseItemClickListener;
import app.observers2.UiStateObserver;
import app.schedule.Schedule;

import com.selmetec.iss.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Response;

public class TimetableFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
    public Calendar calendar;
    public String[] monthNames;
    public int month;
    public int year;
    /**
     * Keyed by day of month starting at 1. onLoadFinished replaces the whole map, which is why it
     * also assigns the new map to dayAdapter.events instead of relying on the object first handed
     * to the adapter.
     */
    public SparseArray<List<CalendarEvent>> eventsByDay;
    public GridView gridView;
    public CourseDetailsRepository dayAdapter;
    public TextView monthYearLabel;
    public ProgressBar progressBar;
    public FloatingActionButton addEventFab;
    public EventListAdapter listAdapter;
    public boolean showCurrentDay;
    /**
     * Both permissions must be granted; the results in onRequestPermissionsResult arrive in this
     * same order.
     */
    public static final String[] CALENDAR_PERMISSIONS = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public CalendarViewModel calendarViewModel;

    public static final int DEFAULT_VALUE = 0;

    /** The event picked in the day dialog, exported on its own by ClickActionListener kind 7. */
    public CalendarEvent calendarEntry;

    /**
     * The month is stored as given and later passed straight to GregorianCalendar, so it is
     * zero-based: 0 means January.
     */
    public static TimetableFragment newInstance(int year, int month, int day, boolean showCurrentDay) {
        Bundle args = new Bundle();
        args.putInt("arg_year", year);
        args.putInt("arg_month", month);
        args.putInt("arg_day", day);
        args.putBoolean("arg_show_current_day", showCurrentDay);
        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timetable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The add button starts hidden on every creation and is shown only by onLoadFinished; this
        // relies on onViewCreated, which runs earlier, having already found the button.
        addEventFab.hide();

        // perform a calendar events query only when permission has been granted
        boolean hasPermission = true;
        for (String permission : CALENDAR_PERMISSIONS) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (hasPermission) {
            // Loader id 0 with null args; initLoader reuses an existing loader with that id, so a
            // recreated fragment receives the cached result instead of starting a new fetch.
            LoaderManager.getInstance(this).initLoader(0, null, this);
        } else {
            // ask for the calendar permissions with request code 13
            requestPermissions(CALENDAR_PERMISSIONS, 13);
        }
        calendarViewModel.granted.observe(getViewLifecycleOwner(), new UiStateObserver(this, 15));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 13 matches the request made in onActivityCreated. Index 0 is the read permission
        // and index 1 the write permission; if either is denied, the host activity goes back and
        // leaves the screen.
        if (requestCode == 13 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Activity host = requireActivity();
                host.onBackPressed();
            }
            else {
                LoaderManager.getInstance(this).initLoader(0, null, this);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        gridView = view.findViewById(R.id.gridView);
        monthYearLabel = view.findViewById(R.id.timetable_current_month_year);
        progressBar = view.findViewById(R.id.progress_bar);
        addEventFab = view.findViewById(R.id.timetableCalendarFab);
        FragmentActivity host = requireActivity();
        // Scoped to the host activity, so other fragments of that activity share the same view
        // model and its granted state.
        calendarViewModel = new ViewModelProvider(host).get(CalendarViewModel.class);

        addEventFab.setOnClickListener(new SecondaryClickActionListener(this, 7));
        // monthNames is indexed by the zero-based Calendar.MONTH, so the months array must list
        // January first; for example, month 2 shows the third name followed by the year.
        monthYearLabel.setText(String.format(Locale.getDefault(), "%s %d", monthNames[calendar.get(Calendar.MONTH)], calendar.get(Calendar.YEAR)));
        // An empty map is given to the adapter first, so the grid can draw its day cells before
        // the loader delivers.
        eventsByDay = new SparseArray<>();
        dayAdapter = new CourseDetailsRepository(getContext(), calendar, showCurrentDay, eventsByDay);
        gridView.setOnItemClickListener(new CourseItemClickListener(this, 4));
        gridView.setAdapter(dayAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.year = args.getInt("arg_year");
        }

        this.month = getArguments().getInt("arg_month");
        int day = getArguments().getInt("arg_day");
        this.showCurrentDay = getArguments().getBoolean("arg_show_current_day");
        this.monthNames = this.getResources().getStringArray(R.array.months);
        // day only sets the Calendar's starting date and is not kept in a field.
        this.calendar = new GregorianCalendar(this.year, this.month, day);
        this.listAdapter = new EventListAdapter(
                getContext(), new ArrayList<>());
    }

    @Override
    public Loader<Response<ResultHolder>> onCreateLoader(int id, Bundle args) {
        // The progress bar is shown before the fetch starts; onLoadFinished hides it on every
        // outcome.
        progressBar.setVisibility(View.VISIBLE);
        // The loader is built from the year and month fields set in onCreate, which always runs
        // before initLoader is called.
        return new DutyListAdapter(getContext(), this.year, this.month);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        String message;
        Response<ResultHolder> body = (Response<ResultHolder>) o;
        progressBar.setVisibility(View.GONE);
        // A null response is treated as a connection failure; a response that is not successful
        // shows its HTTP code and message instead, for example "404 Not Found".
        if (body == null) {
            Toast toast = Toast.makeText(getContext(), R.string.error_message_internet_connection, Toast.LENGTH_SHORT);
            toast.show();
        } else if (body.isSuccessful()) {
            if (body.body() != null) {
                Schedule schedule = body.body().result.appointments;
                // A missing appointments list is replaced by an empty Schedule, so the loop below
                // still builds an empty list for every day.
                List<CalendarEvent> eventList = (schedule == null ? new Schedule(new ArrayList<>()) : schedule).getEventsForMonth(this.calendar.get(Calendar.MONTH));
                // getActualMaximum gives the month's length, for example 28 for a non-leap
                // February, so the day keys run from 1 up to that count.
                int count = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                SparseArray<List<CalendarEvent>> eventsMap = new SparseArray<>(count);
                for (int currentDay = 1; currentDay <= count; currentDay++) {
                    List<CalendarEvent> currentDayEvents = new ArrayList<>();
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    Calendar calendar1 = new GregorianCalendar();
                    for (int eventIndex = 0; eventIndex < eventList.size(); eventIndex++) {
                        Date date1 = null;
                        try {
                            date1 = format.parse(eventList.get(eventIndex).start);
                        } catch (ParseException parseException) {}
                        // Events whose start text fails to parse are left out of every day. Only
                        // the day of month is compared; the year and month are not checked in this
                        // loop.
                        if (date1 != null) {
                            calendar1.setTime(date1);
                            if (currentDay == calendar1.get(Calendar.DAY_OF_MONTH))
                                currentDayEvents.add(eventList.get(eventIndex));
                        }
                    }
                    // Every day gets an entry even when it has no events, so after a non-null body
                    // the map size equals the day count.
                    eventsMap.append(currentDay, currentDayEvents);
                }
                this.eventsByDay = eventsMap;
            }
            // When the successful response had a null body, the earlier map is kept and handed to
            // the adapter again.
            int count = this.eventsByDay.size();
            if (count > 0)
                this.addEventFab.show();
            this.dayAdapter.events = this.eventsByDay;
            // Makes the grid redraw every day cell from the new map.
            this.dayAdapter.notifyDataSetChanged();
            return;
        } else {
            message = body.code() + " " + body.message();
            Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}

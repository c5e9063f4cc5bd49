/*
 * Reacts to a day picked in DutyNoteDialog's date picker. It sends the new planned date to the
 * server through DutyTask, updates the dialog's duty, announces the change on EventBus and closes
 * the dialog.
 */
package app.diary;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

public final class DateChangeListener
        implements DatePicker.OnDateChangedListener {
    public final GregorianCalendar calendar;
    public final DutyNoteDialog fragment;

    public DateChangeListener(GregorianCalendar calendar, DutyNoteDialog fragment) {
        this.calendar = calendar;
        this.fragment = fragment;
    }

    @Override
    public final void onDateChanged(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        int instanceCount = DutyNoteDialog.instanceCount;
        // This calendar is shared with the dialog that built the listener; only year, month and
        // day change, so the time of day is kept.
        calendar.set(year, month, dayOfMonth);
        // Integer division turns milliseconds into whole seconds, e.g. 1,234,567 ms becomes 1,234
        // s.
        new DutyTask(fragment.requireContext(), 0).execute(Integer.valueOf(fragment.getCourseId()), fragment.getDuty(),
                Long.valueOf(calendar.getTimeInMillis() / 1000L));
        // Set right after the request starts, without waiting for its result.
        fragment.getDuty().plannedDate = calendar.getTimeInMillis() / 1000L;
        EventBus.getDefault().post(new DutyDateChangedEvent(fragment.getDuty().id));
        datePicker.setVisibility(View.GONE);
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

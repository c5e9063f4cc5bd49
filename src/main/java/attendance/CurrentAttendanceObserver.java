/*
 * Renders an AttendanceBa into the fragment's binding, and hides the progress indicator on every
 * update. When both the data and its student exist, it writes the current percentage into
 * titleView and the overall percentage into extraView. Each text is a string-resource label
 * followed by a percentage, and only the percentage gets the bold span and the style passed in by
 * the fragment.
 */
package attendance;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetec.iss.R;

public final class CurrentAttendanceObserver implements Observer<AttendanceBa> {
    public final  AttendanceBaFragment fragment;
    public final  int style;

    public CurrentAttendanceObserver(AttendanceBaFragment fragment, int style) {
        this.fragment = fragment;
        this.style = style;
    }

    @Override
    public void onChanged(AttendanceBa attendanceBa) {
        ((ProgressBar) fragment.binding.indicator).setVisibility(View.GONE);
        // Null arrives from the callback's error path or from a response without a student. The
        // indicator is already hidden at this point, and the previous texts stay as they are.
        if( attendanceBa ==null
                || attendanceBa.getStudent()==null
        ) return;

                    SpannableStringBuilder ssb = new SpannableStringBuilder(fragment.getString(R.string.attendance_ba_current_attendance));
                    int start = ssb.length();
                    // Formats with a leading space and two decimals in the default locale: 87.456f
                    // becomes " 87.46%", or " 87,46%" where a comma is the decimal mark. start
                    // marks where the spans begin, so the label stays plain.
                    String percent = String.format(" %.2f%%", attendanceBa.getStudent().getTotalPercent());
                    ssb.append(percent );

                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(style), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    fragment.binding.titleView.setText(ssb, TextView.BufferType.SPANNABLE);
                    // The same builder is reused for the second text, and clear empties it so the
                    // total line begins with its own label.
                    ssb.clear();
                    ssb.append(fragment.getString(R.string.attendance_ba_total_attendance));
                    start = ssb.length();
                    percent = String.format(" %.2f%%",  attendanceBa.getStudent().getTotalPercentAll());
                    ssb.append(percent);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(style), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((TextView) fragment.binding.extraView).setText(ssb, TextView.BufferType.SPANNABLE);

    }
}

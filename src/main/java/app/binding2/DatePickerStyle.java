/*
 * Bundles eight values under one class with three unrelated constructors. One reads the calendar
 * style attributes from the theme and builds per-part styles plus a divider Paint. The other two
 * just store views from two different layouts in the same eight fields. Each constructor fills the
 * fields with different kinds of objects, so the field names only fit the first one, and callers
 * must cast each field to what their constructor put there.
 */
package app.binding2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.util2.DateFormatter;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;
import res.AttrResolver;
import res.ResourceHelper;

public final class DatePickerStyle {
    public final Object headerStyle;
    public final Object dayStyle;
    public final Object selectedStyle;
    public final Object todayStyle;
    public final Object rangeStyle;
    public final Object yearStyle;
    public final Object dividerStyle;
    public final Object dividerPaint;

    public DatePickerStyle(Context context) {
        // Resolves the theme's materialCalendarStyle attribute to a style and reads the date
        // picker styleable from it. The TypedArray must be recycled once reading is done, which
        // the last line of the constructor does.
        TypedArray styledAttributes = context.obtainStyledAttributes(AttrResolver.resolveOrThrow(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.f.class.getCanonicalName()), DateFormatter.DATE_PICKER_STYLEABLE);
        // Each style field is built from one styleable index, with 0 as the fallback resource id
        // when the attribute is unset.
        this.headerStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(3, 0));
        this.dayStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(1, 0));
        this.selectedStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(2, 0));
        this.todayStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(4, 0));
        // Only the default color of the list at index 6 is used, and it goes to the divider Paint.
        ColorStateList colors = ResourceHelper.getColorStateList(context, styledAttributes, 6);
        this.rangeStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(8, 0));
        this.yearStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(7, 0));
        this.dividerStyle = com.google.android.material.datepicker.b_2.a(context, styledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.dividerPaint = paint;
        paint.setColor(colors.getDefaultColor());
        styledAttributes.recycle();
    }

    /**
     * Stores eight views of one layout. The first Button goes into selectedStyle and the last into
     * todayStyle, so the parameter order does not follow the field order.
     */
    public DatePickerStyle(FrameLayout frameLayout, Button button, TextView textView, TextView textView2, RadioGroup radioGroup, TextView textView3, ProgressBar progressBar, Button button2) {
        this.headerStyle = frameLayout;
        this.selectedStyle = button;
        this.rangeStyle = textView;
        this.yearStyle = textView2;
        this.dayStyle = radioGroup;
        this.dividerStyle = textView3;
        this.dividerPaint = progressBar;
        this.todayStyle = button2;
    }

    /**
     * Stores eight of the ten views; the last two TextViews are accepted but dropped, and the
     * Group lands in dividerStyle.
     */
    public DatePickerStyle(ScrollView scrollView, CountButton countButton, Group group, TextView textView, ProgressBar progressBar, CountButton countButton2, CountButton countButton3, CountButton countButton4, TextView textView2, TextView textView3) {
        this.headerStyle = scrollView;
        this.selectedStyle = countButton;
        this.dividerStyle = group;
        this.dayStyle = textView;
        this.dividerPaint = progressBar;
        this.todayStyle = countButton2;
        this.rangeStyle = countButton3;
        this.yearStyle = countButton4;
    }
}

package app.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: an ArrayAdapter, each with its own inflater. Built
 * with an array alone it is the spinner of course names.
 */
public class CourseSpinnerArrayAdapter extends ArrayAdapter {

    /** Set when this adapter is created; its rows are inflated through it. */
    public LayoutInflater inflater;

    public CourseSpinnerArrayAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    public CourseSpinnerArrayAdapter(Context context, Object[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        inflater = LayoutInflater.from(context);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

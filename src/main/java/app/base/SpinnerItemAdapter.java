package app.base;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each item's toString() in the platform's spinner rows.
 */
public class SpinnerItemAdapter<T> extends ArrayAdapter<T> {
    public SpinnerItemAdapter(Context context, List<T> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

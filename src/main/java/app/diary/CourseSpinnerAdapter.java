package app.diary;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The learning-diary courses in the course spinner, each shown by its name.
 */
public final class CourseSpinnerAdapter extends ArrayAdapter<LearningDiary> {
    public CourseSpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}

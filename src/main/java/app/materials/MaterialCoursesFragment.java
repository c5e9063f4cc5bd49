/*
 * Lists the courses passed in the arguments, grouped by semester, in a collapsible expandable
 * list. Courses are bucketed into a SparseArray keyed by semester number that holds only semesters
 * with courses, and an empty message shows when there is no bucket. Tapping the title shows or
 * hides the list and flips the arrow icon.
 */
package app.materials;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

public class MaterialCoursesFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;

    /**
     * Must be present in the arguments under arg_course. A missing list is null, and onViewCreated
     * then fails on isEmpty.
     */
    public List<Course> courses;
    /**
     * Keys are semester numbers in ascending order, and each maps to a non-empty list of that
     * semester's courses.
     */
    public SparseArray<List<Course>> coursesBySemester;
    public TextView titleView;
    public ExpandableListView coursesList;
    public ImageView expandIcon;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_courses;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        courses = requireArguments().getParcelableArrayList("arg_course");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.material_courses_fragment_title);
        expandIcon = view.findViewById(R.id.expandImageView);
        coursesList = view.findViewById(R.id.expandable_list_view);
        emptyView = view.findViewById(R.id.emptyTextViewCourses);
        titleView.setOnClickListener(v -> {
            if (coursesList.getVisibility() == View.VISIBLE) {
                coursesList.setVisibility(View.GONE);
                expandIcon.setImageResource(R.drawable.ic_expand_more_24dp);
            } else {
                coursesList.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(R.drawable.ic_expand_less_24dp);
            }
        });
        // Bucketing scans every course once per semester, so the cost grows with the highest
        // semester times the course count.
        SparseArray<List<Course>> sparseArray;
        if (courses.isEmpty()) {
            // Empty collection with a default capacity
            sparseArray = new SparseArray<>(9);
        } else {
            // The highest semester among the courses is taken. If that is semester 3, semesters 0
            // to 3 are scanned.
            int lastSemester = courses.get(0).numberOfSemester;
            for (Course c : courses) {
                lastSemester = Math.max(lastSemester, c.numberOfSemester);
            }
            // The pre-increment turns the highest semester into a count. For example, semesters 2,
            // 5 and 2 give 5 and then 6, so i runs from 0 to 5 and only keys 2 and 5 get lists.
            sparseArray = new SparseArray<>(++lastSemester);
            // Create a list for each semester
            for (int i = 0; i < lastSemester; i++) {
                List<Course> coursesForSemester = new ArrayList<>();
                // A course with a negative semester number never equals any i, so it is left out.
                for (int j = 0; j < courses.size(); j++) {
                    Course course = courses.get(j);
                    // Add course if matches semester
                    if (i == course.numberOfSemester) {
                        coursesForSemester.add(course);
                    }
                }
                // If we added any, put in collection
                if (!coursesForSemester.isEmpty()) {
                    // Keys arrive in increasing order, which append handles cheaply by adding at
                    // the end.
                    sparseArray.append(i, coursesForSemester);
                }
            }
        }
        coursesBySemester = sparseArray;

        // The empty message depends on the buckets, not on the raw courses, so courses that all
        // have negative semesters still show as empty.
        if (coursesBySemester.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
        // The adapter receives the grouped data, and the child click handler receives this
        // fragment.
        coursesList.setAdapter(new CourseAdapter(getContext(), coursesBySemester));
        coursesList.setOnChildClickListener(new DutyListAdapter(this));
        // Matches the arrow to the list's initial visibility.
        if (coursesList.getVisibility() == View.VISIBLE) {
            expandIcon.setImageResource(R.drawable.ic_expand_less_24dp);
        } else {
            expandIcon.setImageResource(R.drawable.ic_expand_more_24dp);
        }
    }
}

package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selmetec.iss.R;

/**
 * View binding of activity_schedule, as Android generates it: tabs with the course pages, the
 * statistics button and the bottom sheet with the statistics.
 */
public final class ScheduleActivityBinding {
    public final CoordinatorLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final FloatingActionButton floatingButton;
    public final LinearLayout bottomSheet;
    public final TextView mandatoryTextView;
    public final TextView electiveTextView;
    public final TextView englishTextView;
    public final TextView bonusTextView;

    public ScheduleActivityBinding(CoordinatorLayout root, TabLayout tabLayout, ViewPager viewPager, FloatingActionButton floatingButton,
            LinearLayout bottomSheet, TextView mandatoryTextView, TextView electiveTextView, TextView englishTextView, TextView bonusTextView) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.floatingButton = floatingButton;
        this.bottomSheet = bottomSheet;
        this.mandatoryTextView = mandatoryTextView;
        this.electiveTextView = electiveTextView;
        this.englishTextView = englishTextView;
        this.bonusTextView = bonusTextView;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ScheduleActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_schedule, null, false));
    }

    public static ScheduleActivityBinding bind(View view) {
        int[] ids = {R.id.tabLayout, R.id.viewPager, R.id.floatingButton, R.id.bottomSheet, R.id.mandatoryTextView,
                R.id.electiveTextView, R.id.englishTextView, R.id.bonusTextView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ScheduleActivityBinding((CoordinatorLayout) view, (TabLayout) views[0], (ViewPager) views[1], (FloatingActionButton) views[2],
                (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}

/*
 * Supplies one tab page per title, each a new ScheduleCoursesFragment that is told its page number
 * counted from 1.
 */
package schedule;

public final class SchedulePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final java.lang.String[] titles;

    public SchedulePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, java.lang.String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
        // Positions start at 0 but the argument starts at 1: position 0 passes 1 and position 2
        // passes 3.
        android.os.Bundle bundle = app.util.KeyBuilder.bundleOf("extra_parameter", i + 1);
        androidx.fragment.app.Fragment fragment = new schedule.ScheduleCoursesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public java.lang.CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}

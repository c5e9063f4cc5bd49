package app.courses2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmetec.iss.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment for the tests tab. No event adds rows to it, so it does not register for events.
 */
public final class AllCoursesFragment extends CoursesListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_courses, container, false);
    }
}

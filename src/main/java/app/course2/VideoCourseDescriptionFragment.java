/*
 * Shows a title and an HTML description taken from the fragment arguments. onCreate reads both
 * strings, and onViewCreated puts them into the layout's two text views, with the description
 * parsed by Html.fromHtml so its markup appears as styled text instead of raw tags.
 */
package app.course2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;

import com.selmetec.iss.R;

public class VideoCourseDescriptionFragment extends BaseFragment {
    public static final int LOADER_ID = 0;
    public String title;
    public String description;

    public TextView titleView;
    public TextView descriptionView;

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);

        title = requireArguments().getString("arg_title");
        description = requireArguments().getString("arg_description");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_course_description;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.video_course_description_title);
        descriptionView = view.findViewById(R.id.video_course_description_description);

        titleView.setText(title);
        descriptionView.setText(Html.fromHtml(description));
    }
}

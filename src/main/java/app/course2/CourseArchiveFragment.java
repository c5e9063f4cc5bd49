/*
 * Shows a course's archived live classes in a list and plays one when it is tapped. The Lesson
 * passed in the "course" argument supplies the children list that the adapter displays. When that
 * list starts empty, onStart runs ArchiveListTask, and its result refills the same list in place.
 * Tapping a row runs ArchiveVideoTask with the selected ArchivedLiveClass. That task shows the
 * progress bar while it runs, then opens VideoActivity with the class's links, or shows a toast
 * when there are none.
 */
package app.course2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.adapter.LiveSessionArchivedListAdapter;

import androidx.fragment.app.Fragment;

import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import video.VideoParams;

import app.model2.ArchivedClassInfo;
import app.model2.ArchivedLiveClass;
import app.model2.Lesson;

import app.remote.tasks.RpcTask;
import app.remote.tasks.WallInfoTask;

public class CourseArchiveFragment extends Fragment {
    public static final int LOADER_ID = 0;
    public Lesson course;
    
    public LiveSessionArchivedListAdapter archiveAdapter;
    
    public ProgressBar progressBar;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        course = (Lesson) requireArguments().getSerializable("course");

        View rootView = inflater.inflate(R.layout.fragment_course_details_archive, container, false);

        progressBar = rootView.findViewById(R.id.progressBar);

        // The empty notice reflects the children already in the argument, and it is set again only
        // after a non-empty fetch.
        rootView.findViewById(R.id.txtLiveClassArchiveListCourseEmptyNotice).setVisibility(
                course.children.isEmpty() ? View.VISIBLE : View.GONE
        );

        // The adapter is given course.children itself, so the task's clear and addAll on that
        // list, followed by notifyDataSetChanged, update the rows without a new adapter.
        archiveAdapter = new LiveSessionArchivedListAdapter(getActivity(),
                R.layout.fragment_course_details_archive, course.children);

        listView = rootView.findViewById(R.id.listLiveClassArchiveCourse);

        listView.setAdapter(archiveAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArchivedLiveClass selectedItem = (ArchivedLiveClass) parent.getItemAtPosition(position);
            if (selectedItem != null) new ArchiveVideoTask().execute(selectedItem);
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fetches only when nothing is cached in the Lesson, so coming back to the fragment with
        // children already present makes no request.
        if (course.children.isEmpty()) {
            new ArchiveListTask().execute(new Integer[]{course.width});
        }
    }

    public class ArchiveListTask extends RpcTask {

        public ArchiveListTask() { super(3); }

        @Override
        public Context getContext() { return getActivity(); }

        @Override
        public void onPostExecute(Object result) {
            List list = (List) result;
            super.onPostExecute(list);

            // An empty result leaves the existing children and the notice untouched.
            if (list.size() > 0) {
                course.children.clear();
                course.children.addAll(list);
                archiveAdapter.notifyDataSetChanged();

                // The task can finish after the fragment has left its activity or lost its view,
                // and these checks keep findViewById off a null view. Because the list is
                // non-empty here, the notice ends up hidden.
                if (getActivity() != null && !getActivity().isFinishing() && getView() != null) {
                    getView().findViewById(R.id.txtLiveClassArchiveListCourseEmptyNotice).setVisibility(
                            course.children.isEmpty() ? View.VISIBLE : View.GONE
                    );
                }
            }

        }
    }

    public class ArchiveVideoTask extends WallInfoTask {

        public ArchiveVideoTask() { super(1); }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            ArchivedClassInfo info = (ArchivedClassInfo) result;
            super.onPostExecute(info);

            // Hidden before the null check, so the bar also goes away when no info came back.
            progressBar.setVisibility(View.GONE);

            if (info != null) {
                ArrayList<String> videos = new ArrayList<>();

                // HTTP links win over RTSP links, and the two lists are never merged. For example,
                // two HTTP links and one RTSP link give a two-entry list of the HTTP links only.
                // With no links of either kind, the toast below is shown.
                if (info.httpLinks.size() > 0) {
                    videos.addAll(info.httpLinks);
                } else if (info.rtspLinks.size() > 0) {
                    videos.addAll(info.rtspLinks);
                }

                if(getActivity() != null && !getActivity().isFinishing()) {
                    if (!videos.isEmpty()) {
                        VideoParams params;

                        // The selected ArchivedLiveClass is read back from the params field
                        // inherited from WallInfoTask. It supplies the title and id passed to the
                        // player, alongside the stream name from the result.
                        Object tag = this.params;
                        ArchivedLiveClass info2 = (ArchivedLiveClass) tag;
                        params = new VideoParams(videos, info2.name, info.streamName, info2.id);

                        VideoActivity.start(getContext(), params);

                    } else {
                        Toast.makeText(getContext(),
                                getString(R.string.live_session_archive_video_not_available),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public Context getContext() { return getActivity(); }
    }
}

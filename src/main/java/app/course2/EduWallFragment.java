/*
 * Lists the top-level posts of a course's discussion wall and opens either a thread or the compose
 * screen from it. A Wall built from the "course" Lesson carries the course and wall ids to both
 * child activities and to the posts request. PostsLoadTask fills course.pending with every fetched
 * post and course.questions with only the posts that have no parent. The adapter shows questions,
 * and tapping one collects its answers from pending. onStart loads when no questions are cached,
 * and onActivityResult reloads after a successful compose or thread visit.
 */
package app.course2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.EduWallPostListAdapter;

import androidx.fragment.app.Fragment;

import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity;
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.EduWallPost;
import app.model2.Lesson;
import app.model2.Wall;

import app.remote.tasks.CoursePostsTask;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;

public class EduWallFragment extends Fragment implements View.OnClickListener {
    public static final int LOADER_ID = 0;
    public Lesson course;
    public Wall wall;
    
    public EduWallPostListAdapter eduWallAdapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        course = (Lesson) requireArguments().getSerializable("course");
        wall = new Wall();
        // The Lesson's width and height fields serve as the course id and the wall id here.
        wall.courseId = course.width;
        wall.wallId = course.height;
        wall.name = course.title;

        final View rootView = inflater.inflate(R.layout.fragment_course_details_eduwall, container, false);

        listView = rootView.findViewById(R.id.listEduWallPost);
        // The adapter shows course.questions, which holds only top-level posts. course.pending keeps
        // every post, answers included.
        eduWallAdapter = new EduWallPostListAdapter(getActivity(), R.layout.fragment_course_details_eduwall, course.questions);
        eduWallAdapter.showPostCount = true;
        listView.setAdapter(eduWallAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EduWallPost) {
                    EduWallPost post = (EduWallPost) item;
                    ArrayList<EduWallPost> postAnswerList = new ArrayList<>();
                    // An answer belongs to a post when its parentId equals the post's id. For a
                    // post with id 12, every pending entry with parentId 12 is passed in order,
                    // and an empty list is passed when none match.
                    for (EduWallPost answer : course.pending) {
                        if (answer.parentId == post.id) {
                            postAnswerList.add(answer);
                        }
                    }

                    Intent intent = new Intent(getActivity(), EduWallThreadListActivity.class);
                    intent.putExtra("wall", wall);
                    intent.putExtra("post", post);
                    intent.putExtra("postAnswerList", postAnswerList);
                    // Request code 124 ties the thread screen to the reload check in
                    // onActivityResult.
                    startActivityForResult(intent, 124);
                }
            }
        });

        // Hidden until a load completes; only PostsLoadTask shows it, when no top-level post
        // remains.
        rootView.findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(View.GONE);

        rootView.findViewById(R.id.layoutEduWallPostNewBtnbar).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (course.questions.isEmpty()) {
            loadPosts();
        }
    }

    public final void loadPosts() {
        // PostsRequest is an inner class of ForumApi, so it is created through the client instance
        // from RpcTask2. The request carries this wall and course with a limit of 50.
        ForumApi.PostsRequest request = RpcTask2.getClient().new PostsRequest();
        request.wallId = wall.wallId;
        request.limit = 50;
        request.courseId = wall.courseId;

        new PostsLoadTask().execute(new ForumApi.PostsRequest[]{request});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, a reload happens only when compose (123) returns 16 or
        // the thread list (124) returns 17. Any other code, including a cancel, changes nothing.
        if (requestCode == 123 && resultCode == 16 ||
                requestCode == 124 && resultCode == 17) {
            loadPosts();
        }
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        if (buttonId == R.id.layoutEduWallPostNewBtnbar) {
            Intent intent = new Intent(getActivity(), EduWallPostComposeActivity.class);
            intent.putExtra("wall", wall);
            intent.putExtra("messageMode", "new");
            startActivityForResult(intent, 123);
        }
    }

    public class PostsLoadTask extends CoursePostsTask {
        @Override
        public Context getContext() { return getActivity(); }

        @Override
        public void onPostExecute(Object result) {
            List<EduWallPost> list = (List<EduWallPost>) result;
            super.onPostExecute(list);

            // A null result keeps both lists as they were. An empty result clears both, which then
            // shows the empty notice.
            if (list != null) {
                course.questions.clear();
                course.pending.clear();
                if (list.size() > 0) {
                    course.pending.addAll(list);
                    course.questions.addAll(list);

                    // Keep only top-level posts, answers have a parent
                    int index = 0;
                    // The index advances only when nothing was removed, because remove shifts the
                    // next post into the same slot. With parentIds 0, 7, 7, 0, the two middle
                    // posts are dropped one after the other, and the result holds the first and
                    // last posts.
                    while (index < course.questions.size()) {
                        EduWallPost post = course.questions.get(index);
                        if (post.parentId != 0) {
                            course.questions.remove(index);
                        } else {
                            index++;
                        }
                    }
                }
                eduWallAdapter.notifyDataSetChanged();

                // Guards against the task finishing after the fragment has lost its activity or
                // its view.
                if (getActivity() != null && !getActivity().isFinishing() && getView() != null) {
                    getView().findViewById(R.id.txtEduWallPostEmptyNotice).setVisibility(
                            course.questions.isEmpty() ? View.VISIBLE : View.GONE
                    );
                }
            }

        }
    }
}

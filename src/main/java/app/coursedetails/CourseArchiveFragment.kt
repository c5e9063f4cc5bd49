/*
 * Shows a course's archived live sessions in a list and opens a chosen session in the video
 * player. onCreateView reads the course from the arguments and builds the progress bar, the
 * adapter and the list, which onStart and the click path rely on, so it must run first, as the
 * fragment lifecycle ensures. onStart starts an archive fetch on the view model's executor only
 * while the course has no children. A list click goes through CourseItemClickListener kind 0 to
 * onArchiveItemClick, which starts a loader; the loader's result returns through ResultObserver
 * kind 0 to onArchiveResult, which hides the progress bar and then starts playback or shows a
 * notice.
 */
package app.coursedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.LiveSessionArchivedListAdapter
import app.model2.ArchivedClassInfo
import app.model2.ArchivedLiveClass
import app.model2.Lesson
import app.base.WebApiManager
import app.state.Result
import app.observers.observeNext
import app.observers2.UiStateObserver
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.video.VideoActivity
import com.selmetec.iss.R
import video.VideoParams

class CourseArchiveFragment : Fragment() {
    /**
     * Set from the "course" argument in onCreateView; its children feed the adapter and decide
     * both whether the empty notice shows and whether onStart fetches.
     */
    lateinit var course: Lesson
    private lateinit var listView: ListView
    lateinit var progressBar: ProgressBar
    lateinit var adapter: LiveSessionArchivedListAdapter
    /**
     * Assigned in onStart and again on each click. Both go through ViewModelProvider with this
     * fragment as owner, so they get the same instance, and the factory is used only when none
     * exists yet.
     */
    private lateinit var courseDetailsViewModel: CourseDetailsViewModel

    override fun onStart() {
        super.onStart()
        // The archive is only fetched when the course has none yet
        course.children.takeIf { it.isEmpty() }?.let {
            progressBar.visibility = View.VISIBLE

            courseDetailsViewModel =
                view?.context?.applicationContext?.let { context ->
                    (context as DlsApp).let { app ->
                        ViewModelProvider(
                            this,
                            CourseDetailsViewModel.CourseDetailsViewModelFactory(
                                AttachmentParser.getInstance(
                                    WebApiManager.getInstance(app)
                                ), app.executor
                            )
                        )[CourseDetailsViewModel::class.java]
                    }
                } as CourseDetailsViewModel
            // Uses viewLifecycleOwner, so it needs the view from onCreateView and stops delivering
            // once that view is destroyed.
            courseDetailsViewModel.lessons.observe(viewLifecycleOwner, UiStateObserver(this, 3))

            // The task gets the view model, the course id and initialIndex, and is handed to the
            // executor, so onStart returns without waiting for it.
            courseDetailsViewModel.executor.execute(
                ArchiveFetchTask(
                    courseDetailsViewModel, -2,
                    course.id,
                    initialIndex
                )
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment has no arguments; the "course" entry must hold a serialized
        // Lesson.
        course = requireArguments().getSerializable("course") as Lesson
        return inflater.inflate(
            R.layout.fragment_course_details_archive,
            container,
            false
        ).apply {
            findViewById<View>(R.id.txtLiveClassArchiveListCourseEmptyNotice).apply {
                // The notice reflects only the children present at creation; a fetch started later
                // in onStart does not change it here.
                visibility = if (course.children.isEmpty())
                    View.VISIBLE
                else
                    View.GONE
            }

            progressBar = findViewById(R.id.progressBar)

            // The adapter is built over course.children itself, so the list shows whatever that
            // collection holds.
            adapter = LiveSessionArchivedListAdapter(
                activity,
                R.layout.fragment_course_details_archive, course.children
            )

            listView = findViewById<ListView>(R.id.listLiveClassArchiveCourse).apply {
                adapter = this@CourseArchiveFragment.adapter
                setOnItemClickListener(CourseItemClickListener(this@CourseArchiveFragment, 0))
            }
        }
    }

    companion object {
        @JvmField
        val initialIndex = 0
        @JvmStatic
        fun onArchiveItemClick(
            fragment: CourseArchiveFragment,
            parent: AdapterView<*>?,
            position: Int,
            id: Long
        ) {
            // Items that are not an ArchivedLiveClass are ignored, and the progress bar is not
            // shown for them.
            fragment.apply {
                (parent?.getItemAtPosition(position) as? ArchivedLiveClass)?.let { archivedLiveClass ->
                    progressBar.visibility = View.VISIBLE

                    courseDetailsViewModel =
                        view?.context?.applicationContext?.let { context ->
                            (context as DlsApp).let { app ->
                                ViewModelProvider(
                                    this,
                                    CourseDetailsViewModel.CourseDetailsViewModelFactory(
                                        AttachmentParser.getInstance(
                                            WebApiManager.getInstance(app)
                                        ), app.executor
                                    )
                                )[CourseDetailsViewModel::class.java]
                            }
                        } as CourseDetailsViewModel
                    // ResultObserver kind 0 calls back into onArchiveResult with the clicked
                    // class.
                    // Earlier clicks' observers are dropped and the result already held is skipped.
                    observeNext(
                        courseDetailsViewModel.archivedClass,
                        viewLifecycleOwner,
                        ResultObserver(fragment, archivedLiveClass, 0)
                    )

                    // The loader gets the class id and stream name, and its result reaches the
                    // observer above through archivedClass. That observer is registered before the
                    // loader starts.
                    courseDetailsViewModel.executor.execute(
                        ArchivedLiveClassLoader(
                            courseDetailsViewModel,
                            archivedLiveClass.id,
                            archivedLiveClass.streamName
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun onArchiveResult(
            fragment: CourseArchiveFragment,
            archivedLiveClass: ArchivedLiveClass?,
            result: Any?
        ) {
            fragment.apply {
                // The progress bar is hidden for every result, including failures, which otherwise
                // show nothing.
                progressBar.visibility = View.GONE

                (result as? Result.Success<*>)?.let { success ->
                    (success.data as ArchivedClassInfo).run {
                        // Recorded videos are preferred, files are the fallback
                        val videos = ArrayList<String>()

                        // Example: two HTTP links and three RTSP links give a list of the two HTTP
                        // links only. RTSP links are used only when there are no HTTP links at
                        // all.
                        if (this.httpLinks.size > 0)
                            videos.addAll(this.httpLinks)
                        else if (this.rtspLinks.size > 0)
                            videos.addAll(this.rtspLinks)

                        // Nothing is started or shown once the activity is gone or finishing,
                        // because the result can arrive after the screen has been left.
                        if (activity != null && !requireActivity().isFinishing) {
                            if (videos.isNotEmpty())
                                // With links present but a null archivedLiveClass, nothing
                                // happens; the toast shows only when both link lists are empty.
                                archivedLiveClass?.let { archivedLiveClass ->
                                    VideoActivity.start(
                                        requireContext(),
                                        VideoParams(videos, archivedLiveClass.name, streamName, archivedLiveClass.id)
                                    )
                                }
                            else
                                Toast.makeText(
                                    context,
                                    getString(R.string.live_session_archive_video_not_available),
                                    Toast.LENGTH_SHORT
                                ).show()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Loads the entries for one course history id into a list through CourseRepositoryViewModel.
 * onCreate reads the id and builds an empty adapter, and onViewCreated binds the list, empty view
 * and progress bar and attaches that adapter. onActivityCreated then gets the shared
 * NotesRepository and creates the view model. It observes the view model's courses and file data
 * for the life of the view and queues an ArchiveFetchTask on the view model's executor.
 */
package app.course.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.WebApiManager
import app.calendar.ScreenObserver
import app.coursedetails.ArchiveFetchTask
import app.course2.RepositoryAdapter
import app.model2.Module
import app.notes.NotesRepository
import app.observers.LiveDataObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import java.util.concurrent.Executor

class CourseRepositoryFragment : BaseFragment() {
    /**
     * Bundle.getInt returns 0 when the key is missing, so this stays 0 without that argument.
     */
    private var courseHistoryId = 0
    private lateinit var listView: ListView
    lateinit var emptyView: TextView
    lateinit var progressBar: ProgressBar
    /**
     * Created empty in onCreate so it already exists when onViewCreated hands it to the list.
     */
    lateinit var adapter: RepositoryAdapter
    lateinit var viewModel: CourseRepositoryViewModel
    override fun getLayoutId(): Int =
        R.layout.fragment_repository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        courseHistoryId = arguments.getInt("arg_course_history_id")
        val module: Module? = arguments.getParcelable("module")
        adapter = RepositoryAdapter(
            requireContext(),
            ArrayList()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = view.findViewById(R.id.list_view)
        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progress_bar)
        listView.onItemClickListener = ItemClickHandler(this)
        listView.setAdapter(adapter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs a live view whose application is DlsApp; a null view or any other Application type
        // makes this cast throw.
        val app: DlsApp = view?.context?.applicationContext as DlsApp
        val api: WebApiManager = WebApiManager.getInstance(app)
        // The repository is a static shared instance, built here with the web API and null only if
        // nothing has set it yet.
        if (NotesRepository.instance == null) {
            NotesRepository.instance = NotesRepository(api, null)
        }
        val repository: NotesRepository = NotesRepository.instance!!
        val executor: Executor = app.executor
        val f: ViewModelProvider.Factory =
            CourseRepositoryViewModel.CourseRepositoryViewModelFactory(repository, executor)
        // The provider reuses this fragment's existing view model and calls the factory only when
        // none exists.
        viewModel = ViewModelProvider(this, f)[CourseRepositoryViewModel::class.java]

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed even if
        // the view model survives. The fetch is queued after this registration, with the history
        // id, 0 and 1.
        viewModel.courses.observe(viewLifecycleOwner, LiveDataObserver(this, 19))
        viewModel.executor.execute(
            ArchiveFetchTask(
                viewModel,
                courseHistoryId,
                0,
                1
            )
        )

        viewModel.file.observe(viewLifecycleOwner, ScreenObserver(this, 2))
    }

    private class ItemClickHandler(
        val rf: CourseRepositoryFragment
    ) : OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}

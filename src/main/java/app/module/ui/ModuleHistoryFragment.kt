/*
 * Lists the entries for one module within a course history. It uses the same view model, shared
 * repository and fetch task as the course list, but narrows the fetch by a module id. The fields
 * are filled in lifecycle order: arguments and adapter in onCreate, views and click listener in
 * onViewCreated, and the view model, observer and fetch in onActivityCreated. Only the courses
 * data is observed here.
 */
package app.module.ui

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
import app.coursedetails.ArchiveFetchTask
import app.coursedetails.CourseItemClickListener
import app.course.ui.CourseRepositoryViewModel
import app.course2.RepositoryAdapter
import app.notes.NotesRepository
import app.observers2.UiStateObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import java.util.concurrent.Executor

class ModuleHistoryFragment : BaseFragment() {
    private var courseHistoryId = 0
    /**
     * Read next to courseHistoryId and passed as the second ArchiveFetchTask argument, where the
     * course list passes 0. A missing key also gives 0.
     */
    private var moduleId = 0
    @JvmField var listView: ListView? = null
    @JvmField var emptyView: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    /**
     * Nullable, but onViewCreated dereferences listView with !! and hands it this adapter, so
     * onCreate must have run first.
     */
    @JvmField var adapter: RepositoryAdapter? = null
    lateinit var viewModel: CourseRepositoryViewModel
    override fun getLayoutId(): Int =
        R.layout.fragment_repository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        courseHistoryId = arguments.getInt("arg_course_history_id")
        moduleId = arguments.getInt("arg_module_id")
        adapter = RepositoryAdapter(requireContext(), ArrayList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = view.findViewById(R.id.list_view)
        emptyView = view.findViewById(R.id.empty_view)
        progressBar = view.findViewById(R.id.progress_bar)
        // Clicks go to CourseItemClickListener, built with this fragment and 2.
        listView!!.onItemClickListener = CourseItemClickListener(this, 2)
        listView!!.setAdapter(adapter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val app: DlsApp = view?.context?.applicationContext as DlsApp
        val api: WebApiManager = WebApiManager.getInstance(app)
        // Creates the static repository only if no other screen has done so, then reads it back
        // with !!.
        if (NotesRepository.instance == null) {
            NotesRepository.instance = NotesRepository(api, null)
        }
        val repository: NotesRepository = NotesRepository.instance!!
        val executor: Executor = app.executor
        val f: ViewModelProvider.Factory =
            CourseRepositoryViewModel.CourseRepositoryViewModelFactory(repository, executor)
        // An existing view model for this fragment is returned as is; the factory runs only on
        // first creation.
        viewModel = ViewModelProvider(this, f)[CourseRepositoryViewModel::class.java]

        // The observer is tied to the view lifecycle; the fetch is queued after it is registered,
        // with kind 1 as its last argument.
        viewModel.courses.observe(viewLifecycleOwner, UiStateObserver(this, 4))
        viewModel.executor
            .execute(ArchiveFetchTask(viewModel, courseHistoryId, moduleId, 1))
    }

    private class ItemClickHandler(
        val rf: ModuleHistoryFragment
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

/*
 * Shows a list of schedule courses in a recycler view, with a ProgressBinding built by hand
 * instead of generated. onCreate reads "extra_parameter" (default 1) and creates the adapter.
 * onCreateView finds three required views or throws, naming the one that is missing. onViewCreated
 * wires the list, gets a fragment-scoped ScheduleCoursesViewModel backed by the shared
 * NotesRepository, observes scheduleCourses and queues a RepositoryTask with the parameter. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.WebApiManager
import app.binding2.ProgressBinding
import app.course.ui.RepositoryTask
import app.notes.NotesRepository
import app.observers2.UiStateObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class ScheduleCoursesFragment : Fragment() {
    @JvmField
    var _binding: ProgressBinding? = null
    /**
     * Throws NullPointerException if used outside the view's lifetime, since _binding is null
     * then.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ScheduleCoursesViewModel
    lateinit var adapter: ScheduleCourseAdapter
    /**
     * Holds 1 until onCreate reads the fragment arguments.
     */
    private var extraParameter: Int = 1

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, while a
     * bundle without the key yields 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Получаем extraParameter из аргументов фрагмента
        extraParameter = requireArguments().getInt("extra_parameter", 1)
        adapter = ScheduleCourseAdapter(arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_schedule_courses, container, false)
        // Идентификатор представления, которое не найдено в разметке
        var missingId = R.id.emptyTextViewSchedule
        // missingId always holds the ID being looked up, so the throw names the first view not
        // found. For example, if the progress bar is absent, it still holds R.id.progressBar.
        val emptyTextViewSchedule: TextView? = view.findViewById(missingId)
        if (emptyTextViewSchedule != null) {
            missingId = R.id.progressBar
            val progressBar: ProgressBar? = view.findViewById(missingId)
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = view.findViewById(missingId)
                if (recyclerView != null) {
                    // This cast requires the layout's root to be a ConstraintLayout, or it throws
                    // ClassCastException.
                    val rootView = view as ConstraintLayout
                    _binding = ProgressBinding(
                        rootView,
                        emptyTextViewSchedule,
                        progressBar,
                        recyclerView,
                        1
                    )
                    return rootView
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, while the adapter from
        // onCreate is kept.
        _binding = null
    }

    /**
     * The casts require binding.extraView to hold a RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.extraView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.extraView as RecyclerView).addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )
        (binding.extraView as RecyclerView).adapter = adapter

        val application = view.context.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(application)
        // Создаём общий репозиторий при первом обращении
        if (NotesRepository.instance == null) {
            NotesRepository.instance = NotesRepository(webApiManager)
        }
        val repository = NotesRepository.instance!!

        val factory = ScheduleCoursesViewModel.ScheduleCoursesViewModelFactory(repository, application.executor)
        // Each time the view is recreated while the fragment lives, the same view model comes
        // back, but it is observed again and another RepositoryTask is queued.
        viewModel = ViewModelProvider(this, factory)[ScheduleCoursesViewModel::class.java]

        // Наблюдаем за LiveData
        viewModel.scheduleCourses.observe(viewLifecycleOwner, UiStateObserver(this, 6))

        // Запускаем задачу для получения данных
        viewModel.executor.execute(RepositoryTask(viewModel, extraParameter, 1))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}

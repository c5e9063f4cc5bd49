/*
 * Shows the notes of one course taken from the fragment arguments. onCreateView checks three
 * required children and builds a NotesBinding. onViewCreated sets up the list and builds the view
 * model over the shared NotesRepository and the app executor. Each notes result hides the progress
 * bar and replaces the adapter items, and loading starts with fillNotes for the course id. While
 * the view exists, the fragment is registered on the default EventBus, and each NoteUpdatedEvent
 * refreshes the matching row.
 */
package app.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.WebApiManager
import app.binding.NotesBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.viewbinding.ViewBindings
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class NotesFragment : Fragment() {

    private var _binding: NotesBinding? = null
    private val binding get() = _binding!!

    /**
     * Evaluated on first access only; throws if the arguments hold no parcelable under
     * EXTRA_NOTE_COURSE.
     */
    private val courseArgsLazy = lazy {
        requireArguments().getParcelable<NoteCourse>(EXTRA_NOTE_COURSE)!!
    }
    private val courseArgs: NoteCourse get() = courseArgsLazy.value

    private lateinit var notesViewModel: NotesViewModel
    /**
     * Lazy because childFragmentManager throws until the fragment is attached; once built, the
     * same adapter is kept across view recreation.
     */
    private val adapterLazy = lazy {
        NotesAdapter(null, childFragmentManager, 1)
    }
    private val adapter: NotesAdapter get() = adapterLazy.value

    companion object {
        private const val EXTRA_NOTE_COURSE = "extra_note_course"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_notes, container, false)
        // id reported when a required child view is missing
        var missingId = R.id.emptyTextViewNotes
        val emptyTextView: TextView? = ViewBindings.findChildViewById(view, R.id.emptyTextViewNotes)
        if (emptyTextView != null) {
            // Each found view advances missingId, so the exception names the first child that is
            // absent.
            missingId = R.id.progressBar
            val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
                if (recyclerView != null) {
                    val layout = view as ConstraintLayout
                    _binding = NotesBinding(layout, emptyTextView, progressBar, recyclerView, 2)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Unregisters before the binding is cleared, so updateNote is not called after the view is
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@NotesFragment.context)
            addItemDecoration(
                DividerItemDecoration(this@NotesFragment.context, DividerItemDecoration.VERTICAL)
            )
            adapter = this@NotesFragment.adapter
        }

        val app = view.context?.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(context)
        // the repository is shared and created on first use
        if (NotesRepository.instance == null) {
            NotesRepository.instance = NotesRepository(webApiManager, null)
        }
        val repository = NotesRepository.instance!!
        notesViewModel = ViewModelProvider(
            viewModelStore, NotesViewModel.Factory(
                repository,
                app.executor
            )
        )[NotesViewModel::class.java]

        notesViewModel.notes.observe(
            viewLifecycleOwner,
            Observer { result ->
                binding.progressBar.visibility = View.GONE
                // Every emitted result hides the progress bar and then hands the whole list to
                // setItems.
                adapter.setItems(result)
            }
        )
        val viewModel = notesViewModel
        // The id is read here before queuing, so the background task never touches the arguments.
        val courseId = courseArgs.id
        viewModel.executor.execute { viewModel.fillNotes(courseId) }
        // Registered after the adapter and observer are in place. It must stay paired with the
        // unregister in onDestroyView, since EventBus throws on registering the same subscriber
        // twice.
        EventBus.getDefault().register(this)
    }

    /**
     * With no threadMode given, this runs on the thread that posted the event. It scans the
     * adapter's notes for the first whose id equals the event's noteId and refreshes only that
     * position. Nothing happens when no note matches.
     */
    @Subscribe
    fun updateNote(event: NoteUpdatedEvent) {
        val adapter = adapter
        val noteId = event.noteId
        val size = adapter.notes.size
        for (i in 0 until size) {
            if (noteId == adapter.notes[i].id) {
                adapter.refreshNote(i)
                break
            }
        }
    }

}

/*
 * Lists remaining obligations in a RecyclerView with dividers, backed by a lazily created
 * RemainingObligationAdapter. onCreateView gathers the empty text, progress bar and list into a
 * ListStatusBinding. onViewCreated wires up the list and gets the shared ObligationsRepository. It
 * then builds the view model through its factory with the app executor, observes its result, and
 * only then submits a task to that executor.
 */
package app.obligations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.f1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.WebApiManager
import app.binding2.ListStatusBinding
import app.calendar.ScreenObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class RemainingObligationsFragment : Fragment() {

    var binding: ListStatusBinding? = null

    lateinit var remainingObligationsViewModel: RemainingObligationsViewModel

    val adapter: RemainingObligationAdapter by lazy {
        RemainingObligationAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_remaining_obligations, container, false)
        // missingId tracks the view being looked up, so the error names the first one not found.
        // Views are checked in order: empty text, progress bar, list.
        var missingId = R.id.emptyTextViewObligations
        val emptyTextView = view.findViewById<TextView>(R.id.emptyTextViewObligations)
        if (emptyTextView != null) {
            missingId = R.id.progressBar
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                if (recyclerView != null) {
                    val root = view as ConstraintLayout
                    binding = ListStatusBinding(root, emptyTextView, progressBar, recyclerView, 0)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(context)

        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding!!.recyclerView.adapter = adapter

        val app = view.context?.applicationContext as DlsApp

        val api: WebApiManager = WebApiManager.getInstance(context)
        // Shared repository, created on first use
        if (ObligationsRepository.instance == null) {
            ObligationsRepository.instance = ObligationsRepository(api, null)
        }
        // The first repository created is reused by every later instance of this fragment.
        val repository = ObligationsRepository.instance!!
        // Keyed on this fragment's own viewModelStore, so the view model lives as long as the
        // fragment and is not shared with the activity. The factory is needed because the
        // constructor takes the repository and the executor.
        remainingObligationsViewModel = ViewModelProvider(viewModelStore,
            RemainingObligationsViewModel.ViewModelFactory(
                repository,
                app.executor
            )
        )[RemainingObligationsViewModel::class.java]

        remainingObligationsViewModel.result.observe(viewLifecycleOwner, ScreenObserver(this, 11))

        // Runs after the observer above is attached, so the observer is already in place when the
        // task runs on the view model's executor.
        remainingObligationsViewModel.executor.execute(f1_2(remainingObligationsViewModel, 7))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so the binding!! calls are valid only between onCreateView and
        // onDestroyView.
        binding = null
    }
}

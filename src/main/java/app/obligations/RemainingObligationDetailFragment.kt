/*
 * Shows one remaining obligation as a single list with dividers. The course comes first, then each
 * non-empty group of tests, assignments and tasks, each group led by a string-resource header. The
 * obligation is read lazily from the fragment arguments, and the binding is built in onCreateView.
 * onViewCreated then fills the mixed item list and hands it to ObligationItemAdapter.
 */
package app.obligations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.a0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetec.iss.R

class RemainingObligationDetailFragment : Fragment() {

    companion object {
        private const val remainingObligationExtra: String = "extra_remaining_obligation"
    }

    var binding: a0_2? = null

    /**
     * Resolved on first access. It throws if the fragment has no arguments, or if the extra is
     * missing or is not a RemainingObligation.
     */
    val remainingObligation: RemainingObligation by lazy {
        requireArguments().getSerializable(remainingObligationExtra) as RemainingObligation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_remaining_obligation, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Fails fast, naming the missing view's resource, instead of building a binding around a
        // null RecyclerView.
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = a0_2(view as ConstraintLayout, recyclerView, 3)
        this.binding = binding
        return binding.c()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.r as RecyclerView).layoutManager = LinearLayoutManager(context)

        (binding!!.r as RecyclerView).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Items mix types: the course, Int string ids used as section headers, and the obligation
        // entries. The adapter must tell them apart by type.
        val items = ArrayList<Any?>()

        val course = remainingObligation.course
        items.add(course)

        // Only tests not yet done are listed. If tests is null or every test is done, the tests
        // header is left out too. For example, three tests with one done give the header plus two
        // entries.
        val tests = remainingObligation.tests?.filter { test -> !test.isDone }

        if (!tests.isNullOrEmpty()) {
            items.add(R.string.obligation_tests)
            items.addAll(tests)
        }

        if (!remainingObligation.assignments.isNullOrEmpty()) {
            items.add(R.string.obligation_assignments)
            items.addAll(remainingObligation.assignments!!)
        }

        if (!remainingObligation.tasks.isNullOrEmpty()) {
            items.add(R.string.obligation_tasks)
            items.addAll(remainingObligation.tasks!!)
        }

        (binding!!.r as RecyclerView).adapter = ObligationItemAdapter(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed views; the binding!! calls rely on
        // onCreateView having set it again.
        binding = null
    }
}

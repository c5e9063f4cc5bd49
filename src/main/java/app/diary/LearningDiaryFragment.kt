/*
 * Shows a learning diary as a spinner of courses and a list of the selected course's duties. The
 * spinner is filled from the view model's live data. Selecting a course copies its duties into the
 * duty adapter and redraws the list. EventBus events received between onViewCreated and
 * onDestroyView either refresh one changed duty or open a date and notes dialog, using the
 * selected course's id and date range.
 */
package app.diary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import databinding.FragmentLearningDiaryBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.base.WebApiManager
import app.calendar.ClickHandler

class LearningDiaryFragment : Fragment() {

    @JvmField var binding: FragmentLearningDiaryBinding? = null
    private lateinit var learningDiaryViewModel: LearningDiaryViewModel

    /**
     * Both adapters are created lazily on first access. The spinner adapter calls
     * requireContext(), so it must not be touched before the fragment is attached.
     */
    private val adapterDelegate = lazy { CourseSpinnerAdapter(requireContext()) }
    private val viewModelDelegate = lazy { DutyAdapter() }

    private val dutyListAdapter by viewModelDelegate
    private val courseSpinnerAdapter by adapterDelegate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ties the course updates to the view's lifetime. Each
        // new course list clears the spinner's contents and refills it.
        val application = view?.context?.applicationContext as DlsApp
        val webApi = WebApiManager.getInstance(context)
        val diaryRepository = LearningDiaryRepository.getInstance(webApi)
        val diaryViewModelFactory = LearningDiaryViewModel.ViewModelFactory(diaryRepository, application.executor)
        learningDiaryViewModel = ViewModelProvider(this, diaryViewModelFactory).get(LearningDiaryViewModel::class.java)
        learningDiaryViewModel.liveData.observe(viewLifecycleOwner, Observer { courses ->
            courseSpinnerAdapter.clear()
            courseSpinnerAdapter.addAll(courses)
        })

        // Loads the diaries on the view model's executor.
        val viewModel = learningDiaryViewModel
        viewModel.executor.execute { viewModel.loadDiaries() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_learning_diary, container, false)
        binding = FragmentLearningDiaryBinding.bind(layout)
        return layout
    }

    override fun onDestroyView() {
        // Unregistering here, before the binding is cleared, keeps event handlers from reaching a
        // null binding. It pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    @Subscribe
    fun changePlannedDate(event: DutyDateChangedEvent) {
        // Finds the changed duty by its id. If the duty is not in the list now shown, the index is
        // -1 and nothing is redrawn.
        val index = dutyListAdapter.duties.indexOfFirst { it.id == event.dutyId }
        if (index >= 0) {
            dutyListAdapter.notifyItemChanged(index)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Reads from the view, so nothing is saved once the view is gone.
        binding?.let { outState.putInt(state_spinner_selected_position, it.spinner.selectedItemPosition) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is non-null here because onCreateView set it just before this call.
        binding!!.spinner.adapter = courseSpinnerAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        binding!!.recyclerView.adapter = dutyListAdapter

        binding!!.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The item at the chosen position is taken as non-null, and the !! throws
                // otherwise. The shown duties are replaced wholesale, not merged.
                val diary = courseSpinnerAdapter.getItem(position)!!
                dutyListAdapter.duties.clear()
                dutyListAdapter.duties.addAll(diary.duties)
                dutyListAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }
        }
        binding!!.legendToggleImageButton.setOnClickListener {
            val legendGroup = binding!!.legendGroup
            legendGroup.visibility = if (legendGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Opens the charts of the course selected in the spinner.
        binding!!.graphFab.setOnClickListener(ClickHandler(this, 5))

        // Registration comes last, after the views and adapters are set up, so subscribers find a
        // ready binding.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun openDateAndNotesDialog(event: DateAndNotesRequestEvent) {
        // Reads the course from the spinner when the event arrives. The cast throws if nothing is
        // selected, because selectedItem is then null.
        val diary = binding!!.spinner.selectedItem as LearningDiary
        val id = diary.id
        val startDate = diary.startDate
        val endDate = diary.endDate
        val duty = event.duty
        val changeable = event.changeable
        // Packs the course id, the course's start and end dates, the duty and whether it may be
        // changed into the dialog's arguments.
        val args = Bundle()
        args.putInt("extra_id_course", id)
        args.putLong("extra_start_date", startDate)
        args.putLong("extra_end_date", endDate)
        args.putParcelable("extra_duty", duty)
        args.putBoolean("extra_changeable", changeable)
        val notesDialog = DutyNoteDialog()
        notesDialog.arguments = args
        notesDialog.show(parentFragmentManager, "DateAndNotesDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved spinner position is read but not applied.
        savedInstanceState?.getInt(state_spinner_selected_position)
    }

    companion object {
        const val INITIAL_POSITION = 0
        private const val state_spinner_selected_position = "state_spinner_selected_position"
    }
}

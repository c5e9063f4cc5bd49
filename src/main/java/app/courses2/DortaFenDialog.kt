/*
 * Lets the user extend a course read from the "extra_course" argument, using the same
 * activity-scoped DortaFenViewModel as CourseFragment. When startHour is 1 it shows a plain
 * confirmation whose positive button goes to DialogClickListener. Otherwise it inflates the paid
 * layout with a period list and a disabled extend button. It observes priceLive through
 * ExtendDialogObserver and then hands the price request to the view model's executor.
 * ExtendPeriodAdapter draws each price with a radio button whose checked state comes from its
 * selection array.
 */
package app.courses2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.calendar.SecondaryClickActionListener
import app.dortafen.model.DortaFenViewModel
import app.dortafen.model.DortaFenViewModel.DortaFenViewModelFactory
import app.dortafen.model.ExtendPaymentData.Price
import app.login2.DialogClickListener
import app.notes.NotesRepository
import com.selmetec.dls.DlsApp
import app.model2.Lesson as Course
import com.selmetec.iss.R

class DortaFenDialog : DialogFragment() {

	var course: Course? = null

	lateinit var dortaFenViewModel: DortaFenViewModel

	var adapter: ExtendPeriodAdapter? = null

	var selectedPeriod: Price? = null

	@SuppressLint("SetTextI18n")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The cast accepts null, but course!! below throws if the argument was missing.
		course = requireArguments().getSerializable("extra_course") as Course?

		val app = context?.applicationContext as DlsApp
		val api = WebApiManager.getInstance(app)
		val activity = requireActivity()
		// Shared repository instance, created on first use
		if (NotesRepository.instance == null) {
			NotesRepository.instance = NotesRepository(api, null)
		}
		val repository = NotesRepository.instance!!
		val executor = app.executor
		val newViewModel = DortaFenViewModelFactory(repository, executor)
		dortaFenViewModel = ViewModelProvider(activity.viewModelStore, newViewModel)
			.get(DortaFenViewModel::class.java)

		// Only the value 1 picks the confirmation dialog; every other value takes the paid layout
		// branch.
		return if (course!!.startHour == 1) {
			AlertDialog.Builder(requireContext())
				.setTitle(course!!.title)
				.setMessage(R.string.course_options_extend_message)
				.setPositiveButton(R.string.course_options_extend, DialogClickListener(this, 1))
				.setNegativeButton(R.string.cancel, null)
				.create()
		} else {
			val inflater = LayoutInflater.from(context)
			val view = inflater.inflate(R.layout.dialog_extend_course_paid, null)
			AlertDialog.Builder(requireContext())
				.setTitle(course!!.title)
				.setView(view)
				.create().also {
					val messageTextView = view.findViewById<TextView>(R.id.messageTextView)
					val extendPeriodListView = view.findViewById<ListView>(R.id.extendPeriodListView)
					val extendButton = view.findViewById<Button>(R.id.extendButton)
					val cancelButton = view.findViewById<Button>(R.id.cancelButton)

					// The button starts disabled and is handed to ExtendDialogObserver below
					// together with the list and message.
					extendButton.isEnabled = false
					messageTextView.setText(R.string.course_extend_payment_1)

					adapter = ExtendPeriodAdapter(requireContext())
					extendPeriodListView.adapter = adapter

					cancelButton.run {
						setOnClickListener(SecondaryClickActionListener(this@DortaFenDialog, 11))
					}

					// Inside also, this is the dialog fragment, so the fragment is the lifecycle
					// owner of this observer.
					dortaFenViewModel.priceLive.observe(this,
						ExtendDialogObserver(messageTextView, this, extendPeriodListView, extendButton))

					// getDortaFenPrice is passed as a method reference to the executor rather than
					// called here; its result arrives through priceLive.
					dortaFenViewModel.executor.execute(dortaFenViewModel::getDortaFenPrice)
				}
		}
	}

	class ExtendPeriodAdapter(
		context: Context
	) : ArrayAdapter<Price>(
			context, R.layout.item_period) {

		/**
		 * Starts empty, so getCount is 0 until a list is assigned.
		 */
		var periods: List<Price> = ArrayList()
		/**
		 * Must be assigned with at least periods.size entries before the first getView, or reading
		 * it throws.
		 */
		lateinit var selection: BooleanArray

		override fun getCount() = periods.size

		/**
		 * Reuses oldView when given. A Price with days 30 and price 9.99 shows "30 <days string>
		 * (9.99 EUR)".
		 */
		override fun getView(position: Int, oldView: View?, parent: ViewGroup): View {
			val view = oldView ?: LayoutInflater.from(context)
				.inflate(R.layout.item_period, parent, false)
			val periodTextView = view.findViewById<TextView>(R.id.periodTextView)
			val selectionRadioButton = view.findViewById<RadioButton>(R.id.selectionRadioButton)
			val period = periods[position]
			val format = "${period.days} ${context.getString(R.string.finance_days)}"
			periodTextView.text = "$format (${period.price} EUR)"

			selectionRadioButton.isChecked = selection[position]
			return view
		}

	}

	companion object {

		const val UNSET = 0
	}

}

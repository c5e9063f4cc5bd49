/*
 * Shows a dialog with details of a tapped point on a line chart: the data set's label, the duty's
 * type name, the entry's date and its maximum credits, filled into an inflated popup binding.
 */
package app.diary

import android.app.AlertDialog
import android.view.LayoutInflater
import com.selmetec.iss.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import databinding.PopupLearningDiaryGraphPopupBinding

class ChartSelectionListener(private val chart: LineChart) : OnChartValueSelectedListener {

    override fun onValueSelected(chartEntry: Entry, highlight: Highlight) {
        val inflater = LayoutInflater.from(chart.context)
        val binding = PopupLearningDiaryGraphPopupBinding.inflate(inflater)
        // Each chart entry must carry its LearningDiaryDuty as data. Otherwise this cast
        // throws.
        val duty = chartEntry.data as LearningDiaryDuty
        // The highlight's data set index picks the data set that holds the tapped entry, and that
        // data set's label names the category shown in the popup.
        val category = (chart.data as ChartData<*>).getDataSetByIndex(highlight.dataSetIndex)
        binding.popupLabelTextView.text = category.label
        binding.popupTypeNameTextView.text = duty.typeName()
        // The entry's x value is converted to a Long and passed to the duty as the date to format.
        binding.popupDateTextView.text = duty.formatDate(chartEntry.x.toLong())
        val text = chart.context.resources.getString(R.string.learning_diary_max_credits)
        binding.popupMaxCreditsTextView.text = String.format(text, duty.maxCredits)
        AlertDialog.Builder(chart.context).setView(binding.root).show()
    }

    override fun onNothingSelected() {
        // no-op
    }
}

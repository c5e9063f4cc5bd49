/*
 * Routes a list item click to one of five actions, chosen by the type number given at
 * construction. The target is cast to the screen that the type expects, so a mismatched pair
 * throws a ClassCastException on the first click. Type 0 hands off to CourseArchiveFragment, and
 * types 1 and 3 open detail activities with the clicked item. Type 2 plays a repository video or
 * loads a file through the view model, and any other type shows one day's timetable entries in a
 * dialog.
 */
package app.coursedetails

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.module.ui.ModuleHistoryFragment
import app.course.ui.RepositoryTask
import app.course.ClickHandler as ExportClickListener
import app.listeners.TimetableItemClickListener
import app.model.RepositoryItem
import app.model2.Module
import app.model2.Test
import app.observers.ScreenObserver
import app.observers.observeNext
import app.calendar3.TimetableFragment
import com.selmetec.dls.features.coursedetails.moduledetails.ModuleDetailsActivity
import com.selmetec.dls.features.test.CourseTestDetailsActivity
import com.selmetec.dls.features.test.TestDetailsActivity
import com.selmetec.dls.features.video.VideoActivity
import com.selmetec.iss.R
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import video.VideoParams

class CourseItemClickListener(private val target: Any, private val type: Int) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (type) {
            0 -> CourseArchiveFragment.onArchiveItemClick(
                target as CourseArchiveFragment, parent, position, id)
            1 -> {
                val fragment = target as CourseModulesFragment
                val item = parent.getItemAtPosition(position)
                if (item is Module) {
                    var moduleIndex = 0
                    // indexOf returns -1 when the module is not among course.entries, and index 0
                    // is then sent instead; for example, the third entry yields 2.
                    val index = fragment.course.entries.indexOf(item)
                    if (index >= 0) {
                        moduleIndex = index
                    }
                    val context = fragment.requireContext()
                    val intent = Intent(context, ModuleDetailsActivity::class.java)
                    // The whole course travels with the intent, so the module screen gets the list
                    // that the index points into.
                    intent.putExtra("extra_course", fragment.course)
                    intent.putExtra("extra_module_index", moduleIndex)
                    context.startActivity(intent)
                }
            }
            2 -> {
                val fragment = target as ModuleHistoryFragment
                // The item comes from the fragment's adapter, not from parent; a null item does
                // nothing.
                val item = fragment.adapter!!.getItem(position) as RepositoryItem?
                if (item != null) {
                    // Video elements open directly in the player
                    if (item.categoryId == 5) {
                        // A category 5 item plays at once, from its path, as a single-entry list.
                        val urls = ArrayList<String>(1)
                        urls.add(item.path)
                        VideoActivity.start(fragment.requireContext(), VideoParams(urls, item.name, null, 0, 12))
                    } else {
                        // For any other category, the file result is observed through
                        // ScreenObserver kind 2 before RepositoryTask starts on the view model's
                        // executor with the item id.
                        observeNext(
                            fragment.viewModel.file,
                            fragment.viewLifecycleOwner,
                            ScreenObserver(fragment, 2)
                        )
                        val viewModel = fragment.viewModel
                        viewModel.executor.execute(RepositoryTask(viewModel, item.id, 0))
                    }
                }
            }
            3 -> {
                val activity = target as CourseTestDetailsActivity
                val item = parent.getItemAtPosition(position)
                if (item is Test) {
                    // The Test goes in as Serializable under "test", together with the activity's
                    // course.
                    val intent = Intent(activity, TestDetailsActivity::class.java)
                    intent.putExtra("test", item as Serializable)
                    intent.putExtra("course", activity.course)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val fragment = target as TimetableFragment
                // A negative id opens nothing. Otherwise entries are looked up under id + 1, so id
                // 0 reads key 1.
                if (id >= 0L) {
                    val entries = fragment.eventsByDay[id.toInt() + 1]
                    if (entries != null && entries.isNotEmpty()) {
                        val dialogView = LayoutInflater.from(fragment.context)
                            .inflate(R.layout.dialog_timetable_for_day, null)
                        val listView = dialogView.findViewById<ListView>(R.id.timetablesForDayListView)
                        val exportButton = dialogView.findViewById<ImageButton>(R.id.exportForDayImageButton)
                        // The dialog reuses the fragment's listAdapter. Its items are cleared and
                        // replaced with this day's entries, so any other view showing that adapter
                        // changes too, and notifyDataSetChanged redraws it.
                        listView.adapter = fragment.listAdapter
                        listView.onItemClickListener = TimetableItemClickListener(fragment, 2)
                        val dayAdapter = fragment.listAdapter
                        dayAdapter.items.clear()
                        dayAdapter.items.addAll(entries)
                        dayAdapter.notifyDataSetChanged()
                        // The export button acts on this day's entries only.
                        exportButton.setOnClickListener(ExportClickListener(fragment, entries, 4))

                        // Dialog title is the day of the first entry
                        val firstEntry = entries[0]
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                        // The start text is read as year-month-day, then T, then
                        // hours:minutes:seconds, and is written as day.month.year. A
                        // ParseException or a null date leaves the title empty, and parse ignores
                        // any text after the seconds.
                        val title = try {
                            val date = inputFormat.parse(firstEntry.start)
                            if (date != null) outputFormat.format(date) else ""
                        } catch (e: ParseException) {
                            ""
                        }
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(title)
                            .setView(dialogView)
                            .show()
                    }
                }
            }
        }
    }
}

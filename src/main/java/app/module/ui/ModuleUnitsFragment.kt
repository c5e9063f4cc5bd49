/*
 * Shows the units of one module of a course, under a header with the module's name and
 * description. The host activity must implement ModuleUnitsListener, which holds a JSON copy of
 * the unit list and the id of the module it belongs to. When the view is built, units with no open
 * count take the cached value at the same position. While the fragment is started it takes sticky
 * UnitUpdateEvents, swaps the matching unit into a copy of the list, writes that copy back to the
 * host as JSON and redraws the list.
 */
package app.module.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.adapter.UnitListAdapter
import app.base.BaseFragment
import app.coursedetails.ItemClickListener
import app.model2.Lesson
import app.model2.Module
import app.model2.Unit
import app.unitview.UnitUpdateEvent
import com.selmetec.iss.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ModuleUnitsFragment : BaseFragment() {
    /**
     * Index into course.entries that selects the module; defaults to 0 when the argument is
     * missing.
     */
    @JvmField var moduleIndex : Int = 0
    private var listener : ModuleUnitsListener? = null
    @JvmField var course : Lesson? = null
    @JvmField var module : Module? = null
    private var listView : ListView? = null
    override fun getLayoutId(): Int =
        R.layout.fragment_units

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        course = bundle.getSerializable("extra_course") as Lesson?
        moduleIndex = bundle.getInt("extra_module_index")
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host context implements ModuleUnitsListener.
        listener = context as ModuleUnitsListener
    }

    override fun onViewCreated(view : View, bundle : Bundle?) {
        listView = view.findViewById(R.id.listModuleUnits)
        listView!!.onItemClickListener = ItemClickListener(this, 1)
        val inflater : LayoutInflater = LayoutInflater.from(requireContext())
        val header = inflater.inflate(R.layout.activity_module_details_header, listView, false) as ViewGroup
        listView!!.addHeaderView(header,null,false)
        // Runs after the header is added, because the name and description views below are found
        // inside that header.
        module = course!!.entries[moduleIndex]
        val moduleName : TextView = listView!!.findViewById(R.id.txtModuleDetailsName)
        moduleName.text = module!!.name
        val moduleDescription : TextView = listView!!.findViewById(R.id.txtModuleDetailsDescription)
        moduleDescription.text = module!!.description
        var cachedUnits : MutableList<Unit>? = null
        val cachedUnitsString : String? = listener!!.getCachedUnits()
        var selectedModule = listener!!.getModuleId()
        // The cache is used only if it belongs to this module; JSON that fails to parse is logged
        // and ignored, and the units are shown as they are.
        if (selectedModule == module!!.id && cachedUnitsString != null) {
            try {
                cachedUnits = Gson().fromJson(cachedUnitsString, CachedUnitsToken().type)
            } catch (e : JsonParseException) {
                Log.e("UnitsFragment", "cachedUnits", e)
            }
        }
        val units : MutableList<Unit>? = module!!.units
        // units without attempts take the attempt count from the cached copy
        if (selectedModule == module!!.id && units != null && cachedUnits != null && units.size == cachedUnits.size) {
            for (i in 0 until units.size) {
                // Matching is by position, so it runs only when both lists have the same size. For
                // example, open counts [0, 3] with a cache of [2, 1] become [2, 3]. This changes
                // the module's own unit objects.
                if (units[i].openCount <= 0) {
                    units[i].openCount = cachedUnits[i].openCount
                }
            }
        }
        val adapter = UnitListAdapter(requireContext(), R.layout.fragment_units, units)
        listView!!.setAdapter(adapter)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart means sticky events are delivered only after onViewCreated has
        // set module and listView.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = true)
    fun refreshAndCache(e : UnitUpdateEvent) {
        // Removing the sticky event stops it from being delivered again at the next onStart.
        EventBus.getDefault().removeStickyEvent(e)
        val units : MutableList<Unit> = module!!.units
        // A copy is changed, so module.units keeps the old unit object and the new values reach
        // later views only through the cached JSON. Only the first unit with a matching id is
        // replaced; with no match the copy is cached unchanged.
        val u : MutableList<Unit> = ArrayList(units)
        for (i in u.indices) {
            if (u[i].id == e.unit.id) {
                u[i] = e.unit
                break
            }
        }
        val cacheString = Gson().toJson(u, UnitsUpdateToken().type)
        // The cache is overwritten in full with this list, which onViewCreated reads again when it
        // is built for the same module id.
        listener!!.setCachedUnits(cacheString)
        val adapter = UnitListAdapter(requireContext(), R.layout.fragment_units, u)
        listView!!.setAdapter(adapter)
    }

    override fun onDetach() {
        // Clears the host reference so the fragment does not hold the activity after it detaches.
        listener = null
        super.onDetach()
    }

    /**
     * TypeToken subclasses keep the List<Unit> element type so Gson can read and write the list's
     * elements as Unit.
     */
    internal class CachedUnitsToken : TypeToken<List<Unit>>()
    internal class UnitsUpdateToken : TypeToken<List<Unit>>()
    interface ModuleUnitsListener {
        fun getModuleId() : Int
        fun getCachedUnits() : String?
        fun setCachedUnits(cachedUnits : String?)
    }

    companion object {
        const val DEFAULT_INDEX : Int = 0
    }
}

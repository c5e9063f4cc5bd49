/*
 * Shows a book list filtered by a category spinner and a search view, with the results drawn by
 * BookAdapter in a recycler view. onViewCreated binds the views, registers with EventBus, gets a
 * LibraryViewModel scoped to this fragment and queues a LoadLibraryTask on its executor. Each
 * spinner selection, and each query submitted after it, builds a view model in a new
 * ViewModelStore, observes its books LiveData and queues a QueryTask with the selected item's uid.
 * The first of these paths to run creates the shared CourseParser.instance.
 */
package app.library

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.SpinnerItemAdapter
import app.base.WebApiManager
import app.homework.QueryTask
import app.notes.CourseParser
import app.observers.ScreenObserver as SearchObserver
import app.observers2.UiStateObserver
import app.calendar.ScreenObserver
import app.task.LoadLibraryTask
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.WebApi
import com.selmetec.iss.R
import events.BooksLoadedEvent
import events.CategoriesLoadedEvent
import events.ReserveBookEvent
import library.UniqueKey
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LibraryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {
    private lateinit var searchView: SearchView
    lateinit var spinner: Spinner
    private lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var spinnerAdapter: SpinnerItemAdapter<UniqueKey>
    lateinit var adapter: BookAdapter
    private lateinit var webApi: WebApi
    private lateinit var libraryViewModel: LibraryViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId() = R.layout.fragment_library


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webApiManager = WebApiManager.getInstance(context)
        webApi = webApiManager.getWebApi()
        // Both adapters start empty in onCreate and are kept for the fragment's whole life, so a
        // recreated view in onViewCreated reattaches the same adapters.
        spinnerAdapter = SpinnerItemAdapter(context, ArrayList())
        adapter = BookAdapter(mutableListOf())
        if (savedInstanceState != null) {
            savedInstanceState.getInt("spinner_position")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The spinner is lateinit and set only in onViewCreated, so state must not be saved before
        // the view exists.
        outState.putInt("spinner_position", spinner.selectedItemPosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Wraps the event's book as a parcelable under "arg_book" and shows it in a BookDetailFragment
     * dialog. With the default thread mode, it runs on whatever thread posted the event.
     */
    @Subscribe
    fun openReserveBookDialog(event: ReserveBookEvent) {
        val book = event.book
        val bundle = Bundle().apply {
            putParcelable("arg_book", book)
        }
        val bookDetailFragment = BookDetailFragment()
        bookDetailFragment.arguments = bundle
        bookDetailFragment.show(parentFragmentManager, BookDetailFragment.TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchView = view.findViewById(R.id.search_view)
        spinner = view.findViewById(R.id.spinner)
        recyclerView = view.findViewById(R.id.recycler_view)
        progressBar = view.findViewById(R.id.progress_bar)


        // Expanding the search view and then clearing its focus shows the field without starting
        // input right away.
        searchView.setIconified(false)
        searchView.clearFocus()

        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = this
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val applicationContext = view.context.applicationContext
        val application = applicationContext as DlsApp
        // Registration comes after the views and adapters are bound, so event handlers find them
        // set.
        EventBus.getDefault().register(this)

        progressBar.visibility = View.VISIBLE

        val webApiManager = WebApiManager.getInstance(context)
        // The shared parser is created on first use
        if (CourseParser.instance == null) {
            CourseParser.instance = CourseParser(webApiManager)
        }
        val parser = CourseParser.instance!!
        val factory: ViewModelProvider.Factory = LibraryViewModel.LibraryViewModelFactory(parser, application.executor)
        val owner: ViewModelStoreOwner = this
        // Owned by this fragment, so the same view model comes back for as long as the fragment's
        // store lives.
        libraryViewModel = ViewModelProvider(owner, factory).get(LibraryViewModel::class.java)

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
        libraryViewModel.searchResults.observe(viewLifecycleOwner, ScreenObserver(this, 5))

        libraryViewModel.executor.execute(LoadLibraryTask(libraryViewModel, 5))
    }

    /**
     * Each selection clears the search, builds a new view model and queries the chosen category.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = spinnerAdapter.getItem(position)

        progressBar.visibility = View.VISIBLE
        // Clearing the text here makes the first QueryTask below read an empty query from
        // searchView.query.
        searchView.setQuery("", true)
        // The item's view may be null (a selection before layout); the fragment's context is not.
        val application = requireContext().applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(context)
        // A fresh store, so a new view model is created every time
        val store = ViewModelStore()
        if (CourseParser.instance == null) {
            CourseParser.instance = CourseParser(webApiManager)
        }
        val parser = CourseParser.instance!!
        val factory: ViewModelProvider.Factory = LibraryViewModel.LibraryViewModelFactory(parser, application.executor)
        libraryViewModel = ViewModelProvider(store, factory).get(LibraryViewModel::class.java)
        // The listener is replaced on every selection and captures that selection's item, so a
        // submitted query always uses the category chosen most recently.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val store = ViewModelStore()
                if (CourseParser.instance == null) {
                    CourseParser.instance = CourseParser(webApiManager)
                }
                val parser = CourseParser.instance!!
                val factory: ViewModelProvider.Factory = LibraryViewModel.LibraryViewModelFactory(parser, application.executor)
                // Each submit creates yet another store and view model, and observes its books
                // with a separate observer.
                libraryViewModel = ViewModelProvider(store, factory).get(LibraryViewModel::class.java)
                libraryViewModel.books.observe(viewLifecycleOwner, SearchObserver(this@LibraryFragment, 4))
                libraryViewModel.executor.execute(
                    QueryTask(
                        libraryViewModel,
                        item!!.uid,
                        query,
                        1
                    )
                )
                // Returning true marks the submit as handled by this listener.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing alone starts no query; only a submit does.
                return false
            }
        })

        // The observer is attached before the task is queued, so it is in place for the results.
        libraryViewModel.books.observe(viewLifecycleOwner, UiStateObserver(this, 7))

        // item!! throws if the adapter has no item at the selected position.
        libraryViewModel.executor.execute(
            QueryTask(libraryViewModel, item!!.uid, searchView.query.toString(), 1)
        )
    }


    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBooksLoaded(event: BooksLoadedEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onCategoriesLoaded(event: CategoriesLoadedEvent) {
        throw NullPointerException()
    }

}

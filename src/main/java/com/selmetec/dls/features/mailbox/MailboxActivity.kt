/*
 * Shows the messages of one mailbox folder in a list, with a folder picker in the action bar, a
 * refresh item and a button that starts composing. The list adapter is bound to the session's
 * progress items, which loadMailbox refills through a view model. It queues a MailboxLoader on the
 * view model's executor, and an observer hands the result to ResultObserver and hides the progress
 * bar. Picking a folder, tapping refresh, or returning from MessageViewActivity with result 16 or
 * 17 all call loadMailbox again, and the chosen folder index survives recreation through the saved
 * instance state.
 */
package com.selmetec.dls.features.mailbox

import app.adapter.MessageListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import ui.BaseActivity
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity
import com.selmetec.iss.R
import app.notes.NotesRepository
import app.remote.tasks.MessagesDataTask
import app.remote.tasks.ForumApi
import app.mailbox.MailboxLoader
import app.mailbox.MailboxViewModel
import app.mailbox.ResultObserver

class MailboxActivity : BaseActivity(), ActionBar.OnNavigationListener {
    var mailboxAdapter: MessageListAdapter? = null
    lateinit var mailboxListView: ListView
    lateinit var progressBar: ProgressBar
    lateinit var emptyTextView: TextView
    lateinit var newMessageView: View
    lateinit var mailFolders: Array<String>
    /**
     * Position in the folder picker, not a folder id; MSG_FOLDER_IDS turns it into the id sent to
     * the loader and to MessageViewActivity.
     */
    @JvmField var selectedMsgFolderId = 0
    lateinit var mailboxViewModel: MailboxViewModel
    lateinit var mailFoldersAdapter: ArrayAdapter<CharSequence>
    fun loadMailbox() {
        // Maps picker position to folder id, for example position 2 gives id 3; a position outside
        // 0..3 would throw.
        val folderId = MSG_FOLDER_IDS[selectedMsgFolderId]
        val app = applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(this)
        // Shared repository instance, created on first use
        if (NotesRepository.instance == null) {
            NotesRepository.instance = NotesRepository(webApiManager)
        }
        val repository = NotesRepository.instance!!
        val viewModelFactory = MailboxViewModel.MailboxViewModelFactory(
            repository,
            app.executor
        )
        // ViewModelProvider returns the same view model for this activity's store on later calls,
        // so the factory only takes effect when the view model is first created.
        mailboxViewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory
        )[MailboxViewModel::class.java]
        // loadMailbox runs on every refresh, folder change and returning result; dropping earlier
        // observers first keeps a single observer, so each result is applied once rather than once
        // per past call.
        mailboxViewModel.messages.removeObservers(this)
        mailboxViewModel.messages.observe(this) { messages ->
            // The shared list behind mailboxAdapter is refilled and the empty notice set there.
            ResultObserver(this@MailboxActivity, app, 0).onChanged(messages)
            progressBar.visibility = View.GONE
        }
        val viewModel = mailboxViewModel
        // The loader gets the mapped folder id and 0 and runs on the view model's executor; its
        // result comes back through the observer above.
        viewModel.executor.execute(MailboxLoader(viewModel, folderId, 0))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mailbox)
        progressBar = findViewById(R.id.progressBar)
        emptyTextView = findViewById(R.id.txtMailboxEmptyNotice)
        mailboxListView = findViewById(R.id.listMailbox)
        newMessageView = findViewById(R.id.layoutMailboxNewMessageBtn)
            // The names come from the same array resource as the picker's entries, so
            // mailFolders[i] is the label of picker position i.
            mailFolders = getResources().getStringArray(R.array.mailbox_folders)
            val actionBar = supportActionBar
            if (actionBar != null) {
                val adapter = ArrayAdapter.createFromResource(
                    actionBar.themedContext,
                    R.array.mailbox_folders, R.layout.spinner_item
                )
                mailFoldersAdapter = adapter
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            }
            newMessageView.setOnClickListener { ComposeLoadTask().execute() }
                // The adapter wraps the session's item list directly, so the first screen shows
                // whatever that list already holds before any load finishes.
                mailboxAdapter = MessageListAdapter(
                    this@MailboxActivity,
                    R.layout.activity_mailbox,
                    app.getSession().progress.items
                )
                mailboxListView.setAdapter(mailboxAdapter)
                mailboxListView.setOnItemClickListener { _, _, position, _ ->
                    val intent = Intent(this@MailboxActivity, MessageViewActivity::class.java)
                    intent.putExtra("message_folder", mailFolders[selectedMsgFolderId])
                    intent.putExtra("message_folder_id", MSG_FOLDER_IDS[selectedMsgFolderId])
                    intent.putExtra("message", mailboxAdapter!!.getItem(position) as java.io.Serializable)
                    // Request code 15 ties the result to onActivityResult, which reloads when the
                    // viewer ends with 16 (after a delete) or 17 (back or up).
                    startActivityForResult(intent, 15)
                }

                // Sets the empty notice from the items held at creation; later loads update it
                // through the observer path.
                if (app.getSession().progress.items.isEmpty()) {
                    emptyTextView.setVisibility(View.VISIBLE)
                } else {
                    emptyTextView.setVisibility(View.GONE)
                }
                progressBar.setVisibility(View.GONE)

            // Restored before the options menu is built, which is where the saved index is applied
            // to the picker.
            if (savedInstanceState != null) {
                selectedMsgFolderId = savedInstanceState.getInt("msgFolderIndex", 0)
            }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_mailbox, menu)
        // Switches the action bar to a drop-down list of folders; each selection arrives in
        // onNavigationItemSelected.
        supportActionBar!!.navigationMode = ActionBar.NAVIGATION_MODE_LIST
        supportActionBar!!.setListNavigationCallbacks(mailFoldersAdapter, this)
        supportActionBar!!.setSelectedNavigationItem(selectedMsgFolderId)

        return true
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the list as it is.
        if (requestCode == 15 && (resultCode == 16
                    || resultCode == 17)
        ) loadMailbox()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_mailbox_refresh) loadMailbox()
        return super.onOptionsItemSelected(item)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("msgFolderIndex", selectedMsgFolderId)
        super.onSaveInstanceState(outState)
    }

    /**
     * itemPosition is stored as the picker index and only mapped to a folder id inside
     * loadMailbox.
     */
    override fun onNavigationItemSelected(itemPosition: Int, itemId: Long): Boolean {
        selectedMsgFolderId = itemPosition
        loadMailbox()
        return true
    }

    @SuppressLint("StaticFieldLeak")
    inner class ComposeLoadTask : MessagesDataTask() {
        public override fun onPostExecute(resultObj: Any?) {
            // The result is cast without a check, so this task expects a ForumApi.MessageData
            // here.
            val result = resultObj as ForumApi.MessageData
            super.onPostExecute(result)
            progressBar.setVisibility(View.GONE)
            // The compose screen opens only when both lessons and tutors are non-empty; otherwise
            // the task just hides the progress bar.
            if (result.lessons.size > 0 && result.tutors.size > 0) {
                val intent = Intent(
                    this@MailboxActivity,
                    MessageComposeActivity::class.java
                )
                intent.putExtra("action", "compose")
                intent.putExtra("course_list", result.lessons)
                intent.putExtra("teacher_list", result.tutors)
                startActivity(intent)
            }
        }

        public override fun onPreExecute() {
            super.onPreExecute()
            // The progress bar stays visible until onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE)
        }

        override fun getContext(): Context {
            return this@MailboxActivity
        }
    }

    companion object {
        /**
         * Folder ids by picker position are 0, 1, 3 and 4; MessageViewActivity hides its reply bar
         * for ids 1, 3 and 4.
         */
        @JvmField
        val MSG_FOLDER_IDS: IntArray = intArrayOf(
            0,
            1,
            3,
            4
        )
    }
}

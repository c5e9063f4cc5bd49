/*
 * Lets the user pick a file for an assignment, shows its name, and hands it on for upload or asks
 * to delete an earlier upload. onCreateView reads the assignment's upload flag, name, status, path
 * and id from the activity's intent. It then sets the file name text, which doubles as the select
 * button, and the upload button. Tapping the name either shows a delete confirmation handled by
 * DialogClickListener kind 0 or opens the system picker with request code 1. onActivityResult
 * opens the picked file, fills an AssignmentFile with its stream and MIME type, and binds the
 * upload button to it. Every path fetches the view model from this fragment's own ViewModelStore,
 * so they all share one AssignmentExecutionViewModel instance.
 */
package app.observers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.repository.StatisticsNewRepository
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlin.properties.Delegates

class AssignmentFileFragment : Fragment(), View.OnClickListener {
    /**
     * Looked up again before each use here and in DialogClickListener; reading it before the first
     * lookup throws.
     */
    lateinit var assignmentViewModel : AssignmentExecutionViewModel

    /**
     * Reading these before onCreateView or onActivityResult fills them throws
     * IllegalStateException.
     */
    var assignmentFileUpload : Boolean by Delegates.notNull()
    var assignmentStatus : Int by Delegates.notNull()
    var assignmentId : Int by Delegates.notNull()

    lateinit var assignmentFileName : String
    lateinit var assignmentFilePath : String
    lateinit var extras : Bundle

    /**
     * Exposed as plain fields so DialogClickListener can reach progressBar; they stay null until
     * onCreateView inflates the layout.
     */
    @JvmField var progressBar : ProgressBar? = null
    @JvmField var txtAssignmentFileName : TextView? = null
    @JvmField var layoutBtnFileUpload: View? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every field is reloaded from the intent first, which resets assignmentFileName before a
        // picked file's name replaces it. Each key must be present, because a missing extra fails
        // its non-null cast.
        extras = requireActivity().intent.extras!!
        assignmentFileUpload = extras.getSerializable("assignmentFileUpload") as Boolean
        assignmentFileName = extras.getSerializable("assignmentFileName") as String
        assignmentStatus = extras.getSerializable("assignmentStatus") as Int
        assignmentFilePath = extras.getSerializable("assignmentFilePath") as String
        assignmentId = extras.getSerializable("assignmentId") as Int
        // Request code 1 matches the picker started in onClick; a cancelled or other result only
        // reloads the fields.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A result without a Uri leaves the screen unchanged.
            val fileUri: Uri = data!!.data ?: return

            val openedStream = AssignmentFile()
            try {
                // For a file Uri the path is read directly. For example
                // "/sdcard/Download/report.pdf" gives the name "report.pdf", the extension "pdf",
                // and the type "application/pdf". A path with no '/' gives lastIndexOf -1, so the
                // whole path becomes the name.
                when ("file" == fileUri.scheme) {

                    true -> {
                        val resolver = fileUri.path
                        openedStream.target = FileInputStream(resolver)
                        assignmentFileName = resolver!!.substring(resolver.lastIndexOf('/') + 1)
                        openedStream.source = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        MimeTypeMap.getFileExtensionFromUrl(resolver))
                    }

                    else -> {
                        // For content Uris the stream and type come from the resolver. The display
                        // name is read from the first row, and `use` closes the cursor afterwards.
                        // A null or empty cursor keeps the name from the extras.
                        val resolver = requireContext().contentResolver ?: return
                        openedStream.target = resolver.openInputStream(fileUri)
                        openedStream.source = resolver.getType(fileUri)
                        val cursor = resolver.query(fileUri, null, null, null, null)
                        cursor?.use {
                            if (it.moveToFirst()) {
                                assignmentFileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            }
                        }
                    }
                }

            } catch (e: FileNotFoundException) {
                // An unopenable file leaves the name and button as they were.
                return
            }

            txtAssignmentFileName!!.text = assignmentFileName
            layoutBtnFileUpload!!.visibility = View.VISIBLE
            // Setting the flag makes the next tap on the name show the delete confirmation instead
            // of the picker.
            setFileUpload(true)

            // This needs the fragment's view to exist, because a null context fails the cast.
            val getApplicationContext = view?.context?.applicationContext as DlsApp
            assignmentViewModel = ViewModelProvider(
                    this.viewModelStore,
                    AssignmentExecutionViewModel.AssignmentExecutionViewModelFactory(
                            StatisticsNewRepository.getInstance(WebApiManager.getInstance(getApplicationContext)), getApplicationContext.executor
                    )).get(AssignmentExecutionViewModel::class.java)

            // The result of an earlier upload, still held, is skipped.
            observeNext(assignmentViewModel.uploadResultLiveData, viewLifecycleOwner, LiveDataObserver(this, 1))
            // Replaces any earlier listener so the button sends the stream just opened, with kind
            // 0.
            layoutBtnFileUpload?.setOnClickListener(ViewClickListener(this, openedStream, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        extras = requireActivity().intent.extras!!
        assignmentFileUpload = extras.getSerializable("assignmentFileUpload") as Boolean
        assignmentFileName = extras.getSerializable("assignmentFileName") as String
        assignmentStatus = extras.getSerializable("assignmentStatus") as Int
        assignmentFilePath = extras.getSerializable("assignmentFilePath") as String
        assignmentId = extras.getSerializable("assignmentId") as Int

        val v = inflater.inflate(R.layout.fragment_assignment_execution_file, container, false)

        progressBar = v.findViewById(R.id.progress_bar)
        txtAssignmentFileName = v.findViewById(R.id.txtAssignmentFileSelectBtn)
        layoutBtnFileUpload = v.findViewById(R.id.layoutAssignmentFileUploadBtn)

        // An already uploaded file shows only the last segment of its stored name, for example
        // "docs/a.pdf" becomes "a.pdf", and hides the upload button. Otherwise a stored path is
        // shown with the button visible, or the button is hidden when the path is empty.
        when(assignmentFileUpload){
            true -> {
                txtAssignmentFileName!!.text = File(assignmentFileName).name
                layoutBtnFileUpload!!.visibility = View.GONE
            }

            false -> {
                if (assignmentFilePath.isNotEmpty()) {
                    txtAssignmentFileName!!.text = assignmentFilePath
                    layoutBtnFileUpload!!.visibility = View.VISIBLE
                } else
                    layoutBtnFileUpload!!.visibility = View.GONE
            }
        }
        txtAssignmentFileName!!.setOnClickListener(this)

        // Status 0 runs after the branch above so it overrides its visibility: selection is locked
        // and upload hidden.
        if (assignmentStatus == 0) {
            txtAssignmentFileName!!.isEnabled = false
            layoutBtnFileUpload!!.visibility = View.GONE
        }
        return v
    }

    override fun onClick(v: View) {

        val id = v.id

        val appContext = view?.context?.applicationContext as DlsApp

        assignmentViewModel = ViewModelProvider(
                this.viewModelStore,
                AssignmentExecutionViewModel.AssignmentExecutionViewModelFactory(
                        StatisticsNewRepository.getInstance(WebApiManager.getInstance(appContext)), appContext.executor
                )).get(AssignmentExecutionViewModel::class.java)

        // For the upload button this only shows progress and locks file selection.
        if (id == R.id.layoutAssignmentFileUploadBtn) {
            progressBar!!.visibility = View.VISIBLE
            txtAssignmentFileName!!.isEnabled = false
        } else if (id == R.id.txtAssignmentFileSelectBtn) {

            // When a file is already uploaded, Yes goes to DialogClickListener kind 0, which
            // deletes the uploaded file.
            if (assignmentFileUpload) {

                val builder = AlertDialog.Builder(activity)
                builder.setTitle(getString(R.string.app_name))
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setMessage(getString(R.string.assignment_file_already_uploaded))
                builder.setCancelable(true)
                builder.setPositiveButton(getString(R.string.yes), DialogClickListener(this, 0))
                builder.setNegativeButton(getString(R.string.no), SimpleDismissListener.closeDialog)
                builder.show()
            } else {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                startActivityForResult(intent, 1)
            }

        }
    }

    /**
     * Called after a successful pick; this flag decides between the delete dialog and the picker
     * in onClick.
     */
    fun setFileUpload(f: Boolean) {
        assignmentFileUpload = f
    }
}

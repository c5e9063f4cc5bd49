/*
 * Shows a homework's comments in a ListView and lets the user pick a file to attach to a new
 * comment. onCreate reads the homework uid and comment list from the arguments and builds the
 * adapter. onViewCreated then binds the views, creates the UploadCommentViewModel from the
 * repository and app executor, observes its result, wires the click listeners and restores the
 * attachment controls. onActivityResult stores the picked file in the attachment fields and builds
 * a multipart part, and resetAttachment clears those fields and puts the buttons back. The
 * listeners are given the fragment itself, and the attachment fields are public.
 */
package app.homework

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.WebApiManager
import app.calendar.ClickDispatcher
import app.course.ClickActionListener
import app.finance2.FinanceClickHandler
import app.observers.LiveDataObserver
import app.repository.StatisticsNewRepository
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.homework.HomeworkComment
import com.selmetec.iss.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeworkCommentsFragment : BaseFragment() {
    lateinit var listView: ListView
    lateinit var commentEditText: EditText
    lateinit var sendButton: ImageButton
    lateinit var chooseFileButton: ImageButton
    lateinit var removeAttachmentButton: ImageButton
    lateinit var attachmentName: TextView
    lateinit var homeworkUid: String
    lateinit var adapter: HomeworkCommentAdapter
    /**
     * fileBytes, mimeType, fileName and attachmentPart together describe the pending attachment; a
     * null attachmentPart means nothing is attached.
     */
    var fileBytes: ByteArray? = null

    @JvmField var mimeType: String? = null
    @JvmField var fileName: String? = null
    lateinit var viewModel: UploadCommentViewModel
    @JvmField var attachmentPart: MultipartBody.Part? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_homework_comments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // The arguments must hold both keys; a missing one throws here through !!.
        homeworkUid = arguments.getString(ARG_HOMEWORK_UID)!!
        val comments = arguments.getParcelableArrayList<HomeworkComment>(ARG_COMMENTS)!!
        // The adapter is built once per fragment, so it outlives view recreation and is reattached
        // in onViewCreated.
        adapter = HomeworkCommentAdapter(context, comments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = view.findViewById(R.id.recycler_view)
        commentEditText = view.findViewById(R.id.comment_edit_text)
        sendButton = view.findViewById(R.id.send_button)
        chooseFileButton = view.findViewById(R.id.choose_file_button)
        removeAttachmentButton = view.findViewById(R.id.remove_attachment_button)
        attachmentName = view.findViewById(R.id.attachment_name)
        // The application must be a DlsApp, or this cast throws.
        val app = view.context.applicationContext as DlsApp
        val viewModelFactory = UploadCommentViewModel.UploadCommentViewModelFactory(
            StatisticsNewRepository.getInstance(WebApiManager.getInstance(context))!!,
            app.executor
        )
        // Using the fragment's viewModelStore scopes the view model to this fragment, so it
        // survives configuration changes.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(UploadCommentViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.result.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 5)
        )
        sendButton.setOnClickListener(ClickActionListener(this, 2))
        chooseFileButton.setOnClickListener(FinanceClickHandler(this, 2))
        removeAttachmentButton.setOnClickListener(ClickDispatcher(this, 3))
        listView.adapter = adapter
        if (savedInstanceState != null) {
            // A missing key keeps the value the view already has.
            chooseFileButton.visibility = savedInstanceState.getInt(STATE_CHOOSE_FILE_BUTTON_VISIBILITY, chooseFileButton.visibility)
            removeAttachmentButton.visibility = savedInstanceState.getInt(STATE_REMOVE_ATTACHMENT_BUTTON_VISIBILITY, removeAttachmentButton.visibility)
            attachmentName.text = savedInstanceState.getString(STATE_ATTACHMENT_NAME_TEXT, attachmentName.text.toString())
        }
    }

    /**
     * After this call, fileName is an empty string rather than null, and the choose button shows
     * again in place of the remove button.
     */
    fun resetAttachment() {
        chooseFileButton.visibility = View.VISIBLE
        attachmentName.text = ""
        removeAttachmentButton.visibility = View.GONE
        fileBytes = null
        fileName = ""
        mimeType = null
        attachmentPart = null
    }

    /**
     * requestCode and resultCode are not checked, so any result with data is read as a picked file.
     * A result without data or without bytes (a file that could not be read) is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both early returns keep any attachment picked earlier.
        if (data == null) return
        // The elvis both assigns and returns, so past this line fileBytes is non-null.
        fileBytes = data.getByteArrayExtra(EXTRA_FILE_BYTE_ARRAY) ?: return
        mimeType = data.getStringExtra(EXTRA_MIME_TYPE)
        fileName = data.getStringExtra(EXTRA_FILE_NAME)
        val fileSize = data.getLongExtra(EXTRA_FILE_SIZE, 0L)
        attachmentName.text = fileName
        chooseFileButton.visibility = View.GONE
        removeAttachmentButton.visibility = View.VISIBLE
        if (fileBytes != null) {
            // A result without a mime type falls back to DEFAULT_MIME_TYPE for the part's media
            // type.
            if (mimeType == null) {
                mimeType = DEFAULT_MIME_TYPE
            }
            // In OkHttp 3, MediaType.parse returns null for a string it cannot parse, and the body
            // is then created without a content type.
            val requestBody = RequestBody.create(MediaType.parse(mimeType), fileBytes)
            // For a file named notes.pdf, the part carries Content-Disposition: form-data;
            // name="filesComment"; filename="notes.pdf".
            attachmentPart = MultipartBody.Part.createFormData(MULTIPART_FORM_DATA_NAME, fileName, requestBody)
        }
    }

    companion object {
        const val NO_FLAGS = 0
        private const val STATE_CHOOSE_FILE_BUTTON_VISIBILITY = "state_choose_file_button_visibility"
        private const val STATE_REMOVE_ATTACHMENT_BUTTON_VISIBILITY = "state_remove_attachment_button_visibility"
        private const val STATE_ATTACHMENT_NAME_TEXT = "state_attachment_name_text"
        private const val ARG_HOMEWORK_UID = "arg_homework_uid"
        private const val ARG_COMMENTS = "arg_comments"
        private const val EXTRA_FILE_BYTE_ARRAY = "extra_file_byte_array"
        private const val EXTRA_MIME_TYPE = "extra_mime_type"
        private const val EXTRA_FILE_NAME = "extra_file_name"
        private const val EXTRA_FILE_SIZE = "extra_file_size"
        /**
         * This is the multipart field name under which the attachment part is sent.
         */
        private const val MULTIPART_FORM_DATA_NAME = "filesComment"
        private const val DEFAULT_MIME_TYPE = "multipart/form-data"
    }
}

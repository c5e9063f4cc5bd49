/*
 * Shows one homework item, chosen by a uid read from the fragment arguments, and lets the user
 * attach a file to an answer. onViewCreated binds every view, builds four view models on shared
 * repository singletons and observes two of them. onResume then asks for the homework on each
 * return to the foreground. A file-picker result is wrapped as a multipart part and handed to an
 * upload task. The attachment controls' visibility and name survive recreation through
 * onSaveInstanceState. onCreate must run before onResume, and onViewCreated before
 * onSaveInstanceState or onActivityResult, because those read lateinit fields that are set there.
 */
package app.homework

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.WebApiManager
import app.calendar.ClickActionListener
import app.calendar.ClickDispatcher
import app.calendar.ClickHandler
import app.calendar.ScreenObserver
import app.calendar.SecondaryClickActionListener
import app.finance2.FinanceClickHandler
import app.obligations.ObligationsRepository
import app.observers.UiStateObserver
import app.repository.StatisticsNewRepository
import app.tasks.HomeworkTask
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.homework.Attachment
import com.selmetec.dls.features.homework.Homework
import com.selmetec.dls.ui.views.CountButton
import com.selmetec.iss.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HomeworkDetailFragment : BaseFragment() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Set once in onCreate and passed to both the fetch task in onResume and the upload task in
     * onActivityResult.
     */
    lateinit var homeworkUid: String
    lateinit var homeworkName: TextView
    lateinit var homeworkQuestion: TextView
    lateinit var questionAttachment: TextView
    lateinit var homeworkAnswer: EditText
    lateinit var answerAttachment: TextView
    lateinit var homeworkMark: TextView
    lateinit var homeworkMarkComment: TextView
    lateinit var homeworkExpired: TextView
    lateinit var subjectName: TextView
    lateinit var lecturerName: TextView
    lateinit var sendButton: ImageButton
    lateinit var chooseFileButton: ImageButton
    lateinit var removeAttachmentButton: ImageButton
    lateinit var commentsButton: CountButton
    @JvmField var homework: Homework? = null
    @JvmField var attachment: Attachment? = null
    /**
     * Built from the picked file's bytes in onActivityResult and held in the field rather than a
     * local, so it stays after the method returns.
     */
    @JvmField var attachmentPart: MultipartBody.Part? = null
    lateinit var progressBar: ProgressBar
    lateinit var attachmentProgressBar: ProgressBar

    /**
     * All four view models are assigned in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentsViewModel: UploadAnswerViewModel
    lateinit var uploadFileViewModel: UploadFileViewModel
    lateinit var attachmentViewModel: RemoveUploadViewModel
    lateinit var homeworkViewModel: HomeworkViewModel

    override fun getLayoutId(): Int =
        R.layout.fragment_homework

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns null when the key is absent and the !! then throws, so this fragment
        // can only be opened with that argument set.
        homeworkUid = requireArguments().getString("arg_homework_uid")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progress_bar)
        attachmentProgressBar = view.findViewById(R.id.attachment_progress_bar)
        homeworkName = view.findViewById(R.id.homework_name)
        homeworkQuestion = view.findViewById(R.id.homework_question)
        homeworkAnswer = view.findViewById(R.id.homework_answer)
        questionAttachment = view.findViewById(R.id.homework_question_attachment_name)
        answerAttachment = view.findViewById(R.id.homework_answer_attachment_name)
        homeworkMark = view.findViewById(R.id.homework_mark)
        homeworkMarkComment = view.findViewById(R.id.homework_mark_comment)
        homeworkExpired = view.findViewById(R.id.homework_expired)
        sendButton = view.findViewById(R.id.homework_send_button)
        chooseFileButton = view.findViewById(R.id.homework_choose_file_button)
        removeAttachmentButton = view.findViewById(R.id.remove_attachment_button)
        commentsButton = view.findViewById(R.id.homework_comments_button)
        lecturerName = view.findViewById(R.id.homework_lecturer)
        subjectName = view.findViewById(R.id.homework_subject)
        // The cast throws if the context is null or the application is not a DlsApp; the app's
        // shared executor is taken from it for every view model below.
        val application = view.context?.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(application)

        // Repositories are created once and shared afterwards
        if (ObligationsRepository.instance == null) {
            ObligationsRepository.instance = ObligationsRepository(webApiManager)
        }
        // The provider is keyed on the fragment's viewModelStore, so after a configuration change
        // the existing instance is returned and the factory is not used again.
        homeworkViewModel = ViewModelProvider(
            viewModelStore,
            HomeworkViewModel.HomeworkViewModelFactory(
                ObligationsRepository.instance!!,
                application.executor
            )
        ).get(HomeworkViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // this line registers it again for the new view.
        homeworkViewModel.result.observe(viewLifecycleOwner, UiStateObserver(this, 2))

        if (ObligationsRepository.instance == null) {
            ObligationsRepository.instance = ObligationsRepository(webApiManager)
        }
        commentsViewModel = ViewModelProvider(
            viewModelStore,
            UploadAnswerViewModel.UploadAnswerViewModelFactory(
                ObligationsRepository.instance!!,
                application.executor
            )
        ).get(UploadAnswerViewModel::class.java)

        // Each listener gets this fragment and an int; what happens on click is decided inside
        // those listener classes.
        sendButton.setOnClickListener(ClickHandler(this, 2))
        chooseFileButton.setOnClickListener(SecondaryClickActionListener(this, 1))

        WebApiManager.getInstance(application)

        if (ObligationsRepository.instance == null) {
            ObligationsRepository.instance = ObligationsRepository(webApiManager)
        }
        uploadFileViewModel = ViewModelProvider(
            viewModelStore,
            UploadFileViewModel.UploadFileViewModelFactory(
                ObligationsRepository.instance!!,
                application.executor
            )
        ).get(UploadFileViewModel::class.java)
        uploadFileViewModel.result.observe(viewLifecycleOwner, ScreenObserver(this, 3))

        // Made visible before the saved state below is applied, so a restored bundle can still
        // change the other attachment controls.
        answerAttachment.visibility = View.VISIBLE

        if (StatisticsNewRepository.instance == null) {
            StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
        }
        attachmentViewModel = ViewModelProvider(
            viewModelStore,
            RemoveUploadViewModel.RemoveUploadViewModelFactory(
                StatisticsNewRepository.instance!!,
                application.executor
            )
        ).get(RemoveUploadViewModel::class.java)

        removeAttachmentButton.setOnClickListener(FinanceClickHandler(this, 3))
        questionAttachment.setOnClickListener(ClickDispatcher(this, 4))
        answerAttachment.setOnClickListener(ClickActionListener(this, 1))

        // The keys must match the ones written in onSaveInstanceState. A missing visibility key
        // reads as 0, which is View.VISIBLE, and a missing name reads as null, which leaves the
        // text empty.
        if (savedInstanceState != null) {
            attachmentProgressBar.visibility =
                savedInstanceState.getInt("state_attachment_progress_visibility")
            chooseFileButton.visibility =
                savedInstanceState.getInt("state_choose_file_button_visibility")
            removeAttachmentButton.visibility =
                savedInstanceState.getInt("state_remove_attachment_button_visibility")
            answerAttachment.text = savedInstanceState.getString("state_attachment_name_text")
        }
    }

    override fun onResume() {
        super.onResume()
        // The task runs on the view model's executor rather than the main thread. Its outcome
        // reaches the UI through the result LiveData observed in onViewCreated.
        homeworkViewModel.executor.execute(CallbackTask(homeworkViewModel, homeworkUid, 0))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Saves the three attachment-control visibilities and the shown file name so onViewCreated can
     * restore them after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state_attachment_progress_visibility", attachmentProgressBar.visibility)
        outState.putInt("state_choose_file_button_visibility", chooseFileButton.visibility)
        outState.putInt(
            "state_remove_attachment_button_visibility",
            removeAttachmentButton.visibility
        )
        outState.putString("state_attachment_name_text", answerAttachment.text.toString())
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker delivers no data
        if (data == null) return
        // All four values come from extras put by the picking screen; a missing size reads as 0.
        val fileBytes = data.getByteArrayExtra("extra_file_byte_array")
        val mimeType = data.getStringExtra("extra_mime_type")
        val fileName = data.getStringExtra("extra_file_name")
        val fileSize = data.getLongExtra("extra_file_size", 0L)
        // The part is named "files". The media type falls back to "multipart/form-data" when the
        // picker supplied none, and no part is built when the byte array extra is absent.
        if (fileBytes != null) attachmentPart = MultipartBody.Part.createFormData(
            "files",
            fileName,
            RequestBody.create(MediaType.parse(mimeType ?: "multipart/form-data"), fileBytes)
        )
        // Once a part exists, the UI shows the file name, swaps the choose button for the remove
        // button and queues the upload with the homework uid.
        if (attachmentPart != null) {
            answerAttachment.text = fileName
            removeAttachmentButton.visibility = View.VISIBLE
            chooseFileButton.visibility = View.GONE
            uploadFileViewModel.executor.execute(
                HomeworkTask(
                    uploadFileViewModel,
                    homeworkUid,
                    attachmentPart!!,
                    2
                )
            )
        }
    }

}

/*
 * Routes a dialog button press by kind to one of several screens, casting target to the type that
 * kind expects. Kind 0 deletes an assignment's uploaded file, 1 edits or deletes a wall post, 2
 * and 4 close execution screens, 3 deletes task files, and any other kind focuses a view.
 * observeNext attaches an observer that first drops the owner's earlier observers and skips a
 * value the LiveData already holds. A fragment therefore reacts only to the result of the request
 * it just started.
 */
package app.observers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.dialog.actions.DismissClickListener
import app.dialog.actions.ThreadDeleteClickListener
import app.model2.EduWallPost
import app.repository.StatisticsNewRepository
import app.task.FileState
import app.task.TaskFileFragment
import app.task.TaskFileObserver
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity
import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity
import com.selmetec.dls.features.tasks.TaskExecutionActivity
import com.selmetec.dls.features.test.TestExecutionActivity
import com.selmetec.iss.R

/**
 * target must have the type the chosen kind casts to, or onClick throws ClassCastException.
 */
class DialogClickListener(val target: Any?, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(kind){
            0 ->{
                val a = target as AssignmentFileFragment
                dialog.dismiss()
                a.progressBar!!.visibility = View.VISIBLE
                val appContext = a.view?.context?.applicationContext as DlsApp
                a.assignmentViewModel = ViewModelProvider(
                        a.viewModelStore,
                        AssignmentExecutionViewModel.AssignmentExecutionViewModelFactory(
                                StatisticsNewRepository.getInstance(WebApiManager.getInstance(appContext)), appContext.executor
                        )).get(AssignmentExecutionViewModel::class.java)
                // The observer is attached before the delete starts, and observeNext skips a
                // result left over from an earlier delete.
                observeNext(a.assignmentViewModel.deleteResultLiveData, a.viewLifecycleOwner, UiStateObserver(a, 0))
                val viewModel = a.assignmentViewModel
                // Runs the delete on the view model's executor for this assignment's id.
                viewModel.executor.execute(DeleteFileRunnable(viewModel, a.assignmentId))
            }
            1 ->{
                val a = target as EduWallThreadListActivity.PostModifiableCheckTask
                dialog.dismiss()
                val activity = a.getActivity()

                // which is the index of the chosen item: 0 edits the post, 1 deletes it
                if (which == 0) {
                    modifyPost(activity, a.getPost())
                } else if (which == 1) {
                    deletePost(activity, a.getPost())
                }
            }
            2 -> {
                val a = target as TaskExecutionActivity
                dialog.dismiss()
                a.finish()
            }
            3 ->{
                val a = target as TaskFileFragment

                dialog.dismiss()
                // The state shows loading first, and the fresh MutableLiveData means the observer
                // sees only this delete's result.
                a.viewModel.getFileState().setValue(FileState.LOADING)
                val viewModel = a.viewModel
                viewModel.deleteResult = MutableLiveData()
                viewModel.DeleteFilesAsyncTask().execute(viewModel.task.id)
                viewModel.deleteResult.observe(a, TaskFileObserver(a, 1))
            }
            4 ->{
                val a = target as TestExecutionActivity

                dialog.dismiss()
                // setResult must come before finish for the caller to receive code 19.
                a.setResult(19)
                a.finish()
            }
            else -> {
                // Here target may be null; the safe call then does nothing.
                val view = target as View?
                view?.requestFocusFromTouch()
            }
        }

    }

    /**
     * Asks for confirmation; Yes passes the post to ThreadDeleteClickListener with kind 0.
     */
    fun deletePost(activity: EduWallThreadListActivity, post: EduWallPost) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.app_name))
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setMessage(activity.getString(R.string.eduwall_thread_list_confirm_delete))
        builder.setPositiveButton(activity.getString(R.string.yes), ThreadDeleteClickListener(activity, post, 0))
        builder.setNegativeButton(activity.getString(R.string.no), DismissClickListener.threadDismissListener)
        builder.show()
    }

    /**
     * Opens the compose screen in edit mode with the wall, the parent post and the post being
     * edited. The result returns to the activity with request code 123.
     */
    fun modifyPost(activity:EduWallThreadListActivity, post: EduWallPost) {
        val intent = Intent(activity, EduWallPostComposeActivity::class.java)
        intent.putExtra("wall", activity.wall)
        intent.putExtra("parentPost", activity.post)
        intent.putExtra("messageMode", "edit")
        intent.putExtra("post", post)
        activity.startActivityForResult(intent, 123)
    }
}

/** Drops the owner's earlier observers and hands on the next value, skipping one still held. */
fun <T> observeNext(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
    // Removing first stops repeated calls from stacking observers, but it also removes every other
    // observer this owner has on the same LiveData.
    data.removeObservers(owner)
    // LiveData replays its current value to a newly active observer, and this flag swallows that
    // one delivery. If an earlier upload result is still held, the first callback is skipped and
    // the next new value is passed on. A null value means nothing is replayed, so nothing is
    // skipped.
    var skipStale = data.value != null
    // The caller's observer is wrapped so it never receives the replayed stale value.
    data.observe(owner, Observer<T> { value ->
        if (skipStale) skipStale = false else observer.onChanged(value)
    })
}

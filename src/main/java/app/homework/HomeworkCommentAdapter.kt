/*
 * Binds each comment in the supplied list to a row inflated from item_homework_comment, reusing a
 * recycled row when the ListView passes one. getView reads the comment at the given position,
 * shows its text and date, picks the background color and sender label from isProfessor(), and
 * shows the file icon and name only when the comment has a file. Because rows are recycled, both
 * branches set the visibility and text so no value from a previous comment carries over.
 */
package app.homework

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.course.ClickHandler
import com.selmetec.dls.features.homework.HomeworkComment
import com.selmetec.iss.R

class HomeworkCommentAdapter(
    context: Context?,
    private val comments: List<HomeworkComment?>
) : ArrayAdapter<HomeworkComment?>(context!!, R.layout.item_homework_comment, comments) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The ListView attaches the row itself, so inflate is called with attachToRoot false.
        val convertView = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_homework_comment, parent, false)
        val currentComment = comments[position]
        val commentFile = convertView.findViewById<ImageView>(R.id.item_comment_file)
        val commentView = convertView.findViewById<TextView>(R.id.item_comment_comment)
        // The list type allows null entries, but a null comment throws here.
        commentView.text = currentComment!!.comment
        // The background goes on the comment view's parent layout, not on the row root.
        val layoutComment = commentView.parent as View
        val commentSender = convertView.findViewById<TextView>(R.id.item_comment_sender)
        if (currentComment.isProfessor()) {
            layoutComment.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.almost_white
                )
            )
            commentSender.text = currentComment.enteredPerson
        } else {
            layoutComment.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.total_white
                )
            )
            commentSender.setText(R.string.homework_comment_me)
        }
        val commentFileName = convertView.findViewById<TextView>(R.id.item_comment_file_name)
        // The click listener is attached only in this branch, when the comment has a file.
        if (currentComment.file != null) {
            commentFile.visibility = View.VISIBLE
            commentFileName.text = currentComment.file!!.name

            commentFileName.setOnClickListener(
                ClickHandler(
                    this,
                    currentComment,
                    1
                )
            )
        } else {
            // GONE plus blank text clears a recycled row that last showed an attachment.
            commentFile.visibility = View.GONE
            commentFileName.text = ""
        }
        val textViewDate = convertView.findViewById<TextView>(R.id.item_comment_date)
        textViewDate.text = currentComment.dateCreated
        return convertView
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

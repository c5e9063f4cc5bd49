/*
 * Shows a single message passed in by MailboxActivity: sender photo and name, send date, subject
 * and HTML body, with reply and delete actions. The message arrives as a Serializable extra; if
 * its content is empty, onResume fetches it through ContentLoadTask and fills the body when that
 * task finishes. Deleting asks for confirmation, runs MessageDeleteTask and closes with result 16,
 * while back and up close with result 17, codes the mailbox screen answers by reloading. Replying
 * opens MessageComposeActivity with the original message's id, subject, sender and course.
 */
package com.selmetec.dls.features.mailbox

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.BaseActivity
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity
import com.selmetec.iss.R
import com.squareup.picasso.Picasso
import app.model2.Mail as Message
import app.remote.tasks.RpcTask
import app.util2.DateFormatter
import java.io.Serializable
import java.text.ParseException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class MessageViewActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from the intent extras in onCreate; onClick, onResume and the delete action all read it.
     */
    lateinit var message: Message
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_view)
        val extras = intent.extras
        if (extras != null) {
            title = extras.getString("message_folder")
            val msgFolderId = extras.getInt("message_folder_id")
            message = extras.getSerializable("message") as Message
            // The reply bar stays only for non-system messages in folder id 0; ids 1, 3 and 4 hide
            // it.
            if (message.systemMessage || msgFolderId == 3 || msgFolderId == 4
                || msgFolderId == 1
            ) findViewById<View>(R.id.layoutMessageViewBtnbar)
                .setVisibility(View.GONE)
            if (message.fromPhoto != null && message.fromPhoto.length > 0) {
                var imagePath: String = message.fromPhoto

                // Spaces in the photo URL are percent-encoded before loading, so "my photo.jpg"
                // becomes "my%20photo.jpg"; other characters are left as they are.
                imagePath = Regex(" ").replace(imagePath, "%20")
                val fromPhotoImg = findViewById<ImageView>(R.id.imgMessageViewProfileImage)
                Picasso.with(this).load(imagePath).into(fromPhotoImg, null)
            }
            val msgFromView = findViewById<TextView>(R.id.txtMessageViewFullName)
            msgFromView.text = message.from
            msgFromView.typeface = DlsApp.instance.getPrimaryTypeface()
            val msgSentDateView = findViewById<TextView>(R.id.txtMessageViewSentDate)
            var msgSentDate = ""
            if (message.sentDate != null && !message.sentDate.isEmpty()) {
                try {
                    // The time zone is set on the shared Message.dateFormat itself, so the change
                    // also applies to any other code using that formatter.
                    Message.dateFormat.timeZone = TimeZone.getTimeZone("Europe/Belgrade")
                    val date = Message.dateFormat.parse(message.sentDate)
                    // Without a month name table the formatter's own short month name is used;
                    // with one, day and year/time are formatted separately around a three-letter
                    // prefix of the custom name.
                    if (DlsApp.monthNames == null) {
                        msgSentDate = DateFormatter.format("dd. MMM yyyy. - HH:mm", date.time)
                    } else {
                        val calendar = GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade"))
                        calendar.time = date
                        // Calendar.MONTH is zero-based, so a March date reads monthNames[2]; each
                        // name needs at least three characters or substring throws.
                        val month = calendar.get(Calendar.MONTH)
                        msgSentDate = DateFormatter.format("dd.", date.time) + " " +
                                DlsApp.monthNames[month].substring(0, 3) + " " +
                                DateFormatter.format("yyyy. - HH:mm", date.time)
                    }
                    // Lowercases the whole result, so a month abbreviation such as "Mar" becomes
                    // "mar".
                    msgSentDate = msgSentDate.lowercase(Locale.getDefault())
                } catch (e: ParseException) {
                    // A sent date that does not parse is logged and leaves the date field blank
                    // instead of failing the screen.
                    Log.e(Message.TAG, "toMsgViewDate: ", e)
                    msgSentDate = ""
                }
            }
            msgSentDateView.text = msgSentDate
            val msgSubjectView =
                findViewById<TextView>(R.id.txtMessageViewSubject)
            msgSubjectView.text = Html.fromHtml(message.subject)
            msgSubjectView.typeface = DlsApp.instance.getSecondaryTypeface()
            val msgContentView =
                findViewById<TextView>(R.id.txtMessageViewContent)
            // LinkMovementMethod makes links in the HTML body respond to taps; ContentLoadTask
            // later replaces only the text, so this setting carries over.
            msgContentView.movementMethod = LinkMovementMethod.getInstance()
            msgContentView.text = Html.fromHtml(message.content)
            msgContentView.typeface = DlsApp.instance.getSecondaryTypeface()
        }
        findViewById<View>(R.id.layoutMessageViewReplyBtn).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Result 17 tells MailboxActivity to reload its list on return.
        setResult(17)
        finish()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.layoutMessageViewReplyBtn) {
            val intent = Intent(this, MessageComposeActivity::class.java)
            intent.putExtra("action", "reply")
            // The course extra is deliberately null; the cast picks the Serializable overload of
            // putExtra, which a bare null could not resolve.
            intent.putExtra("course", null as Serializable?)
            intent.putExtra("original_msg_id", message.id)
            intent.putExtra("original_msg_title", message.subject)
            intent.putExtra("original_msg_from", message.from)
            intent.putExtra("original_msg_course_name", message.course)
            startActivity(intent)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_message_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(17)
                finish()
            }

            R.id.menu_msg_view_delete -> {
                var alertDlgBuilder = AlertDialog.Builder(this)
                alertDlgBuilder.setTitle(getString(R.string.app_name))
                alertDlgBuilder.setIcon(R.mipmap.ic_launcher)
                alertDlgBuilder.setMessage(getString(R.string.msg_view_confirm_delete))
                // The delete only starts from the Yes button; No dismisses the dialog and leaves
                // the message open.
                alertDlgBuilder.setPositiveButton(
                    getString(R.string.yes)
                ) { _, _ -> MessageDeleteTask().execute(*arrayOf(message)) }
                alertDlgBuilder.setNegativeButton(
                    getString(R.string.no)
                ) { dialog, _ -> dialog.dismiss() }
                alertDlgBuilder.show()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, but only requests content when the passed message has none, so a
        // message that already carries its body triggers no request.
        if (message.content == null || message.content.isEmpty()) {
            val task = ContentLoadTask()
            task.execute(*arrayOf(message))
        }
    }

    /**
     * Loads the message body; the result is cast to Message and its content replaces the body
     * text.
     */
    inner class ContentLoadTask : RpcTask(5) {

        public override fun onPostExecute(resultObj: Any?) {
            val result = resultObj as Message
            super.onPostExecute(result)
            val msgContentView =
                findViewById<TextView>(R.id.txtMessageViewContent)
            msgContentView.text = Html.fromHtml(result.content)
            // The loaded copy can also mark the message as a system one, which hides the reply bar
            // even if onCreate left it visible.
            if (result.systemMessage) findViewById<View>(R.id.layoutMessageViewBtnbar).visibility =
                View.GONE
        }

        override fun getContext(): Context {
            return this@MessageViewActivity
        }
    }

    /**
     * Deletes the message handed to execute; once it finishes, result 16 makes the mailbox reload.
     */
    inner class MessageDeleteTask : RpcTask(1) {
        public override fun onPostExecute(result: Any?) {
            super.onPostExecute(result)
            setResult(16)
            finish()
        }

        override fun getContext(): Context {
            return this@MessageViewActivity
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAGS2: Int = 0
    }
}

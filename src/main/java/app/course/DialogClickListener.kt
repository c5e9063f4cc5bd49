/*
 * Routes a dialog click to one of several owners, picked by the mode given at construction. Each
 * branch casts owner to the type its mode expects, so an owner that does not match its mode throws
 * ClassCastException at click time. Mode 0 forwards a confirm. Mode 1 saves the chosen
 * social-login user and starts a login. Mode 2 deletes the shown message in the background. Any
 * other mode opens a file-browser dialog.
 */
package app.course

import android.content.DialogInterface
import android.widget.Toast
import app.login2.SocialLoginDialog
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.mailbox.MessageViewActivity
import com.selmetec.dls.ui.FileBrowserActivity
import com.selmetec.iss.R

class DialogClickListener(val owner: Any, val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {

            // CourseCertConfirmDialog
            CONFIRM_DIALOG -> {
                owner as CourseCertConfirmDialog
                val listener = owner.listener
                if (listener != null) {
                    listener.onConfirm()
                }
            }

            // SocialLoginDialog
            SOCIAL_LOGIN_DIALOG -> {
                owner as SocialLoginDialog
                // selectedIndex must be a valid index into users, else this throws
                // IndexOutOfBoundsException.
                val username = owner.socialLogin.users[owner.selectedIndex]

                val app = owner.context?.applicationContext as DlsApp
                val pref = app.preferences
                pref.put("login.username", username)
                val provider =
                    pref.get("login.provider", "")

                owner.viewModel.login(
                    owner.socialLogin.users[owner.selectedIndex],
                    owner.socialLogin.openId,
                    provider,
                    null
                )
            }

            // MessageViewActivity
            MSG_VIEW -> {
                owner as MessageViewActivity
                dialog.dismiss()
                Toast.makeText(
                    owner.baseContext, owner.getString(R.string.msg_view_deleting),
                    Toast.LENGTH_SHORT
                ).show()
                owner.MessageDeleteTask().execute(
                    *arrayOf(owner.message)
                )
            }

            // FileBrowserActivity
            else -> {
                owner as FileBrowserActivity
                // Dialog ids of FileBrowserActivity
                val dialogId: Int
                // which is the tapped list position: 0 opens dialog id 4 and 1 opens dialog id 2.
                // Any other value, including the negative DialogInterface button constants,
                // returns without opening a dialog.
                when (which) {
                    0 -> dialogId = 4
                    1 -> dialogId = 2
                    else -> return
                }
                owner.showDialog(dialogId)
            }
        }
    }

    companion object {
        /**
         * Mode values that onClick expects; any other value falls through to the file-browser
         * branch.
         */
        private const val CONFIRM_DIALOG = 0
        private const val SOCIAL_LOGIN_DIALOG = 1
        private const val MSG_VIEW = 2
    }
}

/*
 * Dialog fragment that shows a single-choice list of the names in socialLogin.users, with OK and
 * Cancel buttons. By the fragment lifecycle, onCreate runs before onCreateDialog. It reads the
 * SocialLogin from the "googleLogin" argument and builds the LoginViewModel, creating the shared
 * LoginRepository, FcmPreferences and FcmTokenManager singletons when they are absent. The view
 * model is scoped to the hosting activity, so it is shared with that activity and its other
 * fragments. Item taps and the OK button go to listener objects given this fragment and a number.
 */
package app.login2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.login.LoginRepository
import app.login.LoginViewModel
import app.messaging.FcmPreferences
import app.messaging.FcmTokenManager
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import app.base.WebApiManager

class SocialLoginDialog : androidx.fragment.app.DialogFragment() {

    companion object {
        const val DEFAULT_SELECTION = 0
    }

    @JvmField
    var selectedIndex: Int = DEFAULT_SELECTION

    lateinit var socialLogin: SocialLogin
    lateinit var viewModel: LoginViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(
                        socialLogin.users.toTypedArray(), selectedIndex,
                        DialogClickListener(this, 0)
                )
                .setPositiveButton(
                        R.string.ok,
                        app.course.DialogClickListener(this, 1)
                )
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the "googleLogin" argument is missing or null, so whoever shows this dialog
        // must put a SocialLogin under that key.
        socialLogin = requireArguments().getParcelable("googleLogin")!!
        val webApiManager = WebApiManager.getInstance(context)
        val webApi = webApiManager.getWebApi()
        if (LoginRepository.instance == null) {
            LoginRepository.instance = LoginRepository(webApi)
        }
        val loginRepository = LoginRepository.instance!!
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (FcmPreferences.instance == null) {
            FcmPreferences.instance = FcmPreferences(preferences)
        }
        val fcmPreferences = FcmPreferences.instance!!
        if (FcmTokenManager.instance == null) {
            FcmTokenManager.instance = FcmTokenManager(webApiManager, fcmPreferences)
        }
        val fcmRepository = FcmTokenManager.instance!!

        val factory = LoginViewModel.LoginViewModelFactory(
                webApiManager, loginRepository, fcmRepository, (requireContext().applicationContext as DlsApp).executor)


        viewModel = ViewModelProvider(requireActivity(), factory).get(LoginViewModel::class.java)
    }
}

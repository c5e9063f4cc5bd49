/*
 * Runs the login screen: onCreateView inflates the layout and packs its child views into a
 * LoginBinding, onViewCreated fills the fields from stored preferences, attaches click listeners
 * and builds the shared login view model, and onResume reloads the fields. Google sign-in results
 * come back through onActivityResult, which turns the returned intent into a Task and, given an ID
 * token, queues a background login on the view model's executor. The binding exists only between
 * onCreateView and onDestroyView. The app and loginViewModel fields are set in onViewCreated and
 * read later by onResume and onActivityResult.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.base.WebApiManager
import app.login2.SocialLogin
import app.binding2.LoginBinding
import app.calendar.ClickDispatcher
import app.calendar.ClickActionListener as CalendarClickActionListener
import app.calendar.SecondaryClickActionListener
import app.course.ClickActionListener
import app.finance2.FinanceClickHandler
import app.messaging.FcmPreferences
import app.messaging.FcmTokenManager
import app.observers.LiveDataObserver
import app.observers.SwitchObserver
import app.state.Result
import com.facebook.login.widget.LoginButton
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.WebApi
import com.selmetec.iss.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.ApiExceptionUtil

class LoginFragment : Fragment() {
    
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    
    /**
     * Set in onViewCreated through a ViewModelProvider scoped to the activity, so it outlives this
     * fragment's view. onActivityResult throws UninitializedPropertyAccessException if it runs
     * before onViewCreated.
     */
    lateinit var loginViewModel: LoginViewModel
    /**
     * Application object taken from the context in onViewCreated. Its preferences hold the saved
     * login fields, and its executor is handed to the view model factory.
     */
    lateinit var app: DlsApp 
    /** Properties */
    @JvmField var binding: LoginBinding? = null
    
    /** Overrides */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the Google sign-in activity
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            // A null intent counts as an internal error, so the task built below fails instead of
            // returning an account.
            val result = if (data == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val status: Status? = data.getParcelableExtra("googleSignInStatus")
                val signInAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                // The account decides the outcome: with an account present the result is always
                // success, whatever status was sent. Without one, the sent status is used, or
                // RESULT_INTERNAL_ERROR when there is none.
                if (signInAccount == null) {
                    GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
                }
            }
            val account: GoogleSignInAccount? = result.signInAccount
            // Wrapping the outcome in a completed Task lets getResult(ApiException) either return
            // the account or throw an ApiException built from the failing status, which the catch
            // below logs.
            val task: Task<GoogleSignInAccount> = if (result.status.isSuccess && account != null) {
                Tasks.forResult(account)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(result.status))
            }
            try {
                val idToken = task.getResult(ApiException::class.java)?.idToken
                // A successful account with no ID token does nothing: no provider is stored and no
                // task is queued.
                if (idToken != null) {
                    Log.d("TTT", "Google ID token received")
                    app.preferences.putString("login.provider", "Google")
                    // Resets loginResult to Idle on the main thread before the background work
                    // starts, so observers do not keep reacting to an earlier result.
                    loginViewModel.mutableLoginResult.setValue(Result.Idle.INSTANCE as Result<SocialLogin>)
                    // The token exchange runs off the main thread on the view model's executor,
                    // with the ID token, the provider name, null and 0 passed as given.
                    loginViewModel.executor.execute(LoginFcmTask(
                        loginViewModel,
                        idToken,
                        "Google",
                        null,
                        0
                    ))
                }
            } catch (e: ApiException) {
                Log.e("TTT", "signInResult", e)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // Looks up a required view and fails with its resource name when it is missing
        fun <T : View> requireChildView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws at once if the view is missing, so a layout change fails here rather
        // than later at first use.
        val facebookLoginButton: LoginButton = requireChildView(R.id.facebookLoginButton)
        val googleSignInButton: SignInButton = requireChildView(R.id.googleSignInButton)
        val loginForgotPasswordButton: Button = requireChildView(R.id.loginForgotPasswordButton)
        val loginLoginButton: Button = requireChildView(R.id.loginLoginButton)
        val loginOfflineModeButton: Button = requireChildView(R.id.loginOfflineModeButton)
        val loginPasswordEditText: TextInputEditText = requireChildView(R.id.loginPasswordEditText)
        val loginPasswordTextInputLayout: TextInputLayout = requireChildView(R.id.loginPasswordTextInputLayout)
        val loginProgressBar: ProgressBar = requireChildView(R.id.loginProgressBar)
        val loginRegisterButton: Button = requireChildView(R.id.loginRegisterButton)
        val loginUsernameEditText: TextInputEditText = requireChildView(R.id.loginUsernameEditText)
        val loginUsernameTextInputLayout: TextInputLayout = requireChildView(R.id.loginUsernameTextInputLayout)
        val privacyPolicyTextView: TextView = requireChildView(R.id.privacyPolicyTextView)
        val socialLoginLayout: LinearLayout = requireChildView(R.id.socialLoginLayout)
        val twitterLoginButton: LinearLayout = requireChildView(R.id.twitterLoginButton)
        // The layout root is cast to ScrollView; any other root type throws ClassCastException.
        binding = LoginBinding(
            view as ScrollView,
            facebookLoginButton,
            googleSignInButton,
            loginForgotPasswordButton,
            loginLoginButton,
            loginOfflineModeButton,
            loginPasswordEditText,
            loginPasswordTextInputLayout,
            loginProgressBar,
            loginRegisterButton,
            loginUsernameEditText,
            loginUsernameTextInputLayout,
            privacyPolicyTextView,
            socialLoginLayout,
            twitterLoginButton
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views while the fragment instance lives on. The
        // binding!! calls elsewhere rely on running only while a view exists.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated and on every return to the foreground, so both fields are
        // refilled from preferences each time, with "" when a key is absent.
        binding!!.loginUsernameEditText.setText(
            app.preferences.getString("login.username", "")
        )
        binding!!.loginPasswordEditText.setText(
            app.preferences.getString("login.password", "")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the application class is not DlsApp.
        app = (context?.applicationContext as DlsApp)
        val username = app.preferences.getString(
            "login.username", ""
        )
        var pw = ""
        try {
            // URL-decodes the stored password as UTF-8; for example "a%20b" becomes "a b". If
            // decoding throws, pw stays "" for this step.
            pw = URLDecoder.decode(app.preferences.getString("login.password", ""), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            // utf-8 is always supported
        } catch (e: IllegalArgumentException) {
            // the password is saved as typed; one with a lone '%' is set in onResume
        }
        binding!!.loginRegisterButton.setVisibility(View.VISIBLE)
        binding!!.loginUsernameEditText.setText(username)
        binding!!.loginPasswordEditText.setText(pw)
        // Each listener gets this fragment and an integer, passed as given.
        binding!!.loginLoginButton.setOnClickListener(
            SecondaryClickActionListener(this, 4)
        )
        binding!!.loginRegisterButton.setOnClickListener(
            ClickActionListener(this, 4)
        )
        binding!!.loginForgotPasswordButton.setOnClickListener(
            FinanceClickHandler(this, 4)
        )
        binding!!.loginOfflineModeButton.setOnClickListener(
            ClickDispatcher(this, 7)
        )
        binding!!.privacyPolicyTextView.setOnClickListener(
            CalendarClickActionListener(this, 4)
        )
        // The social login buttons stay hidden whatever the layout declares.
        binding!!.socialLoginLayout.setVisibility(View.GONE)
        val webApiManager = WebApiManager.getInstance(
            context
        )
        val webApi: WebApi = webApiManager.getWebApi()
        // Creates process-wide singletons only when absent, in dependency order: the repository on
        // the WebApi, FcmPreferences on the default SharedPreferences, and FcmTokenManager on the
        // web API manager and those preferences. Once these instances exist, later calls reuse
        // them unchanged.
        if (LoginRepository.instance == null) {
            LoginRepository.instance = LoginRepository(webApi)
        }
        val loginRepository = LoginRepository.instance!!
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (FcmPreferences.instance == null) {
            FcmPreferences.instance = FcmPreferences(preferences)
        }
        val fcmPreferences = FcmPreferences.instance!!
        if (FcmTokenManager.instance == null) {
            FcmTokenManager.instance = FcmTokenManager(webApiManager, fcmPreferences)
        }
        val fcmTokenManager = FcmTokenManager.instance!!
        val loginViewModelFactory = LoginViewModel.LoginViewModelFactory(
            webApiManager,
            loginRepository,
            fcmTokenManager,
            app.executor
        )
        // get returns the activity's existing view model when one is present, so the factory is
        // used only the first time.
        loginViewModel = ViewModelProvider(
            requireActivity(), loginViewModelFactory
        ).get(LoginViewModel::class.java)
        // Both observers are bound to viewLifecycleOwner. They are removed when the view is
        // destroyed and added again for each new view, so a recreated view never ends up with two
        // of them.
        loginViewModel.loginState.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 10)
        )
        loginViewModel.loginResult.observe(
            viewLifecycleOwner,
            SwitchObserver(this, 19)
        )
    }
}

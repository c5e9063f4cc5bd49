package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmetec.iss.R;

/**
 * View binding of R.layout.fragment_login.
 */
public final class LoginBinding {
    public final ScrollView rootView;
    public final LoginButton facebookLoginButton;
    public final SignInButton googleSignInButton;
    public final Button loginForgotPasswordButton;
    public final Button loginLoginButton;
    public final Button loginOfflineModeButton;
    public final TextInputEditText loginPasswordEditText;
    public final TextInputLayout loginPasswordTextInputLayout;
    public final ProgressBar loginProgressBar;
    public final Button loginRegisterButton;
    public final TextInputEditText loginUsernameEditText;
    public final TextInputLayout loginUsernameTextInputLayout;
    public final TextView privacyPolicyTextView;
    public final LinearLayout socialLoginLayout;
    public final LinearLayout twitterLoginButton;

    public LoginBinding(ScrollView rootView, LoginButton facebookLoginButton, SignInButton googleSignInButton,
                        Button loginForgotPasswordButton, Button loginLoginButton, Button loginOfflineModeButton,
                        TextInputEditText loginPasswordEditText, TextInputLayout loginPasswordTextInputLayout,
                        ProgressBar loginProgressBar, Button loginRegisterButton, TextInputEditText loginUsernameEditText,
                        TextInputLayout loginUsernameTextInputLayout, TextView privacyPolicyTextView,
                        LinearLayout socialLoginLayout, LinearLayout twitterLoginButton) {
        this.rootView = rootView;
        this.facebookLoginButton = facebookLoginButton;
        this.googleSignInButton = googleSignInButton;
        this.loginForgotPasswordButton = loginForgotPasswordButton;
        this.loginLoginButton = loginLoginButton;
        this.loginOfflineModeButton = loginOfflineModeButton;
        this.loginPasswordEditText = loginPasswordEditText;
        this.loginPasswordTextInputLayout = loginPasswordTextInputLayout;
        this.loginProgressBar = loginProgressBar;
        this.loginRegisterButton = loginRegisterButton;
        this.loginUsernameEditText = loginUsernameEditText;
        this.loginUsernameTextInputLayout = loginUsernameTextInputLayout;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.socialLoginLayout = socialLoginLayout;
        this.twitterLoginButton = twitterLoginButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View root) {
        return new LoginBinding((ScrollView) root,
                (LoginButton) root.findViewById(R.id.facebookLoginButton),
                (SignInButton) root.findViewById(R.id.googleSignInButton),
                (Button) root.findViewById(R.id.loginForgotPasswordButton),
                (Button) root.findViewById(R.id.loginLoginButton),
                (Button) root.findViewById(R.id.loginOfflineModeButton),
                (TextInputEditText) root.findViewById(R.id.loginPasswordEditText),
                (TextInputLayout) root.findViewById(R.id.loginPasswordTextInputLayout),
                (ProgressBar) root.findViewById(R.id.loginProgressBar),
                (Button) root.findViewById(R.id.loginRegisterButton),
                (TextInputEditText) root.findViewById(R.id.loginUsernameEditText),
                (TextInputLayout) root.findViewById(R.id.loginUsernameTextInputLayout),
                (TextView) root.findViewById(R.id.privacyPolicyTextView),
                (LinearLayout) root.findViewById(R.id.socialLoginLayout),
                (LinearLayout) root.findViewById(R.id.twitterLoginButton));
    }
}

/*
 * Reacts to each new registration code by hiding the progress bar, then decides on the user's
 * token rather than on the code. A non-empty token stores the user in the session, logs an
 * analytics event and closes the activity. Without a token, any code other than -1 re-enables the
 * sign-up layout, clears the view model's registerResult and shows the matching error in a dialog.
 * A code of -1 leaves the screen as it is apart from the hidden bar.
 */
package register;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.model2.UserProfile;

import com.selmetec.dls.features.login.register.RegisterActivity;
import com.selmetec.iss.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class RegisterObserver implements Observer {

    public final RegisterActivity activity;
    public final UserProfile user;
    public final RegisterViewModel viewModel;

    public RegisterObserver(RegisterActivity registerActivity, UserProfile userProfile, RegisterViewModel registerViewModel) {
        this.activity = registerActivity;
        this.user = userProfile;
        this.viewModel = registerViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        int i2;
        RegisterActivity registerActivity = this.activity;
        UserProfile userProfile = this.user;
        RegisterViewModel registerViewModel = this.viewModel;
        // A null value fails only when there is no token, at num.intValue().
        Integer num = (Integer) obj;
        registerActivity.progressBar.setVisibility(View.GONE);
        // A non-empty token means the registration went through.
        if (userProfile.token == null || userProfile.token.length() <= 0) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            registerActivity.app.getSession().user = userProfile;
            Bundle bundle = new Bundle();
            bundle.putString("category", "registracija na demo app");
            bundle.putString("action", "iss");
            FirebaseAnalytics.getInstance(registerActivity).logEvent("demoAppRegistration", bundle);
            registerActivity.finish();
        } else if (num.intValue() != -1) {
            // From here the view model's registerResult field is null until something assigns it
            // again.
            registerViewModel.registerResult = null;
            registerActivity.signUpLayout.setEnabled(true);
            int intValue = num.intValue();
            // Map the error code to a message.
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue != 3) {
                        if (intValue != 4) {
                            i2 = R.string.register_unable_to_register;
                        } else {
                            i2 = R.string.register_login_failed;
                        }
                    } else {
                        i2 = R.string.register_registration_failed;
                    }
                } else {
                    i2 = R.string.register_username_not_available;
                }
            } else {
                i2 = R.string.register_service_error;
            }
            String string = registerActivity.getString(i2);
            AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
            builder.setTitle(registerActivity.getString(R.string.app_name));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(string);
            // A null listener makes the OK button just dismiss the dialog.
            builder.setPositiveButton(registerActivity.getString(R.string.ok), null);
            builder.show();
        }
    }
}

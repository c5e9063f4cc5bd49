/*
 * Shows a dialog where the user asks for a password-reset mail for a username and then sees the
 * outcome. A click on reset reads the trimmed username and enqueues the web call with a
 * PasswordResetCallback, which writes into the view model's mutableResult. The fragment observes
 * that same LiveData through result, restores its controls and shows a success or error message.
 * On success the reset button is replaced by one that opens a mail app and closes the dialog.
 */
package passwordreset;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.obligations.ObligationsRepository;

import com.selmetec.dls.features.tellezo.model.wrappers.ResponseVA;
import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;
import com.selmetec.iss.R;
import com.google.android.material.textfield.TextInputEditText;

public class PasswordResetFragment extends DialogFragment {

    public static final String TAG = PasswordResetFragment.class.getSimpleName();
    public PasswordResetViewModel viewModel;

    public TextInputEditText usernameEditText;
    public TextView messageTextView;
    public Button cancelButton;
    public Button resetButton;
    public Button viewMailButton;
    public ProgressBar progressBar;

    public String username;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, getTheme());
        // Throws if the fragment was created without arguments. A missing key leaves username
        // null, which then fails at isEmpty in onViewCreated.
        username = getArguments().getString("arg_username");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password_reset, container, false);

        usernameEditText = view.findViewById(R.id.dialog_password_reset_username_edit_text);
        messageTextView = view.findViewById(R.id.dialog_password_reset_message_text_view);
        cancelButton = view.findViewById(R.id.dialog_password_reset_cancel_button);
        resetButton = view.findViewById(R.id.dialog_password_reset_reset_button);
        viewMailButton = view.findViewById(R.id.dialog_password_reset_view_mail_button);
        progressBar = view.findViewById(R.id.progress_bar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it and any pending result outlive a
        // recreated view. Observing with the view lifecycle owner ties the observer to the current
        // view only.
        viewModel = (new ViewModelProvider(this)).get(PasswordResetViewModel.class);
        viewModel.result.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {

                setCancelable(true);

                progressBar.setVisibility(View.INVISIBLE);
                resetButton.setEnabled(true);

                // Null stands for any failed call, as posted by PasswordResetCallback, and falls
                // through to the error branch.
                if (o != null) {

                    ResultVA<Integer> result = (ResultVA<Integer>) o;
                    ResponseVA response = result.result;
                    // Success needs a body whose response field equals Integer 1. Any other value,
                    // including a null response, shows the error message.
                    if (response != null && Integer.valueOf(1).equals(response.response)) {

                        messageTextView.setText(R.string.dialog_password_reset_success_message);
                        resetButton.setVisibility(View.GONE);
                        viewMailButton.setVisibility(View.VISIBLE);

                        // Returning here skips the error text below, which handles every other
                        // outcome.
                        return;
                    }
                }

                messageTextView.setText(R.string.dialog_password_reset_error_message);
                resetButton.setVisibility(View.VISIBLE);
                viewMailButton.setVisibility(View.GONE);
            }
        });

        usernameEditText.setText(username);
        // Focus goes to the field only when no username was passed in.
        if (username.isEmpty()) {
            usernameEditText.requestFocus();
        }

        // password reset button to request for password reset
        resetButton.setOnClickListener(new View.OnClickListener() { // password reset listener

            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);

                Editable editable = usernameEditText.getText();
                if (editable == null) {
                    return;
                }

                // This local shadows the field, so the box's current text is sent, not the
                // argument. Input that is blank after trimming sends nothing.
                final String username = editable.toString().trim();
                if (username.isEmpty()) {
                    return;
                }

                ObligationsRepository api = viewModel.api;
                MutableLiveData<ResultVA<Integer>> mutableResult = viewModel.mutableResult;
                // enqueue returns at once; the outcome reaches the observer later through the
                // callback.
                api.service.getWebApi()
                        .resetPassword("ResetPasswordServis.sendConfirmationMail", 1, username)
                        .enqueue(new PasswordResetCallback(api, mutableResult));
            }
        });

        // view mail button to call mail app
        viewMailButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                startActivity(intent);

                // dismiss runs right after startActivity returns, so the dialog is gone when the
                // user comes back.
                dismiss();
            }
        });
        // cancel button to cancel password reset
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

package com.selmetec.dls.features.login.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import app.model2.UserProfile;
import register.RegisterObserver;
import register.RegisterViewModel;
import ui.BaseActivity;
import app.util.DialogUtils;

/**
 * Registration screen. A tap on the sign-up button checks the form fields one at a time. If they
 * all pass, it builds a UserProfile and hands it to RegisterViewModel.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout signUpLayout;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // UI Views
        signUpLayout = findViewById(R.id.layoutRegisterSignUpBtn);
        progressBar = findViewById(R.id.registerProgressBar);

        // Click Listeners
        findViewById(R.id.layoutRegisterSignUpBtn).setOnClickListener(this);

        // Clear input fields
        ((EditText) findViewById(R.id.editRegisterEmail)).setText("");
        ((EditText) findViewById(R.id.editRegisterPassword)).setText("");
        ((EditText) findViewById(R.id.editRegisterUsername)).setText("");

        // Hide the lact field
        ((EditText) findViewById(R.id.lactEditText)).setVisibility(View.GONE);

    } // method: onCreate

    /**
     * Only the sign-up layout's id is acted on. A click from any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        // 'Register' Button
        if (view.getId() == R.id.layoutRegisterSignUpBtn) {
            // All data validation is done here.
            // If everything is OK, then the code will create a new object of type
            // UserProfile and will pass parameters to RegisterViewModel.

            // This register form needs the following details:
            // 1. First Name //EditText
            // 2. Last Name //Edit Text
            // 3. Username // EditText 
            // 4. Email //Edit Text
            // 5. Email confirmation //Edit Text
            // 6. Password  //Edit Text

            // Verifying input data
            boolean allDataCollected = true;
            // Validate input fields
            if (((EditText) findViewById(R.id.editRegisterFirstName)).getText().toString().trim().length() == 0) {
                // The checks form an else-if chain, so each tap reports only the first failing
                // field and skips the rest. First and last name are trimmed, so a value of only
                // spaces counts as empty.
                DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterFirstName), getString(R.string.register_firstname_required), getString(R.string.ok));
                allDataCollected = false;
            } else if (((EditText) findViewById(R.id.editRegisterLastName)).getText().toString().trim().length() == 0) {
                DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterLastName), getString(R.string.register_lastname_required), getString(R.string.ok));
                allDataCollected = false;
            }
            //----------------------------------Username ---------------------------
            else {
                    EditText editTextur = (EditText) findViewById(R.id.editRegisterUsername);
                    String textul = editTextur.getText().toString();
                    if(textul.length() == 0)
                    {
                        DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterUsername), getString(R.string.register_username_required), getString(R.string.ok));
                        allDataCollected = false;
                    }else if(textul.contains("."))
                    {
                        // A dot in the username is reported with setError on the field instead of
                        // a dialog. It still sets allDataCollected to false, so nothing is sent.
                        editTextur.setError(getString(R.string.register_dot_not_allowed));
                        allDataCollected = false;
                    }

                //-------------------------------Email Part ---------------------------
                    else{
                        //-----------------------First email ---------------------------
                            EditText editTextr = (EditText) findViewById(R.id.editRegisterEmail);
                            String text = editTextr.getText().toString();
                            if(text.length() == 0)
                            {
                                DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterEmail), getString(R.string.register_email_required), getString(R.string.ok));
                                allDataCollected = false;
                            }
                            //----------------------------Second email----------------------------------------
                            else{
                                    EditText editText = (EditText) findViewById(R.id.editRegisterEmail2);
                                    String confirmText = editText.getText().toString();
                                    if(confirmText.length() == 0)
                                    {
                                        DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterEmail2), getString(R.string.register_email2_required), getString(R.string.ok));
                                        allDataCollected = false;
                                    }
                                    else{
                                        //using the both emails to see if they two are equal
                                        if(!text.equalsIgnoreCase(confirmText))
                                        {
                                            DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterEmail), getString(R.string.register_email_mismatch), getString(R.string.ok));
                                            allDataCollected = false;
                                        }
                                        //-----------------------------------Password-----------------------------------------
                                        else if (((EditText) findViewById(R.id.editRegisterPassword)).getText().toString().trim().length() == 0) {
                                            // The password is trimmed only for this emptiness
                                            // check. The value sent later is read again with
                                            // getText().toString().
                                            DialogUtils.showAlert(this, getString(R.string.app_name), R.mipmap.ic_launcher, findViewById(R.id.editRegisterPassword), getString(R.string.register_password_required), getString(R.string.ok));
                                            allDataCollected = false;
                                        }
                                    }
                            }

                    }
            }
            // When this is false, an alert or field error has already been shown, so the method
            // just returns.
            if (!allDataCollected){
                return;
            }

            //--------------------getting the text from the registration form------------------------
            String firstName = ((EditText) findViewById(R.id.editRegisterFirstName)).getText().toString();
            String lastName = ((EditText) findViewById(R.id.editRegisterLastName)).getText().toString();
            String username = ((EditText) findViewById(R.id.editRegisterUsername)).getText().toString();
            // This runs only after the chain above has passed. A username of 5 characters, such as
            // "abcde", is rejected and "abcdef" goes through. On rejection only the error and
            // toast are shown, because the submit path lives in the else branch.
            if(username.length() < 6)
            {
                ((EditText) findViewById(R.id.editRegisterUsername)).setError(getString(R.string.register_username_must_have));
                Toast.makeText(this, R.string.register_username_must_have, Toast.LENGTH_SHORT).show();
            }else{

            String email = ((EditText) findViewById(R.id.editRegisterEmail)).getText().toString();
            String password = ((EditText) findViewById(R.id.editRegisterPassword)).getText().toString();
            // All data verified
            // Initiate Register background thread
            //----------------------------Packaging all information from the form------------------------------------
            // UserProfile holds the data entered in the form
            UserProfile userProfile = new UserProfile(firstName, lastName, username, email, password);
            // The progress bar is shown and the button disabled before the request starts, so a
            // repeated tap cannot start another registration meanwhile.
            progressBar.setVisibility(View.VISIBLE);
            signUpLayout.setEnabled(false);
            //------------------------------- The connection to View Models class for the registration screen --------------------------------
            //-----------------------RegisterViewModel is the ViewModel used by the RegisterActivity------------------------------
            RegisterViewModel viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

            // The ViewModel comes from ViewModelProvider and is kept for this activity. A null
            // registerResult means no task has run yet, so the task starts at most once per
            // ViewModel. If registerResult already exists, no new task starts, and only another
            // observer is attached.
            if (viewModel.registerResult == null) {
                viewModel.registerResult = new MutableLiveData<>();
                viewModel.new ContextAsyncTask().execute(userProfile); // async registration
            }
            //----------------------the observer that will be looking for a response from the viewmodel concerning the registration------------------------------
            viewModel.registerResult.observe(this,
                    new RegisterObserver(this, userProfile,viewModel));
        }
        }

    }

}

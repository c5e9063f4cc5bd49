package com.selmetec.dls.features.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.login.LoginFragment;

import ui.BaseActivity;

/**
 * The login screen: hosts LoginFragment.
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFragment())
                    .commit();
        }
    }
}

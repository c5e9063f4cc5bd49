/*
 * Shows the page at the extra_url argument in an alert dialog with a single OK button. The WebView
 * is created in onCreateDialog and destroyed in onDestroy, and the dialog is dismissed whenever
 * its view is torn down.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.selmetec.iss.R;

public class WordDescriptionDialog extends DialogFragment {

    public static final int DEFAULT_FLAGS = 0;

    public String url;

    public WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Throws if no arguments were set; a missing key leaves url null.
        url = args.getString("extra_url");
    }

    @Override
    public void onDestroyView() {
        // dismiss the dialog instead of keeping it when its view is destroyed, also after the state
        // was saved (a rotation)
        dismissAllowingStateLoss();
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Inflated with a null parent because the alert dialog supplies the container through
        // setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_unit_view_word_desctiption, null);

        webView = (WebView) view.findViewById(R.id.word_description_web_view);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl(url);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // With a null listener, the OK button still closes the dialog, as AlertDialog buttons do
        // by default.
        builder.setView(view).setPositiveButton(R.string.ok, null);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        // webView is assigned in onCreateDialog, so this relies on the dialog having been created.
        webView.destroy();
        super.onDestroy();
    }
}

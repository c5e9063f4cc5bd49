package com.selmetec.dls;

import android.app.Application;
import android.graphics.Typeface;
import android.net.Uri;

import app.binding.UrlBuilder;

import app.model2.QuizData;
import app.model2.Test;
import app.preferences.PreferenceStore;

import com.selmetec.iss.R;
import com.squareup.picasso.Picasso;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: holds the session data of the logged-in user, the stored preferences, the
 * background executor, the typefaces and the month names that the screens share.
 */
public class DlsApp extends Application {

    public static DlsApp instance;

    /** Month names from R.array.months, indexed by the zero-based Calendar.MONTH. */
    public static String[] monthNames;

    public final QuizData session = new QuizData();

    public PreferenceStore preferences;

    public ExecutorService executor;

    /** The test being taken, kept while its screen is paused. */
    public Test test;

    /** Seconds spent in the running test. */
    public int testTimeSeconds;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        monthNames = getResources().getStringArray(R.array.months);
        preferences = new PreferenceStore(this);
        executor = Executors.newFixedThreadPool(4);
        // Images go to the server that "dls.server" names, if set (UrlBuilder.serverUrl).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(request -> request.uri == null ? request
                    : request.buildUpon().setUri(Uri.parse(UrlBuilder.serverUrl(request.uri.toString()))).build()).build());
        } catch (IllegalStateException e) {
            // Set once per process: the instance already set maps the URLs the same way.
        }
    }

    public QuizData getSession() {
        return session;
    }

    /** Typeface of titles and names. */
    public Typeface getPrimaryTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** Typeface of body text. */
    public Typeface getSecondaryTypeface() {
        return Typeface.DEFAULT;
    }
}

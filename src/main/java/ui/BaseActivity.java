/*
 * Base for the app's screens. It applies a localized context, sends users without a session user
 * to the login screen, sets up the action bar and reacts to broadcasts while in the foreground.
 * The receiver is built in onCreate, registered in onResume and unregistered in onPause. It passes
 * each intent to handleNotification, which opens a screen chosen by the intent's notificationId.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.instrument.InstrumentManager;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.login.register.RegisterActivity;
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;
import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.iss.R;

import java.util.Objects;

/**
 * Base activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    public BroadcastReceiver notificationReceiver;

    public ActionBar actionBar;

    public DlsApp app;

    public FragmentManager fragmentManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.handleNotification(intent);
            }
        };

        fragmentManager = getSupportFragmentManager();

        app = (DlsApp) getApplicationContext();
        Objects.requireNonNull(app);

        // redirect to login screen if login is not done previously,
        // except on the login, register and offline video screens
        if (app.getSession().user == null && (!(this instanceof LoginActivity)) && (!(this instanceof RegisterActivity)) && !(this instanceof MyDownloadsActivity) && !(this instanceof OfflineVideoActivity)) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            // finish does not end onCreate, so the action bar setup below still runs for a screen
            // that is closing.
            finish();
        }

        actionBar = this.getSupportActionBar();
        // Bar setup is skipped when getSupportActionBar returns null. Otherwise the bar is cast to
        // WindowDecorActionBar.
        if (actionBar != null) {
            WindowDecorActionBar actionBar2 = (WindowDecorActionBar) this.actionBar;
            // setDisplayOptions(options, mask) changes only the bits in mask: this call clears bit
            // 8 and the calls below set bits 2 and 1. Each cast throws ClassCastException if the
            // support bar is another ActionBar type.
            actionBar2.setDisplayOptions(0, 8);
            actionBar.setDisplayHomeAsUpEnabled(true);

            WindowDecorActionBar actionBar3 = (WindowDecorActionBar) this.actionBar;
            actionBar3.setDisplayOptions(2, 2);
            WindowDecorActionBar actionBar4 = (WindowDecorActionBar) this.actionBar;
            actionBar4.setDisplayOptions(1, 1);

            WindowDecorActionBar actionBar5 = (WindowDecorActionBar) this.actionBar;
            actionBar5.setIcon(R.drawable.icon_action_bar);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrap happens before the activity uses its context, so resources and strings resolve
        // through the localized one.
        super.attachBaseContext(InstrumentManager.getLocalizedContext(newBase));
    }

    public void handleNotification(Intent intent) {
        // A missing extra reads as 0, which matches no case, so nothing opens; any other unknown
        // id is ignored the same way.
        int notificationId = intent.getIntExtra("notificationId", 0);

        switch (notificationId) {
        case 2:
            startActivity(new Intent(this, ChatSessionsActivity.class));
            break;
        case 50341:
            startActivity(new Intent(this, MyDownloadsActivity.class));
            break;
        case 3:
            LiveClassSessionsActivity.launch(this);
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
        case android.R.id.home:
            // Home is handled as back, but the method still returns super's result rather than
            // true.
            onBackPressed();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so broadcasts are handled only between resume
        // and pause.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The filter's action comes from a string resource, so senders must use that same string
        // as their intent action.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter(getString(R.string.intent_action_gcm_message_received)));
    }
}

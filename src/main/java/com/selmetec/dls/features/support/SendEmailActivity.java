package com.selmetec.dls.features.support;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.model2.EmailRequest;
import app.remote.tasks.ForumApi;
import app.remote.tasks.InstructionsTask;
import app.remote.tasks.SendEmailTask;
import app.ui.DialogClickListener;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Writes a mail to the support team (KontaktServis.sendEmailToSupport) and lists the user
 * instructions (UputstvaServis.vratiUputstvaZaGrupu), which are downloaded once and then opened.
 */
public class SendEmailActivity extends BaseActivity {

    /** The support form is sent on behalf of the logged-in student. */
    public static final int KIND_OF_USER_STUDENT = 1;

    public EditText subjectInput;
    public EditText messageInput;
    public ProgressBar progressBar;
    public Downloader downloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        subjectInput = (EditText) findViewById(R.id.editSupportSubject);
        messageInput = (EditText) findViewById(R.id.editSupportMessage);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        downloader = new Downloader();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_send_email_send) {
            send();
            return true;
        } else if (id == R.id.menu_send_email_instructions) {
            new LoadInstructionsTask().execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void send() {
        String subject = subjectInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();
        if (subject.isEmpty() || message.isEmpty()) {
            Toast.makeText(this, R.string.support_fields_required, Toast.LENGTH_SHORT).show();
            return;
        }
        EmailRequest request = new EmailRequest();
        request.subject = subject;
        request.message = message;
        request.kindOfUser = KIND_OF_USER_STUDENT;
        new SendTask().execute(new EmailRequest[]{request});
    }

    /** Opens a downloaded instruction file in a viewer app. */
    public void openFile(Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.support_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }

    public class SendTask extends SendEmailTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (Boolean.TRUE.equals(result)) {
                Toast.makeText(SendEmailActivity.this, R.string.support_sent, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(SendEmailActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public Context getContext() {
            return SendEmailActivity.this;
        }
    }

    /** Shows the instruction titles; a tap downloads or opens that file. */
    public class LoadInstructionsTask extends InstructionsTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            ForumApi.InstructionsData data = (ForumApi.InstructionsData) result;
            if (data == null || data.titles.isEmpty() || isFinishing()) {
                Toast.makeText(SendEmailActivity.this, R.string.support_no_instructions, Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SendEmailActivity.this);
            builder.setTitle(R.string.support_instructions);
            builder.setItems(data.titles.toArray(new String[0]),
                    new DialogClickListener(new InstructionsCallback(), data, 0));
            builder.show();
        }

        @Override
        public Context getContext() {
            return SendEmailActivity.this;
        }
    }

    /** The instructions dialog's handle on this screen. */
    public class InstructionsCallback {
        public final SendEmailActivity activity = SendEmailActivity.this;
    }

    /** Downloads one instruction file at a time through the system's DownloadManager. */
    public class Downloader {
        public long pendingId = -1;

        /** True while the last download is queued or running. */
        public boolean isPending() {
            if (pendingId < 0) {
                return false;
            }
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            android.database.Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(pendingId));
            boolean pending = false;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    pending = status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                            || status == DownloadManager.STATUS_PAUSED;
                }
                cursor.close();
            }
            return pending;
        }

        /** Tells that a download is still running; a new one starts after it. */
        public void handlePending() {
            Toast.makeText(SendEmailActivity.this, R.string.support_download_running, Toast.LENGTH_SHORT).show();
        }

        public void enqueue(DownloadManager.Request request) {
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            pendingId = manager.enqueue(request);
            Toast.makeText(SendEmailActivity.this, R.string.support_download_started, Toast.LENGTH_SHORT).show();
        }
    }
}

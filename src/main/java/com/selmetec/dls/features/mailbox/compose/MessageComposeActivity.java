package com.selmetec.dls.features.mailbox.compose;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import app.base.WebApiManager;
import app.binding2.MessageComposeBinding;
import audio.AudioMessageLab;
import app.calendar.ClickDispatcher;
import app.course.ClickActionListener;
import app.finance2.FinanceClickHandler;
import app.model2.Lesson;
import app.model2.Tutor;
import app.notes.CourseParser;
import app.observers.SwitchObserver;
import app.observers.UiStateObserver;
import app.remote.tasks.ForumApi;
import app.remote.tasks.RpcTask2;
import app.state.Result;
import app.tasks.ComposeTask;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Writes a message to a tutor of a course, or a reply ("action" extra "compose" or "reply"), with
 * attached files and a voice recording (JsonFileService.upload, then JsonPregledPoruka.sendMessage).
 */
public class MessageComposeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_MODE = 0;
    /** The request code of the file picker that the attach button opens. */
    public static final int REQUEST_CODE = 600;

    public MessageComposeBinding binding;
    public MessageComposeViewModel messageComposeViewModel;
    public AudioMessageLab audioMessageLab;

    public String action;
    public ArrayList<Lesson> courses = new ArrayList<>();
    public ArrayList<Tutor> teachers = new ArrayList<>();
    /** The replied message's id, 0 for a new message. */
    public int originalMessageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageComposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            action = extras.getString("action", "compose");
            if (extras.getSerializable("course_list") != null) {
                courses.addAll((ArrayList<Lesson>) extras.getSerializable("course_list"));
            }
            if (extras.getSerializable("course") != null) {
                courses.add((Lesson) extras.getSerializable("course"));
            }
            if (extras.getSerializable("teacher_list") != null) {
                teachers.addAll((ArrayList<Tutor>) extras.getSerializable("teacher_list"));
            }
            originalMessageId = extras.getInt("original_msg_id", 0);
            if ("reply".equals(action)) {
                binding.subjectView.setText(getString(R.string.msg_compose_reply_to,
                        extras.getString("original_msg_title", ""), extras.getString("original_msg_from", "")));
            }
        }

        ArrayList<String> courseNames = new ArrayList<>();
        for (Lesson course : courses) {
            courseNames.add(course.title);
        }
        binding.courseSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, courseNames));
        ArrayList<String> teacherNames = new ArrayList<>();
        for (Tutor teacher : teachers) {
            teacherNames.add(teacher.name);
        }
        binding.teacherSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, teacherNames));
        // A reply goes back to the sender of the original message, so there is nothing to choose.
        int chooserVisibility = "reply".equals(action) ? View.GONE : View.VISIBLE;
        binding.courseSpinner.setVisibility(chooserVisibility);
        binding.teacherSpinner.setVisibility(chooserVisibility);

        audioMessageLab = new AudioMessageLab(this);
        if (CourseParser.instance == null) {
            CourseParser.instance = new CourseParser(WebApiManager.getInstance(this));
        }
        messageComposeViewModel = new ViewModelProvider(this, new MessageComposeViewModel.MessageComposeViewModelFactory(
                CourseParser.instance, audioMessageLab, getContentResolver(), app.executor)).get(MessageComposeViewModel.class);
        // The view model takes the recorder and player back when the screen goes away.
        getLifecycle().addObserver(messageComposeViewModel);
        // The view model outlives a rotation, so its recording file is the one shown.
        audioMessageLab = messageComposeViewModel.audioLab;

        messageComposeViewModel.fileName.observe(this, new SwitchObserver(this, 11));
        messageComposeViewModel.recordingState.observe(this, new UiStateObserver(this, 3));
        messageComposeViewModel.sendResult.observe(this, result -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.sendButton.setEnabled(true);
            if (result instanceof Result.Success) {
                Toast.makeText(this, R.string.msg_compose_sent, Toast.LENGTH_SHORT).show();
                setResult(16);
                finish();
            } else {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        });

        binding.attachButton.setOnClickListener(new ClickActionListener(this, 5));
        binding.removeAttachmentButton.setOnClickListener(new FinanceClickHandler(this, 5));
        binding.recordButton.setOnClickListener(new ClickDispatcher(this, 9));
        binding.discardRecordingButton.setOnClickListener(new app.calendar.ClickActionListener(this, 5));
        binding.sendButton.setOnClickListener(view -> send());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0 && cursor.moveToFirst()) {
                    name = cursor.getString(column);
                }
                cursor.close();
            }
            messageComposeViewModel.uriCache.put(name, uri);
            messageComposeViewModel.fileNameMutable.setValue(name);
        }
    }

    public final void send() {
        String text = binding.messageEditText.getText().toString();
        if (text.trim().isEmpty()) {
            Toast.makeText(this, R.string.msg_compose_text_required, Toast.LENGTH_SHORT).show();
            return;
        }
        ForumApi.MessageInfo messageInfo = RpcTask2.getClient().new MessageInfo();
        int teacher = binding.teacherSpinner.getSelectedItemPosition();
        messageInfo.recipients = teacher >= 0 && teacher < teachers.size() ? teachers.get(teacher).id : 0;
        int course = binding.courseSpinner.getSelectedItemPosition();
        messageInfo.subject = course >= 0 && course < courses.size() ? courses.get(course).id : 0;
        messageInfo.body = text;
        messageInfo.priority = "0";
        messageInfo.parentId = originalMessageId;

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.sendButton.setEnabled(false);
        Toast.makeText(this, R.string.msg_compose_sending, Toast.LENGTH_SHORT).show();
        messageComposeViewModel.executor.execute(new ComposeTask(messageComposeViewModel, messageInfo, 1));
    }
}

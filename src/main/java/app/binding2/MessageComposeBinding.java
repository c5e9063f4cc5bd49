package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of R.layout.activity_message_compose.
 */
public final class MessageComposeBinding {
    public final LinearLayout rootView;
    public final ImageButton attachButton;
    public final TextView attachmentNameView;
    public final TextView audioMessageText;
    public final Chronometer audioVisualizer;
    public final Spinner courseSpinner;
    public final ImageButton discardRecordingButton;
    public final EditText messageEditText;
    public final ProgressBar progressBar;
    public final ImageButton recordButton;
    public final ImageButton removeAttachmentButton;
    public final Button sendButton;
    public final TextView subjectView;
    public final Spinner teacherSpinner;

    public MessageComposeBinding(LinearLayout rootView, ImageButton attachButton, TextView attachmentNameView,
                                 TextView audioMessageText, Chronometer audioVisualizer, Spinner courseSpinner,
                                 ImageButton discardRecordingButton, EditText messageEditText, ProgressBar progressBar,
                                 ImageButton recordButton, ImageButton removeAttachmentButton, Button sendButton,
                                 TextView subjectView, Spinner teacherSpinner) {
        this.rootView = rootView;
        this.attachButton = attachButton;
        this.attachmentNameView = attachmentNameView;
        this.audioMessageText = audioMessageText;
        this.audioVisualizer = audioVisualizer;
        this.courseSpinner = courseSpinner;
        this.discardRecordingButton = discardRecordingButton;
        this.messageEditText = messageEditText;
        this.progressBar = progressBar;
        this.recordButton = recordButton;
        this.removeAttachmentButton = removeAttachmentButton;
        this.sendButton = sendButton;
        this.subjectView = subjectView;
        this.teacherSpinner = teacherSpinner;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MessageComposeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageComposeBinding bind(View rootView) {
        return new MessageComposeBinding((LinearLayout) rootView,
                (ImageButton) rootView.findViewById(R.id.attachButton),
                (TextView) rootView.findViewById(R.id.attachmentNameView),
                (TextView) rootView.findViewById(R.id.audioMessageText),
                (Chronometer) rootView.findViewById(R.id.audioVisualizer),
                (Spinner) rootView.findViewById(R.id.courseSpinner),
                (ImageButton) rootView.findViewById(R.id.discardRecordingButton),
                (EditText) rootView.findViewById(R.id.messageEditText),
                (ProgressBar) rootView.findViewById(R.id.progressBar),
                (ImageButton) rootView.findViewById(R.id.recordButton),
                (ImageButton) rootView.findViewById(R.id.removeAttachmentButton),
                (Button) rootView.findViewById(R.id.sendButton),
                (TextView) rootView.findViewById(R.id.subjectView),
                (Spinner) rootView.findViewById(R.id.teacherSpinner));
    }
}

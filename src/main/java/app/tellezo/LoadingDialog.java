/*
 * A title-less dialog that shows a message taken from its "arg_message" argument. Whenever it is
 * dismissed, it posts a ResetEvent(null) on the default EventBus so subscribers learn that it
 * closed.
 */
package app.tellezo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.events.ResetEvent;

import com.selmetec.iss.R;

import org.greenrobot.eventbus.EventBus;

public class LoadingDialog extends DialogFragment {

    public static final String TAG = LoadingDialog.class.getSimpleName();

    public String message;
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());

        // requireArguments throws if the dialog was created without arguments, and a missing key
        // leaves message null.
        message = requireArguments().getString("arg_message");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alc_loading, container, false);

        messageView = view.findViewById(R.id.dialog_loading_message);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The text is set once the view exists, from the value read in onCreate.
        messageView.setText(message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss also runs after a cancel, so the ResetEvent is posted however the dialog
        // closes.
        EventBus.getDefault().post(new ResetEvent(null));
        super.onDismiss(dialog);
    }

}

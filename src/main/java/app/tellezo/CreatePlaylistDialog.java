/*
 * A dialog that asks for a playlist title and creates the playlist through the web API. The
 * positive button checks that the title is not blank, locks the dialog and enqueues
 * createPlaylist. On success it posts PlaylistCreatedEvent on the default EventBus and dismisses.
 * A refused request or a network failure instead posts an ErrorEvent, which this same dialog
 * receives in onErrorEvent to unlock itself and show a toast. The dialog is registered with
 * EventBus only from onViewCreated to onDestroyView, so errors are handled only while its views
 * exist.
 */
package app.tellezo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;
import com.selmetec.iss.R;

import retrofit2.Call;
import retrofit2.Response;

import app.base.WebApiManager;

import app.playlist.PlaylistCreatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreatePlaylistDialog extends DialogFragment {

    public static final String TAG = CreatePlaylistDialog.class.getSimpleName();

    public Button negativeButton;
    public Button positiveButton;
    public EditText titleInput;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the window's title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    public static class ErrorEvent {
        public String message;

        public ErrorEvent(String message) {
            this.message = message;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_playlist, container, false);

        view.findViewById(R.id.dialog_create_playlist_title);
        progressBar = view.findViewById(R.id.progress_bar);
        titleInput = view.findViewById(R.id.dialog_create_playlist_title_edit_text);
        negativeButton = view.findViewById(R.id.dialog_create_playlist_negative_button);
        positiveButton = view.findViewById(R.id.dialog_create_playlist_positive_button);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whitespace-only title is rejected, but a valid title is sent untrimmed, as
                // typed.
                if (titleInput.getText().toString().trim().isEmpty()) {
                    titleInput.setError(getString(R.string.dialog_create_playlist_title_empty));
                } else {
                    // Until a response arrives, back-press cancel and both buttons are disabled,
                    // so a second request cannot be started.
                    setCancelable(false);
                    positiveButton.setEnabled(false);
                    negativeButton.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    WebApiManager.getInstance(CreatePlaylistDialog.this.getContext()).getWebApi().createPlaylist(
                                    "VideoArhivaServis.addPlayLista",
                                    "",
                                    WebApiManager.getInstance(CreatePlaylistDialog.this.getContext()).getSavedKey(),
                                    1, titleInput.getText().toString())
                            .enqueue(new ApiCallback<Integer>() {
                                @Override
                                public void onResponse(Call<ResultVA<Integer>> call, Response<ResultVA<Integer>> response) {
                                    // The base callback's onResponse runs first; the success flag
                                    // tested next belongs to it.
                                    super.onResponse(call, response);
                                    if (success) {
                                        EventBus.getDefault().post(new PlaylistCreatedEvent());
                                        dismiss();
                                    } else {
                                        // Every unsuccessful response is shown with the
                                        // playlist-exists message, whatever the server returned.
                                        EventBus.getDefault().post(new ErrorEvent(getString(R.string.video_archive_playlist_exists)));
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultVA<Integer>> call, Throwable t) {
                                    // A transport failure resets the dialog through the same
                                    // ErrorEvent path, with the connection message.
                                    EventBus.getDefault().post(new ErrorEvent(getString(R.string.error_message_internet_connection)));
                                }
                            });
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in onViewCreated; an ErrorEvent posted after this
        // point does not reach this dialog.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration waits until the views exist, because onErrorEvent uses the buttons and the
        // progress bar.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorEvent error) {
        // This undoes the locking done before the request, so the user can edit the title or
        // cancel.
        setCancelable(true);
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
        Toast.makeText(getContext(), error.message, Toast.LENGTH_SHORT).show();
    }

}

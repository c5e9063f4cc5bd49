/*
 * Shows a dialog that offers camera, gallery or file manager as sources for a file, and turns the
 * picked file into extras on an Intent. For a camera photo, createImageFile makes a temp JPEG and
 * saves its path both in currentPhotoPath and in the fragment arguments, and onCreate reads the
 * path back from there. onActivityResult reads the file bytes, name, MIME type and size, either
 * from that temp file or from the content Uri that was returned. It then forwards them to the
 * target fragment under the original request and result codes, and dismisses the dialog.
 */
package app.homework;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selmetec.iss.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import app.calendar.ClickDispatcher;
import app.course.ClickActionListener;
import app.finance2.FinanceClickHandler;
import okio.Buffer;
import okio.Okio;
import okio.Source;

public final class FileChooserFragment extends DialogFragment
{
    public static final String TAG = FileChooserFragment.class.getSimpleName();
    public Button cameraButton;
    public Button fileManagerButton;
    public Button galleryButton;
    /**
     * Path of the camera temp file. It is mirrored in the arguments bundle so that it survives the
     * fragment being recreated while the camera is open.
     */
    public String currentPhotoPath;
    public static final FileChooserFragment Companion = null;
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Any result but RESULT_OK returns at once, without forwarding a result or dismissing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Cursor cursor = null;
        byte[] bytes = null;
        String name;
        String mimeType;
        long length;
        Intent result;
        // Request code 0: a photo was taken into currentPhotoPath; otherwise a content Uri was picked.
        if (requestCode == 0) {
            // Throws if no photo path was ever created or restored, because the camera branch
            // cannot locate its file without it.
            final String path = this.currentPhotoPath;
            Intrinsics.checkNotNull(path);
            final File file = new File(path);
            final Logger logger = Logger.getLogger(Okio.class.getName());
            // Try-with-resources closes the source and the underlying file stream. On an
            // IOException bytes stays null, but the name, type and size are still sent.
            try (final Source source = Okio.source(new FileInputStream(file))) {
                final Buffer buffer = new Buffer();
                buffer.writeAll(source);
                bytes = buffer.readByteArray();
            }
            catch (IOException e) {
                Log.e(FileChooserFragment.TAG, "onActivityResult: ", e);
            }
            name = file.getName();
            // The MIME type comes from the path's extension, so a ".jpg" temp file maps to
            // image/jpeg.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.currentPhotoPath));
            length = file.length();
            // The camera result gets a fresh Intent rather than the one delivered here.
            result = new Intent();
            // The temp photo is deleted once it has been read, so afterwards its content exists
            // only in the byte array extra.
            file.delete();
        }
        else {
            Intrinsics.checkNotNull(intent);
            final Uri data = intent.getData();
            final ContentResolver contentResolver = this.requireContext().getContentResolver();
            InputStream stream;
            try {
                Intrinsics.checkNotNull(data);
                // openInputStream may return null as well as throw. Both cases leave bytes null
                // below.
                stream = contentResolver.openInputStream(data);
            }
            catch (FileNotFoundException e) {
                Log.e(FileChooserFragment.TAG, "onActivityResult: ", e);
                stream = null;
            }
            if (stream != null) {
                final Buffer buffer = new Buffer();
                try (final Source source = Okio.source(stream)) {
                    buffer.writeAll(source);
                    bytes = buffer.readByteArray();
                }
                catch (IOException e) {
                    Log.e(FileChooserFragment.TAG, "onActivityResult: ", e);
                    bytes = null;
                }
            }
            else {
                bytes = null;
            }
            Intrinsics.checkNotNull(data);
            mimeType = contentResolver.getType(data);
            try {
                // The display name and size are read from the first row of the provider's metadata
                // query. A null cursor gives an empty name and a size of 0.
                cursor = contentResolver.query(data, null, null, null, null);
                if (cursor != null) {
                    final int nameIndex = cursor.getColumnIndex("_display_name");
                    final int sizeIndex = cursor.getColumnIndex("_size");
                    cursor.moveToFirst();
                    name = cursor.getString(nameIndex);
                    length = cursor.getLong(sizeIndex);
                }
                else {
                    name = "";
                    length = 0L;
                }
            }
            finally {
                // The cursor is closed in finally, so a failed column read does not leak it.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The picked Intent is reused, so the target still receives the original data Uri
            // along with the extras.
            result = intent;
        }
        // The target reads these four keys. The byte array extra may be null when reading failed.
        result.putExtra("extra_file_byte_array", bytes);
        result.putExtra("extra_file_name", name);
        result.putExtra("extra_mime_type", mimeType);
        result.putExtra("extra_file_size", length);
        // A target fragment must have been set before the dialog is shown, or checkNotNull throws.
        // The target sees the same request and result codes that came in here.
        final Fragment target = this.getTargetFragment();
        Intrinsics.checkNotNull(target);
        target.onActivityResult(requestCode, resultCode, result);
        this.dismiss();
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Needs a dialog, so this fragment must be shown as a dialog and not embedded as a plain
        // fragment.
        final Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.setTitle(R.string.homework_choose_file_from);
        final View inflate = layoutInflater.inflate(R.layout.dialog_choose_file, viewGroup, false);
        this.cameraButton = (Button)inflate.findViewById(R.id.dialog_chose_file_camera);
        this.galleryButton = (Button)inflate.findViewById(R.id.dialog_chose_file_gallery);
        this.fileManagerButton = (Button)inflate.findViewById(R.id.dialog_choose_file_file_manager);
        final Button cameraButton = this.cameraButton;
        Intrinsics.checkNotNull(cameraButton);
        // Each button gets a shared listener class with this fragment and an int selector. The
        // selector picks the action inside that class.
        cameraButton.setOnClickListener(new ClickActionListener(this, 1));
        final Button galleryButton = this.galleryButton;
        Intrinsics.checkNotNull(galleryButton);
        galleryButton.setOnClickListener(new FinanceClickHandler(this, 1));
        final Button fileManagerButton = this.fileManagerButton;
        Intrinsics.checkNotNull(fileManagerButton);
        fileManagerButton.setOnClickListener(new ClickDispatcher(this, 2));
        return inflate;
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Restores the photo path from the arguments after recreation. requireArguments throws if
        // the fragment was created without an arguments bundle.
        this.currentPhotoPath = this.requireArguments().getString("arg_current_photo_path");
    }
    
    /**
     * Builds a prefix of the form JPEG_yyyyMMdd_HHmmss_ and lets createTempFile append a unique
     * part and ".jpg". If getExternalFilesDir returns null, createTempFile falls back to the
     * system temp directory.
     */
    public final File createImageFile() throws IOException {
        final StringBuilder sb = new StringBuilder();
        sb.append("JPEG_");
        sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        sb.append('_');
        final File tempFile = File.createTempFile(sb.toString(), ".jpg", this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.currentPhotoPath = tempFile.getPath();
        // Writing the path into the arguments is what lets onCreate find it again if the fragment
        // is rebuilt before the camera returns.
        this.requireArguments().putString("arg_current_photo_path", this.currentPhotoPath);
        return tempFile;
    }
}

/*
 * Handles a tap on one entry of a thread's attachment list. It dismisses the dialog, picks the
 * attachment at the tapped position and acts on its sessionKey. A "link" value opens the fileName
 * as a URI in whatever app handles ACTION_VIEW. An "image" value opens the built URL in
 * FullscreenImageActivity. Every other value is saved to the public Downloads folder through
 * DownloadManager, after a write-storage permission check. The lastSegment helper reduces the
 * derived name to a single file name with no directory part.
 */
package app.dialog.actions;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.ui.FullscreenImageActivity;

import app.model2.Attachment2;
import app.model2.EduWallPost;

import java.io.File;

public final class AttachmentClickListener implements DialogInterface.OnClickListener {

    public final EduWallThreadListActivity activity;
    public final EduWallPost thread;

    public AttachmentClickListener(EduWallThreadListActivity activity, EduWallPost thread) {
        this.activity = activity;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EduWallThreadListActivity localActivity = this.activity;
        EduWallPost currentThread = this.thread;
        int initialCode = EduWallThreadListActivity.INITIAL_CODE;

        dialog.dismiss();

        // which is the tapped row's position, so the dialog's rows must be in the same order as
        // thread.attachments; a position past the end of the list throws
        // IndexOutOfBoundsException.
        Attachment2 attachment = currentThread.attachments.get(which);
        // equalsIgnoreCase also matches "LINK" or "Link"; a null sessionKey throws
        // NullPointerException before any branch runs.
        if (attachment.sessionKey.equalsIgnoreCase("link")) {                    // Link opens system browser
            Intent openLink = new Intent(Intent.ACTION_VIEW);
            openLink.setData(Uri.parse(attachment.fileName));
            localActivity.startActivity(openLink);
        } else if(attachment.sessionKey.equalsIgnoreCase("image")){                    // Image opens in full screen view
            String attachFileUrl = attachment.buildUrl(localActivity, false);

            // Perform image view.
            Intent viewImage = new Intent(localActivity, FullscreenImageActivity.class);
            viewImage.putExtra("url", attachFileUrl);
            viewImage.putExtra("description", "");
            viewImage.putExtra("fromEduWall", true);
            localActivity.startActivity(viewImage);

        } else{                 // Download all other attachments to device downloads
            int permissionCheck = ContextCompat.checkSelfPermission(localActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // When the permission is not granted, this branch only asks for it and starts no
            // download; the request code 33594 is what the activity's onRequestPermissionsResult
            // receives.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        localActivity,
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        33594
                );
            } else {                // Open system downloader if permission to write to external storage is granted
                File downloadsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);

                // The file name is derived from the attachment's mimeType field: the query part is
                // cut, percent escapes are decoded, spaces become underscores and only the last
                // path segment is kept. For "files/My%20Notes.pdf?v=2" this gives
                // "files/My%20Notes.pdf", then "files/My Notes.pdf", then "My_Notes.pdf".
                String selectedFile = attachment.mimeType;
                if (selectedFile.contains("?")) {
                    selectedFile = selectedFile.substring(0, selectedFile.indexOf("?"));
                }

                selectedFile = Uri.decode(selectedFile);

                String filename = lastSegment(selectedFile.replace(" ", "_"));

                File downloadedFile = new File(downloadsDir, filename);
                // An earlier file with the same name in Downloads is removed before the request
                // targets that exact path; the result of delete is not checked.
                if (downloadedFile.exists()) {                            // Delete previously downloaded file if it exists
                    downloadedFile.delete();
                }

                DownloadManager downloadManager = (DownloadManager)localActivity.getSystemService(Context.DOWNLOAD_SERVICE);

                // If the system returns no DownloadManager, the tap ends silently, with no
                // download and no message.
                if(downloadManager != null) {
                    // Download attachment
                    Uri downloadUri = Uri.parse(attachment.buildUrl(localActivity, false));
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                    // Wi-Fi or mobile data may be used, but not while roaming; the notification
                    // title is the derived file name.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                            DownloadManager.Request.NETWORK_MOBILE)
                            .setAllowedOverRoaming(false).setTitle(filename);

                    request.allowScanningByMediaScanner();

                    // The notification stays visible while the download runs and after it
                    // completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    // Alter to be saved as public downloaded file
                    request.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS, filename);

                    // enqueue returns at once and the system service performs the download; the
                    // returned id is not kept here.
                    downloadManager.enqueue(request);

                }

            }
        }
    }

    // Keeps only the final path segment of a name
    private static String lastSegment(String name) {
        // Both '/' and '\\' count as separators; when neither is present, lastIndexOf gives -1 and
        // the whole name is kept.
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment = name.substring(slash + 1);
        // A bare "." or ".." would name the folder itself or its parent, so its dots become
        // underscores: ".." turns into "__". A name that ends in a separator yields an empty
        // string.
        if (segment.equals(".") || segment.equals("..")) {
            return segment.replace('.', '_');
        }
        return segment;
    }
}

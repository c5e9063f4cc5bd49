/*
 * A single dialog item-click listener serves three dialogs, selected by kind. Kind 0 opens or
 * downloads a support instruction file for SendEmailActivity. Kind 1 opens the chosen course
 * element as a PDF in UnitViewActivity. Any other value blanks a cloze choice in ClozeItemView.
 * target and data carry the objects each branch casts to, so the pair given to the constructor
 * must match kind or onClick throws ClassCastException. which is the index of the tapped item.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.course2.ClozeEntryListener;
import app.html.ClozeItemView;
import app.model2.CourseElement;
import app.remote.tasks.ForumApi;

import com.selmetec.dls.features.support.SendEmailActivity;
import com.selmetec.dls.features.unitview.UnitViewActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object data;
    public final int kind;

    public DialogClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                SendEmailActivity.InstructionsCallback listener = (SendEmailActivity.InstructionsCallback) target;
                ForumApi.InstructionsData instructions = (ForumApi.InstructionsData) data;
                Objects.requireNonNull(listener);
                dialog.dismiss();
                // which indexes files and titles in parallel, so both lists must hold the same
                // entries in the same order.
                String src = instructions.files.get(which);
                String title = instructions.titles.get(which);
                // The local copy takes the last path segment of src, so a source ending in
                // docs/guide.pdf is stored as guide.pdf.
                String fileName = new File(src).getName();
                File f = new File(listener.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                // If an earlier download already saved the file, it is opened directly; the MIME
                // type comes from the extension and falls back to application/pdf when the
                // extension is unknown.
                if (f.exists()) {
                    String mT = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(f.getPath()));
                    if (mT == null) mT = "application/pdf";
                    // The authority must match a FileProvider configured for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri u = FileProvider.getUriForFile(listener.activity, "com.selmetec.iss.provider", f);
                    listener.activity.openFile(u, mT);
                }
                else if (listener.activity.downloader.isPending())
                    listener.activity.downloader.handlePending();
                else {
                    // The file is saved under the same fileName in the app's external Downloads
                    // directory, so a later tap finds it at f and opens it without downloading
                    // again.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(src)).setDestinationInExternalFilesDir(listener.activity, Environment.DIRECTORY_DOWNLOADS, fileName).setTitle(title).setVisibleInDownloadsUi(true);
                    request.allowScanningByMediaScanner();
                    listener.activity.downloader.enqueue(request);
                }
                break;
            case 1:
                UnitViewActivity act = (UnitViewActivity) target;
                List<CourseElement> elements = (List<CourseElement>) data;
                // static read kept for class initialization
                boolean flag = UnitViewActivity.flag;
                Objects.requireNonNull(act);
                dialog.dismiss();
                // which indexes elements, so the list must be in the order the dialog showed its
                // items.
                act.openPdf(elements.get(which));
                break;
            default:
                ClozeItemView cIV = (ClozeItemView) target;
                ClozeItemView.ChoiceSpan span = (ClozeItemView.ChoiceSpan) data;
                Intrinsics.checkNotNullParameter(cIV, "this$0");
                Intrinsics.checkNotNullParameter(span, "this$1");
                // The span's range in the shared builder is replaced with a blank, so spanStart
                // and spanEnd must still match the current text.
                cIV.getSpannableStringBuilder().replace(span.spanStart, span.spanEnd, "_______");
                // Setting the builder again makes the view show the edited text.
                cIV.setText(cIV.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);
                ClozeItemView.ClozeListener clozeListener = cIV.getListener();
                if (clozeListener != null) {
                    ((ClozeEntryListener) clozeListener).setEntry(span.answerIndex, -1);
                }
        }
    }
}

/*
 * Resets one filled cloze blank when its dialog button is pressed: the blank's range in the owner
 * view's text is overwritten with underscores, the view is redrawn, and the stored answer for that
 * blank is emptied.
 */
package app.html;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model2.TextQuestion;
import video.VideoControlsCallback;

public final class ClearBlankClickListener implements android.content.DialogInterface.OnClickListener {
    public final ClozeTextItemView.InputSpan holder;
    public final int start;
    public final int end;
    public final ClozeTextItemView owner;

    public ClearBlankClickListener(ClozeTextItemView owner1, int start1, int end1, ClozeTextItemView.InputSpan holder1) {
        owner = owner1;
        start = start1;
        end = end1;
        holder = holder1;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        ClozeTextItemView owner = this.owner;
        int start = this.start;
        int end = this.end;
        ClozeTextItemView.InputSpan holder = this.holder;
        String value;
        // Replacing [start, end) shifts every later character by the length difference, so offsets
        // taken for other blanks before this call no longer line up with the text after it.
        owner.getSpannableStringBuilder().replace(start, end, "_______");
        owner.setText(owner.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);
        ClozeTextItemView.TextClozeListener cb1 = owner.getListener();
        // Without a listener only the text changes; the listener must be a VideoControlsCallback
        // whose target is a TextQuestion, or the casts throw.
        if (cb1 != null) {
            value = "";
            ((TextQuestion) ((VideoControlsCallback) cb1).target).answers.set(holder.blankIndex, value);
        }
    }
}

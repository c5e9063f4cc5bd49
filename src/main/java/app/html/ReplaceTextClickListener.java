/*
 * Writes the text typed in a dialog into a cloze blank when the dialog's button is pressed: the
 * blank's range in the owner view's text is replaced with the input, the view is redrawn, and the
 * input is stored as the answer at that blank's index.
 */
package app.html;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import app.model2.TextQuestion;
import kotlin.text.StringsKt;
import video.VideoControlsCallback;

public final class ReplaceTextClickListener implements android.content.DialogInterface.OnClickListener {
    public final ClozeTextItemView.InputSpan holder;
    public final EditText inputEditText;
    public final int start;
    public final int end;
    public final ClozeTextItemView owner;

    public ReplaceTextClickListener(EditText inputEditText1, ClozeTextItemView owner1, int start1, int end1, ClozeTextItemView.InputSpan holder1) {
        inputEditText = inputEditText1;
        owner = owner1;
        start = start1;
        end = end1;
        holder = holder1;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        EditText inputEditText = this.inputEditText;
        ClozeTextItemView owner = this.owner;
        int start = this.start;
        int end = this.end;
        ClozeTextItemView.InputSpan holder = this.holder;
        String value;
        value = inputEditText.getText().toString();
        // Empty or whitespace-only input is ignored, leaving both the text and the stored answer
        // unchanged.
        if (!StringsKt.isBlank(value)) {
            owner.getSpannableStringBuilder().replace(start, end, value);
            owner.setText(owner.getSpannableStringBuilder(), TextView.BufferType.SPANNABLE);
            // The listener must be a VideoControlsCallback whose target is a TextQuestion, or the
            // casts below throw.
            ClozeTextItemView.TextClozeListener cb = owner.getListener();
            if (cb != null) {
                int index = holder.blankIndex;
                ((TextQuestion) ((VideoControlsCallback) cb).target).answers.set(index, value);
            }
        }
    }
}

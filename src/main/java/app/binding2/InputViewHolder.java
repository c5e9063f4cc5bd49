/*
 * Keeps three of the six views of an input layout: its root, the edit field and the progress bar.
 * The two buttons and the hint TextView are taken by the constructor but not stored.
 */
package app.binding2;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputViewHolder {
    public final ConstraintLayout container;
    public final EditText editText;
    public final ProgressBar progressBar;

    public InputViewHolder(ConstraintLayout container, Button leftButton, Button rightButton, EditText editText, TextView hintView, ProgressBar progressBar) {
        this.container = container;
        this.editText = editText;
        this.progressBar = progressBar;
    }
}

package ui;

import android.widget.CompoundButton;

import app.model2.CheckboxQuestion;

/**
 * Keeps a checkbox question's answer: the box's tag (its option index) picks the entry of the
 * question's checked list that follows the box.
 */
public class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckboxQuestion question;

    public CheckboxChangeListener(CheckboxQuestion question) {
        this.question = question;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        question.checked.set((Integer) buttonView.getTag(), isChecked);
    }
}

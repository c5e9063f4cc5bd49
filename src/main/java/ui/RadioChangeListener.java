package ui;

import android.widget.CompoundButton;

import app.model2.RadioQuestion;

/**
 * Keeps a radio question's answer: a checked button's tag (its option index) becomes the
 * question's selectedIndex.
 */
public class RadioChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final TestItemFragment fragment;
    public final RadioQuestion question;

    public RadioChangeListener(TestItemFragment fragment, RadioQuestion question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            question.selectedIndex = (Integer) buttonView.getTag();
        }
    }
}

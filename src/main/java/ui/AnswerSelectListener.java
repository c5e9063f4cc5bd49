package ui;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model2.MatchQuestion;

/**
 * A choice picked for one row of a match question: the row's answer view (its tag is the row
 * index) shows the choice, and the row's rightIds entry becomes the choice's position in
 * rightLabels, as getLabel and the saved state read it.
 */
public final class AnswerSelectListener implements DialogInterface.OnClickListener {
    public final TestItemFragment fragment;
    public final TextView answerView;
    public final String[] items;
    public final MatchQuestion quiz;
    public final String[] answers;

    public AnswerSelectListener(TestItemFragment fragment, TextView answerView, String[] items, MatchQuestion quiz, String[] answers) {
        this.fragment = fragment;
        this.answerView = answerView;
        this.items = items;
        this.quiz = quiz;
        this.answers = answers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int row = (Integer) answerView.getTag();
        quiz.rightIds.set(row, which);
        fragment.setTextWithImage(answerView, items[which], quiz.isSingleChoice(), answers[which]);
        dialog.dismiss();
    }
}

/*
 * Opens a dialog that lists a matching question's item labels so the user can pick an answer for
 * one answer view. The adapter gets the items, the single-choice flag and the extra labels.
 * AnswerSelectListener handles a pick, and the clear button runs DialogActions with mode 2.
 */
package ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.model2.MatchQuestion;
import quiz.DialogActions;

import com.selmetec.iss.R;

import java.util.Objects;

public final class AnswerDialogClickListener implements View.OnClickListener {
    public final TestItemFragment activity;
    public final MatchQuestion quiz;
    public final TextView answerView;

    public AnswerDialogClickListener(TestItemFragment activity, MatchQuestion quiz, TextView answerView) {
        this.activity = activity;
        this.quiz = quiz;
        this.answerView = answerView;
    }

    @Override
    public final void onClick(View view) {
        TestItemFragment activity = this.activity;
        MatchQuestion quiz = this.quiz;
        TextView answerView = this.answerView;
        Objects.requireNonNull(activity);
        // The item count follows rightLabels.size() while the labels come from getLabel, so
        // getLabel must accept every index below that size.
        int itemCount = quiz.rightLabels.size();
        String[] items = new String[itemCount];
        int answerCount = quiz.extraLabels.size();
        String[] answers = new String[answerCount];
        for (int i = 0; i < itemCount; i++) {
            // Item labels come from getLabel(i); answers are copied straight from the list.
            items[i] = quiz.getLabel(i);
        }
        for (int i = 0; i < answerCount; i++) {
            answers[i] = quiz.extraLabels.get(i);
        }
        // The fragment must be attached here, since the builder uses its activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());
        builder.setTitle(activity.getString(R.string.test_select_answer));
        builder.setAdapter(activity.new FillDialogAdapter(items, quiz.isSingleChoice(), answers),
                new AnswerSelectListener(activity, answerView, items, quiz, answers));
        builder.setNegativeButton(activity.getString(R.string.clear), new DialogActions(answerView, quiz, 2));
        builder.show();
    }
}

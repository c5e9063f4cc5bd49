package quiz;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model2.MatchQuestion;

/**
 * Dialog buttons of the match question's answer chooser. Kind 2 clears the row: its answer view
 * (tag: the row index) is emptied and the row has no choice (-1) again.
 */
public final class DialogActions implements DialogInterface.OnClickListener {
    public final TextView answerView;
    public final MatchQuestion quiz;
    public final int kind;

    public DialogActions(TextView answerView, MatchQuestion quiz, int kind) {
        this.answerView = answerView;
        this.quiz = quiz;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            int row = (Integer) answerView.getTag();
            quiz.rightIds.set(row, -1);
            answerView.setText("");
            answerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}

package app.exams;

/**
 * Posted when an exam's box is ticked or cleared in the registration list.
 */
public class ExamCheckedEvent {
    public final int position;
    public final boolean checked;

    public ExamCheckedEvent(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }
}

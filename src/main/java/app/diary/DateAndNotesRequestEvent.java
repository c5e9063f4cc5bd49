package app.diary;

/**
 * Posted when one of a duty's date buttons is tapped: opens the date-and-notes dialog for the
 * duty; changeable tells whether its planned date may be changed there.
 */
public final class DateAndNotesRequestEvent {
    public final LearningDiaryDuty duty;
    public final boolean changeable;

    public DateAndNotesRequestEvent(LearningDiaryDuty duty, boolean changeable) {
        this.duty = duty;
        this.changeable = changeable;
    }
}

package app.diary;

/**
 * Posted when a duty note's edit button is tapped; carries the note to edit.
 */
public final class DutyNoteEvent {
    public final DutyNote dutyNote;

    public DutyNoteEvent(DutyNote dutyNote) {
        this.dutyNote = dutyNote;
    }
}

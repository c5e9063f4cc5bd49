package app.diary;

/**
 * Posted when a duty note's delete button is tapped; carries the note.
 */
public final class DutyNoteSelectedEvent {
    public final DutyNote dutyNote;

    public DutyNoteSelectedEvent(DutyNote dutyNote) {
        this.dutyNote = dutyNote;
    }
}

package app.notes;

/**
 * Posted after a note's text was changed and sent to the server; carries the note's id.
 */
public final class NoteUpdatedEvent {
    public final int noteId;

    public NoteUpdatedEvent(int noteId) {
        this.noteId = noteId;
    }
}

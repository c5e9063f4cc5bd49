package app.notes;

import android.content.Context;

import app.base.WebApiManager;

import app.remote.tasks.RpcTask2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts one note, with its unit id and text, to NotesService.insertNote.
 */
public final class InsertNoteTask extends RpcTask2 {
    public final Context context;

    public final String noteText;
    public final int unitId;

    @Override
    public Object doInBackground(Object[] voids) {
        Intrinsics.checkNotNullParameter((Void[]) voids, "voids");
        try {
            WebApiManager manager = WebApiManager.getInstance(this.context);
            // An IOException is dropped and null is returned either way, so the return value says
            // nothing about whether the note was stored.
            manager.getWebApi().addNote("NotesService.insertNote", "", getPk(), 1, this.unitId, this.noteText).execute();
        } catch (IOException iOException) {
        }
        return null;
    }

    public InsertNoteTask(Context context, int unitId, String noteText) {
        super();
        Intrinsics.checkNotNullParameter(noteText, "noteText");
        this.context = context;
        this.unitId = unitId;
        this.noteText = noteText;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}

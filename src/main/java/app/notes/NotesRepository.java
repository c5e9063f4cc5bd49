/*
 * Holds the WebApiManager that the notes load goes through: BackgroundTask reads apiClient from
 * the NotesViewModel's repository and builds the request on it.
 */
package app.notes;

import app.base.WebApiManager;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotesRepository {
    /** The shared repository, created by its first user. */
    public static NotesRepository instance;
    public static NotesRepository instanceB = null;
    public static NotesRepository instanceC = null;
    public static NotesRepository instanceD = null;
    public static NotesRepository instanceE = null;
    public static NotesRepository instanceF = null;
    public static NotesRepository instanceG = null;
    public static NotesRepository instanceH = null;
    public static NotesRepository instanceI = null;
    public final WebApiManager apiClient;

    /**
     * The marker parameter is ignored; the one-argument constructor passes null for it.
     */
    public NotesRepository(WebApiManager apiClient, DefaultConstructorMarker errorClassificationSource) {
        this.apiClient = apiClient;
    }

    public NotesRepository(WebApiManager apiClient) {
        this(apiClient, null);
    }
}

package app.task;

/**
 * Where the task's answer file stands: none chosen, chosen and waiting for upload, being uploaded
 * or deleted, or on the server.
 */
public enum FileState {
    SELECT_FILE,
    UPLOAD_FILE,
    LOADING,
    FILE_UPLOADED
}

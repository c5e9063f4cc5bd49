package app.observers;

import java.io.InputStream;

/**
 * The file picked for an assignment upload: target holds its opened stream and source its MIME
 * type. AssignmentFileFragment fills it and hands it to the upload button's ViewClickListener.
 */
public final class AssignmentFile {
    public InputStream target;
    public String source;
}

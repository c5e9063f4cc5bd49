package app.model2;

import java.io.InputStream;
import java.io.Serializable;

/**
 * A task of a course module (TaskServis.vratiTask): its text, the student's answer and answer file.
 */
public class Task implements Serializable {
    public int id;
    public String name;
    public String description;
    public String answer = "";
    public String fileName = "";
    /** 1 once the task is submitted; it can't be changed after that. */
    public int status;
    public int state;
    public boolean submitted;
    public boolean loaded;
    /** The file chosen for upload; it is not kept when the task is passed between screens. */
    public transient UploadFile uploadFile;

    public Task() {
    }

    public Task(int id) {
        this.id = id;
    }

    /** A file to upload as the task's answer file. */
    public static class UploadFile {
        public InputStream stream;
        public String name;
        public String mimeType;
    }
}

/*
 * Abstract base for quiz questions; subclasses supply buildParams for the submitted form pairs and
 * isComplete for the answer check.
 */
package app.model2;

import java.io.Serializable;

public abstract class Question implements Serializable {

    public String title;

    public String text;

    public String hint;

    public String content;

    public int moduleId;

    public int id;

    public boolean required = false;

    public int points;
    public int sortOrder;

    public int kind = 0;

    public abstract String buildParams(String categoryId);

    public abstract boolean isComplete();

    public boolean hasMedia() {
        // content must be non-null; media is detected by iframe or audio controls markup.
        return content.contains("iframe") || content.contains("audio controls");
    }

    public boolean isSingleChoice() {
        return kind == 1;
    }
}

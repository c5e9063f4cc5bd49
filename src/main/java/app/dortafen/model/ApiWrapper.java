/*
 * Wraps the Lesson passed to its constructor in a public, reassignable field.
 */
package app.dortafen.model;

import app.model2.Lesson;

public final class ApiWrapper {

    public Lesson apiClient;

    public ApiWrapper(Lesson lesson) {
        this.apiClient = lesson;
    }
}

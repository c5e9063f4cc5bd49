/*
 * Holds one Lesson in a public, reassignable field that starts as null.
 */
package app.dortafen.model;

import app.model2.Lesson;

public final class ApiHolder {

    public Lesson apiClient;
}

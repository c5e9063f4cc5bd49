/*
 * Subclassing TypeToken captures the List<String> type so Gson can serialise exam ids.
 */
package app.exams;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(ExamRegistrationFragment fragment) {
    }
}

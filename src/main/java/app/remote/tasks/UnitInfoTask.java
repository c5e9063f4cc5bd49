/*
 * Refreshes one Unit in place from the getJedinicaInfo service: its timing and tracking counters,
 * its description rendered as an HTML page, and its list of course elements. When the task was
 * built with a non-zero noteId, it then makes a second, blocking call through the shared web API
 * to fetch the user's notes, and copies the content of the first note whose unit name matches. The
 * same Unit passed as the first argument is returned in every case.
 */
package app.remote.tasks;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.instrument.InstrumentManager;
import app.model2.CourseElement;
import app.model2.Unit;
import app.notes.Note;

import retrofit2.Response;

public abstract class UnitInfoTask extends RpcTask2 {
    public final static String logTag = UnitInfoTask.class.getSimpleName();
    /**
     * Zero means no note lookup; only the second constructor sets another value.
     */
    public int noteId = 0;

    public UnitInfoTask() {
    }

    public UnitInfoTask(int noteId) {
        this.noteId = noteId;
    }

    @Override
    public Object doInBackground(Object... objects) {
        Unit unit = (Unit) objects[0];
        try {
            String data = fetchBody("https://www2.courses.example/dl/service/RPCHandler.php"
                    + "?data[method]=JsonPregledKursa.getJedinicaInfo&data[licence][]=&data[licence][]="
                    + getPk()
                    + "&data[id][]="
                    + nextRequestId()
                    + "&data[params][]="
                    + String.valueOf(unit.id));

            if (data != null) {
                JSONObject j = new JSONObject(data);
                JSONObject result = j.getJSONObject("result");
                if (result != null) {
                    unit.tutorId = result.optInt("IDVoditelj", 0);
                    // vremeCitanja and BrojOtvaranja are read with strict getters, so if either is
                    // missing the code throws and skips the elements below; the other counters
                    // fall back to defaults, 1 for trackingMode and 0 otherwise.
                    unit.duration = result.getInt("vremeCitanja");
                    unit.elapsed = result.optInt("ProvedenoVreme");
                    unit.openCount = result.getInt("BrojOtvaranja");
                    unit.trackingMode = result.optInt("nacin_pracenja_kursa", 1);
                    JSONArray opis = result.getJSONArray("Opis");
                    // Only the first entry of the Opis array is used, and an empty array throws.
                    unit.content = buildHtmlPage(opis.getString(0));

                    JSONArray elementi = result.getJSONArray("Elementi");
                    // Clearing before the loop keeps a reloaded unit from holding duplicate
                    // elements; a parse error inside the loop leaves the list partly filled.
                    unit.elements.clear();
                    for (int i = 0; i < elementi.length(); i++) {
                        JSONObject ele = elementi.getJSONObject(i);
                        CourseElement el = new CourseElement();
                        el.id = InstrumentManager.optInt(ele, "ID");
                        el.name = InstrumentManager.optString(ele, "Naziv");
                        InstrumentManager.optString(ele, "NazivTipa");
                        el.type = InstrumentManager.optInt(ele, "IDTip");
                        // Spaces in links become %20, so "a b.mp4" turns into "a%20b.mp4"; other
                        // characters are left as they are.
                        el.link = InstrumentManager.optString(ele, "link").replaceAll(" ", "%20");
                        el.testType = InstrumentManager.optInt(ele, "vrstaTesta");
                        el.watched = InstrumentManager.optBoolean(ele, "jePregledan");
                        el.preferred = InstrumentManager.optBoolean(ele, "jePodrazumevani");
                        el.mediaKind = InstrumentManager.optInt(ele, "tipTranskripta");
                        el.historyElementId = ele.optInt("IDIstorijaElement");
                        unit.elements.add(el);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(logTag, "doInBackground: ", e);
        }

        // Attach the user's note for this unit, if one exists.
        if (this.noteId != 0) {
            // Runs whether or not the unit request above succeeded; execute() is synchronous, so
            // it blocks this background call until the notes arrive.
            try {
                Response<ApiResult<ArrayList<Note>>> nr = WebApiManager
                        .getInstance(getContext())
                        .getWebApi()
                        .notes("NotesService.getAllNotesByUser", "", getPk(), 1, this.noteId)
                        .execute();

                ArrayList<Note> notes = null;
                if (nr.isSuccessful()) {
                    ApiResult<ArrayList<Note>> result = nr.body();
                    if (result != null && result.isSuccess()) {
                        notes = result.data;
                    }
                }

                if (notes != null) {
                    for (int i = 0; i < notes.size(); i++) {
                        // Notes are matched by unit name, not by id, and the first match wins.
                        if (notes.get(i).getUnitName().equals(unit.name)) {
                            unit.noteContent = notes.get(i).getContent();
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                // Only IOException is caught here, and the unit keeps any note content it already
                // had.
                Log.e("UnitInfoTask", e.getMessage(), e);
            }
        }

        return unit;
    }

    /**
     * Builds a full UTF-8 page around the given fragment. It adds a viewport that allows up to 2x
     * zoom, picks the stylesheet from the is_dark_theme preference and gives the body 8px of
     * padding.
     */
    public final String buildHtmlPage(String content) {
        final boolean isDarkTheme = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("is_dark_theme", false);
        final StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n");
        sb.append("<html>\n");
        sb.append("<head>\n");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />\n");
        sb.append("<meta name=\"viewport\" content=\"target-densitydpi=high-dpi, initial-scale=1.0, maximum-scale=2.0\" />\n");
        sb.append((isDarkTheme
                ? "<link href=\"https://www.courses.example/dl/portal/views/default/css-dark-mode/style-"
                : "<link href=\"https://www.courses.example/dl/portal/views/default/css/style-")
                + "iss" + ".css\" rel=\"stylesheet\" />\n");
        sb.append("<style> body { padding:8px; } </style>\n");
        sb.append("</head>\n");
        sb.append("<body>\n");

        sb.append(content);

        sb.append("</body>\n");
        sb.append("</html>\n");

        return sb.toString();
    }
}

/*
 * Loads the themes of one forum from the course RPC service and returns them as a list of
 * ForumTheme objects, each carrying a ForumAuthor built from its nested author object. The forum
 * id comes in as the first argument. A null body gives an empty list, and a response whose result
 * is null stores the server's error text in errorMessage and also returns an empty list.
 */
package app.remote.tasks;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.instrument.InstrumentManager;
import app.model2.ForumAuthor;
import app.model2.ForumTheme;

public abstract class ForumThemesTask extends RpcTask2 {
    public final static String logTag = ForumThemesTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object... objects) {
        // The first argument must be an Integer forum id; it is sent as the IdForum parameter.
        Integer forumId = (Integer)objects[0];
        ArrayList<ForumTheme> forumThemes = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("https://www2.courses.example/dl/service/RPCHandler.php");
        sb.append("?data[method]=JsonForum.getThemes&data[licence][]=&data[licence][]=");
        sb.append(getPk());
        sb.append("&data[id][]=");
        sb.append(nextRequestId());
        sb.append("&data[params][0][IdForum]=");
        sb.append(forumId);
        String data = fetchBody(sb.toString());
        if (data != null) {
            try {
                JSONObject resp = new JSONObject(data);
                // isNull is true both when "result" is absent and when it is JSON null, so either
                // case takes the error path.
                if (resp.isNull("result")) {
                    errorMessage = InstrumentManager.optString(resp, "error");
                } else {
                    JSONObject result = resp.getJSONObject("result");
                    // The result must hold a "Teme" array; if it does not, the exception is caught
                    // and an empty list is returned.
                    JSONArray teme = result.getJSONArray("Teme");
                    for (int j = 0; j < teme.length(); j++) {
                        JSONObject item = teme.getJSONObject(j);
                        ForumTheme forumTheme = new ForumTheme();
                        forumTheme.id = InstrumentManager.optInt(item, "Id");
                        // Several fields are read but not kept.
                        InstrumentManager.optInt(item, "IDForum");
                        forumTheme.name = InstrumentManager.optString(item, "Naziv");
                        InstrumentManager.optString(item, "Opis");
                        forumTheme.postCount = InstrumentManager.optInt(item, "BrojPostova");
                        InstrumentManager.optInt(item, "IDKorisnik");
                        InstrumentManager.optInt(item, "BrojPregleda");
                        InstrumentManager.optInt(item, "JeZakljucan");
                        InstrumentManager.optInt(item, "JeObjavljen");
                        forumTheme.lastUserName = InstrumentManager.optString(item, "KorisnikImePoslednjiPost");
                        InstrumentManager.optInt(item, "IdKorisnikPoslednjiPost");
                        forumTheme.lastPostDate = InstrumentManager.optTimestamp(item, "DatumPoslednjegPosta");
                        InstrumentManager.optString(item, "korisnikUsernamePoslednjiPost");
                        InstrumentManager.optInt(item, "Prioritet");
                        InstrumentManager.optBoolean(item, "JeLepljiva");
                        // Every theme needs an "Autor" object; a theme without one throws, which
                        // stops the loop and keeps only the themes added before it.
                        JSONObject author = item.getJSONObject("Autor");
                        ForumAuthor forumAuthor = new ForumAuthor();
                        InstrumentManager.optInt(author, "ID");
                        forumAuthor.firstName = InstrumentManager.optString(author, "Ime");
                        forumAuthor.lastName = InstrumentManager.optString(author, "Prezime");
                        InstrumentManager.optTimestamp(author, "DatumRegistracije");
                        InstrumentManager.optInt(author, "BrojPorukaNaForumu");
                        forumAuthor.imageUrl = InstrumentManager.optString(author, "SlikaUrl");
                        forumTheme.author = forumAuthor;

                        forumThemes.add(forumTheme);
                    }
                }
            } catch (JSONException e) {
                // Themes added before a parse failure stay in the returned list.
                Log.e(logTag, "doInBackground: ", e);
            }
        }
        return forumThemes;
    }

    /**
     * Overrides the base class's callback prefix with the one used for the getThemes request.
     */
    @Override
    public String getCallbackPrefix() {
        return "jsonpCallbackGetThemes";
    }
}

// Stand-in for the school's server (test code, not part of the app): the RPC methods.
// Each answer is computed from the data (Store) and the request: the logged-in user (from the key
// in data[licence][]), the ids and filters the app sends. Writes change the data in memory.
//
// Most answers are put together from a few shared tables (courses, modules, obligations, messages,
// posts...; see Store and example-data.json), so that one change shows on every screen that reads
// it. A method that is a plain read of rows in the app's own shape may instead use a table named
// after the method ("LiveClassServis.getDataForLiveClassView"): its rows are filtered by the user
// (row "_user"), by every named argument of the call whose name is a field of the rows (or "_" +
// name, for a filter field the app doesn't read), and by positional arguments against "_p0",
// "_p1"...
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import static stubs.server.Store.num;
import static stubs.server.Store.out;
import static stubs.server.Store.same;
import static stubs.server.Store.str;

final class Methods {

    /** How an answer is wrapped; each matches the envelope class the app parses it into. */
    enum Wrap {
        /** app.base.ApiResult, and the org.json readers of "result": {"error": null, "result": x} */
        RESULT,
        /** app.base.ApiResponse / ApiPayload: {"result": {"greska": false, "response": x}} */
        PAYLOAD,
        /** ResultVA / ResponseVA and HWResult: {"result": {"response": x}} */
        NESTED,
        /** The body is the value itself (ExamRegistrationResult and similar). */
        BARE
    }

    /** A list answer read from the method's own table; ONE gives its first matching row. */
    enum Shape { LIST, ONE }

    interface Handler {
        StandInServer.Reply handle(Request r, JsonObject user);
    }

    private final Store store;
    private final StandInServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Wrap> tableWraps = new HashMap<>();
    private final Map<String, Shape> tableShapes = new HashMap<>();
    /** Methods that are called before login (no key needed). */
    private final Set<String> open = new HashSet<>();
    /** Per session: finance PIN entered in this session. */
    private final Set<String> pinSessions = new HashSet<>();

    Methods(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
        registerStart();
        registerTables();
        registerWrites();
    }

    // ---- routing ----------------------------------------------------------------------------

    StandInServer.Reply route(Request r) {
        String path = r.path == null ? "/" : r.path;
        if (path.endsWith("RPCHandler.php") || path.endsWith("jsonrpcserver.php")) {
            return rpc(r);
        }
        if (path.contains("/redirect/")) {
            // The video server's load balancer answers with the address of a streaming server.
            return StandInServer.Reply.text(200, server.getHost());
        }
        if (path.endsWith("index.php")) {
            // The portal's time-spent log (updateSpentTime).
            JsonObject u = store.userForKey(r.all("pk"));
            if (u != null) {
                JsonObject log = new JsonObject();
                for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                    log.addProperty(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
                }
                store.insert("_spentTime", u, log);
            }
            return StandInServer.Reply.json(envelope(Wrap.RESULT, new JsonPrimitive(u != null)));
        }
        if (path.contains("/payment/")) {
            // The outside payment page (PlacanjeServis.getPaymentUrl): the stand-in takes no payment.
            return StandInServer.Reply.text(200, "Payment not received: the order stays unpaid.");
        }
        if (path.contains("/attachment/")) {
            // An edu-wall post's attachment (Attachment2.buildUrl): ".../attachment/<UID>_iss<nn>/<key>.<ext>".
            String rest = path.substring(path.indexOf("/attachment/") + "/attachment/".length());
            String uid = rest.contains("_iss") ? rest.substring(0, rest.lastIndexOf("_iss")) : rest;
            for (JsonObject p : store.rows("posts", null)) {
                for (JsonElement e : arr(p, "attachCollection")) {
                    if (same(e.getAsJsonObject(), "UID", uid)) {
                        JsonObject file = store.row("_files", null, f -> same(f, "name", str(e.getAsJsonObject(), "naziv")));
                        if (file != null) {
                            return fileReply(file);
                        }
                    }
                }
            }
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        JsonObject file = store.row("_files", null, f -> name.equals(str(f, "name")));
        if (file != null) {
            return fileReply(file);
        }
        return StandInServer.Reply.text(404, "not found: " + path);
    }

    private StandInServer.Reply rpc(Request r) {
        String method = r.method();
        if (method == null) {
            return error(1, "No method.");
        }
        JsonObject user = store.userForKey(r.licence());
        if (user == null && !open.contains(method) && !isLogin(method)) {
            return error(2, "Your session has expired. Please log in again.");
        }
        if ("oAuth.login".equals(method)) {
            return openIdLogin(r);
        }
        if (isLogin(method)) {
            return login(r);
        }
        Handler h = handlers.get(method);
        if (h != null) {
            return h.handle(r, user);
        }
        if (tableWraps.containsKey(method) || store.root.getAsJsonObject("tables").has(method)) {
            return fromTable(method, r, user);
        }
        return error(3, "Unknown method " + method + ".");
    }

    // ---- envelopes --------------------------------------------------------------------------

    static JsonObject envelope(Wrap wrap, JsonElement value) {
        JsonObject body = new JsonObject();
        switch (wrap) {
            case PAYLOAD: {
                JsonObject payload = new JsonObject();
                payload.addProperty("greska", false);
                payload.addProperty("poruka", "");
                payload.add("response", value);
                body.add("error", JsonNull.INSTANCE);
                body.add("result", payload);
                return body;
            }
            case NESTED: {
                JsonObject payload = new JsonObject();
                payload.add("response", value);
                payload.add("error", JsonNull.INSTANCE);
                body.add("error", JsonNull.INSTANCE);
                body.add("result", payload);
                return body;
            }
            case BARE:
                return value != null && value.isJsonObject() ? value.getAsJsonObject() : body;
            default:
                body.add("error", JsonNull.INSTANCE);
                body.add("result", value);
                return body;
        }
    }

    static StandInServer.Reply ok(Wrap wrap, JsonElement value) {
        return StandInServer.Reply.json(envelope(wrap, value));
    }

    static StandInServer.Reply ok(JsonElement value) {
        return ok(Wrap.RESULT, value);
    }

    /** The server's error as every envelope of the app reads it: {"error": {"no", "message"}}. */
    static StandInServer.Reply error(int no, String message) {
        JsonObject body = new JsonObject();
        JsonObject err = new JsonObject();
        err.addProperty("no", no);
        err.addProperty("message", message);
        body.add("error", err);
        body.add("result", JsonNull.INSTANCE);
        return StandInServer.Reply.json(body);
    }

    private static StandInServer.Reply fileReply(JsonObject file) {
        String text = str(file, "text");
        byte[] bytes = text != null ? text.getBytes(StandardCharsets.UTF_8)
                : Base64.getDecoder().decode(str(file, "base64") == null ? "" : str(file, "base64"));
        String type = str(file, "type");
        return new StandInServer.Reply(200, type == null ? "application/octet-stream" : type, bytes);
    }

    // ---- generic table reads ----------------------------------------------------------------

    private void table(String method, Wrap wrap, Shape shape) {
        tableWraps.put(method, wrap);
        tableShapes.put(method, shape);
    }

    private StandInServer.Reply fromTable(String method, Request r, JsonObject user) {
        List<JsonObject> rows = filtered(method, r, user);
        Wrap wrap = tableWraps.getOrDefault(method, Wrap.RESULT);
        if (tableShapes.getOrDefault(method, Shape.LIST) == Shape.ONE) {
            return ok(wrap, rows.isEmpty() ? JsonNull.INSTANCE : out(rows.get(0)));
        }
        return ok(wrap, out(rows));
    }

    /** The user's rows of a table, filtered by the call's arguments (see the top of the file). */
    List<JsonObject> filtered(String table, Request r, JsonObject user) {
        List<JsonObject> rows = store.rows(table, user);
        Map<String, String> named = namedArguments(r);
        for (Map.Entry<String, String> arg : named.entrySet()) {
            String field = null;
            for (JsonObject row : rows) {
                if (row.has("_" + arg.getKey())) {
                    field = "_" + arg.getKey();
                    break;
                }
                if (row.has(arg.getKey())) {
                    field = arg.getKey();
                }
            }
            if (field == null || arg.getValue() == null || arg.getValue().isEmpty()) {
                continue;
            }
            final String f = field;
            rows.removeIf(row -> !same(row, f, arg.getValue()) && !(row.get(f) != null && row.get(f).isJsonArray()
                    && row.get(f).toString().contains("\"" + arg.getValue() + "\"")));
        }
        List<String> pos = r.positional();
        for (int i = 0; i < pos.size(); i++) {
            final String f = "_p" + i;
            final String v = pos.get(i);
            if (v != null && !v.isEmpty() && rows.stream().anyMatch(row -> row.has(f))) {
                rows.removeIf(row -> !same(row, f, v));
            }
        }
        return rows;
    }

    /** data[params]...[name] = value, for every named argument of the call. */
    static Map<String, String> namedArguments(Request r) {
        Map<String, String> named = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith("data[params]") || !k.endsWith("]") || e.getValue().isEmpty()) {
                continue;
            }
            int open = k.lastIndexOf('[');
            String name = k.substring(open + 1, k.length() - 1);
            if (!name.isEmpty() && !name.matches("\\d+")) {
                named.put(name, e.getValue().get(0));
            }
        }
        return named;
    }

    // ---- start, login and the main screen ---------------------------------------------------

    private boolean isLogin(String method) {
        String m = method.toLowerCase(Locale.ROOT);
        return m.endsWith(".login") || m.endsWith(".prijava") || m.endsWith(".loginkorisnika");
    }

    /** Login: data[params][] = username, password. Returns the profile, with the key in "pk". */
    private StandInServer.Reply login(Request r) {
        List<String> args = r.positional();
        String username = args.size() > 0 ? args.get(0) : null;
        String password = args.size() > 1 ? args.get(1) : null;
        JsonObject user = store.findUser(username);
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return error(1, "Wrong username or password.");
        }
        return ok(profileWithKey(user, store.openSession(user)));
    }

    /**
     * Login with an open id (params: username, open id, provider, extra). It passes when the open
     * id is already linked to the user for that provider, or when extra is the user's password:
     * the open id is then linked to the account.
     */
    private StandInServer.Reply openIdLogin(Request r) {
        List<String> args = r.positional();
        String username = args.size() > 0 ? args.get(0) : null;
        String openId = args.size() > 1 ? args.get(1) : null;
        String provider = args.size() > 2 ? args.get(2) : null;
        String extra = args.size() > 3 ? args.get(3) : null;
        JsonObject user = store.findUser(username);
        if (user == null || openId == null || openId.isEmpty()) {
            return error(1, "Wrong username or password.");
        }
        if (!user.has("openIds")) {
            user.add("openIds", new JsonArray());
        }
        boolean linked = false;
        for (JsonElement e : user.getAsJsonArray("openIds")) {
            linked |= same(e.getAsJsonObject(), "id", openId)
                    && (provider == null || provider.equalsIgnoreCase(str(e.getAsJsonObject(), "provider")));
        }
        if (!linked) {
            if (extra == null || !extra.equals(str(user, "password"))) {
                return error(1, "Wrong username or password.");
            }
            JsonObject id = new JsonObject();
            id.addProperty("provider", provider);
            id.addProperty("id", openId);
            user.getAsJsonArray("openIds").add(id);
        }
        return ok(profileWithKey(user, store.openSession(user)));
    }

    private JsonObject profileWithKey(JsonObject user, String key) {
        JsonObject profile = user.has("profile") ? out(user.get("profile")).getAsJsonObject() : new JsonObject();
        profile.addProperty("pk", key);
        return profile;
    }

    private void registerStart() {
        // The counters of the main screen (UserInfoTask), and the profile (UserInfo "korisnik").
        handlers.put("UserInfoServis.getUserInfo", (r, u) -> {
            JsonObject res = new JsonObject();
            res.addProperty("brojAktivnihKurseva", store.rows("courses", u, c -> num(c, "active") == 1).size());
            String me = "\"" + str(u, "username") + "\"";
            res.addProperty("brojNovihPoruka", store.rows("messages", null,
                    m -> String.valueOf(m.get("to")).contains(me) && !String.valueOf(m.get("readBy")).contains(me)).size());
            res.addProperty("BrojZakazanihChatKonsultacija", store.rows("AjaxChatServis.getChatSessions", u,
                    c -> String.valueOf(str(c, "datum")).compareTo(now()) >= 0).size());
            long now = System.currentTimeMillis() / 1000;
            res.addProperty("BrojZakazanihLiveClassPredavanja", store.rows("LiveClassServis.getFuturedClassesForUser", u,
                    c -> num(c, "_time") >= now).size());
            JsonObject obligations = new JsonObject();
            obligations.addProperty("test", store.rows("obligations", u, o -> "test".equals(str(o, "kind")) && num(o, "done") == 0).size());
            obligations.addProperty("assignment", store.rows("obligations", u, o -> "assignment".equals(str(o, "kind")) && num(o, "done") == 0).size());
            obligations.addProperty("task", store.rows("obligations", u, o -> "task".equals(str(o, "kind")) && num(o, "done") == 0).size());
            res.add("brojObaveza", obligations);
            res.add("korisnik", profileWithKey(u, store.keyOf(u)));
            res.addProperty("openId", "");
            res.add("users", new JsonArray());
            return ok(res);
        });
        // The account that the main screen loads (AccountTask): the profile with the username.
        handlers.put("KorisnikServis.getKorisnik", (r, u) -> {
            JsonObject res = out(u.get("profile")).getAsJsonObject();
            res.addProperty("username", str(u, "username"));
            return ok(res);
        });
        // Whether the "send materials" entry is active for this user.
        handlers.put("SlanjeMaterijalaServis.StavkaAktivna", (r, u) ->
                ok(new JsonPrimitive(!store.rows("materialLinks", u).isEmpty())));
        // The page of material links (an HTML string): each active entry's title and its links.
        handlers.put("SlanjeMaterijalaServis.getLinkove", (r, u) -> {
            StringBuilder page = new StringBuilder("<html><body>");
            for (JsonObject m : store.rows("materialLinks", u, m -> num(m, "active") == 1)) {
                page.append("<h3>").append(html(str(m, "title"))).append("</h3><ul>");
                for (JsonElement l : m.has("links") ? m.getAsJsonArray("links") : new JsonArray()) {
                    JsonObject link = l.getAsJsonObject();
                    page.append("<li><a href=\"").append(html(str(link, "url"))).append("\">")
                            .append(html(str(link, "title"))).append("</a></li>");
                }
                page.append("</ul>");
            }
            return ok(new JsonPrimitive(page.append("</body></html>").toString()));
        });
        // Finance PIN: GET asks the state; POST with login=1 and pin checks the PIN, or sets it
        // when the user has none yet.
        handlers.put("FinansijeServis.Pin", (r, u) -> {
            String key = store.keyOf(u);
            String pin = r.first("pin");
            if (pin != null) {
                if (str(u, "financePin") == null || str(u, "financePin").isEmpty()) {
                    u.addProperty("financePin", pin);
                }
                if (pin.equals(str(u, "financePin"))) {
                    pinSessions.add(key);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("prijavljen", pinSessions.contains(key));
            res.addProperty("registrovan", str(u, "financePin") != null && !str(u, "financePin").isEmpty());
            return ok(res);
        });
        // Device token for push messages (JSON body: params[0] = {delete, token, type}).
        handlers.put("KorisnikServis.setDeviceToken", (r, u) -> {
            String token = r.first("params[0][token]");
            boolean delete = Request.toInt(r.first("params[0][delete]"), 0) == 1;
            store.delete("_deviceTokens", u, t -> same(t, "token", token));
            if (!delete && token != null) {
                JsonObject t = new JsonObject();
                t.addProperty("token", token);
                t.addProperty("type", r.first("params[0][type]"));
                store.insert("_deviceTokens", u, t);
            }
            return ok(new JsonPrimitive(true));
        });
        // Token sent before login (FcmService): kept without a user.
        open.add("JsonMobilniServis.SacuvajToken");
        handlers.put("JsonMobilniServis.SacuvajToken", (r, u) -> {
            JsonObject t = new JsonObject();
            t.addProperty("token", r.param("token"));
            t.addProperty("os", r.param("os"));
            t.addProperty("app", r.param("app"));
            store.insert("_deviceTokens", u, t);
            return ok(new JsonPrimitive(true));
        });
        // Password reset: a confirmation mail goes to an existing user.
        open.add("ResetPasswordServis.sendConfirmationMail");
        handlers.put("ResetPasswordServis.sendConfirmationMail", (r, u) -> {
            String who = r.first("data[params][0]");
            JsonObject found = null;
            for (JsonElement e : store.root.getAsJsonArray("users")) {
                JsonObject x = e.getAsJsonObject();
                if (who != null && (who.equalsIgnoreCase(str(x, "username"))
                        || who.equalsIgnoreCase(str(x.getAsJsonObject("profile"), "Email")))) {
                    found = x;
                }
            }
            if (found == null) {
                JsonObject res = new JsonObject();
                res.addProperty("error", "No user with that username or e-mail.");
                JsonObject body = new JsonObject();
                body.add("result", res);
                return StandInServer.Reply.json(body);
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", str(found.getAsJsonObject("profile"), "Email"));
            store.insert("_sentMails", found, mail);
            return ok(Wrap.NESTED, new JsonPrimitive(1));
        });
        // Registration (RegisterActivity's form): error number 2 when the username is taken; else
        // the account is added and can log in.
        open.add("KorisnikServis.registracija");
        handlers.put("KorisnikServis.registracija", (r, u) -> {
            String username = r.first("data[params][0][username]");
            if (username == null || username.isEmpty()) {
                return error(3, "A username is required.");
            }
            if (store.findUser(username) != null) {
                return error(2, "This username is taken.");
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("ID", 1000 + store.root.getAsJsonArray("users").size());
            profile.addProperty("Ime", r.first("data[params][0][Ime]"));
            profile.addProperty("Prezime", r.first("data[params][0][Prezime]"));
            profile.addProperty("Email", r.first("data[params][0][Email]"));
            profile.addProperty("UID", "U-" + username);
            profile.addProperty("PrihvatioKodeks", 1);
            profile.addProperty("IDNivoPristupa", 3);
            profile.addProperty("lang", "en");
            JsonObject user = new JsonObject();
            user.addProperty("username", username);
            user.addProperty("password", r.first("data[params][0][Lozinka]"));
            user.add("profile", profile);
            synchronized (store) {
                store.root.getAsJsonArray("users").add(user);
            }
            return ok(new JsonPrimitive(1));
        });
        // Sign-in with an outside account (params: provider, token, app, extra). The stand-in can't
        // ask the provider, so the token is matched against the user's e-mail and the open ids kept
        // in the data ("openIds"). A known account gives its profile; else only the open id comes
        // back, with no user part, and the app offers to link an account.
        open.add("oAuth.checkEmail");
        handlers.put("oAuth.checkEmail", (r, u) -> {
            String provider = r.positional(0);
            String token = r.positional(1);
            JsonObject res = new JsonObject();
            JsonArray users = new JsonArray();
            res.add("korisnik", JsonNull.INSTANCE);
            for (JsonElement e : store.root.getAsJsonArray("users")) {
                JsonObject x = e.getAsJsonObject();
                boolean linked = token != null && token.equalsIgnoreCase(str(x.getAsJsonObject("profile"), "Email"));
                if (x.has("openIds")) {
                    for (JsonElement id : x.getAsJsonArray("openIds")) {
                        linked |= same(id.getAsJsonObject(), "id", token)
                                && (provider == null || provider.equalsIgnoreCase(str(id.getAsJsonObject(), "provider")));
                    }
                }
                if (linked) {
                    res.add("korisnik", profileWithKey(x, store.openSession(x)));
                    users.add(str(x, "username"));
                }
            }
            res.addProperty("openId", token);
            res.add("users", users);
            return ok(res);
        });
    }

    // ---- courses, modules and what is computed from them ------------------------------------
    //
    // "courses": one row per course of a user: id (history id, IDIstorijaKurs), courseId (IDKurs),
    //   uid, name, kind (obavezni, izborni, engleski, bonus), active, finished, start, end,
    //   credits, maxCredits, progress (percent), assignedAt (unix seconds), and attendance numbers.
    // "modules": one row per module: courseHistoryId, ID, Naziv, Opis, hasRepo, order, credits,
    //   maxCredits, progress, completed, competences, jediniceModula, test, assignment, task.
    // "obligations": dated duties: kind (test, assignment, task), courseHistoryId, historyId,
    //   name, date (unix seconds), done.

    static final String[] KINDS = {"obavezni", "izborni", "engleski", "bonus"};

    static int kindType(String kind) {
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i].equals(kind)) {
                return i + 1;
            }
        }
        return 0;
    }

    JsonObject course(JsonObject user, String id) {
        return store.row("courses", user, c -> same(c, "id", id) || same(c, "courseId", id) || same(c, "uid", id));
    }

    private void registerTables() {
        // Schedule of the user's courses (ScheduleCourse); vrsta 0 = all, else the kind's number.
        handlers.put("RasporedDodeleServis.getRaspored", (r, u) -> {
            int kind = r.intParam("vrsta", 0);
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u, c -> kind == 0 || kindType(str(c, "kind")) == kind)) {
                JsonObject o = new JsonObject();
                o.addProperty("Tip", kindType(str(c, "kind")));
                o.addProperty("DaniDoZavrsetka", daysUntil(str(c, "end")));
                o.addProperty("ID", num(c, "id"));
                o.addProperty("IDKurs", num(c, "courseId"));
                o.addProperty("HasError", 0);
                o.addProperty("Status", num(c, "active"));
                o.addProperty("Kurs", str(c, "name"));
                o.addProperty("DatumPocetka", str(c, "start"));
                o.addProperty("DatumZavrsetka", str(c, "end"));
                o.addProperty("zavrsen", num(c, "finished"));
                o.addProperty("TipDodele", 1);
                o.addProperty("DatumDodele", num(c, "assignedAt"));
                a.add(o);
            }
            return ok(a);
        });
        // Counts of the user's courses by kind, and how many are finished (ScheduleStatistic).
        handlers.put("RasporedDodeleServis.getStats", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonObject mandatory = new JsonObject();
            mandatory.addProperty("broj_izborni", countCourses(u, "izborni", false));
            mandatory.addProperty("zavrseni_izborni", countCourses(u, "izborni", true));
            mandatory.addProperty("broj_obavezni", countCourses(u, "obavezni", false));
            mandatory.addProperty("zavrseni_obavezni", countCourses(u, "obavezni", true));
            JsonObject english = new JsonObject();
            english.addProperty("broj_engleski", countCourses(u, "engleski", false));
            english.addProperty("zavrseni_engleski", countCourses(u, "engleski", true));
            JsonObject bonus = new JsonObject();
            bonus.addProperty("broj_bonus", countCourses(u, "bonus", false));
            bonus.addProperty("zavrseni_bonus", countCourses(u, "bonus", true));
            res.add("obavezni", mandatory);
            res.add("engleski", english);
            res.add("bonus", bonus);
            return ok(res);
        });
        // Grades: one ObjectInfo per subject of the "grades" table, with its marks (GradesInfoCollectionWrapper).
        handlers.put("OceneServis.getOcene", (r, u) -> {
            JsonArray subjects = new JsonArray();
            for (JsonObject g : store.rows("grades", u)) {
                JsonObject marks = new JsonObject();
                marks.add("MarkInfo", out(g.get("marks")));
                JsonObject details = new JsonObject();
                details.add("Marks", marks);
                JsonObject o = new JsonObject();
                o.addProperty("ObjectCode", str(g, "code"));
                o.addProperty("ObjectName", str(g, "subject"));
                o.add("PercentOfAttendance", g.get("attendance"));
                o.add("Details", details);
                subjects.add(o);
            }
            JsonObject infos = new JsonObject();
            infos.add("ObjectInfo", subjects);
            JsonObject collection = new JsonObject();
            collection.add("ObjectInfos", infos);
            JsonObject res = new JsonObject();
            res.add("ObjectInfoCollection", collection);
            return ok(res);
        });
        // Grade statistics: per month of the marks, the student's average against the class's.
        handlers.put("OceneServis.getStatistikaOcena", (r, u) -> {
            Map<Integer, double[]> months = new java.util.TreeMap<>();
            for (JsonObject g : store.rows("grades", u)) {
                for (JsonElement e : g.getAsJsonArray("marks")) {
                    JsonObject m = e.getAsJsonObject();
                    double[] sums = months.computeIfAbsent(Integer.parseInt(str(m, "Date").substring(5, 7)), k -> new double[3]);
                    sums[0] += num(m, "Value");
                    sums[1] += num(m, "_classValue");
                    sums[2]++;
                }
            }
            JsonArray a = new JsonArray();
            int ordinal = 0;
            for (Map.Entry<Integer, double[]> e : months.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("ClassAvg", e.getValue()[1] / e.getValue()[2]);
                o.addProperty("IdCourse", 0);
                o.addProperty("Month", e.getKey());
                o.addProperty("Ordinal", ++ordinal);
                o.addProperty("StudentAvg", e.getValue()[0] / e.getValue()[2]);
                a.add(o);
            }
            JsonObject stats = new JsonObject();
            stats.add("SchoolMarkStatistic", a);
            JsonObject res = new JsonObject();
            res.add("Statistics", stats);
            return ok(res);
        });
        // Success per course and per module.
        handlers.put("UspehServis.getUspehKurseva", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u)) {
                JsonObject o = new JsonObject();
                o.addProperty("osvojenoKredita", num(c, "credits"));
                o.addProperty("procenatPredjenogGradiva", num(c, "progress"));
                o.addProperty("nazivKursa", str(c, "name"));
                o.addProperty("idistorija", num(c, "id"));
                a.add(o);
            }
            return ok(a);
        });
        handlers.put("UspehServis.getUspehModula", (r, u) -> {
            String course = r.param("IDIstorijaKurs");
            JsonArray a = new JsonArray();
            for (JsonObject m : store.rows("modules", u, m -> same(m, "courseHistoryId", course))) {
                JsonObject o = new JsonObject();
                o.addProperty("Modul", str(m, "Naziv"));
                o.addProperty("osvojeno_poena", num(m, "points"));
                o.addProperty("vredi_kredita", num(m, "maxCredits"));
                o.addProperty("procenatPredjenogGradiva", num(m, "progress"));
                o.addProperty("osvojenoKredita", num(m, "credits"));
                o.addProperty("testovi", average(m, "test", "osvojeno"));
                o.addProperty("assignmenti", average(m, "assignment", "ocena"));
                o.addProperty("ocena_taskovi", average(m, "task", "ocena"));
                o.addProperty("aktivnost", unitOpenings(m));
                a.add(o);
            }
            return ok(a);
        });
        // Competences gained per module of a course.
        handlers.put("KompetencijeServis.getModuliKompetencije", (r, u) -> {
            String course = r.param("IDIstorijaKurs");
            JsonArray a = new JsonArray();
            for (JsonObject m : store.rows("modules", u, m -> same(m, "courseHistoryId", course))) {
                JsonObject o = new JsonObject();
                o.addProperty("ModulNaziv", str(m, "Naziv"));
                o.addProperty("RedniBroj", num(m, "order"));
                o.addProperty("Kompletiran", num(m, "completed"));
                o.add("Kompetencije", m.has("competences") ? m.get("competences") : new JsonArray());
                o.addProperty("IDIstorijaKurs", num(m, "courseHistoryId"));
                a.add(o);
            }
            return ok(a);
        });
        // Course content: its modules with units, tests, assignments and tasks
        // (data[params][] = the course's id).
        handlers.put("JsonPregledKursa.getCoursInfo", (r, u) -> {
            JsonObject c = course(u, r.positional(0));
            JsonArray a = new JsonArray();
            if (c != null) {
                for (JsonObject m : store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"ID", "Naziv", "Opis", "hasRepo", "jediniceModula", "test", "assignment", "task"}) {
                        o.add(k, m.has(k) ? out(m.get(k)) : new JsonArray());
                    }
                    a.add(o);
                }
            }
            return ok(a);
        });
        // Statistics over all courses (StatisticsReport).
        handlers.put("StatistikaNoviServis.getStatistikaObjedinjeno", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonObject overall = new JsonObject();
            int done = 0;
            int total = 0;
            JsonObject groups = new JsonObject();
            for (String kind : KINDS) {
                JsonObject item = new JsonObject();
                int n = countCourses(u, kind, false);
                int f = countCourses(u, kind, true);
                item.addProperty("zavrseno", f);
                item.addProperty("ukupno", n);
                overall.add(kind, item);
                done += f;
                total += n;
                JsonArray list = new JsonArray();
                for (JsonObject c : store.rows("courses", u, c -> kind.equals(str(c, "kind")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("IstorijaKursID", str(c, "id"));
                    o.addProperty("NazivKursa", str(c, "name"));
                    o.addProperty("ProcenatPredjenogGradiva", num(c, "progress"));
                    o.addProperty("OsvojenoKredita", num(c, "credits"));
                    list.add(o);
                }
                if (!"engleski".equals(kind)) {
                    groups.add(kind, list);
                }
            }
            overall.addProperty("zavrseno", done);
            overall.addProperty("ukupno", total);
            res.add("UkupnaStatistika", overall);
            JsonObject data = new JsonObject();
            int credits = 0;
            int maxCredits = 0;
            int progress = 0;
            int opened = 0;
            List<JsonObject> courses = store.rows("courses", u);
            for (JsonObject c : courses) {
                credits += num(c, "credits");
                maxCredits += num(c, "maxCredits");
                progress += num(c, "progress");
            }
            for (JsonObject m : store.rows("modules", u)) {
                opened += unitOpenings(m);
            }
            data.addProperty("BrojOtvaranja", String.valueOf(opened));
            data.add("ProvedenoVreme", timeOnSystem(u));
            data.addProperty("OsvojenoKredita", credits);
            data.addProperty("MaxKredita", maxCredits);
            data.addProperty("BrojZakazanihKonsultacija", String.valueOf(store.rows("AjaxChatServis.getChatSessions", u).size()));
            data.addProperty("BrojPosecenihKonsultacija", String.valueOf(store.rows("AjaxChatServis.getChatSessions", u, c -> num(c, "attended") == 1).size()));
            data.addProperty("BrojPoslatihPoruka", String.valueOf(store.rows("messages", null, m -> same(m, "from", str(u, "username"))).size()));
            data.addProperty("ProcenatPredjenogGradiva", courses.isEmpty() ? 0 : progress / courses.size());
            JsonObject live = new JsonObject();
            live.addProperty("Obavezni", store.rows("_watchedSessions", u).size());
            live.addProperty("Neobavezni", 0);
            data.add("LiveClass", live);
            data.addProperty("OsvojenoKreditaBonusKurs", String.valueOf(sumCourses(u, "bonus", "credits")));
            data.addProperty("MaxKreditaBonus", String.valueOf(sumCourses(u, "bonus", "maxCredits")));
            data.addProperty("ProcenatPredjenogGradivaRaspored", courses.isEmpty() ? 0 : (float) progress / courses.size());
            res.add("StatistikaPodaci", data);
            res.add("Kursevi", groups);
            return ok(res);
        });
        // Statistics of one course (StatisticsResponse); data[params][][IstorijaKursID].
        handlers.put("StatistikaNoviServis.getStatistikuZaKurs", (r, u) -> {
            JsonObject c = course(u, r.param("IstorijaKursID"));
            if (c == null) {
                return error(5, "No such course.");
            }
            List<JsonObject> modules = store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")));
            JsonObject res = new JsonObject();
            JsonObject md = new JsonObject();
            JsonArray list = new JsonArray();
            JsonArray tests = new JsonArray();
            JsonArray assignments = new JsonArray();
            JsonArray tasks = new JsonArray();
            int opened = 0;
            for (JsonObject m : modules) {
                JsonObject o = new JsonObject();
                o.addProperty("naziv_modula", str(m, "Naziv"));
                o.addProperty("osvojeno_kredita", num(m, "credits"));
                o.addProperty("vredi_kredita", num(m, "maxCredits"));
                o.addProperty("procenat_osvojeno_kredita", num(m, "maxCredits") == 0 ? 0f : 100f * num(m, "credits") / num(m, "maxCredits"));
                o.addProperty("procenat_predjenog_gradiva", num(m, "progress"));
                JsonObject t = new JsonObject();
                t.addProperty("procenat_osvojeno_za_test", average(m, "test", "osvojeno"));
                t.addProperty("broj_bodova_za_test", sum(m, "test", "osvojeno"));
                o.add("Testovi", t);
                JsonObject as = new JsonObject();
                as.addProperty("broj_bodova_za_assignment", sum(m, "assignment", "ocena"));
                as.addProperty("ocena_za_assignment", average(m, "assignment", "ocena"));
                o.add("Assignmenti", as);
                JsonObject tk = new JsonObject();
                tk.addProperty("broj_bodova_za_task", sum(m, "task", "ocena"));
                tk.addProperty("ocena_za_task", average(m, "task", "ocena"));
                o.add("Taskovi", tk);
                list.add(o);
                opened += unitOpenings(m);
                for (JsonElement e : arr(m, "test")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("naziv_testa", str(e.getAsJsonObject(), "naziv"));
                    x.addProperty("osvojeno_poena", num(e.getAsJsonObject(), "osvojeno"));
                    x.addProperty("maksimum_poena", 100);
                    x.addProperty("procenat_osvojenih_poena", num(e.getAsJsonObject(), "osvojeno"));
                    tests.add(x);
                }
                for (JsonElement e : arr(m, "assignment")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("naziv_assignmenta", str(e.getAsJsonObject(), "naziv"));
                    x.addProperty("ocena", num(e.getAsJsonObject(), "ocena"));
                    x.addProperty("ects_osvojeno_poena", num(e.getAsJsonObject(), "ocena"));
                    assignments.add(x);
                }
                for (JsonElement e : arr(m, "task")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("naziv_taska", str(e.getAsJsonObject(), "naziv"));
                    x.addProperty("ocena", num(e.getAsJsonObject(), "ocena"));
                    tasks.add(x);
                }
            }
            md.add("ListaModula", list);
            res.add("PodaciZaModule", md);
            JsonObject sd = new JsonObject();
            sd.addProperty("naziv_kursa", str(c, "name"));
            sd.addProperty("broj_otvaranja", opened);
            sd.add("ukupno_vreme", timeOnSystem(u));
            sd.addProperty("osvojeno_kredita", num(c, "credits"));
            sd.addProperty("procenat_osvojenih", num(c, "maxCredits") == 0 ? 0 : 100 * num(c, "credits") / num(c, "maxCredits"));
            sd.addProperty("procenat_predjenog_gradiva", num(c, "progress"));
            sd.addProperty("broj_dolazaka_na_chat", store.rows("AjaxChatServis.getChatSessions", u, s -> same(s, "KursID", str(c, "courseId")) && num(s, "attended") == 1).size());
            sd.addProperty("ukupan_broj_zakazanih_sesija", store.rows("AjaxChatServis.getChatSessions", u, s -> same(s, "KursID", str(c, "courseId"))).size());
            sd.addProperty("broj_poslatih_poruka", store.rows("messages", null, m -> same(m, "from", str(u, "username"))).size());
            sd.addProperty("stream_napredak", store.rows("_watchedSessions", u).size());
            sd.add("modul_testovi", tests);
            sd.add("modul_assignmenti", assignments);
            sd.add("modul_taskovi", tasks);
            res.add("PodaciZaStatistiku", sd);
            return ok(res);
        });
        // Attendance per course, with totals over required, optional and all courses.
        handlers.put("PrisustvoServis.getPrisustvoKursevima", (r, u) -> {
            JsonArray details = new JsonArray();
            List<JsonObject> courses = store.rows("courses", u, c -> c.has("totalClasses"));
            for (JsonObject c : courses) {
                JsonObject o = new JsonObject();
                int classes = Math.max(1, num(c, "totalClasses"));
                int physical = num(c, "physicalPresence");
                int live = num(c, "liveClassPresence");
                o.addProperty("CourseName", str(c, "name"));
                o.addProperty("IdCourse", num(c, "courseId"));
                o.addProperty("IsRequired", "obavezni".equals(str(c, "kind")));
                o.addProperty("LiveClassPresence", live);
                o.addProperty("PhisicalPresence", physical);
                o.addProperty("PhisicalPresencePercent", 100f * physical / classes);
                o.addProperty("PresenceByPlanPercent", 100f * (physical + live) / Math.max(1, num(c, "totalPlanned")));
                o.addProperty("StreamPresencePercent", 100f * live / classes);
                o.addProperty("TotalClasses", num(c, "totalClasses"));
                o.addProperty("TotalPlaned", num(c, "totalPlanned"));
                o.addProperty("TotalPresence", physical + live);
                o.addProperty("TotalPresencePercent", 100f * (physical + live) / classes);
                details.add(o);
            }
            JsonArray totals = new JsonArray();
            for (int g = 0; g < 3; g++) {
                JsonObject t = new JsonObject();
                float phys = 0;
                float plan = 0;
                float stream = 0;
                float all = 0;
                int n = 0;
                for (JsonElement e : details) {
                    JsonObject d = e.getAsJsonObject();
                    boolean required = d.get("IsRequired").getAsBoolean();
                    if (g == 2 || (g == 0) == required) {
                        phys += d.get("PhisicalPresencePercent").getAsFloat();
                        plan += d.get("PresenceByPlanPercent").getAsFloat();
                        stream += d.get("StreamPresencePercent").getAsFloat();
                        all += d.get("TotalPresencePercent").getAsFloat();
                        n++;
                    }
                }
                n = Math.max(1, n);
                t.addProperty("IsRequired", g == 0);
                t.addProperty("IsTotal", g == 2);
                t.addProperty("PhisicalPresencePercent", phys / n);
                t.addProperty("PresenceByPlanPercent", plan / n);
                t.addProperty("StreamPresencePercent", stream / n);
                t.addProperty("TotalPresencePercent", all / n);
                totals.add(t);
            }
            JsonObject res = new JsonObject();
            JsonObject cw = new JsonObject();
            cw.add("CourseDetails", details);
            res.add("Courses", cw);
            JsonObject tw = new JsonObject();
            tw.add("TotalDetails", totals);
            res.add("Totals", tw);
            res.addProperty("HavePelleBex", !store.rows("OdabirIzbornih", u).isEmpty());
            return ok(res);
        });
        // School attendance: the user's absences, and per subject the classes held and attended.
        handlers.put("PrisustvoServis.getIzostanci", (r, u) -> {
            List<JsonObject> absences = store.rows("absences", u);
            JsonArray stats = new JsonArray();
            for (JsonObject sub : store.rows("schoolSubjects", null)) {
                int excused = 0;
                int unexcused = 0;
                for (JsonObject a : absences) {
                    if (same(a, "ObjectCode", str(sub, "ObjectCode"))) {
                        if (a.get("IsAbsenceExcused").getAsBoolean()) {
                            excused++;
                        } else {
                            unexcused++;
                        }
                    }
                }
                int held = num(sub, "NumberOfHeldClasses");
                JsonObject o = out(sub).getAsJsonObject();
                o.addProperty("NumberOfAttendedClasses", held - excused - unexcused);
                o.addProperty("PercentOfAttendance", pct(held - excused - unexcused, held));
                o.addProperty("NumberOfApprovedAbsence", excused);
                o.addProperty("NumberOfUnapprovedAbsence", unexcused);
                stats.add(o);
            }
            JsonObject res = new JsonObject();
            JsonObject sw = new JsonObject();
            sw.add("AttendanceInfo", stats);
            res.add("Statistics", sw);
            JsonObject aw = new JsonObject();
            aw.add("AbsenceInfo", out(absences));
            res.add("AbsenceInfos", aw);
            return ok(res);
        });
        // Attendance of lectures, summed over the user's courses (AttendanceBa "Student").
        handlers.put("PrisustvoServis.getPrisustvoPredavanjima", (r, u) -> {
            JsonObject me = u.getAsJsonObject("profile");
            float[] phys = new float[3];
            float[] all = new float[3];
            float[] planned = new float[3];
            for (JsonObject c : store.rows("courses", u, c -> c.has("totalClasses"))) {
                int g = "obavezni".equals(str(c, "kind")) ? 0 : 1;
                for (int i : new int[]{g, 2}) {
                    phys[i] += num(c, "physicalPresence");
                    all[i] += num(c, "physicalPresence") + num(c, "liveClassPresence");
                    planned[i] += num(c, "totalClasses");
                }
            }
            JsonObject st = new JsonObject();
            st.addProperty("IdStudent", num(me, "ID"));
            st.addProperty("UidStudent", str(me, "UID"));
            st.addProperty("FirstNameAndLastName", str(me, "Ime") + " " + str(me, "Prezime"));
            st.addProperty("IndexNumber", str(u, "indexNumber") == null ? str(me, "UID") : str(u, "indexNumber"));
            st.addProperty("TotalPhysicalPercent", pct(phys[0], planned[0]));
            st.addProperty("TotalPercent", pct(all[0], planned[0]));
            st.addProperty("TotalPhysicalPercentAll", pct(phys[2], planned[2]));
            st.addProperty("TotalPercentAll", pct(all[2], planned[2]));
            st.addProperty("DlsRequiredPercentCredit", pct(sumCourses(u, "obavezni", "credits"), sumCourses(u, "obavezni", "maxCredits")));
            st.addProperty("DlsRequiredPercentLesson", pct(all[0], planned[0]));
            st.addProperty("DlsOptionalPercentCredit", pct(sumCourses(u, "izborni", "credits"), sumCourses(u, "izborni", "maxCredits")));
            st.addProperty("DlsOptionalPercentLesson", pct(all[1], planned[1]));
            JsonObject res = new JsonObject();
            res.add("Student", st);
            return ok(res);
        });
        // The user's courses, active and inactive (the course list, read by CourseParser).
        handlers.put("JsonKursevi.getAktivneKurseve", (r, u) -> ok(courseList(u, true)));
        handlers.put("JsonKursevi.getNeaktivneKurseve", (r, u) -> ok(courseList(u, false)));
        // Courses with competences (CompetentCourse).
        handlers.put("KompetencijeServis.getKurseviKompetencije", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u)) {
                if (store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")) && !arr(m, "competences").isEmpty()).isEmpty()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("ID", num(c, "id"));
                o.addProperty("IDKurs", num(c, "courseId"));
                o.addProperty("KursNaziv", str(c, "name"));
                o.addProperty("KursJeZavrsen", num(c, "finished"));
                a.add(o);
            }
            return ok(a);
        });
        // What is left to do per course: tests, assignments and tasks not done (RemainingObligation).
        handlers.put("ObavezeServis.getPreostaleObaveze", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u, c -> num(c, "finished") == 0)) {
                JsonArray tests = new JsonArray();
                JsonArray assignments = new JsonArray();
                JsonArray tasks = new JsonArray();
                for (JsonObject m : store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")))) {
                    for (JsonElement e : arr(m, "test")) {
                        JsonObject t = new JsonObject();
                        t.addProperty("naziv", str(e.getAsJsonObject(), "naziv"));
                        t.addProperty("radio_test", num(e.getAsJsonObject(), "zavrsen") > 0);
                        tests.add(t);
                    }
                    for (JsonElement e : arr(m, "assignment")) {
                        if (num(e.getAsJsonObject(), "status") == 0) {
                            assignments.add(out(e));
                        }
                    }
                    for (JsonElement e : arr(m, "task")) {
                        if (num(e.getAsJsonObject(), "status") == 0) {
                            tasks.add(out(e));
                        }
                    }
                }
                JsonObject o = new JsonObject();
                JsonObject course = new JsonObject();
                course.addProperty("naziv", str(c, "name"));
                o.add("kurs", course);
                o.add("testovi_po_modulu", tests);
                o.add("rezultati_assignmenta_po_modulu", assignments);
                o.add("rezultati_taskova_po_modulu", tasks);
                a.add(o);
            }
            return ok(a);
        });
        // Prices for extending a course ("extendPrices": days, price), when the user may extend.
        handlers.put("ProduzenjeKursevaServis.getExtendPaymentData", (r, u) -> {
            JsonObject res = new JsonObject();
            boolean canExtend = !store.rows("courses", u, c -> num(c, "active") == 1 && num(c, "finished") == 0).isEmpty();
            res.addProperty("canExtend", canExtend);
            res.add("data", out(store.rows("extendPrices", null)));
            res.addProperty("forbiddenReason", canExtend ? "" : "You have no active course to extend.");
            return ok(res);
        });
        // Exams ("exams": name, status passed/failed/open, mark, points, date, hall...).
        handlers.put("IspitiServis.getPolozeniIspiti", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonArray passed = new JsonArray();
            JsonArray accepted = new JsonArray();
            for (JsonObject e : store.rows("exams", u, e -> "passed".equals(str(e, "status")))) {
                passed.add(examOut(e));
                JsonObject a = new JsonObject();
                a.addProperty("name", str(e, "name"));
                a.addProperty("mark", str(e, "mark"));
                accepted.add(a);
            }
            res.add("passedExams", passed);
            res.add("acceptedExams", accepted);
            return ok(Wrap.PAYLOAD, res);
        });
        handlers.put("IspitiServis.getNepolozeniIspiti", (r, u) -> {
            JsonArray failed = new JsonArray();
            for (JsonObject e : store.rows("exams", u, e -> "failed".equals(str(e, "status")))) {
                failed.add(examOut(e));
            }
            JsonObject inner = new JsonObject();
            inner.add("failedExams", failed);
            JsonObject res = new JsonObject();
            res.add("response", inner);
            return ok(Wrap.PAYLOAD, res);
        });
        handlers.put("IspitiServis.getRasporedPolaganja", (r, u) -> {
            JsonArray scheduled = new JsonArray();
            for (JsonObject e : store.rows("exams", u, e -> num(e, "registered") == 1 && !"passed".equals(str(e, "status")))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"name", "date", "startTime", "endTime", "hall"}) {
                    o.addProperty(k, str(e, k));
                }
                scheduled.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("scheduledExams", scheduled);
            JsonObject res = new JsonObject();
            res.add("data", data);
            res.add("scheduledExams", scheduled);
            return ok(Wrap.PAYLOAD, res);
        });
        // app.api.ExamScheduleResponse {data: {schedule: {exams: {items: [{name, date, examTerm: {name}}]}}}}:
        // the user's exams that fall in an examination period.
        handlers.put("IspitiServis.getIspitniRokovi", (r, u) -> {
            JsonArray items = new JsonArray();
            for (JsonObject e : store.rows("exams", u)) {
                JsonObject period = store.row("examPeriods", null, p -> str(e, "date").compareTo(str(p, "from")) >= 0
                        && str(e, "date").compareTo(str(p, "to")) <= 0);
                if (period != null) {
                    JsonObject term = new JsonObject();
                    term.addProperty("name", str(period, "name"));
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(e, "name"));
                    o.addProperty("date", str(e, "date"));
                    o.add("examTerm", term);
                    items.add(o);
                }
            }
            JsonObject exams = new JsonObject();
            exams.add("items", items);
            JsonObject schedule = new JsonObject();
            schedule.add("exams", exams);
            JsonObject data = new JsonObject();
            data.add("schedule", schedule);
            JsonObject res = new JsonObject();
            res.add("data", data);
            return ok(Wrap.PAYLOAD, res);
        });
        handlers.put("IspitiServis.getPoeni", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : store.rows("exams", u)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(e, "name"));
                o.addProperty("points", num(e, "points"));
                o.add("examDetails", out(arr(e, "examDetails")));
                a.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("points", a);
            return ok(Wrap.PAYLOAD, res);
        });
        handlers.put("IspitiServis.getPrijavaIspita", (r, u) -> ok(Wrap.PAYLOAD, registrationStatus(u, null)));
        // Register for exams: prijavljeniIspiti = JSON array of exam ids.
        handlers.put("IspitiServis.prijaviIspite", (r, u) -> {
            List<String> ids = new ArrayList<>();
            String sent = r.first("prijavljeniIspiti");
            if (sent != null) {
                for (String id : sent.replaceAll("[\\[\\]\" ]", "").split(",")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
            }
            List<String> messages = new ArrayList<>();
            for (String id : ids) {
                JsonObject e = store.row("exams", u, x -> same(x, "id", id));
                if (e == null || !"open".equals(str(e, "status"))) {
                    messages.add("Exam " + id + " can't be registered.");
                } else {
                    // a success carries no notice: the app shows notices as errors
                    e.addProperty("registered", 1);
                }
            }
            JsonObject res = new JsonObject();
            res.add("data", registrationStatus(u, messages));
            return ok(Wrap.BARE, res);
        });
        // FAQ: the courses that have questions, and the questions of one course.
        handlers.put("FAQ.showCourses", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u)) {
                if (!store.rows("faq", null, q -> same(q, "courseId", str(c, "courseId"))).isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("IDKurs", num(c, "courseId"));
                    o.addProperty("KursNaziv", str(c, "name"));
                    a.add(o);
                }
            }
            return ok(a);
        });
        handlers.put("FAQ.getFaqForCourse", (r, u) -> {
            String id = r.param("IDKurs");
            JsonObject c = course(u, id);
            JsonArray a = new JsonArray();
            for (JsonObject q : store.rows("faq", null, q -> same(q, "courseId", id))) {
                JsonObject o = new JsonObject();
                o.addProperty("Naziv", c == null ? "" : str(c, "name"));
                o.addProperty("Pitanje", str(q, "question"));
                o.addProperty("Odgovor", str(q, "answer"));
                a.add(o);
            }
            return ok(a);
        });
        // Dated duties of the user: {"": {"kursevi": {id: {NazivKursa}}}, "<unix seconds>":
        // {"kursevi": {id: {NazivKursa, test|assignment|task: [...]}}}}, for one month when
        // data[params][datum][mon] and [year] are given.
        handlers.put("ObavezeServis.getKorisnikObaveze", (r, u) -> ok(duties(u, r, false)));
        // Learning diary: the same duties grouped by day, with course start and credits.
        handlers.put("DnevnikUcenjaServis.getDataForStudents", (r, u) -> ok(duties(u, r, true)));
        // Notes of one course (data[params][0][ID] = course id; 0 = all).
        handlers.put("NotesService.getAllNotesByUser", (r, u) -> {
            String id = r.param("ID");
            return ok(out(store.rows("notes", u, n -> id == null || "0".equals(id) || same(n, "KursID", id))));
        });
        // Courses with their note counts.
        handlers.put("NotesService.getNoteCourses", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u)) {
                int n = store.rows("notes", u, x -> same(x, "KursID", str(c, "courseId"))).size();
                if (n > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", num(c, "courseId"));
                    o.addProperty("Kurs", str(c, "name"));
                    o.addProperty("Broj", n);
                    a.add(o);
                }
            }
            return ok(a);
        });
        // Library: books by category and search term, a book's description.
        handlers.put("BibliotekaServis.getListaKnjigaPoKategorijama", (r, u) -> {
            String category = r.param("UIDKategorije");
            String term = r.param("pojam") == null ? "" : r.param("pojam").toLowerCase(Locale.ROOT);
            List<JsonObject> books = store.rows("books", null, b -> (category == null || category.isEmpty() || same(b, "_category", category))
                    && (term.isEmpty() || (str(b, "Name") + " " + str(b, "Author")).toLowerCase(Locale.ROOT).contains(term)));
            return ok(Wrap.PAYLOAD, out(books));
        });
        handlers.put("BibliotekaServis.getKategorije", (r, u) -> ok(Wrap.PAYLOAD, out(store.rows("bookCategories", null))));
        handlers.put("BibliotekaServis.getDescriptionForBookId", (r, u) -> {
            JsonObject b = store.row("books", null, x -> same(x, "Id", r.param("id")));
            return b == null ? error(5, "No such book.") : ok(Wrap.PAYLOAD, new JsonPrimitive(String.valueOf(str(b, "Description"))));
        });
        // Finance: account items, transactions of the last N days, one transaction's items.
        handlers.put("FinansijeServis.vratiPodatke", (r, u) -> {
            if (!pinSessions.contains(store.keyOf(u))) {
                return error(6, "Enter your PIN first.");
            }
            // finance.Finances: {bill: Bill, debts: DebtInfo{items: [Debt]}}
            float debt = 0;
            float paid = 0;
            JsonArray debts = new JsonArray();
            List<JsonObject> items = store.rows("financeItems", u);
            for (JsonObject i : items) {
                debt += num(i, "zaduzenje");
                paid += num(i, "uplaceno");
                if (num(i, "zaduzenje") > num(i, "uplaceno")) {
                    JsonObject d = new JsonObject();
                    d.addProperty("name", str(i, "opis"));
                    d.addProperty("date", str(i, "datum"));
                    d.addProperty("amount", num(i, "zaduzenje") - num(i, "uplaceno"));
                    debts.add(d);
                }
            }
            JsonObject last = null;
            List<JsonObject> transactions = store.rows("transactions", u);
            for (JsonObject t : transactions) {
                if (last == null || num(t, "_time") > num(last, "_time")) {
                    last = t;
                }
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("totalBilling", debt);
            bill.addProperty("totalPaid", paid);
            bill.addProperty("forPayment", debt - paid);
            bill.addProperty("lastIncome", last == null ? 0 : num(last, "iznos"));
            bill.addProperty("lastIncomeDate", last == null ? null : str(last, "datum"));
            bill.addProperty("averageInstallment", items.isEmpty() ? 0 : debt / items.size());
            JsonObject debtInfo = new JsonObject();
            debtInfo.add("items", debts);
            JsonObject res = new JsonObject();
            res.add("bill", bill);
            res.add("debts", debtInfo);
            return ok(Wrap.PAYLOAD, res);
        });
        // finance.Transactions: {transactions: [Transaction{date, description, income, account}]}
        handlers.put("FinansijeServis.transakcije", (r, u) -> {
            int days = r.intParam("numberofDays", 0);
            long since = System.currentTimeMillis() / 1000 - days * 86400L;
            JsonArray list = new JsonArray();
            for (JsonObject t : store.rows("transactions", u, x -> days <= 0 || num(x, "_time") >= since)) {
                JsonObject o = new JsonObject();
                o.addProperty("date", str(t, "datum"));
                o.addProperty("description", str(t, "opis"));
                o.addProperty("income", num(t, "iznos"));
                o.addProperty("account", str(t, "inid"));
                list.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("transactions", list);
            return ok(Wrap.PAYLOAD, res);
        });
        // app.model.TransactionInfoData: {transactions: [TransactionInfo{name, quantity, price}]}
        handlers.put("FinansijeServis.stavkeRacuna", (r, u) -> {
            JsonObject t = store.row("transactions", u, x -> same(x, "inid", r.param("inid")));
            if (t == null) {
                return error(5, "No such transaction.");
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("stavke")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(e.getAsJsonObject(), "opis"));
                o.addProperty("quantity", 1);
                o.addProperty("price", num(e.getAsJsonObject(), "iznos"));
                lines.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("transactions", lines);
            return ok(Wrap.PAYLOAD, res);
        });
        // Timetable of one month (godina, mesec from 1; dan 0 = the whole month): app.base.ResultHolder
        // {result: {Appointments: {Items: [CalendarEvent]}}}.
        handlers.put("RasporedServis.getRasporedZaMesec", (r, u) -> {
            int day = r.intParam("dan", 0);
            String prefix = String.format(Locale.ROOT, "%04d-%02d-", r.intParam("godina", 0), r.intParam("mesec", 0))
                    + (day > 0 ? String.format(Locale.ROOT, "%02d", day) : "");
            JsonObject items = new JsonObject();
            items.add("Items", out(store.rows("timetable", u, e -> String.valueOf(str(e, "Start")).startsWith(prefix))));
            JsonObject res = new JsonObject();
            res.add("Appointments", items);
            return ok(Wrap.RESULT, res);
        });
        // Thesis (final paper) of the user.
        handlers.put("ZavrsniRad.getZavrsniRad", (r, u) -> {
            JsonObject t = store.row("thesis", u, x -> true);
            JsonObject res = new JsonObject();
            res.addProperty("Error", t == null);
            res.addProperty("msg", t == null ? "No final paper yet." : "");
            res.add("response", t == null ? JsonNull.INSTANCE : out(t));
            return ok(res);
        });
        // Certificate of the finished programme.
        handlers.put("JsonSertifikatServis.IzradaSertifikataOOdslusanomProgramu", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonObject c = store.row("certificates", u, x -> true);
            boolean allDone = store.rows("courses", u, x -> "obavezni".equals(str(x, "kind")) && num(x, "finished") == 0).isEmpty();
            res.add("availableLanguages", c != null && c.has("availableLanguages") ? c.get("availableLanguages") : new JsonArray());
            JsonArray messages = new JsonArray();
            if (!allDone) {
                messages.add("All required courses must be finished first.");
            }
            if (c != null && num(c, "requested") == 1) {
                messages.add("The certificate has been requested.");
            }
            res.add("messages", messages);
            res.addProperty("canRequest", allDone && (c == null || num(c, "requested") == 0));
            res.addProperty("id", c == null ? 0 : num(c, "id"));
            res.addProperty("uid", c == null ? "" : str(c, "uid"));
            res.addProperty("name", c == null ? "" : str(c, "name"));
            return ok(res);
        });
        // Live classes ahead, archived classes, one class's streams, video files of a unit.
        handlers.put("LiveClassServis.getFuturedClassesForUser", (r, u) -> {
            long now = System.currentTimeMillis() / 1000;
            return ok(out(store.rows("LiveClassServis.getFuturedClassesForUser", u, c -> num(c, "_time") >= now)));
        });
        handlers.put("LiveClassServis.getArchivedLiveClasses", (r, u) -> {
            List<JsonObject> all = filtered("LiveClassServis.getArchivedLiveClasses", r, u);
            int page = r.intParam("kursIliSeminar", -1);
            int size = r.intParam("idKursa", -1);
            if (page >= 0 && size > 0 && r.param("kursIliSeminar") != null) {
                // ArchiveFetchTask sends page and page size in these two slots.
                int from = Math.min(all.size(), page * size);
                all = all.subList(from, Math.min(all.size(), from + size));
            } else if (page == -2 && size > 0) {
                // RpcTask asks for one course's classes: kursIliSeminar -2 and the course's id
                all.removeIf(x -> num(x, "IDKurs") != size);
            }
            return ok(out(all));
        });
        table("LiveClassServis.getDataForLiveClassView", Wrap.RESULT, Shape.ONE);
        table("LiveClassServis.getCallUisForOtherMaterials", Wrap.RESULT, Shape.LIST);
        // Archive of video sessions, with paging and search.
        handlers.put("VideoArhivaServis.getPredavanjaZaPrikaz", (r, u) -> {
            String search = r.param("search") == null ? "" : r.param("search").toLowerCase(Locale.ROOT);
            List<JsonObject> all = store.rows("videoSessions", u, v -> search.isEmpty()
                    || String.valueOf(str(v, "name")).toLowerCase(Locale.ROOT).contains(search));
            int page = r.intParam("idPlayList", 0);
            int size = r.intParam("cmbIzbor", 0);
            List<JsonObject> pageRows = all;
            if (size > 0) {
                int from = Math.min(all.size(), Math.max(0, page) * size);
                pageRows = all.subList(from, Math.min(all.size(), from + size));
            }
            JsonArray sessions = new JsonArray();
            for (JsonObject v : pageRows) {
                JsonObject o = out(v).getAsJsonObject();
                String watched = null;
                for (JsonObject w : store.rows("_watchedSessions", u, w -> same(w, "live_id", str(v, "id")))) {
                    watched = str(w, "time");
                }
                o.addProperty("watchDate", watched == null ? "" : watched);
                sessions.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("sessions", sessions);
            res.add("error", JsonNull.INSTANCE);
            return ok(res);
        });
        // Materials of a course (MaterijaliServis), repository of a course (JsonRepozitorijum).
        table("MaterijaliServis.getMaterijalZaKurs", Wrap.RESULT, Shape.ONE);
        // The courses whose lecture materials the user may read (app.materials.Course), with the
        // semester computed from the course's start: October to March the first, else the second.
        handlers.put("MaterijaliServis.getKurseve", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.rows("courses", u)) {
                String start = str(c, "start") == null ? "" : str(c, "start");
                int month = start.length() >= 7 ? Integer.parseInt(start.substring(5, 7)) : 10;
                int semester = month >= 10 || month <= 3 ? 1 : 2;
                JsonObject o = new JsonObject();
                o.addProperty("CourseName", str(c, "name"));
                o.addProperty("CourseCode", str(c, "uid"));
                o.addProperty("UidCourse", str(c, "uid"));
                o.addProperty("NumberOfSemester", semester);
                o.addProperty("Semester", semester + ". semester");
                o.addProperty("SchoolYear", start.length() >= 4 ? start.substring(0, 4) : "");
                a.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("courses", a);
            return ok(res);
        });
        table("PrevencijaNasiljaServis.getSadrzaj", Wrap.RESULT, Shape.ONE);
        // The school's documents and the user's own, each with the address of its file.
        handlers.put("DokumentaServis.getDokumenta", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : store.rows("documents", u)) {
                JsonObject o = out(d).getAsJsonObject();
                o.addProperty("Fajl", server.getBaseUrl() + "files/" + str(d, "_file"));
                a.add(o);
            }
            return ok(a);
        });
        // The files of a course history's modules (RepositoryListLoader, ArchiveFetchTask): module 0 = all.
        handlers.put("JsonRepozitorijum.getRepo", (r, u) -> {
            JsonObject c = course(u, r.positional(0));
            String module = r.positional(1);
            JsonArray a = new JsonArray();
            for (JsonObject m : store.rows("repository", u)) {
                JsonObject o = out(m).getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement e : arr(m, "repozitorijumi")) {
                    JsonObject item = e.getAsJsonObject();
                    if (c != null && same(item, "id_kurs", str(c, "courseId"))
                            && (Request.toInt(module, 0) == 0 || same(item, "id_modul", module))) {
                        items.add(out(item));
                    }
                }
                o.add("repozitorijumi", items);
                if (items.size() > 0) {
                    a.add(o);
                }
            }
            return ok(a);
        });
        handlers.put("JsonRepozitorijum.download", (r, u) -> {
            String id = r.positional(0);
            for (JsonObject m : store.rows("repository", u)) {
                for (JsonElement e : arr(m, "repozitorijumi")) {
                    JsonObject item = e.getAsJsonObject();
                    if (same(item, "id", id)) {
                        JsonObject res = new JsonObject();
                        // With hasHttp the app downloads fileName and names the file after its
                        // last segment.
                        res.addProperty("filePath", "files/" + str(item, "putanja"));
                        res.addProperty("fileName", server.getBaseUrl() + "files/" + str(item, "putanja"));
                        res.addProperty("hasHttp", true);
                        return ok(res);
                    }
                }
            }
            return error(5, "No such file.");
        });
        // Messages: by folder (0 inbox, 1 sent; the archive and deleted folders hold none), one message's text, who can be written to.
        handlers.put("JsonPregledPoruka.getPorukeTip", (r, u) -> {
            int type = Request.toInt(r.positional(0), 0);
            String me = str(u, "username");
            JsonArray a = new JsonArray();
            for (JsonObject m : store.rows("messages", null)) {
                boolean received = String.valueOf(m.get("to")).contains("\"" + me + "\"");
                boolean sent = same(m, "from", me);
                if (type == 1 ? sent : type == 0 && received) {
                    a.add(mail(m, me));
                }
            }
            return ok(a);
        });
        handlers.put("JsonPregledPoruka.getPorukaCollection", (r, u) -> {
            String id = r.positional(0);
            String me = str(u, "username");
            JsonArray a = new JsonArray();
            for (JsonObject m : store.rows("messages", null, m -> same(m, "ID", id))) {
                JsonObject o = mail(m, me);
                o.addProperty("Sadrzaj", str(m, "body"));
                o.addProperty("JeSistemska", String.valueOf(num(m, "system")));
                a.add(o);
                if (m.has("readBy") && !m.get("readBy").toString().contains("\"" + me + "\"")) {
                    m.getAsJsonArray("readBy").add(me);
                }
            }
            return ok(a);
        });
        handlers.put("JsonPregledPoruka.getDataForMessage", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonObject courses = new JsonObject();
            for (JsonObject c : store.rows("courses", u, c -> num(c, "active") == 1)) {
                JsonObject o = new JsonObject();
                o.addProperty("ID", num(c, "courseId"));
                o.addProperty("Ime", str(c, "name"));
                o.addProperty("IDKurs", num(c, "courseId"));
                JsonObject modules = new JsonObject();
                for (JsonObject m : store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")))) {
                    JsonObject mo = new JsonObject();
                    mo.addProperty("ID", num(m, "ID"));
                    mo.addProperty("ImeModula", str(m, "Naziv"));
                    JsonArray units = new JsonArray();
                    for (JsonElement e : arr(m, "jediniceModula")) {
                        JsonObject uo = new JsonObject();
                        uo.addProperty("ID", num(e.getAsJsonObject(), "jedinicaID"));
                        uo.addProperty("ImeJedinice", str(e.getAsJsonObject(), "jedinicaNaziv"));
                        units.add(uo);
                    }
                    mo.add("jedinice", units);
                    modules.add(str(m, "ID"), mo);
                }
                o.add("moduli", modules);
                courses.add(str(c, "courseId"), o);
            }
            res.add("kursevi", courses);
            // the tutors of the student's active courses
            res.add("voditelj", out(store.rows("tutors", u, t -> courses.has(str(t, "IDKurs")))));
            return ok(res);
        });
        // Homework: list by period, one homework.
        handlers.put("HomeworkService.getHomeworks", (r, u) -> {
            String period = r.param("period");
            return ok(Wrap.NESTED, out(store.rows("homework", u, h -> period == null || period.isEmpty()
                    || "all".equals(period) || same(h, "_period", period)
                    // this month's homework holds this week's too
                    || "thismonth".equals(period) && same(h, "_period", "thisweek"))));
        });
        handlers.put("HomeworkService.getHomework", (r, u) -> {
            JsonObject h = store.row("homework", u, x -> same(x, "uid", r.param("UID")));
            return h == null ? error(5, "No such homework.") : ok(Wrap.NESTED, out(h));
        });
        // Assignments and tasks.
        handlers.put("AssignmentServis.vratiAssignment", (r, u) -> {
            JsonObject a = store.row("assignments", u, x -> same(x, "IDIstorijaAssignment", r.param("IDIstorijaAssignment")));
            if (a == null) {
                return error(5, "No such assignment.");
            }
            // AssignmentExecutionActivity reads result.istorija_assignment, as vratiTask's istorija_task.
            JsonObject res = new JsonObject();
            res.add("istorija_assignment", out(a));
            return ok(res);
        });
        handlers.put("TaskServis.vratiTask", (r, u) -> {
            JsonObject t = store.row("tasks", u, x -> same(x, "IDIstorijaTask", r.positional(0)) || same(x, "IDIstorijaTask", r.param("IDIstorijaTask")));
            if (t == null) {
                return error(5, "No such task.");
            }
            JsonObject res = new JsonObject();
            res.add("istorija_task", out(t));
            res.addProperty("is_dark_theme", 0);
            return ok(res);
        });
        // Tests ("tests": testID, vrstaTesta, nazivTesta, ..., zadaci with the right answer in
        // "_correct"): a test's data, start (the questions, a new attempt), save (answers; with
        // saveEnd=1 the attempt is scored: points and, per question, whether it was right).
        handlers.put("JsonTls.getTestData", (r, u) -> {
            JsonObject t = test(u, r);
            if (t == null) {
                return error(5, "No such test.");
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"testID", "nazivTesta", "predvidjenoVremeTrajanja", "vrediPoena", "maxBrojOtvaranja",
                    "nijeZaTabletUredjaje", "IDIstorijaNastavniModul", "IDIstorijaTestoviModul", "vrstaTesta"}) {
                o.add(k, t.get(k));
            }
            List<JsonObject> attempts = store.rows("_attempts", u, x -> same(x, "testID", str(t, "testID")));
            int best = 0;
            for (JsonObject x : attempts) {
                best = Math.max(best, num(x, "points"));
            }
            o.addProperty("brojPitanja", arr(t, "zadaci").size());
            o.addProperty("osvojenoPoena", best);
            o.addProperty("brojOtvaranja", attempts.size());
            o.addProperty("dozvoljenRad", num(t, "maxBrojOtvaranja") == 0 || attempts.size() < num(t, "maxBrojOtvaranja"));
            return ok(o);
        });
        handlers.put("JsonTls.startTest", (r, u) -> {
            JsonObject t = test(u, r);
            if (t == null) {
                return error(5, "No such test.");
            }
            List<JsonObject> attempts = store.rows("_attempts", u, x -> same(x, "testID", str(t, "testID")));
            if (num(t, "maxBrojOtvaranja") > 0 && attempts.size() >= num(t, "maxBrojOtvaranja")) {
                return error(7, "No attempts left for this test.");
            }
            JsonObject attempt = new JsonObject();
            int id = store.nextId("_attempts", "IDTestIstorijaTemp");
            attempt.addProperty("IDTestIstorijaTemp", id);
            attempt.addProperty("testID", str(t, "testID"));
            attempt.addProperty("points", 0);
            store.insert("_attempts", u, attempt);
            JsonObject o = new JsonObject();
            o.addProperty("IDTestIstorijaTemp", id);
            o.add("zadaci", out(arr(t, "zadaci")));
            return ok(o);
        });
        handlers.put("JsonTls.ajaxSaveTest", (r, u) -> {
            String attemptId = r.first("data[params][data][IDTestIstorijaTemp]");
            JsonObject attempt = store.row("_attempts", u, x -> same(x, "IDTestIstorijaTemp", attemptId));
            JsonObject t = attempt == null ? test(u, r) : store.row("tests", u, x -> same(x, "testID", str(attempt, "testID")));
            if (t == null) {
                return error(5, "No such test.");
            }
            int points = 0;
            int max = 0;
            JsonArray items = new JsonArray();
            JsonObject answers = new JsonObject();
            for (JsonElement e : arr(t, "zadaci")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject o = out(q).getAsJsonObject();
                String temp = str(q, "tempID");
                String given = firstNonNull(r.first("data[params][data][radio" + temp + "]"),
                        r.first("data[params][data][text" + temp + "]"), r.first("data[params][data][check" + temp + "]"));
                boolean right = given != null && str(q, "_correct") != null
                        && given.trim().equalsIgnoreCase(str(q, "_correct").trim());
                if (num(q, "tip") == 8) {
                    // checkboxes: check<tempID>[]=<option id>, one per checked option
                    List<String> ids = new ArrayList<>(r.all("data[params][data][check" + temp + "][]"));
                    java.util.Collections.sort(ids);
                    given = ids.isEmpty() ? null : String.join(",", ids);
                    right = given != null && given.equals(str(q, "_correct"));
                }
                if (num(q, "tip") == 1 || num(q, "tip") == 8) {
                    // per option: chosen, right, and chosen rightly (TestItemsTask reads the last two as booleans)
                    for (JsonElement x : arr(o, "odgovor")) {
                        JsonObject opt = x.getAsJsonObject();
                        boolean chosen = given != null && java.util.Arrays.asList(given.split(",")).contains(str(opt, "id"));
                        boolean correct = str(q, "_correct") != null && java.util.Arrays.asList(str(q, "_correct").split(",")).contains(str(opt, "id"));
                        opt.addProperty("izabran", chosen ? 1 : 0);
                        opt.addProperty("je_tacno", correct);
                        opt.addProperty("odgovoreno_tacno", chosen && correct);
                    }
                }
                int tip = num(q, "tip");
                if (tip == 3 || tip == 4 || tip == 5) {
                    // one value per blank (text<id>: the text written), per left item (spajanje<id>: the
                    // position of the chosen right item) or per gap (prevlacenje<id>: the chosen option's id)
                    String key = tip == 3 ? "text" : tip == 4 ? "spajanje" : "prevlacenje";
                    JsonArray parts = arr(q, tip == 3 ? "odgovor" : "dati_odgovori");
                    JsonArray outParts = arr(o, tip == 3 ? "odgovor" : "dati_odgovori");
                    List<String> sent = new ArrayList<>();
                    right = true;
                    for (int i = 0; i < parts.size(); i++) {
                        JsonObject part = parts.get(i).getAsJsonObject();
                        JsonObject outPart = outParts.get(i).getAsJsonObject();
                        String correct = str(part, "_correct");
                        if (correct == null) {
                            continue;
                        }
                        String v = r.first("data[params][data][" + key + str(part, "id") + "]");
                        sent.add(key + str(part, "id") + "=" + (v == null ? "" : v));
                        boolean ok = v != null && v.trim().equalsIgnoreCase(correct);
                        right &= ok;
                        if (tip == 5) {
                            // the gap shows the chosen and the right option's words
                            outPart.addProperty("vrednost_datog_odgovora", optionText(q, v));
                            outPart.addProperty("vrednost_tacnog_odgovora", optionText(q, correct));
                        } else if (tip == 3 || v != null && v.matches("\\d+")) {
                            outPart.addProperty("vrednost_datog_odgovora", v == null ? "" : v);
                            outPart.addProperty("vrednost_tacnog_odgovora", correct);
                        }
                        outPart.addProperty("odgovoreno_tacno", ok ? "true" : "false");
                    }
                    given = sent.isEmpty() ? null : String.join("&", sent);
                }
                if (given != null) {
                    answers.addProperty(temp, given);
                }
                int worth = num(q, "vredi_poena");
                max += worth;
                points += right ? worth : 0;
                o.addProperty("izabran", given == null ? "" : given);
                o.addProperty("je_tacno", right ? 1 : 0);
                o.addProperty("odgovoreno_tacno", right ? 1 : 0);
                o.addProperty("osvojeno_poena", right ? worth : 0);
                o.addProperty("vrednost_datog_odgovora", given == null ? "" : given);
                o.addProperty("vrednost_tacnog_odgovora", str(q, "_correct"));
                o.addProperty("komentar", right ? "" : String.valueOf(str(q, "_comment") == null ? "" : str(q, "_comment")));
                items.add(o);
            }
            boolean end = "1".equals(r.first("data[params][data][saveEnd]"));
            if (attempt != null) {
                // what the app sent per question (tempID -> answer), as the server received it
                attempt.add("answers", answers);
                attempt.addProperty("points", points);
                attempt.addProperty("finished", end ? 1 : 0);
            }
            JsonObject o = new JsonObject();
            o.addProperty("osvojeno", points);
            o.addProperty("procenat_osvojeno", max == 0 ? 0 : 100 * points / max);
            o.add("zadaci", items);
            if (end) {
                store.rows("obligations", u, d -> same(d, "historyId", str(t, "IDIstorijaTestoviModul"))).forEach(d -> d.addProperty("done", 1));
            }
            return ok(o);
        });
        // Walls (edu-wall): the user's course walls, the posts of one course's wall, forums.
        handlers.put("WallServis.getKursWithWall", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : store.rows("walls", u)) {
                JsonObject o = out(w).getAsJsonObject();
                String wallId = str(w, "id_wall");
                o.addProperty("numberOfUnreadPosts", unreadPosts(wallId, u));
                // the app's second call (data[params][]=true) takes the wall's course from "id"
                o.addProperty("id", num(w, "KursID"));
                a.add(o);
            }
            return ok(a);
        });
        handlers.put("WallServis.getWallsForProgram", (r, u) -> {
            // result.podgrupe: each subgroup wall's KursID, IDWall and Naziv
            JsonArray a = new JsonArray();
            for (JsonObject w : store.rows("subgroupWalls", u)) {
                JsonObject o = out(w).getAsJsonObject();
                o.addProperty("Naziv", str(w, "nazivWall"));
                o.addProperty("numberOfUnreadPosts", unreadPosts(str(w, "IDWall"), u));
                a.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("podgrupe", a);
            return ok(res);
        });
        handlers.put("WallServis.getPostsByKursId", (r, u) -> {
            String course = r.param("kursId") != null ? r.param("kursId") : r.param("IDKurs");
            int limit = r.intParam("limit", 0);
            int offset = r.intParam("offset", 0);
            List<JsonObject> posts = store.rows("posts", null, p -> course == null || same(p, "idKurs", course));
            posts.sort((a, b) -> String.valueOf(str(b, "datumUnosa")).compareTo(String.valueOf(str(a, "datumUnosa"))));
            if (limit > 0) {
                int from = Math.min(posts.size(), Math.max(0, offset));
                posts = posts.subList(from, Math.min(posts.size(), from + limit));
            }
            // the app reads the posts keyed by their index: {"0": post, "1": post, ...}
            JsonObject res = new JsonObject();
            for (JsonObject p : posts) {
                readBy(p, u);
                res.add(String.valueOf(res.size()), out(p));
            }
            return ok(res);
        });
        handlers.put("WallServis.checkPostOptions", (r, u) -> {
            JsonObject p = store.row("posts", null, x -> same(x, "id", r.param("postId")));
            JsonObject res = new JsonObject();
            res.addProperty("idPost", p == null ? 0 : num(p, "id"));
            res.addProperty("canDelete", p != null && same(p, "idKorisnikUneo", str(u.getAsJsonObject("profile"), "ID")));
            // the app offers edit and delete when "error" is false
            res.addProperty("error", !res.get("canDelete").getAsBoolean());
            return ok(res);
        });
        // Forums: forums, themes of a forum, posts of a theme.
        handlers.put("JsonForum.getForums", (r, u) -> {
            JsonObject res = new JsonObject();
            JsonArray forums = new JsonArray();
            for (JsonObject f : store.rows("forums", null)) {
                JsonObject o = out(f).getAsJsonObject();
                List<JsonObject> themes = store.rows("forumThemes", null, t -> same(t, "IDForum", str(f, "Id")));
                int posts = 0;
                for (JsonObject t : themes) {
                    posts += store.rows("forumPosts", null, p -> same(p, "_theme", str(t, "Id"))).size();
                }
                o.addProperty("BrojTema", themes.size());
                o.addProperty("BrojPostova", posts);
                forums.add(o);
            }
            res.add("forumi", forums);
            return ok(res);
        });
        handlers.put("JsonForum.getThemes", (r, u) -> {
            String forum = firstNonNull(r.param("IdForum"), r.param("IDForum"), r.param("forumId"), r.param("id"), r.positional(0));
            JsonObject res = new JsonObject();
            JsonArray themes = new JsonArray();
            for (JsonObject t : store.rows("forumThemes", null, t -> forum == null || same(t, "IDForum", forum))) {
                JsonObject o = out(t).getAsJsonObject();
                o.addProperty("BrojPostova", store.rows("forumPosts", null, p -> same(p, "_theme", str(t, "Id"))).size());
                themes.add(o);
            }
            res.add("Teme", themes);
            return ok(res);
        });
        handlers.put("JsonForum.getPosts", (r, u) -> {
            String theme = firstNonNull(r.param("IdTema"), r.param("IDTema"), r.param("themeId"), r.positional(0));
            JsonObject res = new JsonObject();
            res.add("Postovi", out(store.rows("forumPosts", null, p -> theme == null || same(p, "_theme", theme))));
            return ok(res);
        });
        // Chat: consultation sessions, users and messages of a chat channel.
        handlers.put("AjaxChatServis.getChatSessions", (r, u) -> {
            String course = r.param("IDKurs");
            JsonObject res = new JsonObject();
            res.add("chatSessions", out(store.rows("AjaxChatServis.getChatSessions", u, c -> course == null || same(c, "KursID", course))));
            return ok(res);
        });
        handlers.put("controller_ajaxchat.getUsers", (r, u) -> {
            JsonObject res = new JsonObject();
            res.add("users", out(store.rows("chatUsers", null)));
            return ok(res);
        });
        handlers.put("controller_ajaxchat.getChat", (r, u) -> {
            JsonObject me = u.getAsJsonObject("profile");
            JsonObject res = new JsonObject();
            res.addProperty("userID", str(me, "ID"));
            res.addProperty("userName", str(me, "Ime") + " " + str(me, "Prezime"));
            // data[params][0][id] = the chat session; its course is the channel.
            JsonObject session = store.row("AjaxChatServis.getChatSessions", u, c -> same(c, "id", r.param("id")));
            res.addProperty("channel", session == null ? "0" : str(session, "KursID"));
            return ok(res);
        });
        handlers.put("controller_ajaxchat.getMessages", (r, u) -> {
            String channel = r.param("channel");
            JsonObject res = new JsonObject();
            res.add("messages", out(store.rows("chatMessages", null, m -> channel == null || same(m, "channel", channel))));
            return ok(res);
        });
        // Instructions for the user's group.
        handlers.put("UputstvaServis.vratiUputstvaZaGrupu", (r, u) -> {
            JsonObject res = new JsonObject();
            res.add("uputstva", out(store.rows("instructions", u)));
            return ok(res);
        });
        // A unit (lesson) of a course: its elements.
        handlers.put("JsonPregledKursa.getJedinicaInfo", (r, u) -> {
            String unit = firstNonNull(r.param("IDJedinica"), r.param("jedinicaID"), r.positional(0));
            JsonObject x = store.row("units", u, y -> same(y, "ID", unit));
            if (x == null) {
                return error(5, "No such unit.");
            }
            // UnitInfoTask reads "Opis" as an array and shows its first entry
            JsonObject res = out(x).getAsJsonObject();
            JsonArray text = new JsonArray();
            text.add(res.get("Opis"));
            res.add("Opis", text);
            return ok(res);
        });
    }

    // ---- helpers for the computed answers ---------------------------------------------------

    private JsonArray courseList(JsonObject u, boolean active) {
        JsonArray a = new JsonArray();
        for (JsonObject c : store.rows("courses", u, c -> (num(c, "active") == 1) == active)) {
            JsonObject o = new JsonObject();
            o.addProperty("IDKurs", num(c, "courseId"));
            o.addProperty("ID", num(c, "id"));
            o.addProperty("Naziv", str(c, "name"));
            o.addProperty("Opis", str(c, "description") == null ? "" : str(c, "description"));
            o.addProperty("OsvojenoKredita", num(c, "credits"));
            o.addProperty("ProcenatPredjenogGradiva", num(c, "progress"));
            o.addProperty("TipKursa", kindType(str(c, "kind")));
            o.addProperty("OmoguciPauziranje", num(c, "paused") == 0 && active ? 1 : 0);
            // 0: no extension, 1: free extension, 2: paid periods ("extension" of the course row)
            o.addProperty("OmoguciProduzenje", num(c, "finished") == 0 ? (c.has("extension") ? num(c, "extension") : 1) : 0);
            o.addProperty("SlikaUrl", str(c, "image") == null ? "" : str(c, "image"));
            o.addProperty("DatumPocetka", num(c, "assignedAt"));
            o.addProperty("DatumZavrsetka", num(c, "assignedAt") + 86400 * Math.max(0, daysBetween(str(c, "start"), str(c, "end"))));
            o.addProperty("JeOdredjenDatumPocetka", str(c, "start") != null);
            o.addProperty("hasArchive", !store.rows("LiveClassServis.getArchivedLiveClasses", u, x -> same(x, "IDKurs", str(c, "courseId"))).isEmpty());
            o.addProperty("hasRepo", !store.rows("modules", u, m -> same(m, "courseHistoryId", str(c, "id")) && "true".equals(str(m, "hasRepo"))).isEmpty());
            o.addProperty("completed", num(c, "finished"));
            o.addProperty("trajanjeDana", daysBetween(str(c, "start"), str(c, "end")));
            o.addProperty("tipDodele", 1);
            o.addProperty("kursJeObavezan", "obavezni".equals(str(c, "kind")) ? 1 : 0);
            o.addProperty("MozeDaZatraziSetifikatZaKompletiranKurs", num(c, "finished"));
            if (c.has("_kursTest")) {
                // a course that is one test: the app opens its tests (CourseTestDetailsActivity)
                o.addProperty("kursTest", 1);
                o.addProperty("NijeZaTabletUredjaje", 0);
            }
            JsonObject wall = store.row("walls", u, w -> same(w, "KursID", str(c, "courseId")));
            JsonObject wd = new JsonObject();
            wd.addProperty("prikazi_wall", wall != null);
            wd.addProperty("courseID", num(c, "courseId"));
            wd.addProperty("wallID", wall == null ? 0 : num(wall, "id_wall"));
            o.add("wall_data", wd);
            a.add(o);
        }
        return a;
    }

    static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int daysBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            return (int) ((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonObject examOut(JsonObject e) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(e, "name"));
        o.addProperty("mark", num(e, "mark"));
        o.addProperty("examCount", num(e, "examCount"));
        o.addProperty("failCount", num(e, "failCount"));
        JsonObject details = new JsonObject();
        details.add("examDetails", out(arr(e, "examDetails")));
        o.add("details", details);
        o.add("examDetails", out(arr(e, "examDetails")));
        return o;
    }

    /** Exams open for registration, with the messages of the last registration. */
    private JsonObject registrationStatus(JsonObject u, List<String> messages) {
        JsonArray list = new JsonArray();
        for (JsonObject e : store.rows("exams", u, e -> "open".equals(str(e, "status")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(e, "id"));
            o.addProperty("name", str(e, "name"));
            o.addProperty("date", str(e, "date"));
            // app.model.ExamRegistration
            o.addProperty("applied", num(e, "registered") == 1);
            o.addProperty("registrationsCount", num(e, "examCount"));
            o.addProperty("price", str(e, "price") == null ? "0.00" : str(e, "price"));
            list.add(o);
        }
        JsonObject res = new JsonObject();
        JsonObject notice = new JsonObject();
        JsonArray m = new JsonArray();
        if (messages != null) {
            messages.forEach(m::add);
        }
        notice.add("messages", m);
        res.add("notice", notice);
        res.add("error", JsonNull.INSTANCE);
        JsonObject env = new JsonObject();
        env.add("registrations", list);
        res.add("registration", env);
        return res;
    }

    private JsonObject test(JsonObject u, Request r) {
        String id = firstNonNull(r.param("testID"), r.param("IDIstorijaTestoviModul"), r.param("idIstorijaTest"), r.param("IDIstorijaElement"));
        return store.row("tests", u, t -> same(t, "testID", id) || same(t, "IDIstorijaTestoviModul", id));
    }

    static float pct(float part, float whole) {
        return whole == 0 ? 0 : 100f * part / whole;
    }

    /** The words of a choice-blank question's option (ponudjeni_odgovori) with that id; "" for none. */
    static String optionText(JsonObject question, String id) {
        for (JsonElement e : arr(question, "ponudjeni_odgovori")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return str(e.getAsJsonObject(), "tekst");
            }
        }
        return "";
    }

    static String firstNonNull(String... s) {
        for (String x : s) {
            if (x != null && !x.isEmpty()) {
                return x;
            }
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    private int countCourses(JsonObject u, String kind, boolean finishedOnly) {
        return store.rows("courses", u, c -> kind.equals(str(c, "kind")) && (!finishedOnly || num(c, "finished") == 1)).size();
    }

    private int sumCourses(JsonObject u, String kind, String field) {
        int s = 0;
        for (JsonObject c : store.rows("courses", u, c -> kind.equals(str(c, "kind")))) {
            s += num(c, field);
        }
        return s;
    }

    static int sum(JsonObject m, String list, String field) {
        int s = 0;
        for (JsonElement e : arr(m, list)) {
            s += num(e.getAsJsonObject(), field);
        }
        return s;
    }

    static int average(JsonObject m, String list, String field) {
        int n = arr(m, list).size();
        return n == 0 ? 0 : sum(m, list, field) / n;
    }

    static int unitOpenings(JsonObject m) {
        return sum(m, "jediniceModula", "jedinicaBrojOtvaranja");
    }

    static long epoch(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date).getTime() / 1000L;
        } catch (Exception e) {
            return 0;
        }
    }

    static int daysUntil(String date) {
        try {
            long end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date).getTime();
            return (int) Math.max(0, (end - System.currentTimeMillis()) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonObject timeOnSystem(JsonObject u) {
        int seconds = 0;
        for (JsonObject c : store.rows("courses", u)) {
            seconds += num(c, "secondsSpent");
        }
        JsonObject t = new JsonObject();
        t.addProperty("days", seconds / 86400);
        t.addProperty("hours", seconds / 3600 % 24);
        t.addProperty("minutes", seconds / 60 % 60);
        t.addProperty("seconds", seconds % 60);
        return t;
    }

    private JsonObject mail(JsonObject m, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", num(m, "ID"));
        o.addProperty("jeProcitana", same(m, "from", me) || String.valueOf(m.get("readBy")).contains("\"" + me + "\""));
        o.addProperty("From", displayName(str(m, "from")));
        JsonObject sender = store.findUser(str(m, "from"));
        o.addProperty("FromPhoto", sender == null || str(sender, "photo") == null ? "" : str(sender, "photo"));
        StringBuilder to = new StringBuilder();
        for (JsonElement e : arr(m, "to")) {
            to.append(to.length() == 0 ? "" : ", ").append(displayName(e.getAsString()));
        }
        o.addProperty("To", to.toString());
        o.addProperty("Naslov", str(m, "subject"));
        o.addProperty("DatumSlanja", str(m, "date"));
        o.addProperty("Kurs", str(m, "course") == null ? "" : str(m, "course"));
        o.addProperty("body", str(m, "body"));
        return o;
    }

    private String displayName(String username) {
        JsonObject x = store.findUser(username);
        if (x != null && x.has("profile")) {
            return str(x.getAsJsonObject("profile"), "Ime") + " " + str(x.getAsJsonObject("profile"), "Prezime");
        }
        JsonObject t = store.row("tutors", null, y -> same(y, "username", username));
        return t != null ? str(t, "Ime") : username;
    }

    /** Posts of the wall that the user hasn't had in a posts answer yet. */
    private int unreadPosts(String wallId, JsonObject u) {
        return store.rows("posts", null, p -> same(p, "id_wall", wallId)
                && !String.valueOf(p.get("_readBy")).contains("\"" + str(u, "username") + "\"")).size();
    }

    private static void readBy(JsonObject row, JsonObject u) {
        if (!row.has("_readBy")) {
            row.add("_readBy", new JsonArray());
        }
        if (!row.get("_readBy").toString().contains("\"" + str(u, "username") + "\"")) {
            row.getAsJsonArray("_readBy").add(str(u, "username"));
        }
    }

    /** Duties grouped by day (unix seconds of the day's start), see ObavezeServis above. */
    private JsonObject duties(JsonObject u, Request r, boolean diary) {
        // mon counts from 0 (java.util.Calendar), as the month calendar sends it; empty = every month
        int month = Request.toInt(r.first("data[params][datum][mon]"), -1);
        int year = Request.toInt(r.first("data[params][datum][year]"), 0);
        JsonObject res = new JsonObject();
        JsonObject names = new JsonObject();
        JsonObject namesWrap = new JsonObject();
        java.util.Calendar cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        for (JsonObject d : store.rows("obligations", u)) {
            long time = num(d, "date");
            cal.setTimeInMillis(time * 1000L);
            if (month >= 0 && cal.get(java.util.Calendar.MONTH) != month) {
                continue;
            }
            if (year > 0 && cal.get(java.util.Calendar.YEAR) != year) {
                continue;
            }
            long day = time - time % 86400;
            JsonObject c = course(u, str(d, "courseHistoryId"));
            String courseKey = c == null ? str(d, "courseHistoryId") : str(c, "courseId");
            String dayKey = String.valueOf(day);
            if (!res.has(dayKey)) {
                JsonObject entry = new JsonObject();
                entry.add("kursevi", new JsonObject());
                res.add(dayKey, entry);
            }
            JsonObject courses = res.getAsJsonObject(dayKey).getAsJsonObject("kursevi");
            if (!courses.has(courseKey)) {
                JsonObject co = new JsonObject();
                co.addProperty("NazivKursa", c == null ? "" : str(c, "name"));
                if (diary && c != null) {
                    co.addProperty("datumPocetka", num(c, "assignedAt"));
                    co.addProperty("datumZavrsetka", epoch(str(c, "end")));
                    co.addProperty("OsvojenoKreditaZaKurs", num(c, "credits"));
                }
                courses.add(courseKey, co);
                JsonObject nm = new JsonObject();
                nm.addProperty("NazivKursa", c == null ? "" : str(c, "name"));
                names.add(courseKey, nm);
            }
            String kind = str(d, "kind");
            JsonObject co = courses.getAsJsonObject(courseKey);
            if (!co.has(kind)) {
                co.add(kind, new JsonArray());
            }
            JsonObject item = new JsonObject();
            item.addProperty("naziv", str(d, "name"));
            String idField = "test".equals(kind) ? "IDIstorijaTest" : "task".equals(kind) ? "IDIstorijaTask" : "IDIstorijaAssigment";
            item.addProperty(idField, num(d, "historyId"));
            item.addProperty("IDIstorijaAssignment", num(d, "historyId"));
            item.addProperty("id", num(d, "historyId"));
            item.addProperty("datum", time);
            item.addProperty("DatumOdrzavanja", time);
            item.addProperty("status", num(d, "done"));
            item.addProperty("Naziv", str(d, "name"));
            item.addProperty("Opis", c == null ? "" : str(c, "name"));
            if (diary) {
                // the diary's duty (LearningDiaryRepository.parseTasks): planned date is the moved one
                item.addProperty("ID", num(d, "historyId"));
                item.addProperty("IDIstorija", num(d, "historyId"));
                item.addProperty("planiraniDatum", time);
                item.addProperty("preporuceniDatum", d.has("_recommended") ? num(d, "_recommended") : time);
                item.addProperty("zavrsenDatum", num(d, "done") == 1 ? time : 0);
            }
            co.getAsJsonArray(kind).add(item);
        }
        namesWrap.add("kursevi", names);
        if (!diary) {
            res.add("", namesWrap);
        }
        return res;
    }

    /** Optional courses: the user's choice (OptionalSelection); ids = the new choice, if any. */
    private JsonObject selection(JsonObject u, String ids) {
        JsonObject res = new JsonObject();
        List<JsonObject> options = store.rows("OdabirIzbornih", u);
        if (ids != null) {
            Set<String> chosen = new HashSet<>();
            for (String id : ids.split(",")) {
                chosen.add(id.trim());
            }
            int max = u.has("maxOptionalCourses") ? num(u, "maxOptionalCourses") : Integer.MAX_VALUE;
            if (chosen.size() > max) {
                res.addProperty("IsNotValid", true);
                res.addProperty("ValidationErrorMessage", "You can choose at most " + max + " optional courses.");
            } else {
                for (JsonObject o : options) {
                    if (!o.get("IsFinished").getAsBoolean()) {
                        o.addProperty("IsAssigned", chosen.contains(str(o, "Id")));
                    }
                }
                res.addProperty("IsNotValid", false);
                res.addProperty("ValidationErrorMessage", "");
            }
        } else {
            res.addProperty("IsNotValid", false);
            res.addProperty("ValidationErrorMessage", "");
        }
        JsonObject wrap = new JsonObject();
        wrap.add("CourseDto", out(options));
        res.add("Courses", wrap);
        return res;
    }

    // ---- writes -----------------------------------------------------------------------------

    private JsonObject unitRow(JsonObject u, String unitId) {
        for (JsonObject m : store.rows("modules", u)) {
            for (JsonElement e : arr(m, "jediniceModula")) {
                if (same(e.getAsJsonObject(), "jedinicaID", unitId)) {
                    JsonObject found = e.getAsJsonObject().deepCopy();
                    found.addProperty("_module", str(m, "Naziv"));
                    found.addProperty("_courseHistoryId", str(m, "courseHistoryId"));
                    return found;
                }
            }
        }
        return null;
    }

    private StandInServer.Reply done() {
        return ok(new JsonPrimitive(true));
    }

    private JsonObject saveUpload(JsonObject u, Request.Upload f, String owner) {
        JsonObject file = new JsonObject();
        String name = store.nextId("_files", "id") + "_" + f.fileName;
        file.addProperty("id", store.nextId("_files", "id"));
        file.addProperty("name", name);
        file.addProperty("fileName", f.fileName);
        file.addProperty("type", f.contentType);
        file.addProperty("size", f.bytes.length);
        file.addProperty("owner", owner);
        file.addProperty("base64", Base64.getEncoder().encodeToString(f.bytes));
        store.insert("_files", null, file);
        file.addProperty("url", server.getBaseUrl() + "files/" + name);
        return file;
    }

    private void registerWrites() {
        // Notes: new note on a unit, change, delete.
        handlers.put("NotesService.insertNote", (r, u) -> {
            String unitId = r.param("IDJedinica");
            JsonObject unit = unitRow(u, unitId);
            JsonObject c = unit == null ? null : course(u, str(unit, "_courseHistoryId"));
            JsonObject note = new JsonObject();
            note.addProperty("NotesID", store.nextId("notes", "NotesID"));
            note.addProperty("KursID", c == null ? 0 : num(c, "courseId"));
            note.addProperty("Kurs", c == null ? "" : str(c, "name"));
            note.addProperty("Modul", unit == null ? "" : str(unit, "_module"));
            note.addProperty("Jedinica", unit == null ? "" : str(unit, "jedinicaNaziv"));
            note.addProperty("Sadrzaj", r.param("Note"));
            note.addProperty("_unit", unitId);
            store.insert("notes", u, note);
            return ok(out(note));
        });
        handlers.put("NotesService.updateNote", (r, u) -> {
            JsonObject n = store.row("notes", u, x -> same(x, "NotesID", r.param("NotesID")));
            if (n == null) {
                return error(5, "No such note.");
            }
            n.addProperty("Sadrzaj", r.first("txtNotes"));
            return ok(out(n));
        });
        handlers.put("NotesService.deleteNote", (r, u) ->
                ok(new JsonPrimitive(store.delete("notes", u, x -> same(x, "NotesID", r.param("ID"))) > 0)));
        // Planned dates of duties: move (timestamp + the duty's history id field), delete a note.
        handlers.put("PomeriDatum.updateDatum", (r, u) -> {
            long sent = r.first("timestamp") == null ? 0 : (long) Double.parseDouble(r.first("timestamp"));
            // seconds, or milliseconds from a date picker
            long time = sent > 9999999999L ? sent / 1000 : sent;
            int moved = 0;
            for (String field : new String[]{"IDIstorijaTask", "IDIstorijaAssignment", "IDIstorijaNastavniModul", "IDIstorijaTest"}) {
                String id = r.first(field);
                if (id != null) {
                    for (JsonObject d : store.rows("obligations", u, d -> same(d, "historyId", id))) {
                        if (!d.has("_recommended")) {
                            d.addProperty("_recommended", num(d, "date"));
                        }
                        d.addProperty("date", time);
                        moved++;
                    }
                }
            }
            return ok(new JsonPrimitive(moved > 0));
        });
        // Notes of one duty (DutyNote: ID, Komentar), by the duty's IDIstorija* field.
        handlers.put("PomeriDatum.getBeleske", (r, u) -> {
            JsonArray a = new JsonArray();
            for (String field : new String[]{"IDIstorijaTask", "IDIstorijaAssignment", "IDIstorijaNastavniModul", "IDIstorijaTest"}) {
                String id = r.first(field);
                if (id != null) {
                    a.addAll(out(store.rows("dutyNotes", u, n -> field.equals(str(n, "_field")) && same(n, "_duty", id))));
                }
            }
            return ok(a);
        });
        // Saves a duty note: IDBeleska 0 adds one, else the note with that ID gets the new text.
        handlers.put("PomeriDatum.save", (r, u) -> {
            String noteId = r.first("IDBeleska");
            JsonObject note = store.row("dutyNotes", u, n -> same(n, "ID", noteId));
            if (note == null) {
                note = new JsonObject();
                note.addProperty("ID", store.nextId("dutyNotes", "ID"));
                for (String field : new String[]{"IDIstorijaTask", "IDIstorijaAssignment", "IDIstorijaNastavniModul", "IDIstorijaTest"}) {
                    if (r.first(field) != null) {
                        note.addProperty("_field", field);
                        note.addProperty("_duty", r.first(field));
                    }
                }
                store.insert("dutyNotes", u, note);
            }
            note.addProperty("Komentar", r.first("beleska"));
            return ok(new JsonPrimitive(true));
        });
        handlers.put("PomeriDatum.delete", (r, u) ->
                ok(new JsonPrimitive(store.delete("dutyNotes", u, x -> same(x, "ID", r.first("IDBeleska"))) > 0)));
        // Homework: answer, upload, remove an upload, comment.
        handlers.put("HomeworkService.save", (r, u) -> {
            JsonObject h = store.row("homework", u, x -> same(x, "uid", r.param("UID")));
            if (h == null) {
                return error(5, "No such homework.");
            }
            h.addProperty("answer", r.first("answer"));
            if ("send".equals(r.param("option"))) {
                h.addProperty("completed", true);
                h.addProperty("sentAt", now());
            }
            return ok(Wrap.NESTED, out(h));
        });
        handlers.put("HomeworkService.uploadFileHomework", (r, u) -> {
            JsonObject h = store.row("homework", u, x -> same(x, "uid", r.param("UIDZ")));
            if (h == null || r.uploads.isEmpty()) {
                return error(5, h == null ? "No such homework." : "No file.");
            }
            JsonObject f = saveUpload(u, r.uploads.get(0), "homework");
            JsonObject att = new JsonObject();
            att.addProperty("uid", "F" + num(f, "id"));
            att.addProperty("name", str(f, "fileName"));
            att.addProperty("link", str(f, "url"));
            if (!h.has("answerFileAttachments")) {
                h.add("answerFileAttachments", new JsonArray());
            }
            h.getAsJsonArray("answerFileAttachments").add(att);
            return ok(Wrap.NESTED, att);
        });
        handlers.put("HomeworkService.removeUpload", (r, u) -> {
            JsonObject h = store.row("homework", u, x -> same(x, "uid", r.param("UIDZ")));
            if (h == null) {
                return error(5, "No such homework.");
            }
            JsonArray a = arr(h, "answerFileAttachments");
            for (int i = a.size() - 1; i >= 0; i--) {
                if (same(a.get(i).getAsJsonObject(), "uid", r.param("UIDF"))) {
                    a.remove(i);
                }
            }
            return ok(Wrap.NESTED, out(h));
        });
        handlers.put("HomeworkService.addComment", (r, u) -> {
            JsonObject h = store.row("homework", u, x -> same(x, "uid", r.param("UIDZ")));
            if (h == null) {
                return error(5, "No such homework.");
            }
            JsonObject c = new JsonObject();
            String text = null;
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                if (!e.getKey().startsWith("data[") && !e.getValue().isEmpty()) {
                    text = e.getValue().get(0);
                }
            }
            int id = 0;
            for (JsonObject x : store.rows("homework", u)) {
                for (JsonElement e : arr(x, "comments")) {
                    id = Math.max(id, num(e.getAsJsonObject(), "ID"));
                }
            }
            c.addProperty("ID", id + 1);
            c.addProperty("comment", text);
            c.addProperty("enteredPerson", displayName(str(u, "username")));
            c.addProperty("isProfessor", false);
            c.addProperty("dateCreated", now());
            if (!r.uploads.isEmpty()) {
                JsonObject f = saveUpload(u, r.uploads.get(0), "comment");
                JsonObject file = new JsonObject();
                file.addProperty("uid", "F" + num(f, "id"));
                file.addProperty("name", str(f, "fileName"));
                file.addProperty("link", str(f, "url"));
                c.add("file", file);
            }
            if (!h.has("comments")) {
                h.add("comments", new JsonArray());
            }
            h.getAsJsonArray("comments").add(c);
            return ok(Wrap.NESTED, c);
        });
        // Assignments: save the text, send it, upload a file, delete the file.
        Handler saveAssignment = (r, u) -> {
            JsonObject a = store.row("assignments", u, x -> same(x, "IDIstorijaAssignment", r.param("IDIstorijaAssignment")));
            if (a == null) {
                return error(5, "No such assignment.");
            }
            a.addProperty("odgovor", r.param("txtContent"));
            if ("AssignmentServis.posaljiAssignment".equals(r.method())) {
                a.addProperty("status", 1);
                store.rows("obligations", u, d -> same(d, "historyId", str(a, "IDIstorijaAssignment")))
                        .forEach(d -> d.addProperty("done", 1));
            }
            return ok(out(a));
        };
        handlers.put("AssignmentServis.zapamtiIzmene", saveAssignment);
        handlers.put("AssignmentServis.posaljiAssignment", saveAssignment);
        Handler uploadToAssignmentOrTask = (r, u) -> {
            boolean task = r.method().startsWith("TaskServis");
            String id = task ? firstNonNull(r.first("idTask"), r.first("IDIstorijaTask"), r.first("params"))
                    : firstNonNull(r.first("IDIstorijaAssignment"), r.first("idAssignment"), r.first("params"));
            JsonObject a = task ? store.row("tasks", u, x -> same(x, "IDIstorijaTask", id))
                    : store.row("assignments", u, x -> same(x, "IDIstorijaAssignment", id));
            if (a == null) {
                a = store.row(task ? "tasks" : "assignments", u, x -> num(x, "status") == 0);
            }
            if (a == null || r.uploads.isEmpty()) {
                return error(5, "Nothing to upload to.");
            }
            JsonObject res = new JsonObject();
            res.addProperty("fileExists", a.has("nazivFajla") && r.uploads.get(0).fileName.equals(str(a, "nazivFajla")));
            JsonObject f = saveUpload(u, r.uploads.get(0), task ? "task" : "assignment");
            a.addProperty("nazivFajla", str(f, "fileName"));
            a.addProperty("velicinaFajla", num(f, "size"));
            a.addProperty("_file", str(f, "name"));
            res.addProperty("uploaded", 1);
            return ok(res);
        };
        handlers.put("AssignmentServis.uploadFile", uploadToAssignmentOrTask);
        handlers.put("TaskServis.uploadFile", uploadToAssignmentOrTask);
        handlers.put("AssignmentServis.obrisiFajl", (r, u) -> {
            JsonObject a = store.row("assignments", u, x -> same(x, "IDIstorijaAssignment", r.param("IDIstorijaAssignment")));
            if (a == null) {
                return error(5, "No such assignment.");
            }
            String file = str(a, "_file");
            store.delete("_files", null, f -> same(f, "name", file));
            a.remove("nazivFajla");
            a.remove("velicinaFajla");
            a.remove("_file");
            return ok(out(a));
        });
        // Tasks (older calls): save, send, delete the file.
        Handler saveTask = (r, u) -> {
            String id = firstNonNull(r.param("IDIstorijaTask"), r.positional(0), r.param("id"));
            JsonObject t = store.row("tasks", u, x -> same(x, "IDIstorijaTask", id));
            if (t == null) {
                return error(5, "No such task.");
            }
            String answer = firstNonNull(r.param("odgovor"), r.param("txtContent"), r.param("answer"), r.positional(1));
            if (answer != null) {
                t.addProperty("odgovor", answer);
            }
            if ("TaskServis.posaljiTask".equals(r.method())) {
                t.addProperty("status", 1);
                store.rows("obligations", u, d -> same(d, "historyId", id)).forEach(d -> d.addProperty("done", 1));
            }
            JsonObject res = new JsonObject();
            res.add("istorija_task", out(t));
            return ok(res);
        };
        handlers.put("TaskServis.zapamtiIzmene", saveTask);
        handlers.put("TaskServis.posaljiTask", saveTask);
        handlers.put("TaskServis.obrisiFajl", (r, u) -> {
            String id = firstNonNull(r.param("IDIstorijaTask"), r.positional(0), r.param("id"));
            JsonObject t = store.row("tasks", u, x -> same(x, "IDIstorijaTask", id));
            if (t == null) {
                return error(5, "No such task.");
            }
            String file = str(t, "_file");
            store.delete("_files", null, f -> same(f, "name", file));
            t.remove("nazivFajla");
            t.remove("velicinaFajla");
            t.remove("_file");
            JsonObject res = new JsonObject();
            // FileDeleteTask reads "deleted" as a number: 1 when the file is gone
            res.addProperty("deleted", 1);
            return ok(res);
        });
        // Library: reserve a copy.
        handlers.put("BibliotekaServis.rezervisi", (r, u) -> {
            String book = r.param("uidKnj");
            String place = r.param("uidLok");
            JsonObject b = store.row("books", null, x -> same(x, "Uid", book));
            if (b == null) {
                return error(5, "No such book.");
            }
            if (!store.rows("reservations", u, x -> same(x, "book", book)).isEmpty()) {
                return ok(Wrap.PAYLOAD, new JsonPrimitive("You have already reserved this book."));
            }
            JsonObject res = new JsonObject();
            res.addProperty("book", book);
            res.addProperty("location", place);
            res.addProperty("date", now());
            store.insert("reservations", u, res);
            return ok(Wrap.PAYLOAD, new JsonPrimitive("The book \"" + str(b, "Name") + "\" is reserved for you."));
        });
        // Optional courses: the offered courses with the current choice; save the choice (comma-separated ids).
        handlers.put("OdabirIzbornih.getIzborneKurseve", (r, u) -> ok(selection(u, null)));
        handlers.put("OdabirIzbornih.saveIzborneKurseve", (r, u) -> ok(selection(u, r.param("ids"))));
        // Listing (record of studies): the offered kinds with prices; an order; the payment page.
        handlers.put("ListingServis.getListing", (r, u) -> {
            JsonObject res = new JsonObject();
            res.addProperty("canIssue", true);
            res.add("data", out(store.rows("listingKinds", null)));
            res.addProperty("forbiddenReason", "");
            res.addProperty("country", "");
            return ok(res);
        });
        handlers.put("ListingServis.sendListing", (r, u) -> {
            JsonObject kind = store.row("listingKinds", null, x -> same(x, "uid", r.param("uidService")));
            if (kind == null) {
                return error(5, "No such listing.");
            }
            JsonObject order = new JsonObject();
            order.addProperty("uid", str(kind, "uid"));
            order.addProperty("price", num(kind, "price"));
            order.addProperty("paid", 0);
            order.addProperty("date", now());
            store.insert("listingOrders", u, order);
            JsonObject res = new JsonObject();
            res.addProperty("isSaved", 1);
            res.addProperty("paymentAllowed", num(kind, "price") > 0 ? 1 : 0);
            return ok(res);
        });
        // The payment itself happens on an outside page; the stand-in's page answers unpaid.
        handlers.put("PlacanjeServis.getPaymentUrl", (r, u) -> {
            JsonObject res = new JsonObject();
            res.addProperty("url", server.getBaseUrl() + "payment/unpaid?product=" + r.param("product_name"));
            return ok(res);
        });
        // Pause a course; extend a course (payment).
        handlers.put("PauziranjeKursevaServis.PauzirajKurs", (r, u) -> {
            JsonObject c = course(u, r.first("idiskrs"));
            JsonObject res = new JsonObject();
            if (c == null) {
                res.addProperty("Poruka", "No such course.");
                res.addProperty("codeResponsa", 1);
            } else if (num(c, "paused") == 1) {
                res.addProperty("Poruka", "The course is already paused.");
                res.addProperty("codeResponsa", 2);
            } else {
                c.addProperty("paused", 1);
                c.addProperty("active", 0);
                res.addProperty("Poruka", "The course \"" + str(c, "name") + "\" is paused.");
                res.addProperty("codeResponsa", 0);
            }
            return ok(res);
        });
        handlers.put("ProduzenjeKursevaServis.produziKurs", (r, u) -> {
            JsonObject c = course(u, r.param("id"));
            JsonObject res = new JsonObject();
            if (c == null) {
                res.addProperty("Poruka", "No such course.");
                res.addProperty("paymentAllowed", 0);
                res.addProperty("codeResponsa", 1);
                return ok(res);
            }
            String ordinal = r.param("ordinal");
            // The payment itself happens on the payment page; the stand-in answers unpaid.
            res.addProperty("Poruka", ordinal == null ? "The course \"" + str(c, "name") + "\" can be extended."
                    : "Payment for \"" + str(c, "name") + "\" has not been received.");
            res.addProperty("paymentAllowed", num(c, "finished") == 0 ? 1 : 0);
            res.addProperty("codeResponsa", ordinal == null ? 0 : 3);
            if (ordinal == null && num(c, "finished") == 0) {
                // a free extension makes the course active again
                c.addProperty("active", 1);
            }
            return ok(res);
        });
        // A finished course's certificate: what can be ordered (price, languages, the user's
        // addresses from "courseCertificate"), and the order ("courseCertOrders").
        handlers.put("JsonSertifikatServis.getSertifikatZaKurs", (r, u) -> {
            JsonObject c = course(u, r.positional(0));
            JsonObject offer = store.row("courseCertificate", u, x -> true);
            if (c == null || offer == null) {
                return error(5, "No such course.");
            }
            boolean ordered = store.row("courseCertOrders", u, x -> same(x, "courseHistoryId", str(c, "id"))) != null;
            JsonObject res = new JsonObject();
            res.addProperty("canOrderCertificate", num(c, "finished") == 1);
            res.addProperty("canRequest", !ordered);
            res.add("availableLanguages", out(offer.get("availableLanguages")));
            res.add("addresses", out(offer.get("addresses")));
            JsonArray messages = new JsonArray();
            if (ordered) {
                messages.add("The certificate of this course has already been ordered.");
            }
            res.add("messages", messages);
            res.addProperty("price", num(offer, "price"));
            return ok(res);
        });
        handlers.put("JsonSertifikatServis.PosaljiNaIzraduSertifikatZaKurs", (r, u) -> {
            JsonObject c = course(u, r.first("IDIstorijaKurs"));
            JsonObject res = new JsonObject();
            if (c == null || num(c, "finished") != 1
                    || store.row("courseCertOrders", u, x -> same(x, "courseHistoryId", str(c, "id"))) != null) {
                res.addProperty("error", true);
                res.addProperty("message", c == null ? "No such course." : "The certificate can't be ordered.");
                res.addProperty("paymentAllowed", 0);
                return ok(res);
            }
            JsonObject order = new JsonObject();
            order.addProperty("courseHistoryId", num(c, "id"));
            order.addProperty("lang", Request.toInt(r.first("lang"), 0));
            order.addProperty("address", r.first("address"));
            order.addProperty("paid", 0);
            store.insert("courseCertOrders", u, order);
            res.addProperty("error", false);
            res.addProperty("message", "The certificate of \"" + str(c, "name") + "\" has been ordered.");
            // the payment itself happens on the payment page
            res.addProperty("paymentAllowed", 1);
            return ok(res);
        });
        // Request the programme certificate in a language.
        handlers.put("JsonSertifikatServis.PosaljiNaIzraduSertifikatOOdslusanomProgramu", (r, u) -> {
            JsonObject res = new JsonObject();
            boolean allDone = store.rows("courses", u, x -> "obavezni".equals(str(x, "kind")) && num(x, "finished") == 0).isEmpty();
            JsonObject c = store.row("certificates", u, x -> true);
            if (!allDone) {
                res.addProperty("error", true);
                res.addProperty("message", "All required courses must be finished first.");
            } else {
                if (c == null) {
                    c = store.insert("certificates", u, new JsonObject());
                }
                c.addProperty("requested", 1);
                c.addProperty("lang", r.param("lang"));
                res.addProperty("error", false);
                res.addProperty("message", "The certificate has been requested.");
            }
            return ok(res);
        });
        // Video archive: new playlist, add and remove a session, delete a playlist; watched logs.
        handlers.put("VideoArhivaServis.addPlayLista", (r, u) -> {
            JsonObject pl = new JsonObject();
            int id = store.nextId("playlists", "id");
            pl.addProperty("id", id);
            pl.addProperty("naziv", r.param("naziv"));
            pl.add("sessions", new JsonArray());
            store.insert("playlists", u, pl);
            return ok(Wrap.NESTED, new JsonPrimitive(id));
        });
        handlers.put("LiveClassServis.logWatchedSession", (r, u) -> {
            JsonObject w = new JsonObject();
            w.addProperty("live_id", r.param("live_id"));
            w.addProperty("time", now());
            store.insert("_watchedSessions", u, w);
            return done();
        });
        // Messages: send (recipients, subject, .., body, priority, .., parent, file ids), delete.
        handlers.put("JsonPregledPoruka.sendMessage", (r, u) -> {
            List<String> p = r.positional();
            JsonObject m = new JsonObject();
            m.addProperty("ID", store.nextId("messages", "ID"));
            m.addProperty("from", str(u, "username"));
            JsonArray to = new JsonArray();
            String recipients = p.size() > 0 ? p.get(0) : "";
            for (String x : recipients.split(",")) {
                JsonObject t = store.row("tutors", null, y -> same(y, "ID", x.trim()) || same(y, "username", x.trim()));
                to.add(t != null ? str(t, "username") : x.trim());
            }
            m.add("to", to);
            m.addProperty("subject", p.size() > 1 ? p.get(1) : "");
            m.addProperty("body", p.size() > 4 ? p.get(4) : "");
            m.addProperty("priority", p.size() > 5 ? p.get(5) : "0");
            m.addProperty("parent", p.size() > 7 ? p.get(7) : "0");
            m.addProperty("files", p.size() > 8 ? p.get(8) : "");
            m.addProperty("date", now());
            m.add("readBy", new JsonArray());
            store.insert("messages", null, m);
            return ok(new JsonPrimitive(num(m, "ID")));
        });
        handlers.put("JsonPregledPoruka.deleteMessage", (r, u) -> {
            String id = firstNonNull(r.first("data[params][data][0][message_id]"), r.positional(0));
            String me = str(u, "username");
            int n = 0;
            for (JsonObject m : store.rows("messages", null, m -> same(m, "ID", id))) {
                if (same(m, "from", me)) {
                    m.addProperty("from", "");
                    n++;
                }
                JsonArray to = arr(m, "to");
                for (int i = to.size() - 1; i >= 0; i--) {
                    if (me.equals(to.get(i).getAsString())) {
                        to.remove(i);
                        n++;
                    }
                }
            }
            return ok(new JsonPrimitive(n > 0));
        });
        handlers.put("JsonFileService.upload", (r, u) -> {
            JsonArray a = new JsonArray();
            for (Request.Upload f : r.uploads) {
                JsonObject saved = saveUpload(u, f, "message");
                JsonObject o = new JsonObject();
                o.addProperty("id", num(saved, "id"));
                o.addProperty("fullpath", str(saved, "url"));
                o.addProperty("type", f.contentType);
                a.add(o);
            }
            return ok(a);
        });
        // Profile photo (multipart; "licence" = ",key").
        handlers.put("KorisnikServis.uploadUserPhoto", (r, u) -> {
            if (r.uploads.isEmpty()) {
                return error(5, "No file.");
            }
            Request.Upload f = r.uploads.get(0);
            JsonObject saved = saveUpload(u, f, "photo");
            u.addProperty("photo", str(saved, "url"));
            JsonObject res = new JsonObject();
            res.addProperty("name", f.fileName);
            res.addProperty("type", f.contentType);
            res.addProperty("tmp_name", str(saved, "url"));
            res.addProperty("error", 0);
            res.addProperty("size", f.bytes.length);
            res.addProperty("file_type", f.contentType);
            return ok(res);
        });
        // Edu-wall: new post, delete a post, attach a file.
        handlers.put("WallServis.savePost", (r, u) -> {
            JsonObject me = u.getAsJsonObject("profile");
            JsonObject p = new JsonObject();
            p.addProperty("id", store.nextId("posts", "id"));
            // data[params][post][...]: ID (0 or an existing post, which is then changed), IDParent,
            // Sadrzaj, IDKurs, IDWall, attachment[tmp][name, type, tmp_name, size...].
            String postId = r.first("data[params][post][ID]");
            JsonObject old = store.row("posts", null, x -> postId != null && !"0".equals(postId) && same(x, "id", postId));
            if (old != null) {
                old.addProperty("sadrzaj", r.first("data[params][post][Sadrzaj]"));
                return ok(out(old));
            }
            p.addProperty("idParent", Request.toInt(r.first("data[params][post][IDParent]"), 0));
            p.addProperty("id_wall", Request.toInt(r.first("data[params][post][IDWall]"), 0));
            p.addProperty("idKurs", Request.toInt(r.first("data[params][post][IDKurs]"), 0));
            p.addProperty("sadrzaj", r.first("data[params][post][Sadrzaj]"));
            p.addProperty("datumUnosa", now());
            p.addProperty("idKorisnikUneo", num(me, "ID"));
            JsonObject author = new JsonObject();
            author.addProperty("ime", str(me, "Ime"));
            author.addProperty("prezime", str(me, "Prezime"));
            author.addProperty("slika", str(u, "photo") == null ? "" : str(u, "photo"));
            p.add("korisnikPodaci", author);
            JsonArray attachments = new JsonArray();
            Map<String, JsonObject> byTmp = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : r.params.entrySet()) {
                String k = e.getKey();
                if (k.startsWith("data[params][post][attachment][") && !e.getValue().isEmpty()) {
                    String rest = k.substring("data[params][post][attachment][".length());
                    String tmp = rest.substring(0, rest.indexOf(']'));
                    String field = rest.substring(rest.indexOf("][") + 2, rest.length() - 1);
                    byTmp.computeIfAbsent(tmp, x -> new JsonObject()).addProperty(field, e.getValue().get(0));
                }
            }
            for (JsonObject att : byTmp.values()) {
                JsonObject a = new JsonObject();
                a.addProperty("UID", str(att, "tmp_name"));
                a.addProperty("naziv", str(att, "name"));
                a.addProperty("opis", firstNonNull(str(att, "opis"), str(att, "name")));
                a.addProperty("fileType", str(att, "file_type"));
                // the kind of file ("image", "application", "video"), not its whole MIME type
                a.addProperty("typeNaziv", firstNonNull(str(att, "type"), "").replaceAll("/.*", ""));
                a.addProperty("imageUrl", str(att, "tmp_name"));
                a.addProperty("idKorisnikUneo", str(me, "ID"));
                attachments.add(a);
            }
            p.add("attachCollection", attachments);
            store.insert("posts", null, p);
            return ok(out(p));
        });
        handlers.put("WallServis.deletePost", (r, u) -> {
            String id = firstNonNull(r.param("ID"), r.param("postId"), r.param("id"), r.positional(0));
            String me = str(u.getAsJsonObject("profile"), "ID");
            return ok(new JsonPrimitive(store.delete("posts", null, p -> same(p, "id", id) && same(p, "idKorisnikUneo", me)) > 0));
        });
        handlers.put("WallServis.uploadAttachment", (r, u) -> {
            if (r.uploads.isEmpty()) {
                return error(5, "No file.");
            }
            Request.Upload f = r.uploads.get(0);
            JsonObject saved = saveUpload(u, f, "wall");
            JsonObject res = new JsonObject();
            res.addProperty("tmp_name", str(saved, "url"));
            res.addProperty("name", f.fileName);
            res.addProperty("type", f.contentType);
            res.addProperty("size", f.bytes.length);
            res.addProperty("file_type", f.contentType);
            res.addProperty("slika", f.contentType != null && f.contentType.startsWith("image/") ? 1 : 0);
            res.addProperty("IDResourceType", f.contentType != null && f.contentType.startsWith("image/") ? 1 : 2);
            return ok(res);
        });
        // Forum: new post in a theme.
        handlers.put("JsonForum.savePost", (r, u) -> {
            JsonObject me = u.getAsJsonObject("profile");
            JsonObject p = new JsonObject();
            p.addProperty("Id", store.nextId("forumPosts", "Id"));
            p.addProperty("_theme", firstNonNull(r.param("IdTema"), r.param("IDTema"), r.param("themeId")));
            p.addProperty("Naziv", firstNonNull(r.param("Naziv"), r.param("naslov"), ""));
            p.addProperty("Opis", firstNonNull(r.param("Opis"), r.param("tekst"), r.param("text"), r.param("sadrzaj")));
            p.addProperty("IDKorisnik", num(me, "ID"));
            p.addProperty("BrojPregleda", 0);
            p.addProperty("JeZakljucan", 0);
            p.addProperty("JeObjavljen", 1);
            JsonObject author = new JsonObject();
            author.addProperty("ID", num(me, "ID"));
            author.addProperty("Ime", str(me, "Ime"));
            author.addProperty("Prezime", str(me, "Prezime"));
            author.addProperty("BrojPorukaNaForumu", store.rows("forumPosts", null, x -> same(x, "IDKorisnik", str(me, "ID"))).size() + 1);
            author.addProperty("SlikaUrl", str(u, "photo") == null ? "" : str(u, "photo"));
            p.add("Autor", author);
            store.insert("forumPosts", null, p);
            // the app reads result.saved == 1 as saved
            JsonObject res = out(p).getAsJsonObject();
            res.addProperty("saved", 1);
            return ok(res);
        });
        // Chat: send a message, delete one, remove a user from the channel.
        handlers.put("controller_ajaxchat.sendMessage", (r, u) -> {
            JsonObject me = u.getAsJsonObject("profile");
            JsonObject m = new JsonObject();
            m.addProperty("id", store.nextId("chatMessages", "id"));
            m.addProperty("userid", num(me, "ID"));
            m.addProperty("username", str(me, "Ime") + " " + str(me, "Prezime"));
            m.addProperty("userrole", 1);
            m.addProperty("channel", firstNonNull(r.param("channel"), "0"));
            m.addProperty("text", firstNonNull(r.param("text"), ""));
            m.addProperty("time", now());
            store.insert("chatMessages", null, m);
            // the app reads result.sent == 1 as sent
            JsonObject res = out(m).getAsJsonObject();
            res.addProperty("sent", 1);
            return ok(res);
        });
        handlers.put("controller_ajaxchat.deleteMessage", (r, u) -> {
            String id = firstNonNull(r.param("id"), r.param("messageId"), r.positional(0));
            // the app reads result.deleted == 1 as deleted
            JsonObject res = new JsonObject();
            res.addProperty("deleted", store.delete("chatMessages", null, m -> same(m, "id", id)) > 0 ? 1 : 0);
            return ok(res);
        });
        handlers.put("controller_ajaxchat.kickUser", (r, u) -> {
            String id = r.param("kickUserID");
            // the app reads result.kicked == 1 as removed
            JsonObject res = new JsonObject();
            res.addProperty("kicked", store.delete("chatUsers", null, m -> same(m, "userid", id)) > 0 ? 1 : 0);
            return ok(res);
        });
        // Support mail; a unit marked as read.
        handlers.put("KontaktServis.sendEmailToSupport", (r, u) -> {
            JsonObject m = new JsonObject();
            m.addProperty("text", String.join(" | ", r.positional()));
            m.addProperty("date", now());
            store.insert("_supportMails", u, m);
            return done();
        });
        handlers.put("JsonPregledKursa.setPregledanaJedinica", (r, u) -> {
            String unit = firstNonNull(r.param("IDJedinica"), r.param("jedinicaID"), r.positional(0));
            int n = 0;
            for (JsonObject m : store.rows("modules", u)) {
                for (JsonElement e : arr(m, "jediniceModula")) {
                    if (same(e.getAsJsonObject(), "jedinicaID", unit)) {
                        e.getAsJsonObject().addProperty("jedinicaBrojOtvaranja", num(e.getAsJsonObject(), "jedinicaBrojOtvaranja") + 1);
                        n++;
                    }
                }
            }
            return ok(new JsonPrimitive(n > 0));
        });
    }

    static String now() {
        // the school's server writes its dates in its own time zone, as the app reads them
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Belgrade"));
        return f.format(new Date());
    }
}

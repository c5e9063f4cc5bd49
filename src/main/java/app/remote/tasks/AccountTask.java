package app.remote.tasks;

import app.model2.UserProfile;

import org.json.JSONObject;

/**
 * Loads the logged-in user's account (KorisnikServis.getKorisnik) into getResponse(): the profile
 * with the first and last name, username and email, in the session user's fields (studentId
 * first name, index last name, firstName username, faculty email). The response's data stays null
 * when the server sends no result.
 */
public abstract class AccountTask extends RpcTask2<Void, Void, Void> {

    public static final class Account {
        public UserProfile profile;
    }

    public static final class AccountResponse {
        public Account data;

        public Account getData() {
            return data;
        }
    }

    public final AccountResponse response = new AccountResponse();

    public AccountResponse getResponse() {
        return response;
    }

    @Override
    public Void doInBackground(Void... voids) {
        String body = fetchBody("https://www2.course-portal.example/dl/service/RPCHandler.php"
                + "?data[method]=KorisnikServis.getKorisnik&data[licence][]=&data[licence][]=" + getPk()
                + "&data[id][]=" + nextRequestId() + "&data[params][]=");
        JSONObject result = parseResponse(body).result;
        if (result != null) {
            UserProfile profile = new UserProfile(result.optString("username"), "");
            profile.studentId = result.optString("Ime");
            profile.index = result.optString("Prezime");
            profile.faculty = result.optString("Email");
            Account account = new Account();
            account.profile = profile;
            response.data = account;
        }
        return null;
    }
}

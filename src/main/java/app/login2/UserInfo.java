/*
 * Gson target for a login response holding a UserProfile under the "korisnik" key, an openId and a
 * list of user strings. The fields have no defaults, so any key missing from the JSON leaves its
 * getter returning null.
 */
package app.login2;

import app.login.UserProfile;

import java.util.List;

public final class UserInfo {
    @com.google.gson.annotations.SerializedName("korisnik")
    private UserProfile userPart;
    @com.google.gson.annotations.SerializedName("openId")
    private String openId;
    @com.google.gson.annotations.SerializedName("users")
    private List<String> users;

    public UserInfo() {
    }

    public final UserProfile getUserPart() {
        return this.userPart;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final List<String> getUsers() {
        return this.users;
    }
}

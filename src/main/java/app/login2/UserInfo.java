package app.login2;

import app.login.UserProfile;

import java.util.List;

/**
 * The constructor sets nothing, so every getter returns null until the fields are filled.
 */
public final class UserInfo {
    @de.b_2("korisnik")
    private UserProfile userPart;
    @de.b_2("openId")
    private String openId;
    @de.b_2("users")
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

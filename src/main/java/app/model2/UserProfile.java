/*
 * Serializable user record; loggedIn starts false.
 */
package app.model2;

import java.io.Serializable;

public class UserProfile implements Serializable {

    public String firstName;

    public String studentId;

    public String index;

    public String faculty;

    public String lastName;

    public String birthDate;

    public String photoUrl;

    public String token;

    public boolean active;

    public boolean loggedIn = false;

    public UserProfile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Parameter order differs from field order, because faculty comes between firstName and
     * lastName.
     */
    public UserProfile(String studentId, String index, String firstName, String faculty, String lastName) {
        this.studentId = studentId;
        this.index = index;
        this.faculty = faculty;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public boolean hasBirthDate() {
        // False for both a null and an empty birthDate.
        return birthDate != null && birthDate.length() > 0;
    }
}

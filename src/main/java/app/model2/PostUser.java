package app.model2;

import java.io.Serializable;

/**
 * The author of an edu-wall post (korisnikPodaci).
 */
public class PostUser implements Serializable {
    public String firstName;
    public String lastName;
    public String imageUrl;
}

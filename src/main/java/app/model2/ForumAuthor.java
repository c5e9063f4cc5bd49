package app.model2;

import java.io.Serializable;

/**
 * The author of a forum post or theme (Autor, PoslednjiAutor).
 */
public class ForumAuthor implements Serializable {
    public String firstName;
    public String lastName;
    public String imageUrl;
}

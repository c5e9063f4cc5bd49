package app.model2;

import java.io.Serializable;

/**
 * An edu-wall: a course's wall or a subgroup's wall (WallServis.getKursWithWall,
 * WallServis.getWallsForProgram).
 */
public class Wall implements Serializable {
    public int wallId;
    public int courseId;
    public String name;
    public int unreadPosts;
    public boolean subgroup;
    /** Whether a post list of this wall also carries the replies. */
    public boolean includeReplies;
}

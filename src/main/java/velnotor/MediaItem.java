package velnotor;

public final class MediaItem {
    @de.b_2("id")
    private int id;
    @de.b_2("fullpath")
    private String fullPath;
    @de.b_2("type")
    private String type;

    /**
     * Only the id is read here; MediaItemIdMapper builds its string key from it.
     */
    public final int getId() {
        return id;
    }
}

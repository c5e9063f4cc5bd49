/*
 * Plain data for one main-menu row. count starts at -1, meaning no count is shown, and setCount
 * stores a count and also re-enables the row.
 */
package app.menu;

public class MainItem {
    public int id;
    public int titleRes;
    public int iconRes;
    public int count;
    public boolean enabled;

    public MainItem(int id, int titleRes, int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.count = -1;
        this.enabled = true;
    }

    public void setCount(int count) {
        this.count = count;
        this.enabled = true;
    }
}

package ir.lanmerel.khrc.models;

/**
 * An account menu entry. The id tells entries apart; an icon of 0 means none.
 */
public class MenuItem {
    private String title;
    private int id;
    private int icon;

    public MenuItem(String title, int id, int icon) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }
}

package ir.lanmerel.khrc.models;

/**
 * A test in the tests list. image is a drawable resource id, 0 for none.
 */
public class QuestionItem {
    private String title;
    private String desc;
    private int image;

    public QuestionItem(String title, String desc, int image) {
        this.title = title;
        this.desc = desc;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImage() {
        return image;
    }
}

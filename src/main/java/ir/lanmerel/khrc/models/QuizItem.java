package ir.lanmerel.khrc.models;

/**
 * One answer of a quiz question; isTrue marks the correct one.
 */
public class QuizItem {
    private String id;
    private String answer;
    private boolean isTrue;

    public QuizItem(String id, String answer, boolean isTrue) {
        this.id = id;
        this.answer = answer;
        this.isTrue = isTrue;
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isTrue() {
        return isTrue;
    }
}

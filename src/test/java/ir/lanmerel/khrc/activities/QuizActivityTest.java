/*
 * Robolectric tests of the quiz intro and question screens. The intro posts user_id and cat_id to
 * get-quiz, shows the title, description and count, and on start passes the question array as JSON
 * to the question screen and finishes. The question screen marks a tapped answer green or red,
 * steps through questions with one button, and after the last posts points and answer pairs, then
 * shows the server message in a dialog. row finds answer rows among the attached children of the
 * list, so those tests use a tall screen to lay out every answer.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.time.Duration;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizActivityTest extends AppTestCase {

    /**
     * Two questions with two answers each; the first answer of each is the one the tests treat as
     * correct.
     */
    private static final String QUIZ = "{\"status\":true,\"title\":\"پیش آزمون\",\"desc\":\"<p>چند پرسش</p>\",\"count\":2,"
            + "\"question\":[{\"id\":\"q1\",\"question\":\"سوال یک\",\"img\":\"\",\"answers\":[{\"id\":\"a1\",\"answer\":\"درست یک\"},{\"id\":\"a2\",\"answer\":\"غلط یک\"}]},"
            + "{\"id\":\"q2\",\"question\":\"سوال دو\",\"img\":\"\",\"answers\":[{\"id\":\"a3\",\"answer\":\"درست دو\"},{\"id\":\"a4\",\"answer\":\"غلط دو\"}]}]}";

    @Test
    public void quizShowsFetchedQuizAndStartsQuestions() throws Exception {
        logIn("7", "بیمار", "subscriber");
        enqueue(QUIZ);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("catId", "5");
        QuizActivity activity = Robolectric.buildActivity(QuizActivity.class, start).setup().get();

        RecordedRequest request = takeRequest();
        assertTrue(request.getPath().endsWith("do=get-quiz"));
        assertEquals("user_id=7&cat_id=5", request.getBody().readUtf8());
        View startButton = activity.findViewById(R.id.quiz_start);
        until(() -> startButton.getVisibility() == View.VISIBLE);
        assertEquals("پیش آزمون", text(activity, R.id.quiz_title));
        assertEquals("چند پرسش", text(activity, R.id.quiz_desc).trim());
        assertTrue(text(activity, R.id.quiz_count).endsWith("2"));

        // The start intent carries catId "5", type 0 and the question JSON.
        startButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("catId"));
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(next.getStringExtra("questions").contains("\"q2\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void answeringSendsPointsAndSetsPreTest() throws Exception {
        logIn("7", "بیمار", "subscriber");
        // the first question has a picture, the second none
        String questions = QUIZ.substring(QUIZ.indexOf('['), QUIZ.length() - 1)
                .replaceFirst("\"img\":\"\"", "\"img\":\"http://127.0.0.1:9/q1.png\"");
        QuizQuestionActivity activity = questions(questions);
        View next = activity.findViewById(R.id.button);

        assertEquals("سوال یک", text(activity, R.id.quiz_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_image).getVisibility());
        // A correct answer turns green and shows the next button.
        tapAnswer(activity, "درست یک", R.drawable.round_card_bg_green);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals("سوال دو", text(activity, R.id.quiz_title));
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_image).getVisibility());
        tapAnswer(activity, "غلط دو", R.drawable.round_card_bg_red);
        enqueue("{\"status\":true,\"message\":\"نتیجه ثبت شد\"}");
        next.performClick();

        String body = URLDecoder.decode(takeRequest().getBody().readUtf8(), "UTF-8");
        // One correct answer out of two gives points=1; results pair each question id with the
        // chosen answer, q1=a1 and q2=a4.
        assertTrue(body, body.startsWith("user_id=7&points=1&type=0&cat_id=5&results="));
        assertTrue(body, body.contains("q1=a1") && body.contains("q2=a4"));
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("نتیجه ثبت شد", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Type 0 sets pre_test and passed-5 but not post_test; the neutral button closes the
        // screen.
        assertTrue(prefs().getBoolean("pre_test", false));
        assertTrue(prefs().getBoolean("passed-5", false));
        assertEquals(false, prefs().getBoolean("post_test", false));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void failedSendingTakesTheDialogDown() throws Exception {
        logIn("7", "بیمار", "subscriber");
        // Cuts the array before the second question and closes it with "]", leaving a one-question
        // quiz.
        QuizQuestionActivity activity = questions(QUIZ.substring(QUIZ.indexOf('['), QUIZ.indexOf(",{\"id\":\"q2\"")) + "]");
        tapAnswer(activity, "درست یک", R.drawable.round_card_bg_green);
        server.shutdown();
        activity.findViewById(R.id.button).performClick();
        until(() -> activity.getString(R.string.message_connection_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Letting the looper run a further second confirms no result dialog appears after the
        // failed send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static QuizQuestionActivity questions(String questions) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuizQuestionActivity.class)
                .putExtra("questions", questions).putExtra("catId", "5").putExtra("type", 0);
        return Robolectric.buildActivity(QuizQuestionActivity.class, start).setup().get();
    }

    private void tapAnswer(QuizQuestionActivity activity, String answer, int background) throws Exception {
        // Idling before the click lets the list lay out its rows, and idling after lets the
        // background change apply.
        idle();
        row(activity, answer).performClick();
        idle();
        View bg = row(activity, answer).findViewById(R.id.quiz_bg);
        // Compares the resource id the row background was created from with the expected green or
        // red drawable.
        assertEquals(background, shadowOf(bg.getBackground()).getCreatedFromResId());
    }

    private static View row(QuizQuestionActivity activity, String answer) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (answer.equals(((TextView) row.findViewById(R.id.quiz_answer)).getText().toString()))
                return row;
        }
        // Failing here means the answer text is not among the list's attached rows.
        throw new AssertionError("no row " + answer);
    }
}

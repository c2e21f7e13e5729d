package ir.lanmerel.khrc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the start command (scripts/start.sh) runs it to start the app in Robolectric as the
 * Android host would, from its launcher intent, and prints each screen it reaches with its visible
 * texts and dialogs. The back end is the system property "khrc.api.base". Excluded from `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final int MAX_SCREENS = 10;
    private static final long STEP_MS = 250; // clock advanced per step
    private static final int QUIET_STEPS = 20; // a screen unchanged this long (5 s of clock) is settled
    private final long end = System.currentTimeMillis() + 30000;
    private final List<Dialog> dialogsSeen = new ArrayList<>();
    private final StringBuilder dialogs = new StringBuilder();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("back end: " + System.getProperty("khrc.api.base", "(ApiUtils default)"));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ir.lanmerel.khrc.firebaseinitprovider");
        try {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> previous = null;
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (previous != null) {
                    previous.pause();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                if (previous != null) {
                    leave(previous);
                }
                previous = controller;
                intent = settle(controller.get());
                System.out.println("== screen " + screen + ": " + type.getName());
                System.out.print(indent(texts(controller.get().getWindow().getDecorView()), "   "));
                System.out.print(dialogs);
                dialogs.setLength(0);
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("   (it asked the system for " + intent + "; the host here has no other apps)");
                    intent = null;
                }
            }
        } finally {
            FirebaseApp.getInstance().delete();
        }
    }

    /** Runs the main looper until the activity starts another, or its screen stops changing. */
    private Intent settle(Activity activity) throws InterruptedException {
        String last = null;
        for (int quiet = 0; quiet < QUIET_STEPS && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50); // time for network replies to arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            noteDialog();
            String now = texts(activity.getWindow().getDecorView());
            quiet = now.equals(last) ? quiet + 1 : 0;
            last = now;
        }
        return null;
    }

    /** As the host does, the screen left behind (paused) stops, and is destroyed when it finished. */
    private static void leave(ActivityController<? extends Activity> controller) {
        controller.stop();
        if (controller.get().isFinishing()) {
            controller.destroy();
        }
    }

    /** Keeps the texts of a dialog newly shown, to print with its screen. */
    private void noteDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !dialogsSeen.contains(dialog)) {
            dialogsSeen.add(dialog);
            dialogs.append("   -- dialog:\n").append(indent(texts(dialog.getWindow().getDecorView()), "      "));
        }
    }

    private static String indent(String texts, String indent) {
        return texts.isEmpty() ? indent + "(no text)\n" : texts.replaceAll("(?m)^", indent);
    }

    /** The visible texts under a view, one a line: an empty field shows its hint in brackets. */
    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (view instanceof EditText && text.getHint() != null && text.getHint().length() > 0) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}

/*
 * Drives the reminders screen end to end under Robolectric and checks the list, the stored tasks
 * and the alarms that result. The add button or a row tap opens an edit form. fillForm completes
 * that form in a separately built EditTaskActivity and hands its result back to the screen. The
 * application and its shadow AlarmManager are held in fields shared by all three tests, and each
 * test builds its own screen. A form must already have been started before fillForm runs, because
 * fillForm takes it from the screen's queue of activities started for a result.
 */
package ir.lanmerel.khrc.activities.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

public class RemindersActivityTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set or cancelled through the system service, so the counts
     * below reflect scheduling and cancelling together.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** Fills the form the screen has just opened and hands its result back to the screen. */
    private void fillForm(RemindersActivity screen, String name, boolean daily, boolean enabled) {
        // Takes the latest startActivityForResult from the screen. If no click started one, this
        // is null and the next line throws, so a click must come first.
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        // The form is built from the exact intent the screen sent, so it sees whatever extras the
        // screen put there.
        EditTaskActivity edit = Robolectric.buildActivity(EditTaskActivity.class, form.intent).setup().get();
        ((EditText) edit.findViewById(R.id.name)).setText(name);
        ((CheckBox) edit.findViewById(R.id.daily)).setChecked(daily);
        ((CheckBox) edit.findViewById(R.id.enabled)).setChecked(enabled);
        edit.findViewById(R.id.done).performClick();
        assertTrue(edit.isFinishing());
        // Robolectric does not carry results between activities on its own. This delivers the
        // form's result code and data to the screen, matched to the request by the original
        // intent.
        shadowOf(screen).receiveResult(form.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Runs any work the result posted to the main looper before the caller starts asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a fresh row view instead of reading the ListView's children, which need
     * not be laid out in a test.
     */
    private View row(RemindersActivity screen, int position) {
        ListView list = screen.findViewById(R.id.task_list);
        // Passing null as the convert view makes the adapter inflate a new row each time.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void addedTaskIsListedAndItsAlarmRingsWithItsName() throws Exception {
        RemindersActivity screen = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        // Before any task exists, the empty-list placeholder is showing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyList).getVisibility());

        // The add button carries the id sendComment; its click starts the form that fillForm then
        // completes.
        screen.findViewById(R.id.sendComment).performClick();
        fillForm(screen, "Take pills", false, true);

        ListView list = screen.findViewById(R.id.task_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Take pills", ((TextView) row(screen, 0).findViewById(R.id.record_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyList).getVisibility());
        // The first stored task; its date is the time the alarm must fire.
        Task task = DAO.getInstance(app).get(0);
        // A one-off enabled task yields exactly one scheduled alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time equals the stored date exactly, and the next line requires that date to
        // be in the future.
        assertEquals(task.getDate(), alarm.getTriggerAtMs());
        assertTrue(task.getDate() > System.currentTimeMillis());

        // the alarm goes off
        alarm.operation.send();
        // Sending the alarm's PendingIntent and idling delivers what a real trigger would.
        // Notification id 0 and the started Ringing screen must both carry the task name.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Take pills", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent ringingIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(Ringing.class.getName(), ringingIntent.getComponent().getClassName());
        Ringing ringing = Robolectric.buildActivity(Ringing.class, ringingIntent).setup().get();
        assertEquals("Take pills", ((TextView) ringing.findViewById(R.id.name)).getText().toString());
        // Dismiss must close the ringing screen.
        ringing.findViewById(R.id.dismiss).performClick();
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void editedTaskIsReplacedAndDeletedTaskLeavesNoAlarm() throws Exception {
        RemindersActivity screen = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        screen.findViewById(R.id.sendComment).performClick();
        fillForm(screen, "Walk", false, true);
        ListView list = screen.findViewById(R.id.task_list);

        // a tap edits the task in place: a daily task keeps one repeating alarm
        list.performItemClick(row(screen, 0), 0, 0);
        // The alarm count stays at one, so the old one-off alarm was replaced rather than joined
        // by a second. peekNextScheduledAlarm, unlike getNextScheduledAlarm, leaves that alarm
        // scheduled.
        fillForm(screen, "Walk daily", true, true);
        // The edit changes the existing entry and does not add a new row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Walk daily", DAO.getInstance(app).get(0).getName());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());

        // a long press deletes it
        list.getOnItemLongClickListener().onItemLongClick(list, row(screen, 0), 0, 0);
        // The long-click listener is called directly. Deleting the only task empties both the
        // adapter and the DAO, brings back the placeholder, and cancels its alarm.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DAO.getInstance(app).size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyList).getVisibility());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void untickedTaskLosesItsAlarmUntilTickedAgain() throws Exception {
        RemindersActivity screen = Robolectric.buildActivity(RemindersActivity.class).setup().get();
        screen.findViewById(R.id.sendComment).performClick();
        fillForm(screen, "Walk", true, true);
        ListView list = screen.findViewById(R.id.task_list);

        // Editing with "enabled" unticked cancels the alarm but keeps the task.
        list.performItemClick(row(screen, 0), 0, 0);
        fillForm(screen, "Walk", true, false);
        // Zero alarms here and one after ticking again: re-enabling schedules a single alarm, not
        // a duplicate.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        list.performItemClick(row(screen, 0), 0, 0);
        fillForm(screen, "Walk", true, true);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}

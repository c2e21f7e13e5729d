/*
 * Holds one reminder's fields and carries them between components as intent extras. toIntent
 * writes all five fields under fixed keys and fromIntent reads them back under the same keys.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.content.Intent;

/**
 * One reminder. date is the alarm time in epoch milliseconds; a one-off task is outdated once that
 * time has passed.
 */
public class Task {
    /**
     * toIntent and fromIntent share these keys; if one side changes a key, that field falls back
     * to its default on the other side.
     */
    private static final String EXTRA_ID = "ir.app.ostaadapp.task.id";
    private static final String EXTRA_NAME = "ir.app.ostaadapp.task.name";
    private static final String EXTRA_DATE = "ir.app.ostaadapp.task.date";
    private static final String EXTRA_DAILY = "ir.app.ostaadapp.task.daily";
    private static final String EXTRA_ENABLED = "ir.app.ostaadapp.task.enabled";

    private long id;
    private String name;
    private long date;
    private boolean daily;
    /**
     * New tasks start enabled, and fromIntent uses the same default when the extra is absent.
     */
    private boolean enabled = true;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isDaily() {
        return daily;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A daily task is never outdated. For example, a one-off task with date 1000 read at time 2000
     * gives true; a date equal to the current time gives false because the comparison is strict.
     */
    public boolean getOutdated() {
        return !daily && date < System.currentTimeMillis();
    }

    public void toIntent(Intent intent) {
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_DAILY, daily);
        intent.putExtra(EXTRA_ENABLED, enabled);
    }

    public void fromIntent(Intent intent) {
        // Absent extras give 0, null, false and true, the same values as a fresh Task.
        id = intent.getLongExtra(EXTRA_ID, 0);
        name = intent.getStringExtra(EXTRA_NAME);
        date = intent.getLongExtra(EXTRA_DATE, 0);
        daily = intent.getBooleanExtra(EXTRA_DAILY, false);
        enabled = intent.getBooleanExtra(EXTRA_ENABLED, true);
    }
}

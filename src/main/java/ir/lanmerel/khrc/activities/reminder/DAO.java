/*
 * Holds the reminder tasks in memory, loaded once from a JSON string in a private preferences
 * file. The whole list is written back after each add, each remove and each update that finds its
 * task. A counter in the same file hands out ids to new tasks. getInstance builds the single
 * instance with the application context, so it doesn't hold on to a screen.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the reminder tasks, in order, as JSON in their own preferences file. One instance per
 * process.
 */
public class DAO {
    private static final String PREFS = "reminder_tasks";
    private static final String KEY_TASKS = "tasks";
    private static final String KEY_NEXT_ID = "next_id";
    private static DAO instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private final ArrayList<Task> tasks = new ArrayList<>();

    private DAO(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as "[]", which gives an empty list on first use.
        Task[] saved = gson.fromJson(preferences.getString(KEY_TASKS, "[]"), Task[].class);
        tasks.addAll(Arrays.asList(saved));
    }

    public static synchronized DAO getInstance(Context context) {
        if (instance == null)
            instance = new DAO(context.getApplicationContext());
        return instance;
    }

    public static String formatTime(Task task) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(task.getDate()));
    }

    public ArrayList<Task> getAll() {
        // A new list, so callers can't reorder the stored one; the Task objects inside are the
        // same ones.
        return new ArrayList<>(tasks);
    }

    /**
     * Positions follow the stored order; one out of range throws IndexOutOfBoundsException.
     */
    public Task get(int position) {
        return tasks.get(position);
    }

    public int size() {
        return tasks.size();
    }

    /**
     * A new task (id 0) gets the next free id, which is also its alarm's request code.
     */
    public void add(Task task) {
        if (task.getId() == 0) {
            // With no counter stored yet, the first task gets id 1 and the counter becomes 2.
            long id = preferences.getLong(KEY_NEXT_ID, 1);
            task.setId(id);
            preferences.edit().putLong(KEY_NEXT_ID, id + 1).apply();
        }
        tasks.add(task);
        save();
    }

    public void remove(int position) {
        tasks.remove(position);
        save();
    }

    public void update(Task task) {
        for (int i = 0; i < tasks.size(); i++) {
            // Tasks are matched by id. An unknown id changes nothing and writes nothing.
            if (tasks.get(i).getId() == task.getId()) {
                tasks.set(i, task);
                save();
                return;
            }
        }
    }

    private void save() {
        // apply writes in the background, and each call rewrites the whole list.
        preferences.edit().putString(KEY_TASKS, gson.toJson(tasks)).apply();
    }
}

/*
 * Builds the reminders screen from its view binding and commits a new TasksFragment into the
 * tasksfragment container. The add button sends position -1 to that fragment's editTask.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.os.Bundle;
import android.view.View;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.FullAppCompatActivity;
import ir.lanmerel.khrc.databinding.ActivityRemindersBinding;

/**
 * The reminders screen: the task list fragment, its empty view and the add button.
 */
public class RemindersActivity extends FullAppCompatActivity {

    /**
     * Kept so the click handler reaches the same fragment instance that was committed.
     */
    private TasksFragment tasksFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRemindersBinding binding = ActivityRemindersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tasksFragment = new TasksFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.tasksfragment, tasksFragment).commit();
        binding.sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 makes editTask launch with REQUEST_ADD, so the form's result is added as a
                // new task rather than updated.
                tasksFragment.editTask(-1);
            }
        });
    }
}

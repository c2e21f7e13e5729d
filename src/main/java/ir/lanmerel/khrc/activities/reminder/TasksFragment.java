/*
 * Lists tasks through a TaskListAdapter and opens EditTaskActivity to edit one. The request code
 * chosen at launch travels with the form, and when the form returns onActivityResult uses it to
 * pick add or update on the adapter. The adapter's list callback shows or hides an empty view that
 * lives in the hosting activity.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.databinding.FragmentTasksBinding;

import java.util.ArrayList;

/**
 * The task list. A tap edits a task, a long press deletes it; the form's result goes through the
 * adapter, which saves it and re-schedules the alarms.
 */
public class TasksFragment extends Fragment {
    /**
     * These two codes tell onActivityResult which adapter call to make; a result under any other
     * code is ignored.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private TaskListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTasksBinding binding = FragmentTasksBinding.inflate(inflater, container, false);
        // The adapter is rebuilt with each view, and its onListUpdated callback uses
        // requireActivity, which throws if the fragment is not attached to an activity.
        adapter = new TaskListAdapter(requireContext()) {
            @Override
            public void onListUpdated(ArrayList<Task> taskArrayList) {
                // The empty view belongs to the activity's layout.
                requireActivity().findViewById(R.id.emptyList).setVisibility(taskArrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        binding.taskList.setAdapter(adapter);
        binding.taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editTask(position);
            }
        });
        binding.taskList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.delete(position);
                // Returning true consumes the long press, so the item click does not also fire and
                // open the form.
                return true;
            }
        });
        return binding.getRoot();
    }

    /**
     * Opens the task form for the task at position, or for a new task when position is -1.
     */
    public void editTask(int position) {
        Intent intent = new Intent(requireContext(), EditTaskActivity.class);
        // Only an existing task's fields are written, so a new task's intent carries no task
        // extras.
        if (position >= 0)
            adapter.getItem(position).toIntent(intent);
        // For example, position 3 launches with REQUEST_EDIT, while -1 launches with REQUEST_ADD.
        startActivityForResult(intent, position >= 0 ? REQUEST_EDIT : REQUEST_ADD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form, or a result without data, leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        Task task = new Task();
        task.fromIntent(data);
        if (requestCode == REQUEST_ADD)
            adapter.add(task);
        else if (requestCode == REQUEST_EDIT)
            adapter.update(task);
    }
}

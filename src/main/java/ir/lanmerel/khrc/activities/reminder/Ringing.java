/*
 * Shows a due reminder: it rebuilds a Task from the launching intent's extras, in the format
 * Task.toIntent writes, shows the task's name, and finishes when dismiss is tapped.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.os.Bundle;
import android.view.View;

import ir.lanmerel.khrc.activities.FullAppCompatActivity;
import ir.lanmerel.khrc.databinding.RingingBinding;

/**
 * Opened by TaskReceiver when a reminder is due: shows the task's name until dismissed.
 */
public class Ringing extends FullAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RingingBinding binding = RingingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Task task = new Task();
        // If the name extra is absent, the name stays null and setText shows empty text.
        task.fromIntent(getIntent());
        binding.name.setText(task.getName());
        binding.dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

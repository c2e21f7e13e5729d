/*
 * Edits one Task through a name field, a date picker, a time picker and two switches. The chosen
 * moment is kept in a Calendar and copied into the task each time it changes. The task comes from
 * the intent extras, or starts blank at the next whole minute. Done requires a name, copies the
 * fields into the task and returns them in the result intent; cancel returns RESULT_CANCELED.
 * Dates show in the Jalali calendar and times as 24-hour HH:mm.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import ir.lanmerel.khrc.activities.FullAppCompatActivity;
import ir.lanmerel.khrc.databinding.ActivityEditBinding;
import ir.lanmerel.khrc.utils.JalaliCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * The task form. Started with a task's extras it edits that task, without them it makes a new one;
 * done returns the task in the result's extras.
 */
public class EditTaskActivity extends FullAppCompatActivity {

    private ActivityEditBinding binding;
    /**
     * Blank unless filled from the intent. showDate keeps its date equal to the calendar.
     */
    private final Task task = new Task();
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any extras at all put the form in edit mode.
        if (getIntent().getExtras() != null) {
            task.fromIntent(getIntent());
            // The calendar starts at the task's time, so both pickers open at it.
            calendar.setTimeInMillis(task.getDate());
            binding.name.setText(task.getName());
        } else {
            // a new task starts at the next whole minute
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // For example, 10:15:42.500 becomes 10:16:00.000.
            calendar.add(Calendar.MINUTE, 1);
        }
        // A new task's switches take the defaults of a fresh Task.
        binding.daily.setChecked(task.isDaily());
        binding.enabled.setChecked(task.getEnabled());
        // Called before any picking, so the task's date and both labels are set even if neither
        // picker is used.
        showDate();

        binding.dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(EditTaskActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only year, month and day change, so the chosen time is kept. The
                        // picker's month is zero-based, as Calendar expects.
                        calendar.set(year, month, dayOfMonth);
                        showDate();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        binding.timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(EditTaskActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed, so the reminder falls exactly on
                        // the chosen minute.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        showDate();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name keeps the form open with an error on the field.
                String name = binding.name.getText().toString().trim();
                if (name.isEmpty()) {
                    binding.name.setError("عنوان یادآوری را وارد کنید");
                    binding.name.requestFocus();
                    return;
                }
                task.setName(name);
                task.setDaily(binding.daily.isChecked());
                task.setEnabled(binding.enabled.isChecked());
                Intent data = new Intent();
                // Name, daily and enabled come from the form here, and the date was already copied
                // by showDate.
                task.toIntent(data);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void showDate() {
        task.setDate(calendar.getTimeInMillis());
        // The date label uses the Jalali calendar, and the time comes from DAO.formatTime in
        // 24-hour HH:mm.
        binding.dateButton.setText(JalaliCalendar.getDate(new Date(task.getDate())));
        binding.timeButton.setText(DAO.formatTime(task));
    }
}

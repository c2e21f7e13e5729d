/*
 * Shows the reminder tasks held by the DAO singleton in a list and keeps each task's AlarmManager
 * alarm in step with that data. Rows are read from the DAO by position. Each change made through
 * add, update or delete goes to the DAO first. Then every stored task's alarm is set again or
 * cancelled, and the new list is handed to the subclass through onListUpdated before the view
 * refreshes. Each alarm is a broadcast to TaskReceiver whose request code is the task id cast to
 * int, so setting and cancelling must build the same PendingIntent.
 */
package ir.lanmerel.khrc.activities.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.utils.JalaliCalendar;

import java.util.ArrayList;
import java.util.Date;

public abstract class TaskListAdapter extends BaseAdapter {
    private final String TAG = "TaskListAdapter";
    private DAO dao;
    private Context context;
    private LayoutInflater inflater;
    private AlarmManager alarmManager;

    public TaskListAdapter(Context context){
        this.context = context;
        dao = DAO.getInstance(context);
        // The subclass gets the current list once here, but no alarms are scheduled until the
        // first add, update or delete.
        onListUpdated(dao.getAll());
        inflater = LayoutInflater.from(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Task task = dao.get(i);
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups only
        // happen when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.record, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.record_name);
            viewHolder.time = view.findViewById(R.id.record_time);
            viewHolder.date = view.findViewById(R.id.record_date);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(task.getName());
        viewHolder.time.setText(DAO.formatTime(task));
        String str = JalaliCalendar.getDate(new Date(task.getDate()));
        // Daily tasks show a fixed label instead of the stored date, because the date only marks
        // the first firing.
        if (task.isDaily()) {
            str = "هرروز";
        }
        viewHolder.date.setText(str);
        // A task is red if it is outdated or disabled and green otherwise; both colours are set
        // each time because recycled rows keep the previous row's colour.
        if (task.getOutdated() || !task.getEnabled()) {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.green));
        }
        return view;
    }

    @Override
    public int getCount() {
        return dao.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts for later rows after a delete.
        return i;
    }

    @Override
    public Task getItem(int i) {
        return dao.get(i);
    }

    public void add(Task task){
        dao.add(task);
        update();
    }

    public void delete(int position){
        // The task is read and its alarm cancelled before removal, because afterwards this
        // position would hold the next task.
        Task task = dao.get(position);
        cancelTask(task);
        dao.remove(position);
        update();
    }

    private void cancelTask(Task task) {
        // The same receiver and request code as setTask, so this is the task's own alarm.
        Intent intent = new Intent(context, TaskReceiver.class);
        // With the same request code and receiver, FLAG_UPDATE_CURRENT matches the existing
        // PendingIntent, so cancel removes exactly that task's alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)task.getId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

    public void update(Task task){
        dao.update(task);
        update();
    }

    private void update(){
        // Every task is scheduled again, not only the changed one, so each alarm reflects the
        // current enabled, outdated and daily flags.
        for (int i = 0; i < dao.size(); ++i) {
            Task task = dao.get(i);
            setTask(task);
        }
        onListUpdated(dao.getAll());
        notifyDataSetChanged();
    }

    private void setTask(Task task){
        // Only enabled tasks that are still pending, or enabled daily tasks, get an alarm; any
        // other task loses the alarm it had.
        if ((!task.getEnabled() || task.getOutdated())
                && !(task.getEnabled() && task.isDaily())) {
            cancelTask(task);
            return;
        }
        Intent intent = new Intent(context, TaskReceiver.class);
        task.toIntent(intent);
        // Reusing the request code with FLAG_UPDATE_CURRENT replaces the old extras and the old
        // alarm instead of adding a second one. Ids that differ only above 32 bits collide after
        // the int cast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)task.getId(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(!task.isDaily()) {
            // From KitKat on, plain set may be delayed and batched, so setExact is used to fire at
            // the stored time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, task.getDate(), pendingIntent);
            else
                alarmManager.set(AlarmManager.RTC_WAKEUP, task.getDate(), pendingIntent);
        } else
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, task.getDate(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Receives the DAO's full list after every change and once from the constructor.
     */
    public abstract void onListUpdated(ArrayList<Task> taskArrayList);

    static class ViewHolder {
        TextView name;
        TextView time;
        TextView date;
    }

}

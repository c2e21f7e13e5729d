/*
 * Hosts the main screen: a bottom navigation bar and a toolbar bound to one NavController, with
 * home, chat and account as top-level pages. onCreate shows a help dialog on the first run or,
 * when the showPremiumDialog flag is set, an offer to renew the subscription, and in every case
 * registers the reminder alarms through setupTimers. A destination listener, attached only between
 * onResume and onPause, and onCreateOptionsMenu both feed onPageChange, which sets the logout item
 * and toolbar elevation for the current page. Logout clears all preferences and returns to
 * SplashActivity; back must be pressed twice within two seconds to exit.
 */
package ir.lanmerel.khrc.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.databinding.ActivityMainBinding;
import ir.lanmerel.khrc.receivers.MyAlarmReceiver;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.Calendar;

public class MainActivity extends FullAppCompatActivity {


    /**
     * Static, so other classes can read it; refreshed from preferences on each onCreate.
     */
    public static boolean IS_PREMIUM = false;
    /**
     * Points at the most recently created instance, set in onCreate.
     */
    public static MainActivity mainActivity;
    /**
     * Manages access to shared preferences
     */
    public AppPreference appPreference;
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the toast.
     */
    long lastPressed;
    private ActivityMainBinding binding;
    private MenuItem logoutItem;
    private NavController navController;
    // navigation listener
    private final NavController.OnDestinationChangedListener listener = (controller, destination, bundle) -> onPageChange(destination.getId());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar must be set as the action bar before the NavigationUI calls below bind it.
        setSupportActionBar(findViewById(R.id.toolbar));
        mainActivity = this;
        appPreference = AppPreference.getInstance(currentActivity);
        IS_PREMIUM = appPreference.isPremium();
        // Destinations listed here count as top level, so the toolbar shows no up arrow on them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_chat, R.id.nav_account)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_patient);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.bnve, navController);
        Utilities.bottomNavigationFont(this, binding.bnve);
        // Runs after the white color set above, so on API 23 and later the status bar ends up
        // gray_ulight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gray_ulight));
        }

        // show welcome screen for the fist time
        if (appPreference.getBoolean("first_play", true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_app_help, null);
            builder.setView(dialogView);
            // The dialog is created before the listeners so that both buttons can cancel it.
            AlertDialog dialog = builder.create();
            // go to help page
            dialogView.findViewById(R.id.button_show).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(currentActivity, PostReadActivity.class);
                    // Opens help page 189 in page mode, then closes the dialog.
                    intent.putExtra("post_id", "189");
                    intent.putExtra("ispage", true);
                    startActivity(intent);
                    dialog.cancel();
                }
            });
            dialogView.findViewById(R.id.button_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.show();
            // On the first run setupTimers also runs below; the second call uses the same request
            // codes and intents, so AlarmManager replaces the alarms rather than adding more.
            setupTimers();
            // Cleared after the dialog is shown, so it appears once until preferences are cleared.
            appPreference.setBoolean("first_play", false);
        } else if (appPreference.getBoolean("showPremiumDialog", false)) {
            // if premium expired, show a dialog to extend it
            appPreference.setBoolean("showPremiumDialog", false);
            // The flag was reset just above, so the renewal prompt appears once each time the flag
            // is set.
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            builder.setMessage("مدت زمان اشتراک شما به پایان رسیده است. برای استفاده از تمام امکانات اپلیکیشن اشتراک خود را تمدید کنید.");
            builder.setNegativeButton("انصراف", null);
            builder.setPositiveButton("تمدید اشتراک", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(currentActivity, CheckoutActivity.class));
                }
            });
            builder.show();
        }
        // Runs on every creation; re-registering with equal PendingIntents resets each alarm with
        // a freshly computed start time.
        setupTimers();
    }

    /**
     * Maps the destination to 0 for other pages, 1 for chat and 2 for home. For nav_chat logout is
     * hidden and elevation is 5; for nav_account (value 0) logout is shown and elevation is 0;
     * home hides logout with elevation 0.
     */
    private void onPageChange(int id) {
        int currentPage = 0; // 0 for others, 1 for messages, 2 for home
        if (id == R.id.nav_chat) {
            currentPage = 1;
        } else if (id == R.id.nav_home) {
            currentPage = 2;
        }
        // hide logout menu in other fragments
        if (logoutItem != null)
            logoutItem.setVisible(currentPage == 0);
        // adjust toolbar elevation
        if (currentPage != 2 && currentPage != 0) {
            binding.include.toolbar.setElevation(5);
            binding.include.appBarLayout.setElevation(5);
        } else {
            binding.include.toolbar.setElevation(0);
            binding.include.appBarLayout.setElevation(0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // logoutItem stays null until the menu is built, which is why onPageChange checks it. The
        // menu is built after the first page change, so the current page is applied here.
        logoutItem = menu.findItem(R.id.action_logout);
        onPageChange(navController.getCurrentDestination().getId());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // clearAll also removes first_play, and getBoolean defaults it to true, so the next
            // MainActivity start shows the help dialog again.
            AppPreference.getInstance(this).clearAll();
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
            finish();
        }
        // Every item, logout included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        appPreference = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms sets lastPressed; a second press at 11,500 ms gives 12,000
        // > 11,500 and exits, while one at 12,500 ms only shows the toast again.
        if (lastPressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            // Ends the process after the default back handling finishes the activity.
            System.exit(0);
        } else
            Toast.makeText(getBaseContext(), "برای خروج یکبار دیگر کلید بازگشت را فشار دهید!", Toast.LENGTH_SHORT).show();
        // Updated on every press, including one that only shows the toast.
        lastPressed = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed; onPause removes it, so the same listener object is never
        // added twice.
        navController.addOnDestinationChangedListener(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.removeOnDestinationChangedListener(listener);
    }

    /**
     * Registers four repeating alarms with distinct request codes: daily at 9 and 12 with codes 9
     * and 12, and weekly on Sunday and Tuesday at 18:00 with codes 1101 and 1103, since
     * Calendar.SUNDAY is 1 and TUESDAY is 3.
     */
    private void setupTimers() {
        setAlarm(getString(R.string.app_name), "یادآوری انجام ورزش ! ", 9);
        setAlarm(getString(R.string.app_name), "یادآوری استفاده از اسپری ها!", 12);
        scheduleAlarm(Calendar.SUNDAY);
        scheduleAlarm(Calendar.TUESDAY);
    }

    /**
     * time is both the hour of day and the request code: 9 fires daily at 09:00 with code 9. An
     * hour that has passed today starts tomorrow, so the alarm does not fire at once.
     */
    private void setAlarm(String title, String body, int time) {
        Intent reminderIntent = new Intent(this, MyAlarmReceiver.class);
        reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reminderIntent.putExtra("title", title);
        reminderIntent.putExtra("body", body);
        // From API 31 a PendingIntent needs an explicit mutability flag; older versions get 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, time, reminderIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        long alarmTime = calendar.getTimeInMillis(); // set time interval
        long intervalTime = AlarmManager.INTERVAL_DAY;
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every 24
        // hours.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, intervalTime, pendingIntent);
    }

    private void scheduleAlarm(int dayOfWeek) {
        // The weekly period 7 * intervalTime = 604,800,000 ms is computed as a long.
        long intervalTime = AlarmManager.INTERVAL_DAY;
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        // Set the alarm to start on the given day of week at 6 pm.
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves the date within the current week, so it can fall before today.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Intent reminderIntent = new Intent(this, MyAlarmReceiver.class);
        reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reminderIntent.putExtra("title", getString(R.string.app_name));
        reminderIntent.putExtra("body", "یادآوری مطالعه جلسات خودمراقبتی");
        // alarmTime only drives the past check; setRepeating rereads the calendar, so the 7-day
        // shift is used. Example: on a Wednesday, this week's Tuesday 18:00 has passed, so the
        // first alarm is next Tuesday.
        long alarmTime = calendar.getTimeInMillis();
        if (alarmTime < System.currentTimeMillis())
            calendar.add(Calendar.DAY_OF_YEAR, 7);

        // one request code per day so the weekly alarms don't replace each other
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1100 + dayOfWeek, reminderIntent, flags);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Repeats every 7 days from that first time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * intervalTime, pendingIntent);
    }
}

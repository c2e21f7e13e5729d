// Stand-in for the unpublished PersianDatePicker library: a builder-style dialog (AlertDialog, or bottom sheet) with
// year, month and day NumberPickers over the Jalali calendar. Negative max values mean this year / month / day.
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * Collects settings through chained setters and builds the dialog lazily: the first show() call
 * runs build(), and later calls reuse the same Dialog. build() works out the last selectable date
 * from the max fields and today(), then adds a title, year, month and day NumberPickers, and three
 * buttons, and selects the init date or today. Every picker change and every step of select()
 * calls updateRanges(), which caps the month and day pickers and rewrites the title. The positive
 * button dismisses the dialog and passes the three picker values to the listener, while the
 * negative button or cancelling the dialog calls onDismissed instead.
 */
public class PersianDatePickerDialog {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final int[] G_DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private static final int[] J_DAYS_IN_MONTH = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    private final Context context;
    private String positiveButtonString;
    private String negativeButtonString;
    private String todayButtonString;
    private boolean todayButtonVisible;
    private int minYear = 1300;
    private int maxYear = -1;
    private int maxMonth = 12;
    private int maxDay = 31;
    private int[] initDate;
    private Integer actionTextColor;
    private Typeface typeface;
    private int titleType;
    private boolean showInBottomSheet;
    private PersianPickerListener listener;

    private Dialog dialog;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private TextView title;
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        positiveButtonString = context.getString(android.R.string.ok);
        negativeButtonString = context.getString(android.R.string.cancel);
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    public PersianDatePickerDialog setMaxMonth(int month) {
        maxMonth = month;
        return this;
    }

    public PersianDatePickerDialog setMaxDay(int day) {
        maxDay = day;
        return this;
    }

    public PersianDatePickerDialog setInitDate(int year, int month, int day) {
        initDate = new int[]{year, month, day};
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public PersianDatePickerDialog setTitleType(int titleType) {
        this.titleType = titleType;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean showInBottomSheet) {
        this.showInBottomSheet = showInBottomSheet;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    private Dialog build() {
        int[] today = today();
        lastYear = maxYear < 0 ? today[0] : maxYear;
        lastMonth = maxMonth < 0 ? today[1] : maxMonth;
        lastDay = maxDay < 0 ? today[2] : maxDay;

        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setVisibility(titleType == 0 ? View.GONE : View.VISIBLE);
        if (typeface != null) title.setTypeface(typeface);
        root.addView(title);

        LinearLayout pickers = new LinearLayout(context);
        yearPicker = addPicker(pickers);
        monthPicker = addPicker(pickers);
        dayPicker = addPicker(pickers);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(Math.max(minYear, lastYear));
        monthPicker.setMinValue(1);
        dayPicker.setMinValue(1);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button todayButton = addButton(buttons, todayButtonString);
        todayButton.setVisibility(todayButtonVisible ? View.VISIBLE : View.GONE);
        Button negativeButton = addButton(buttons, negativeButtonString);
        Button positiveButton = addButton(buttons, positiveButtonString);
        root.addView(buttons);

        if (initDate != null) {
            select(initDate[0], initDate[1], initDate[2]);
        } else {
            select(today[0], today[1], today[2]);
        }

        final Dialog result;
        if (showInBottomSheet) {
            result = new BottomSheetDialog(context);
            result.setContentView(root);
        } else {
            result = new AlertDialog.Builder(context).setView(root).create();
        }
        result.setOnCancelListener(d -> {
            if (listener != null) listener.onDismissed();
        });
        todayButton.setOnClickListener(v -> select(today[0], today[1], today[2]));
        negativeButton.setOnClickListener(v -> result.cancel());
        positiveButton.setOnClickListener(v -> {
            result.dismiss();
            if (listener != null) {
                listener.onDateSelected(new PersianPickerDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
            }
        });
        return result;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> updateRanges());
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private Button addButton(LinearLayout parent, String text) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (actionTextColor != null) button.setTextColor(actionTextColor);
        if (typeface != null) button.setTypeface(typeface);
        parent.addView(button);
        return button;
    }

    private void select(int year, int month, int day) {
        yearPicker.setValue(year);
        updateRanges();
        monthPicker.setValue(month);
        updateRanges();
        dayPicker.setValue(day);
        updateRanges();
    }

    // Months and days are cut at the max date in its year and month; the day also at the month's length.
    private void updateRanges() {
        int year = yearPicker.getValue();
        int months = year == lastYear ? Math.max(1, Math.min(12, lastMonth)) : 12;
        monthPicker.setDisplayedValues(null);
        monthPicker.setMaxValue(months);
        monthPicker.setDisplayedValues(Arrays.copyOf(MONTH_NAMES, months));
        int month = monthPicker.getValue();
        int days = monthLength(year, month);
        if (year == lastYear && month == lastMonth) days = Math.max(1, Math.min(days, lastDay));
        dayPicker.setMaxValue(days);

        int day = dayPicker.getValue();
        if (titleType == 2) {
            title.setText(day + " " + MONTH_NAMES[month - 1] + " " + year);
        } else {
            title.setText(year + "/" + month + "/" + day);
        }
    }

    private static int monthLength(int year, int month) {
        if (month < 12) return J_DAYS_IN_MONTH[month - 1];
        return jalaliDayNumber(year + 1, 1, 1) - jalaliDayNumber(year, 12, 1);
    }

    // Days since 1 Farvardin 979 (= 22 March 1600), with the 33-year cycle of eight leap years.
    private static int jalaliDayNumber(int year, int month, int day) {
        int y = year - 979;
        int days = 365 * y + (y / 33) * 8 + (y % 33 + 3) / 4;
        for (int i = 0; i < month - 1; i++) days += J_DAYS_IN_MONTH[i];
        return days + day - 1;
    }

    private static int[] today() {
        Calendar now = new GregorianCalendar();
        int gy = now.get(Calendar.YEAR) - 1600;
        int gm = now.get(Calendar.MONTH);
        int gd = now.get(Calendar.DAY_OF_MONTH) - 1;
        int days = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400;
        for (int i = 0; i < gm; i++) days += G_DAYS_IN_MONTH[i];
        int year = gy + 1600;
        if (gm > 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) days++;
        days += gd;

        int jDays = days - 79;
        int cycles = jDays / 12053;
        jDays %= 12053;
        int jy = 979 + 33 * cycles + 4 * (jDays / 1461);
        jDays %= 1461;
        if (jDays >= 366) {
            jy += (jDays - 1) / 365;
            jDays = (jDays - 1) % 365;
        }
        int jm = 0;
        while (jm < 11 && jDays >= J_DAYS_IN_MONTH[jm]) {
            jDays -= J_DAYS_IN_MONTH[jm];
            jm++;
        }
        return new int[]{jy, jm + 1, jDays + 1};
    }
}

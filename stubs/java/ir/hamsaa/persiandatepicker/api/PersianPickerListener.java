// Stand-in for the unpublished PersianDatePicker library: the callback of PersianDatePickerDialog.
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}

// Stand-in for the DateTimePicker library (com.fastaccess.datetimepicker), written from the app's
// calls: the host activity implements this and receives the chosen date.
package com.fastaccess.datetimepicker.callback;

public interface DatePickerCallback {
    /** @param date the chosen day at local midnight, in epoch milliseconds */
    void onDateSet(long date);
}

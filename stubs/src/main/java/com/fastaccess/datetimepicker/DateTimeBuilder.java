// Stand-in for the DateTimePicker library (com.fastaccess.datetimepicker), written from the app's
// calls: the options of a DatePickerFragmentDialog (date range and theme).
package com.fastaccess.datetimepicker;

import java.io.Serializable;

public class DateTimeBuilder implements Serializable {
    long minDate, maxDate;
    int themeRes;

    public static DateTimeBuilder newInstance() {
        return new DateTimeBuilder();
    }

    public DateTimeBuilder withMinDate(long minDate) {
        this.minDate = minDate;
        return this;
    }

    public DateTimeBuilder withMaxDate(long maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    public DateTimeBuilder withTheme(int themeRes) {
        this.themeRes = themeRes;
        return this;
    }
}

// Stand-in for the DateTimePicker library (com.fastaccess.datetimepicker), written from the app's
// calls: a date picker dialog, limited to the builder's range, that hands the chosen day (local
// midnight, epoch ms) to the host activity's DatePickerCallback.
package com.fastaccess.datetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.fastaccess.datetimepicker.callback.DatePickerCallback;

import java.util.Calendar;

public class DatePickerFragmentDialog extends DialogFragment {

    public static DatePickerFragmentDialog newInstance(DateTimeBuilder builder) {
        DatePickerFragmentDialog dialog = new DatePickerFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable("builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DateTimeBuilder b = (DateTimeBuilder) getArguments().getSerializable("builder");
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), b.themeRes, (view, y, m, d) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, m, d);
            if (getActivity() instanceof DatePickerCallback)
                ((DatePickerCallback) getActivity()).onDateSet(c.getTimeInMillis());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (b.minDate > 0) dialog.getDatePicker().setMinDate(b.minDate);
        if (b.maxDate > 0) dialog.getDatePicker().setMaxDate(b.maxDate);
        return dialog;
    }
}

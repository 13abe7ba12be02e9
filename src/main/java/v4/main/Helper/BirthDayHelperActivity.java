/*
 * The activity shows only a DatePickerDialog. Choosing a date sets RESULT_OK with the "date" extra
 * and finishes. Cancelling finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package v4.main.Helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Birthday picker: a date dialog over the calling screen; the chosen day comes back as "date"
 * (yyyy/MM/dd, RESULT_OK). Closing the dialog without a choice cancels.
 */
public class BirthDayHelperActivity extends AppCompatActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BirthDayHelperActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Opens on the day 20 years back, a common adult birthday.
        calendar.add(Calendar.YEAR, -20);
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Intent data = new Intent();
            // The picker's month is zero-based, hence the + 1. Choosing 5 March 2001 gives year
            // 2001, month 2 and day 5, formatted as "2001/03/05". Locale.US keeps ASCII digits.
            data.putExtra("date", String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, dayOfMonth));
            setResult(RESULT_OK, data);
            finish();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        // Without this, dismissing the dialog would leave an empty activity on screen.
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }
}

/*
 * Handles the date chosen in a DatePickerDialog for several screens, casting the stored callback
 * to the screen type that mType selects and writing the date back as text. Picker months are
 * zero-based and go straight into Calendar.MONTH. For the address screen, cases 1 and 2 rebuild
 * the activity's calendar as the start date and clear the end date unless it is still after the
 * start. Case 0 writes the end date into the activity's currentCalendar and keeps it only if its
 * year/month/day is strictly after the start's, so the two pickers share state through those two
 * Calendar fields.
 */
package garteto;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;
import com.ixrilix.modules.useraccount.views.activities.AddressActivity;
import com.ixrilix.modules.usersettings.ui.activities.RequestAccessActivity;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves several date pickers, chosen by mType. 0 sets the address end date, 1 and 2
 * set the start date, 3 the request access birth date, and any other value fills the frequency
 * date field.
 */
public final class DateSetListener
        implements DatePickerDialog.OnDateSetListener {
    /**
     * Selects the branch in onDateSet; each value expects mTarget to be a specific type, and a
     * mismatch fails with ClassCastException when a date is set.
     */
    public final int mType;
    /**
     * Held as the general callback type so one field can carry an activity or a view; onDateSet
     * casts it according to mType.
     */
    public final KeyEvent.Callback mTarget;

    public DateSetListener(KeyEvent.Callback callback, int n) {
        this.mType = n;
        this.mTarget = callback;
    }

    /** The request access screen's birth date field (kind 3). */
    public TextView dateView;

    /**
     * dateView must be set for kind 3, since that branch writes to it unconditionally; the other
     * constructor leaves it null.
     */
    public DateSetListener(RequestAccessActivity activity, TextView dateView) {
        this(activity, 3);
        this.dateView = dateView;
    }

    /**
     * n is the year, n2 the zero-based month and n3 the day of month, in the order
     * DatePickerDialog passes them.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int n, int n2, int n3) {
        int n4 = this.mType;
        KeyEvent.Callback callback = this.mTarget;
        switch (n4) {
            default: {
                MCFrequencyField field = (MCFrequencyField) callback;
                Calendar.getInstance().set(2, n2);
                // The month is shifted by one for display. Picker month 11 with day 31 shows as
                // "12/31/" followed by the year.
                // The start date item (mcfi_birth_date) is the binding's dosageField.
                field.getMBinding().dosageField.setValueText(n2 + 1 + "/" + n3 + "/" + n);
                return;
            }
            case 3: {
                // The picked day becomes the activity's stored date (the picker reopens on it)
                // and is shown as month/day/year.
                RequestAccessActivity requestAccessActivity = (RequestAccessActivity) callback;
                // Calendar.set(year, month, day) leaves the calendar's existing time of day in
                // place.
                requestAccessActivity.selectedDate.set(n, n2, n3);
                // Locale.US keeps the digits and separators fixed whatever the device locale.
                this.dateView.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(requestAccessActivity.selectedDate.getTime()));
                return;
            }
            case 2: {
                AddressActivity addressActivity = (AddressActivity) callback;
                // A fresh instance starts at the current moment, so after the date fields are set
                // it keeps the present time of day, and the comparison below uses full
                // milliseconds, not just the date.
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                addressActivity.calendar = instance;
                // 1, 2 and 5 are Calendar.YEAR, Calendar.MONTH and Calendar.DAY_OF_MONTH.
                addressActivity.calendar.set(1, n);
                addressActivity.calendar.set(2, n2);
                addressActivity.calendar.set(5, n3);
                ((ActivityAddressBinding) addressActivity.getRootBinding()).startDatePicker.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(addressActivity.calendar.getTimeInMillis())));
                // break keeps the end date when the new start is strictly earlier than
                // currentCalendar; at or after it, the end date text is cleared.
                if (addressActivity.calendar.getTimeInMillis() <= addressActivity.currentCalendar.getTimeInMillis() && addressActivity.calendar.getTimeInMillis() != addressActivity.currentCalendar.getTimeInMillis()) break;
                ((ActivityAddressBinding) addressActivity.getRootBinding()).endDatePicker.setText("");
                return;
            }
            case 1: {
                // Same steps as case 2.
                AddressActivity addressActivity = (AddressActivity) callback;
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                addressActivity.calendar = instance;
                addressActivity.calendar.set(1, n);
                addressActivity.calendar.set(2, n2);
                addressActivity.calendar.set(5, n3);
                ((ActivityAddressBinding) addressActivity.getRootBinding()).startDatePicker.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Long.valueOf(addressActivity.calendar.getTimeInMillis())));
                if (addressActivity.calendar.getTimeInMillis() <= addressActivity.currentCalendar.getTimeInMillis() && addressActivity.calendar.getTimeInMillis() != addressActivity.currentCalendar.getTimeInMillis()) break;
                ((ActivityAddressBinding) addressActivity.getRootBinding()).endDatePicker.setText("");
                return;
            }
            case 0: {
                AddressActivity addressActivity = (AddressActivity) callback;
                // Dates are compared as year*10000 + month*100 + day, which orders like the
                // calendar because month (0–11) and day (1–31) each fit in two digits; in one
                // year, month 2 day 5 gives 205 and month 1 day 30 gives 130, so the first is
                // later. Time of day plays no part.
                long startMillis = addressActivity.calendar.get(1) * 10000L + addressActivity.calendar.get(2) * 100L + addressActivity.calendar.get(5);
                // This is the activity's own calendar, so the picked end date is written into it
                // before the checks and stays there in every branch; cases 1 and 2 compare against
                // it.
                Calendar endCalendar = addressActivity.currentCalendar;
                endCalendar.set(1, n);
                endCalendar.set(2, n2);
                endCalendar.set(5, n3);
                long endMillis = endCalendar.get(1) * 10000L + endCalendar.get(2) * 100L + endCalendar.get(5);
                // Each rejected pick empties the end field and shows a toast; equal dates are
                // rejected too, so the end must be at least one day after the start.
                if (startMillis > endMillis) {
                    CommonUtils.showToast(1, "Please select the end date from start date");
                    ((ActivityAddressBinding) addressActivity.getRootBinding()).endDatePicker.setText("");
                } else if (startMillis == endMillis) {
                    CommonUtils.showToast(1, "Start date and End date can't be same");
                    ((ActivityAddressBinding) addressActivity.getRootBinding()).endDatePicker.setText("");
                } else {
                    Format format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    ((ActivityAddressBinding) addressActivity.getRootBinding()).endDatePicker.setText(format.format(Long.valueOf(endCalendar.getTimeInMillis())));
                }
            }
        }
    }
}

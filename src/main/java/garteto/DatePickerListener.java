/*
 * Reacts to a date picked in a DatePickerDialog by writing the chosen year, month and day into a
 * shared Calendar. It shows that date as MM/dd/yyyy in the input field and swaps the field's icon
 * for a clear icon. When a FormCallback is present and the fragment's selected state abbreviation
 * equals the self string, the same text is also copied into the fragment's date input.
 */
package garteto;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.models.StatesModel;
import com.ixrilix.cpp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final IxriLixTextInputEditText inputField;
    public final FormCallback callback;

    public DatePickerListener(Calendar calendar, IxriLixTextInputEditText ixriLixTextInputEditText, FormCallback formCallback) {
        this.calendar = calendar;
        this.inputField = ixriLixTextInputEditText;
        this.callback = formCallback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        CoordinationOfBenefitsBinding coordinationOfBenefitsBinding;
        CoordinationOfBenefitsBinding coordinationOfBenefitsBinding2;
        int i4 = IxriLixTextInputEditText.DEFAULT_FLAG;
        // Calendar field constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the dialog's month
        // is zero-based like Calendar's, so it is stored unchanged.
        this.calendar.set(1, i);
        this.calendar.set(2, i2);
        this.calendar.set(5, i3);
        // Locale.US keeps the digits ASCII on any device locale; month index 2 with day 9 gives
        // text starting 03/09/.
        String format = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(this.calendar.getTime());
        this.inputField.setText(format);
        FormCallback formCallback = this.callback;
        if (formCallback != null) {
            String text = this.inputField.getText();
            MemberInfoFragment fragment = formCallback.fragment;
            // The tag on stateView holds the selected StatesModel; a missing tag yields null, so
            // nothing is copied.
            StatesModel model = (StatesModel) fragment.getBinding().stateView.getTag();
            // For the "self" state, the picked date is mirrored into the fragment's date field
            if (Intrinsics.areEqual(model != null ? model.getAbbreviation() : null, fragment.getString(R.string.self)) && text != null) {
                coordinationOfBenefitsBinding = fragment.getBinding();
                coordinationOfBenefitsBinding.dateInput.setText(text);
                coordinationOfBenefitsBinding2 = fragment.getBinding();
                coordinationOfBenefitsBinding2.dateInput.setIconDrawable(fragment.requireContext().getDrawable(R.drawable.ic_clear_icon));
            }
        }
        IxriLixTextInputEditText ixriLixTextInputEditText = this.inputField;
        Context context = ixriLixTextInputEditText.getContext();
        Intrinsics.checkNotNull(context);
        ixriLixTextInputEditText.setIconDrawable(context.getDrawable(R.drawable.ic_clear_icon));
    }
}

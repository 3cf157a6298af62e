package garteto;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts input only when the resulting number is from 1 to 365.
 */
public final class DayRangeInputFilter
implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        NullChecks.checkParameter("source", charSequence);
        NullChecks.checkParameter("dest", spanned);
        try {
            // The candidate is the current text with the new input put in place of the edited range. Text that is
            // not numeric, or too large for an int, throws and is rejected.
            int day = Integer.parseInt(spanned.subSequence(0, dstart).toString() + charSequence.subSequence(start, end) + spanned.subSequence(dend, spanned.length()));
            if (1 <= day && day < 366) {
                // null keeps the input. The empty string below drops it.
                return null;
            }
        }
        catch (Exception exception) {
            exception.toString();
        }
        return "";
    }
}

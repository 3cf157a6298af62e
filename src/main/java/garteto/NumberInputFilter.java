package garteto;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to the number shape its pattern allows: an edit goes in only when the
 * text it would produce matches the pattern the screen sets; otherwise the insertion is dropped.
 */
public final class NumberInputFilter implements InputFilter {
    public Pattern pattern;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        if (this.pattern.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}

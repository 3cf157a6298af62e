/*
 * InputFilter that accepts inserted text only when it is empty or fully matches the given regex,
 * and otherwise drops it. The variant selects a branch, but every branch runs the same check.
 */
package garteto;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import com.ixrilix.common.component.IxriLixTextInputEditText;

public final class ValidatingInputFilter implements InputFilter {
    public final int variant;
    public final Regex validator;

    public ValidatingInputFilter(Regex stringSplitter, int variant) {
        this.variant = variant;
        this.validator = stringSplitter;
    }

    /**
     * Android calls this before each edit; returning the source keeps it, and returning an empty
     * string inserts nothing.
     */
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        int variant = this.variant;
        Regex stringSplitter = this.validator;
        switch (variant) {
            case 0: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                // A null source fails the Kotlin null check before any matching.
                Intrinsics.checkNotNullParameter(charSequence, "cs");
                // Matching uses the whole source text, ignoring start and end, so the regex must
                // match the full inserted chunk. For example, with a digits-only regex, typing 5
                // is kept, while pasting 5a is dropped entirely.
                if (charSequence.equals("") || stringSplitter.matches(charSequence.toString())) {
                    return charSequence;
                }
                return "";
            }
            case 1: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(charSequence, "cs");
                if (charSequence.equals("") || stringSplitter.matches(charSequence.toString())) {
                    return charSequence;
                }
                return "";
            }
            case 2: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(charSequence, "cs");
                if (charSequence.equals("") || stringSplitter.matches(charSequence.toString())) {
                    return charSequence;
                }
                return "";
            }
            default: {
                int defaultFlag = IxriLixTextInputEditText.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(charSequence, "cs");
                if (charSequence.equals("") || stringSplitter.matches(charSequence.toString())) {
                    return charSequence;
                }
                return "";
            }
        }
    }
}

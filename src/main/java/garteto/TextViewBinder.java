/*
 * Passes text to the data binding library's TextViewBindingAdapter setter, so binding code can
 * call it through this class.
 */
package garteto;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** androidx.databinding.adapters.TextViewBindingAdapter, under the binding classes' name. */
public final class TextViewBinder {
    /**
     * Private, so nothing creates an instance and the static setter is the only way in.
     */
    private TextViewBinder() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}

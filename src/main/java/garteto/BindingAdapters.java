package garteto;

import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding steps the generated binding classes call: a bound text goes through data binding's
 * TextView adapter, which leaves the view alone when the text is unchanged.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}

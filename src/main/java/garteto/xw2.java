package garteto;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** The binding classes' text step: data binding's TextViewBindingAdapter.setText. */
public final class xw2 {
    private xw2() {
    }

    /** TextViewBindingAdapter.setText. */
    public static void W(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}

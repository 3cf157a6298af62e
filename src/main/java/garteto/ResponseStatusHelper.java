package garteto;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Static helpers the app calls under one merged name. */
public final class ResponseStatusHelper {
    private ResponseStatusHelper() {
    }

    /** androidx TextViewCompat.setCompoundDrawableTintList. */
    public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }
}

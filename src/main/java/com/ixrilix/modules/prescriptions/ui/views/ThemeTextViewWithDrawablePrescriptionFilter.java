package com.ixrilix.modules.prescriptions.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

import androidx.core.content.ContextCompat;

import garteto.ScreenViewModelProvider;
import garteto.StateHolder2;

public final class ThemeTextViewWithDrawablePrescriptionFilter extends IxriLixTextView {

    public ThemeTextViewWithDrawablePrescriptionFilter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyThemeColors();
    }

    // Tints the compound drawables gray when unselected and with the theme color when selected.
    public final void applyThemeColors() {
        // Specs pair by index with colors; the first matching spec wins, so gray applies whenever
        // the view is not selected.
        final int[][] states = new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}};
        // The profile settings (colours) from Koin's root scope; looked up on each call, since the
        // TextView constructor may set drawables before this class's fields exist.
        final StateHolder2 config = (StateHolder2) new ScreenViewModelProvider(13, this).invoke();
        final int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.secondary_gray), config.getPrimaryColor()};
        // This API exists only from 23; the loop below tints each drawable directly for older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCompoundDrawableTintList(new ColorStateList(states, colors));
        }
        for (final Drawable drawable : getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setTintList(new ColorStateList(states, colors));
            }
        }
        // Color.parseColor throws IllegalArgumentException on an invalid hex string.
        setTextColor(Color.parseColor(config.getPrimaryColorHex()));
    }

    /**
     * Replacement drawables arrive untinted, so the tint is reapplied after each one.
     */
    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        applyThemeColors();
    }
}

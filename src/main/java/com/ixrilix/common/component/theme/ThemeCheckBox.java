/*
 * Checkbox whose box tint is fixed at construction. Unchecked boxes use a constant color, and
 * checked boxes use either a fixed dark hex or the settings primary color, as chosen by an XML
 * flag.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import garteto.Styleable;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeCheckBox extends AppCompatCheckBox implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    /**
     * Read once from the first checkBoxAttrs entry and defaults to false when the attribute is
     * absent.
     */
    public final boolean useDarkTint;

    public ThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.checkBoxAttrs);
        this.useDarkTint = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
        // Because of the ternary below, the settings are resolved only when useDarkTint is false.
        final Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(0, this));

        // Unchecked is listed first; the two sets are opposites, so their order does not change
        // which color applies.
        int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = {
                -7829368,
                this.useDarkTint ? Color.parseColor("#240644") : ((SettingsRepository) lazySettings.getValue()).getPrimaryColor()
        };

        setButtonTintList(new ColorStateList(states, colors));
        // Forces a redraw so the new tint shows without waiting for a state change.
        invalidate();
    }
}

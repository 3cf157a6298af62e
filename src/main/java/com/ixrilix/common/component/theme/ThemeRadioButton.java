/*
 * Radio button whose button tint is a constant color when unchecked and the settings primary color
 * when checked.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import androidx.appcompat.widget.AppCompatRadioButton;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeRadioButton extends AppCompatRadioButton implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public final void applyTint() {
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(8, this));

        // Each index lines up with the states array below: index 0 is unchecked and index 1 is
        // checked.
        int[] colors = {
                -7829368,
                ((SettingsRepository) lazySettings.getValue()).getPrimaryColor()
        };
        int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        setButtonTintList(new ColorStateList(states, colors));
        // Forces a redraw so the new tint is visible at once.
        invalidate();
    }

    /**
     * This constructor does not call applyTint, so buttons built through it keep the base tint
     * until applyTint is called.
     */
    public ThemeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

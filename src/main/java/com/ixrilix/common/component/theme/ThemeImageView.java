/*
 * Image view that reapplies the theme color when it is built and whenever its image or background
 * changes. Each of these paths ends in applyTint. applyTint filters the image with the primary
 * color and tints the background with the primary color when enabled and a grey resource when
 * disabled. In layout editor previews applyTint returns early, so the settings are not resolved
 * there.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.cpp.R;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeImageView extends AppCompatImageView implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeImageView(Context context) {
        super(context, null);
        applyTint();
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super runs first so that the new background exists before it is tinted.
        super.setBackgroundResource(resid);
        applyTint();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        applyTint();
    }

    @Override
    public void setImageResource(int resId) {
        // The filter is reapplied after every image resource change.
        super.setImageResource(resId);
        applyTint();
    }

    public final void applyTint() {
        // isInEditMode is true inside layout previews, where a Koin lookup is not attempted.
        if (isInEditMode()) {
            return;
        }
        // A new Lazy is built on every call, so each call looks the settings up again.
        Lazy themeColor = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(5, this));

        setColorFilter(((SettingsRepository) themeColor.getValue()).getPrimaryColor());
        // Enabled is listed first; as opposites, the two sets cover every state.
        int[][] states = {
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        int[] colors = {
                ((SettingsRepository) themeColor.getValue()).getPrimaryColor(),
                getResources().getColor(R.color.bottom_nav_unselected)
        };
        setBackgroundTintList(new ColorStateList(states, colors));
    }
}

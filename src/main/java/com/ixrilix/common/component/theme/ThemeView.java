/*
 * Plain view whose background tint follows the enabled state: the primary colour from a lazily
 * resolved settings object when enabled, a fixed colour resource when disabled. The tint is
 * applied in the constructor and again after each setBackground or setBackgroundResource call, so
 * a replaced background keeps it.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixrilix.cpp.R;

import garteto.KoinComponent;
import org.koin.core.Koin;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;

public final class ThemeView extends View implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackgroundTint();
    }

    public final void applyBackgroundTint() {
        Lazy stateHolder$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(14, this));
        // A state list is matched top down, so an enabled view takes the first colour and a
        // disabled one the second.
        final int[][] states = {new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
        final int[] colors = new int[]{

                ((SettingsRepository) (StateHolder2)stateHolder$delegate.getValue()).getPrimaryColor(),
                getResources().getColor(R.color.bottom_nav_unselected)
        };
        setBackgroundTintList(new ColorStateList(states, colors));
    }

    /**
     * Reapplies the tint once the superclass has stored the new background; the View constructor
     * also calls setBackground when a background attribute is set, so this override runs during
     * inflation too.
     */
    @Override public void setBackground(Drawable background) {
        super.setBackground(background);
        applyBackgroundTint();
    }

    @Override public void setBackgroundResource(int resource) {
        super.setBackgroundResource(resource);
        applyBackgroundTint();
    }
}

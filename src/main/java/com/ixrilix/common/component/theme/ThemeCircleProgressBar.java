/*
 * Progress bar whose indeterminate animation is tinted with the settings primary color; the lazy
 * Koin lookup is read right away, once, at construction.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;

public final class ThemeCircleProgressBar extends ProgressBar implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ColorStateList.valueOf yields one color for every state, so the tint stays the same when
        // the bar is disabled.
        setIndeterminateTintList(ColorStateList.valueOf(((SettingsRepository)
                LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(1, this)).getValue())
                .getPrimaryColor()));
    }
}

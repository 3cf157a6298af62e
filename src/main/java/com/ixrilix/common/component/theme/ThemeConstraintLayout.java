/*
 * Constraint layout that paints its background once at construction. It uses the custom hex from
 * settings when hasCustomColor is true and a fixed fallback hex otherwise.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeConstraintLayout extends ConstraintLayout implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(2, this));

        SettingsRepository repository = (SettingsRepository) lazySettings.getValue();
        String primary = repository.hasCustomColor()
                ? repository.getPrimaryColorHex()
                : "#FF1E75";
        // Color.parseColor throws IllegalArgumentException on a malformed hex string, and that
        // exception would surface while the layout is being inflated.
        setBackgroundColor(Color.parseColor(primary));
    }
}

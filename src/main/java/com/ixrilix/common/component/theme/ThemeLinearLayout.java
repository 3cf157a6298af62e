/*
 * Linear layout whose background is filled with the settings primary color once, in the
 * constructor. Unlike ThemeConstraintLayout, it uses getPrimaryColor directly with no custom-color
 * check or hex fallback.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeLinearLayout extends LinearLayout implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Lazy themeColor = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(7, this));

        // Any later setBackgroundColor or setBackground call replaces this color.
        setBackgroundColor(((SettingsRepository) themeColor.getValue()).getPrimaryColor());
    }
}

/*
 * Edit text whose typed text and hint both take the settings primary color at construction. It
 * does not implement KoinComponent itself and passes itself to the lazy provider.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixEditText;

import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeEditText extends IxriLixEditText {

    public ThemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(3, this));
        // Both calls share one lookup because the Lazy keeps the value from its first getValue.
        setTextColor((((SettingsRepository) lazySettings.getValue()).getPrimaryColor()));
        setHintTextColor((((SettingsRepository) lazySettings.getValue()).getPrimaryColor()));
    }
}

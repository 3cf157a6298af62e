/*
 * Floating action button whose icon is filtered with the settings primary color once, in the
 * constructor.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;

public final class ThemeFloatingActionButton extends FloatingActionButton implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeFloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // setColorFilter with an int uses SRC_ATOP mode, so the icon's opaque pixels take the
        // primary color; the filter belongs to the view and also applies to images set later.
        setColorFilter(((SettingsRepository) LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(4, this)).getValue()).getPrimaryColor());
    }
}

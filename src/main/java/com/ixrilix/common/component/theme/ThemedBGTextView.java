/*
 * Text view with a fixed text colour and a background in the primary colour from a lazily resolved
 * settings object, both set once in the constructor.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixTextView;

import garteto.KoinLazyProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;

public final class ThemedBGTextView extends IxriLixTextView {

    public ThemedBGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Lazy config$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(15, this));
        // -1 is the packed ARGB value 0xFFFFFFFF, which is opaque white.
        setTextColor(-1);
        setBackgroundColor(((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor());
    }
}

/*
 * Tab bar with a white background whose indicator and tab text use the primary colour from a
 * lazily resolved settings object. The constructor reads one boolean attribute into rTab, which
 * callers can read or change through its accessors; nothing in this class acts on it.
 */
package com.ixrilix.common.component.theme.revamp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;
import garteto.KoinComponent;
import org.koin.core.Koin;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.Styleable;

public final class ThemeTabLayoutNew extends TabLayout implements KoinComponent {

    public boolean rTab;

    public final boolean getRTab() {
        return this.rTab;
    }

    public final void setRTab(boolean rTab) {
        this.rTab = rTab;
    }

    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }

    public ThemeTabLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        Lazy settingsRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(10, this));

        if(attrs != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, Styleable.tabLayoutAttrs);
                Intrinsics.checkNotNullExpressionValue(((Object)a), "obtainStyledAttributes(...)");
                // rTab stays false when the attribute is absent or when no attributes are given.
                this.rTab = a.getBoolean(0, false);
            } finally {
                if (a == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("a");
                    throw null;
                }
                // Recycling in finally returns the array even if reading the boolean throws.
                a.recycle();
            }
        }
        // The background comes from a colour resource, not the settings, so it does not follow the
        // primary colour.
        setBackgroundColor(context.getColor(com.ixrilix.cpp.R.color.white));
        setSelectedTabIndicatorColor(((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor());
        // Passing the same colour for normal and selected tabs leaves the indicator as the only
        // mark of the selected tab.
        setTabTextColors(((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor(), ((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor());
    }
}

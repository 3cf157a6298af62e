package com.ixrilix.common.component.theme;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import garteto.KoinComponent;
import org.koin.core.Koin;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.Lazy;
import garteto.LazyKt;
import garteto.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;

public class ThemeTabLayout extends TabLayout implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }

    public ThemeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The primary colour is read only once, here, so a later change in the settings repository
        // does not repaint this tab layout until it is recreated.
        Lazy settingsRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(9, this));
        setBackgroundColor(((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor());
    }
}

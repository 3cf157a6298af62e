/*
 * Text view whose compound drawables are all tinted with the primary colour from a lazily resolved
 * settings object. applyDrawableTint runs from the constructor and again after every
 * setCompoundDrawables call, so drawables swapped in later are tinted too.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixTextView;

import kotlin.jvm.internal.Intrinsics;
import garteto.KoinLazyProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;

public final class ThemeTextViewDrawableOnly extends IxriLixTextView {

    public ThemeTextViewDrawableOnly(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDrawableTint();
    }

    public final void applyDrawableTint() {
        // A new delegate is built on each call, so every tint pass resolves the settings object
        // again.
        Lazy config$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(11, this));
        // All four state rows map to the same colour below, so the tint does not change with
        // state.
        final int[][] states = {
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        };
        final int[] colors = new int[]{((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor(), ((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor(), ((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor(), ((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor()};
        // The view-level tint list is set and each drawable is also tinted below, so the colour is
        // applied both ways.
        setCompoundDrawableTintList(new ColorStateList(states, colors));

        Drawable [] drawables = getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(drawables, "getCompoundDrawablesRelative(...)");
        Drawable [] items = drawables;
        int count = drawables.length;

        // Empty slots among start, top, end and bottom are null and skipped; each drawable gets
        // its own ColorStateList instance.
        for(int index = 0; index < count; ++index) {
            Drawable drawable = items[index];
            if(drawable != null)  {
                drawable.setTintList(new ColorStateList(states, colors));
            }
        }
    }

    /**
     * Tinting after super means the newly stored drawables are the ones tinted.
     */
    @Override
    public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        applyDrawableTint();
    }
}

/*
 * Image view that applies the primary color only while stateColor is themeColor and removes the
 * tint otherwise. The constructor sets the field to defaultColor, switches to themeColor, then
 * lets the first imageViewAttrs integer choose the final state. A value of 1 selects themeColor,
 * and any other value, including the default 0, selects defaultColor. Every image, background or
 * state change ends in applyTint, which reads stateColor to decide between filtering and clearing.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import garteto.ColorState;
import garteto.KoinHolder;
import garteto.KoinLazyProvider;
import garteto.SettingsRepository;
import garteto.Styleable;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeImageViewStateBased extends AppCompatImageView implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }
    /**
     * The field is public, so assigning it directly does not retint; setStateColor updates the
     * field and the tint together.
     */
    public ColorState stateColor;

    public ThemeImageViewStateBased(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.stateColor = ColorState.defaultColor;
        setStateColor(ColorState.themeColor);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.imageViewAttrs);
        // A missing attribute reads as 0, so a view without it ends up as defaultColor with no
        // filter and no background tint.
        setStateColorAttrs(obtainStyledAttributes.getInt(0, 0));
        obtainStyledAttributes.recycle();
        applyTint();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        applyTint();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        applyTint();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyTint();
    }

    public final ColorState getStateColor() {
        return this.stateColor;
    }

    /**
     * The new state is applied immediately, so callers need not call applyTint themselves.
     */
    public final void setStateColor(ColorState value) {
        this.stateColor = value;
        applyTint();
    }

    public final void applyTint() {
        Lazy themeColor = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new KoinLazyProvider(6, this));
        ColorStateList updateTint = null;

        // With defaultColor both the background tint and a color filter set earlier are cleared.
        if (this.stateColor == ColorState.themeColor) {
            // Colors the image; both entries of the background list hold the primary color, so
            // enabled and disabled look the same.
            setColorFilter(((SettingsRepository) themeColor.getValue()).getPrimaryColor());
            int[][] states = {
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled}
            };
            int[] colors = {
                    ((SettingsRepository) themeColor.getValue()).getPrimaryColor(),
                    ((SettingsRepository) themeColor.getValue()).getPrimaryColor()
            };
            updateTint = new ColorStateList(states, colors);
        } else {
            clearColorFilter();
        }
        setBackgroundTintList(updateTint);
    }

    public final void setStateColorAttrs(int value) {
        setStateColor(value == 1 ? ColorState.themeColor : ColorState.defaultColor);
        applyTint();
    }
}

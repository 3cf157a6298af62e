/*
 * Material switch that picks a Roboto typeface from an XML attribute and tints its thumb and track
 * from the settings primary color. The constructor ends in applyThumbTint, which also runs again
 * on every setChecked. applyThumbTint first sets a pressed-only thumb tint, then
 * getDefaultColorStateList overwrites both the track and thumb tints with lists from
 * createTrackTintList. withAlpha scales a color's alpha and is the helper those lists are built
 * with.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixrilix.cpp.R;

import garteto.FontLoader2;
import garteto.KoinHolder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import garteto.SettingsRepository;
import garteto.Styleable;
import garteto.SwitchColorProvider;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import kotlin.math.MathKt;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeSwitchCompat extends SwitchMaterial implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public ThemeSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.switchAttrs);
        // A missing attribute reads as -1 and matches no case, leaving the base typeface; 0 to 5
        // select regular, bold, bold italic, italic, medium and medium italic.
        switch (obtainStyledAttributes.getInteger(0, -1)) {
            case 0:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_regular));
                break;
            case 1:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_bold));
                break;
            case 2:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_bold_italic));
                break;
            case 3:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_italic));
                break;
            case 4:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_medium));
                break;
            case 5:
                setTypeface(FontLoader2.getFont(context, R.font.roboto_medium_italic));
                break;
        }
        // Recycled before the tint methods run, since they do not use this array.
        obtainStyledAttributes.recycle();
        applyThumbTint();
        invalidate();
    }

    /**
     * Builds a seven-entry list in which the first match wins. Disabled gets controlNormal at the
     * theme's disabledAlpha. Focused, activated, pressed, checked and selected get the primary
     * color scaled by darkAlpha. The empty set catches every other state with originalColor scaled
     * by darkAlpha.
     */
    public final ColorStateList createTrackTintList(int originalColor, float darkAlpha) {
        int i = originalColor;
        Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new SwitchColorProvider(this, 0));

        int defaultColor = withAlpha(i, darkAlpha);
        int enabledColor = withAlpha(((SettingsRepository) lazySettings.getValue()).getPrimaryColor(),
                darkAlpha);
        TypedValue alphaValue = new TypedValue();
        // resolveRefs true follows theme references so alphaValue holds the final value, which is
        // then read as a float.
        getContext().getTheme().resolveAttribute(android.R.attr.disabledAlpha, alphaValue, true);
        TypedArray controlNormal = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        // Falls back to 0, fully transparent, when the theme does not define colorControlNormal.
        int controlNormalColor = controlNormal.getColor(0, 0);
        controlNormal.recycle();
        int disabledColor = withAlpha(controlNormalColor, alphaValue.getFloat());
        int[] colors = {
                disabledColor,
                enabledColor,
                enabledColor,
                enabledColor,
                enabledColor,
                enabledColor,
                defaultColor
        };
        // Disabled comes first, so a disabled switch gets the disabled color even when it is also
        // checked or pressed.
        int[][] states = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_selected},
                new int[0]
        };

        return new ColorStateList(states, colors);
    }

    // Scales the alpha channel of the color by the given factor.
    public static int withAlpha(int originalColor, float factor) {
        // Keeps the RGB bits and puts MathKt.roundToInt of alpha times factor in the top byte. For an opaque
        // color with factor 0.3 the product is 255 * 0.3 = 76.5.
        return originalColor & 0xFFFFFF | (MathKt.roundToInt(Color.alpha(originalColor) * factor) << 24);
    }

    public final void applyThumbTint() {
        Lazy themeColor = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new SwitchColorProvider(this, 1));
        // This single pressed entry is replaced a few lines later by getDefaultColorStateList.
        int[][] states = {new int[]{android.R.attr.state_pressed}};
        int[] colors = {((SettingsRepository) themeColor.getValue()).getPrimaryColor()};

        Drawable thumbDrawable = getThumbDrawable();
        if (thumbDrawable != null) {
            thumbDrawable.setTintList(new ColorStateList(states, colors));
        }
        // Runs last, so the effective thumb tint is the list from createTrackTintList with factor
        // 1.0 rather than the pressed-only list above.
        getDefaultColorStateList();
    }

    private final void getDefaultColorStateList() {
        Drawable trackDrawable = getTrackDrawable();
        if (trackDrawable != null) {
            // Track at factor 0.3: an opaque primary color gets alpha 255 times 0.3, which is 76.5
            // and rounds to 77.
            trackDrawable.setTintList(createTrackTintList(-7829368, 0.3f));
        }

        Drawable thumbDrawable = getThumbDrawable();
        if (thumbDrawable != null) {
            // Thumb at factor 1.0 keeps each color's own alpha, so active states show the primary
            // color exactly.
            thumbDrawable.setTintList(createTrackTintList(-1, 1.0f));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Retints after the state change so that the thumb and track lists are rebuilt from the
        // current settings.
        super.setChecked(checked);
        applyThumbTint();
    }
}

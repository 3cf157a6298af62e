/*
 * Button whose whole look is fixed in the constructor from XML attributes and the settings
 * repository. The constructor reads two styled attribute arrays into the public flags. It then
 * applies either a transparent text-only style or a rounded rectangle with an enabled and disabled
 * tint. Font, text size, padding and text color are set last. This class reads the flags only
 * during construction.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import android.util.TypedValue;
import com.ixrilix.common.component.IxriLixButton;
import com.ixrilix.cpp.R;

import garteto.FontLoader2;
import garteto.KoinHolder;
import garteto.ClassRefs;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.Styleable;
import garteto.Supplier;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.LazyKt;
import kotlin.Lazy;

public final class ThemeButton extends IxriLixButton implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    /**
     * Starts true and stays true when no attribute set is given; when attrs exist but the button
     * array cannot be obtained, the read below makes it false.
     */
    public boolean paddingEnabled;

    public boolean filled;
    public boolean textOnly;
    public boolean topCornersSquared;
    public boolean bottomCornersSquared;

    /**
     * Null when the button array is missing; a stored 0 counts as not set and leaves textSize
     * unchanged.
     */
    public Float textSizeOverride;

    /**
     * Size in sp: 15 by default, 13 for text-only buttons, and replaced by a non-zero
     * textSizeOverride.
     */
    public float textSize;

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingEnabled = true;
        textSize = 15f;

        if (attrs != null) {
            Resources.Theme theme = context != null ? context.getTheme() : null;
            TypedArray themeAttrs = theme != null
                    ? theme.obtainStyledAttributes(attrs, Styleable.themeAttrs, 0, 0)
                    : null;
            Resources.Theme theme2 = context != null ? context.getTheme() : null;
            TypedArray buttonAttrs = theme2 != null
                    ? theme2.obtainStyledAttributes(attrs, Styleable.buttonAttrs, 0, 0)
                    : null;
            // The indices are positions in the Styleable arrays: filled comes from the shared
            // theme array, all other flags from the button array.
            try {
                this.filled = themeAttrs != null && themeAttrs.getBoolean(0, false);
                this.paddingEnabled = buttonAttrs != null && buttonAttrs.getBoolean(0, true);
                this.textSizeOverride = buttonAttrs != null ? Float.valueOf(buttonAttrs.getFloat(2, 0.0f)) : null;
                this.topCornersSquared = buttonAttrs != null && buttonAttrs.getBoolean(4, false);
                this.bottomCornersSquared = buttonAttrs != null && buttonAttrs.getBoolean(3, false);
                this.textOnly = buttonAttrs != null && buttonAttrs.getBoolean(1, false);
            } finally {
                if (themeAttrs != null) {
                    themeAttrs.recycle();
                }
                if (buttonAttrs != null) {
                    buttonAttrs.recycle();
                }
            }
        }
        // The lambda resolves StateHolder2 from the root scope, and each read below casts the
        // result to SettingsRepository.
        final Lazy lazySettings = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                (Supplier) () -> getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(StateHolder2.class), null, null));

        // Text-only buttons skip the shaped background and tint entirely; a size override still
        // applies further down.
        if (textOnly) {
            setBackgroundColor(getContext().getColor(R.color.transparent));
            textSize = 13f;
            setAllCaps(false);
        } else {
            int pixels = getResources().getDimensionPixelSize(R.dimen._2dp);
            // The dimension is already in pixels, with the density applied and rounded.
            int cornerRadius = pixels;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            float radius = cornerRadius;
            // topLeft sets both top corners and bottomRight both bottom corners, because
            // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and
            // bottom-left; with neither flag set, all eight values equal the _2dp pixel size.
            float topLeft = topCornersSquared ? 0.0f : radius;
            float bottomRight = bottomCornersSquared ? 0.0f : radius;
            gradientDrawable.setCornerRadii(new float[]{
                    topLeft, topLeft,
                    topLeft, topLeft,
                    bottomRight, bottomRight,
                    bottomRight, bottomRight
            });
            setBackground(gradientDrawable);
            // Enabled is listed first; since the two sets are opposites, every view state matches
            // exactly one entry.
            int[][] states = {
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled}
            };
            // The disabled state uses the same color with reduced alpha.
            int[] colors = filled
                    ? new int[]{
                    ((SettingsRepository) lazySettings.getValue()).getDarkColor(),
                    Color.argb(99, Color.red(((SettingsRepository) lazySettings.getValue()).getDarkColor()),
                            Color.green(((SettingsRepository) lazySettings.getValue()).getDarkColor()),
                            Color.blue(((SettingsRepository) lazySettings.getValue()).getDarkColor()))
            }
                    : new int[]{
                    Color.parseColor(((SettingsRepository) lazySettings.getValue()).hasCustomColor()
                            ? ((SettingsRepository) lazySettings.getValue()).getPrimaryColorHex() : "#FF1E75"),
                    Color.argb(99,
                            Color.red(Color.parseColor(((SettingsRepository) lazySettings.getValue()).hasCustomColor()
                                    ? ((SettingsRepository) lazySettings.getValue()).getPrimaryColorHex() : "#FF1E75")),
                            Color.green(Color.parseColor(((SettingsRepository) lazySettings.getValue()).hasCustomColor()
                                    ? ((SettingsRepository) lazySettings.getValue()).getPrimaryColorHex() : "#FF1E75")),
                            Color.blue(Color.parseColor(((SettingsRepository) lazySettings.getValue()).hasCustomColor()
                                    ? ((SettingsRepository) lazySettings.getValue()).getPrimaryColorHex() : "#FF1E75")))
            };
            // Filled buttons use the dark color. Others use the custom primary hex, or the fixed
            // fallback hex when no custom color is set. In both cases the disabled entry keeps the
            // RGB and uses alpha 99 of 255, about 39 percent.
            setBackgroundTintList(new ColorStateList(states, colors));
        }
        setTypeface(FontLoader2.getFont(getContext(), R.font.roboto_bold));
        Float f = textSizeOverride;
        // Null and zero both mean no override: an attribute of 18 gives 18sp, while a missing one
        // reads as 0 and keeps 15 or 13.
        Number valueOf = f == null ? null : f.floatValue() == 0.0f ? null : f;
        if (valueOf != null) {
            textSize = valueOf.floatValue();
        }
        // Sp units make the size follow the user's font scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (paddingEnabled) {
            // All four sides use the _16dp dimension.
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen._16dp);
            int verticalPadding = getResources().getDimensionPixelSize(R.dimen._16dp);
            setPadding(horizontalPadding,
                    verticalPadding,
                    getContext().getResources().getDimensionPixelSize(R.dimen._16dp),
                    getContext().getResources().getDimensionPixelSize(R.dimen._16dp));
        }
        // Buttons with the colored primary background get white text; filled and text-only buttons
        // use the primary color for their text.
        if (!filled && !textOnly) {
            setTextColor(getContext().getColor(R.color.white));
        } else {
            setTextColor(((SettingsRepository) lazySettings.getValue()).getPrimaryColor());
        }
    }
}

/*
 * Check box that can tint its button with colors from the current theme. setUseMaterialThemeColors
 * turns this on or off, the tint list is built once and cached, and onAttachedToWindow reapplies
 * it when the flag is on but no tint is set.
 */
package garteto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.ixrilix.cpp.R;

public final class MaterialCheckBox extends TintableCheckBox {
    /**
     * Index i here pairs with colorStates[i]: enabled checked, enabled unchecked, disabled
     * checked, disabled unchecked.
     */
    public static final int[][] enabledCheckedStates = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when no tint list is present, so a tint set explicitly
        // before attach is kept.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then returned as cached, so later theme changes are not picked
        // up.
        if (this.materialThemeTintList == null) {
            int[] colorStates = new int[4];
            int colorControlActivated = ViewModelScope.getThemeColor(this, R.attr.colorControlActivated);
            int colorsOnSurface = ViewModelScope.getThemeColor(this, R.attr.colorOnSurface);
            int colorSurface = ViewModelScope.getThemeColor(this, R.attr.colorSurface);
            // Each color blends colorSurface with a theme color by a factor. Index 0 uses 1.0 with
            // colorControlActivated, index 1 uses 0.54 with colorOnSurface, and both disabled
            // states use 0.38, so they match.
            colorStates[0] = ViewModelScope.blendColors(colorSurface, 1.0f, colorControlActivated);
            colorStates[1] = ViewModelScope.blendColors(colorSurface, 0.54f, colorsOnSurface);
            colorStates[2] = ViewModelScope.blendColors(colorSurface, 0.38f, colorsOnSurface);
            colorStates[3] = ViewModelScope.blendColors(colorSurface, 0.38f, colorsOnSurface);
            this.materialThemeTintList = new ColorStateList(enabledCheckedStates, colorStates);
        }
        return this.materialThemeTintList;
    }
}

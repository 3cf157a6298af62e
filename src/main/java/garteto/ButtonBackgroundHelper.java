/*
 * Builds and updates a MaterialButton's background. The background is a RippleDrawable whose
 * content is an InsetDrawable around a two-layer LayerDrawable, with the surface layer at index 0
 * and the main background at index 1, plus a separate ShapeBackgroundDrawable as the ripple mask.
 * rebuildBackground creates all three ShapeBackgroundDrawables from the shared shape fields and
 * installs the result on the button. getLayer, updateShapeAppearance and updateStrokeColors then
 * reach into that structure; before the first rebuild rippleDrawable is null, so getLayer returns
 * null and both update methods change nothing. setInsets stores new insets, rebuilds unless cpp is
 * set, and shifts the button's padding by the change.
 */
package garteto;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.ixrilix.cpp.R;

public final class ButtonBackgroundHelper {
    public ShapeAppearance shapeAppearance;
    public ShapeAppearanceOverlay shapeAppearanceOverlay;
    /**
     * Not a colour: rebuildBackground copies it onto the main layer's refreshListener. The ripple
     * colours come from rippleColorStateList.
     */
    public RefreshListener rippleColor;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int size;
    /**
     * Written as a float into the corner radius of the main and surface layers by
     * rebuildBackground and updateStrokeColors; the mask layer's radius is not set here.
     */
    public int cornerRadius;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColorStateList;
    /**
     * Replaced on every rebuildBackground and handed to the RippleDrawable as its mask.
     */
    public ShapeBackgroundDrawable maskLayer;
    public boolean flag;
    /**
     * Null until rebuildBackground runs; getLayer and both update methods read their layers
     * through it.
     */
    public RippleDrawable rippleDrawable;
    public int elevation;
    /**
     * When true the surface layer's stroke takes the theme's colorSurface; when false its stroke
     * colour is 0.
     */
    public boolean emr = false;
    /**
     * When true, setInsets records the new insets without rebuilding the background.
     */
    public boolean cpp = false;
    public boolean libreTest = false;
    public boolean toggledCheckedStateOnClick = true;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;

    public ButtonBackgroundHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    // true returns the surface layer, false the main background layer
    public final ShapeBackgroundDrawable getLayer(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Unwraps ripple layer 0, the InsetDrawable, down to its LayerDrawable, then picks
            // index 0 for the surface or 1 for the main layer, matching the order
            // rebuildBackground builds them in.
            return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    public final void setInsets(int newInsetTop, int newInsetBottom) {
        MaterialButton materialButton = this.button;
        // Padding is read before the rebuild so it can be restored afterwards, shifted by the
        // inset change.
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.cpp) {
            rebuildBackground();
        }
        // Adding the delta keeps the content at the same distance from the drawn background. With
        // paddingTop 20, old insetTop 4 and new insetTop 10, the top padding becomes 20 + 10 - 4 =
        // 26.
        materialButton.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    /**
     * Builds three ShapeBackgroundDrawables from the same model and overrides: the main layer with
     * tint, stroke and corner radius, a surface layer under it, and a white mask. Each call
     * replaces the button's whole background and the maskLayer field.
     */
    public final void rebuildBackground() {
        ShapeBackgroundDrawable shapeBackgroundDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
        ShapeAppearance shapeAppearance = this.shapeAppearance;
        if (shapeAppearance != null) {
            shapeBackgroundDrawable.setShapeAppearance(shapeAppearance);
        }
        ShapeAppearanceOverlay shapeAppearanceOverlay = this.shapeAppearanceOverlay;
        if (shapeAppearanceOverlay != null) {
            shapeBackgroundDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay);
        }
        RefreshListener refreshListener = this.rippleColor;
        if (refreshListener != null) {
            shapeBackgroundDrawable.refreshListener = refreshListener;
        }
        MaterialButton materialButton = this.button;
        shapeBackgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        shapeBackgroundDrawable.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            shapeBackgroundDrawable.setTintMode(mode);
        }
        float f = this.cornerRadius;
        ColorStateList colorStateList = this.strokeColor;
        shapeBackgroundDrawable.state.cornerRadius = f;
        shapeBackgroundDrawable.invalidateSelf();
        ShapeBackgroundState shapeBackgroundState = shapeBackgroundDrawable.state;
        // The new stroke list is only pushed through onStateChange when it is a different object
        // from the one the layer already holds.
        if (shapeBackgroundState.strokeColor != colorStateList) {
            shapeBackgroundState.strokeColor = colorStateList;
            shapeBackgroundDrawable.onStateChange(shapeBackgroundDrawable.getState());
        }
        ShapeBackgroundDrawable surfaceDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
        ShapeAppearance shapeAppearance2 = this.shapeAppearance;
        if (shapeAppearance2 != null) {
            surfaceDrawable.setShapeAppearance(shapeAppearance2);
        }
        ShapeAppearanceOverlay shapeAppearanceOverlay2 = this.shapeAppearanceOverlay;
        if (shapeAppearanceOverlay2 != null) {
            surfaceDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay2);
        }
        // Tint 0 is a fully transparent colour for the surface layer's fill.
        surfaceDrawable.setTint(0);
        float f2 = this.cornerRadius;
        // With emr off the surface stroke colour is 0, which is also fully transparent.
        int surfaceColor = this.emr ? ViewModelScope.resolveColor(materialButton, R.attr.colorSurface) : 0;
        surfaceDrawable.state.cornerRadius = f2;
        surfaceDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        ShapeBackgroundState shapeBackgroundState2 = surfaceDrawable.state;
        if (shapeBackgroundState2.strokeColor != valueOf) {
            shapeBackgroundState2.strokeColor = valueOf;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        ShapeBackgroundDrawable maskDrawable = new ShapeBackgroundDrawable(this.shapeAppearanceModel);
        this.maskLayer = maskDrawable;
        ShapeAppearance shapeAppearance3 = this.shapeAppearance;
        if (shapeAppearance3 != null) {
            maskDrawable.setShapeAppearance(shapeAppearance3);
        }
        ShapeAppearanceOverlay shapeAppearanceOverlay3 = this.shapeAppearanceOverlay;
        if (shapeAppearanceOverlay3 != null) {
            this.maskLayer.setShapeAppearanceOverlay(shapeAppearanceOverlay3);
        }
        // Tint -1 is opaque white. A RippleDrawable uses its mask's alpha, so the ripple is
        // limited to the mask's shape.
        this.maskLayer.setTint(-1);
        ColorStateList rippleColors = RippleHelper.rippleColorFor(this.rippleColorStateList);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, shapeBackgroundDrawable});
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        // Only the content is inset; the mask is passed straight to the RippleDrawable below,
        // outside the InsetDrawable.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        ShapeBackgroundDrawable mask = this.maskLayer;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, mask);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // Elevation and the button's current drawable state are applied after installation, to the
        // main layer fetched back through getLayer.
        ShapeBackgroundDrawable layer = getLayer(false);
        if (layer != null) {
            layer.setElevation(this.elevation);
            layer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Pushes the current shape model and overrides to the main layer, the surface layer and the
     * mask. A layer with no shapeAppearance set falls back to shapeAppearanceModel, and the
     * overlay is applied only when it is non-null.
     */
    public final void updateShapeAppearance() {
        ShapeBackgroundDrawable layer = getLayer(false);
        if (layer != null) {
            ShapeAppearance shapeAppearance = this.shapeAppearance;
            if (shapeAppearance != null) {
                layer.setShapeAppearance(shapeAppearance);
            } else {
                layer.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            ShapeAppearanceOverlay shapeAppearanceOverlay = this.shapeAppearanceOverlay;
            if (shapeAppearanceOverlay != null) {
                layer.setShapeAppearanceOverlay(shapeAppearanceOverlay);
            }
        }
        ShapeBackgroundDrawable layer2 = getLayer(true);
        if (layer2 != null) {
            ShapeAppearance shapeAppearance2 = this.shapeAppearance;
            if (shapeAppearance2 != null) {
                layer2.setShapeAppearance(shapeAppearance2);
            } else {
                layer2.setShapeAppearanceModel(this.shapeAppearanceModel);
            }
            ShapeAppearanceOverlay shapeAppearanceOverlay2 = this.shapeAppearanceOverlay;
            if (shapeAppearanceOverlay2 != null) {
                layer2.setShapeAppearanceOverlay(shapeAppearanceOverlay2);
            }
        }
        RippleDrawable rippleDrawable = this.rippleDrawable;
        ShapeAppearanceTarget shapeAppearanceTarget;
        // the mask is the last layer of the ripple
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                // Index 2 is taken only when a third layer exists; the ripple built by
                // rebuildBackground has two, so its mask is found at index 1.
                shapeAppearanceTarget = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(2);
            } else {
                shapeAppearanceTarget = (ShapeAppearanceTarget) this.rippleDrawable.getDrawable(1);
            }
        } else {
            shapeAppearanceTarget = null;
        }
        if (shapeAppearanceTarget != null) {
            // The model is set on any ShapeAppearanceTarget, but the appearance and overlay only
            // on a ShapeBackgroundDrawable.
            shapeAppearanceTarget.setShapeAppearanceModel(this.shapeAppearanceModel);
            if (shapeAppearanceTarget instanceof ShapeBackgroundDrawable) {
                ShapeBackgroundDrawable shapeBackgroundDrawable = (ShapeBackgroundDrawable) shapeAppearanceTarget;
                ShapeAppearance shapeAppearance3 = this.shapeAppearance;
                if (shapeAppearance3 != null) {
                    shapeBackgroundDrawable.setShapeAppearance(shapeAppearance3);
                }
                ShapeAppearanceOverlay shapeAppearanceOverlay3 = this.shapeAppearanceOverlay;
                if (shapeAppearanceOverlay3 != null) {
                    shapeBackgroundDrawable.setShapeAppearanceOverlay(shapeAppearanceOverlay3);
                }
            }
        }
    }

    /**
     * Reapplies cornerRadius and the stroke colours to both layers after those fields change. The
     * surface layer is updated only when the main layer exists, so nothing happens before the
     * first rebuild.
     */
    public final void updateStrokeColors() {
        ShapeBackgroundDrawable layer = getLayer(false);
        ShapeBackgroundDrawable layer2 = getLayer(true);
        if (layer != null) {
            float f = this.cornerRadius;
            ColorStateList colorStateList = this.strokeColor;
            layer.state.cornerRadius = f;
            layer.invalidateSelf();
            ShapeBackgroundState shapeBackgroundState = layer.state;
            if (shapeBackgroundState.strokeColor != colorStateList) {
                shapeBackgroundState.strokeColor = colorStateList;
                layer.onStateChange(layer.getState());
            }
            if (layer2 != null) {
                float f2 = this.cornerRadius;
                // Follows the same rule as rebuildBackground: colorSurface when emr is set,
                // otherwise 0.
                int surfaceColor = this.emr ? ViewModelScope.resolveColor(this.button, R.attr.colorSurface) : 0;
                layer2.state.cornerRadius = f2;
                layer2.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
                ShapeBackgroundState shapeBackgroundState2 = layer2.state;
                if (shapeBackgroundState2.strokeColor != valueOf) {
                    shapeBackgroundState2.strokeColor = valueOf;
                    layer2.onStateChange(layer2.getState());
                }
            }
        }
    }
}

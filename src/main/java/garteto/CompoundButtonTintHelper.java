/*
 * Holds a tint list and a tint mode, each with a flag saying whether to apply it, and copies them
 * onto either a CompoundButton's button drawable or an xs view's check-mark drawable. It also
 * reads the button drawable and tint attributes from XML into a CompoundButton. The first
 * constructor stores only the view and leaves both flags false, so the apply methods do nothing
 * until a caller sets them. The five-argument constructor fills every field and sets initialized.
 * The view is kept as an Object and cast in each method, so a method called on the wrong view type
 * throws ClassCastException.
 */
package garteto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;

public final class CompoundButtonTintHelper {
    public Object tintList = null;
    public Object tintMode = null;
    public boolean initialized;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public final Object view;

    public CompoundButtonTintHelper(TextView view) {
        this.view = view;
    }

    /**
     * Does nothing when the button has no drawable or neither flag is set.
     */
    public void applyButtonTint() {
        CompoundButton button = (CompoundButton) this.view;
        Drawable buttonDrawable = button.getButtonDrawable();
        if (buttonDrawable != null && (this.hasTintList ||
                this.hasTintMode)) {
            // Drawable.mutate gives this drawable its own state, so the tint does not spread to
            // other drawables loaded from the same resource.
            Drawable drawable = buttonDrawable.mutate();
            if (this.hasTintList) {
                drawable.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                drawable.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            // Copying the button's drawable state makes a stateful tint list pick the colour for
            // the button's current state, not for the default state.
            if (drawable.isStateful()) {
                drawable.setState(button.getDrawableState());
            }
            button.setButtonDrawable(drawable);
        }
    }

    /**
     * Same steps as applyButtonTint, but for the check-mark drawable of an xs view.
     */
    public void applyCheckMarkTint() {
        xs compatCheckedTextView = (xs) this.view;
        Drawable drawable = compatCheckedTextView.getCheckMarkDrawable();
        if (drawable != null && (this.hasTintList || this.hasTintMode)) {
            Drawable mutate = drawable.mutate();
            if (this.hasTintList) {
                mutate.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(compatCheckedTextView.getDrawableState());
            }
            compatCheckedTextView.setCheckMarkDrawable(mutate);
        }
    }

    /**
     * Returns null whenever hasTintList is true, even if tintMode is set. Otherwise it returns
     * tintMode, and it calls r41.d and throws w01(5) when tintMode is null.
     */
    public Object getProvidedValue() {
        if (this.hasTintList) {
            return null;
        }
        Object obj = this.tintMode;
        if (obj != null) {
            return obj;
        }
        r41.d("Unexpected form of a provided value");
        throw new w01(5);
    }

    /**
     * Reads the ug5.m attributes with defStyleAttr through tb3.y and hands the same TypedArray to
     * k77.m before applying any values.
     */
    public void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        CompoundButton view = (CompoundButton) this.view;
        Context context = view.getContext();
        int[] styleable = ug5.m;
        tb3 styledAttributes = tb3.y(context, set, styleable, defStyleAttr);
        TypedArray typedArray = (TypedArray) styledAttributes.s;
        k77.m(view, view.getContext(), styleable, set, (TypedArray) styledAttributes.s, defStyleAttr);
        try {
            // the fallback drawable at index 0 is only used when index 1 could not be applied
            boolean buttonDrawableSet = false;
            // A resource id of 0 is skipped. A NotFoundException is swallowed, which leaves
            // buttonDrawableSet false so the index 0 drawable is tried.
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(), resourceId));
                        buttonDrawableSet = true;
                    } catch (Resources.NotFoundException e) {
                    }
                }
            }
            if (!buttonDrawableSet && typedArray.hasValue(0)) {
                int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    view.setButtonDrawable(AppCompatResources.getDrawable(view.getContext(), resourceId));
                }
            }
            if (typedArray.hasValue(2)) {
                view.setButtonTintList(styledAttributes.q(2));
            }
            if (typedArray.hasValue(3)) {
                // The mode is read with a default of -1 and converted by b52.c, with null as the
                // second argument.
                view.setButtonTintMode(b52.c(typedArray.getInt(3, -1), null));
            }
        } finally {
            // B() runs even when a setter or drawable lookup throws, so the styled attributes are
            // always released.
            styledAttributes.B();
        }
    }

    /**
     * The tint flags come straight from the arguments, so passing false leaves that value stored
     * but never applied.
     */
    public CompoundButtonTintHelper(ff5 view, Object initialTint, boolean applyDefaultTint, k96 defaultTintColor, boolean applyDefaultMode) {
        this.view = view;
        this.hasTintList = applyDefaultTint;
        this.tintList = defaultTintColor;
        this.hasTintMode = applyDefaultMode;
        this.tintMode = initialTint;
        this.initialized = true;
    }
}

/*
 * Horizontal row at the start of a TextInputLayout holding a checkable start icon followed by a
 * prefix text view, configured once from a styled attribute array. setStartIconDrawable shows or
 * hides the icon through setStartIconVisible, which re-pads the prefix and calls updateVisibility.
 * updateVisibility shows the row when either child should show, then calls the parent's s().
 * updatePadding copies the EditText's vertical insets onto the prefix, and onMeasure repeats it
 * after every measure. getOffsetWidth sums the horizontal space taken before the prefix text.
 */
package garteto;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrilix.cpp.R;

public final class StartIconView extends LinearLayout {
    public CharSequence prefixText;
    public boolean prefixSuppressed;
    public final AppCompatTextView prefixTextView;
    public final CheckableImageButton startIconButton;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    public View.OnLongClickListener startIconOnLongClickListener;
    public final TextInputLayout inputLayout;
    public int startIconSize;

    public StartIconView(TextInputLayout textInputLayout, IncludedLayouts typedArray) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // Starts gone; updateVisibility reveals it once the icon or prefix becomes visible.
        setVisibility(View.GONE);
        // Width wraps content and height matches the parent; the third argument is the gravity
        // within the FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -1, 8388611);
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false; the button is added explicitly at the end, before the
        // text view.
        CheckableImageButton button = (CheckableImageButton) inflater.inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconButton = button;
        AppCompatTextView textView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = textView;
        // In right-to-left layouts, the icon's end margin is set to 0.
        if (DrugPriceUtils.isRtl(getContext())) {
            android.view.ViewGroup.LayoutParams lp = button.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lp;
            marginParams.setMarginEnd(0);
        }
        // The listener field is still null here, so both CartSessionManager.setIconClickListener
        // calls receive null and the button starts with no click or long-click listener.
        View.OnLongClickListener existingListener = this.startIconOnLongClickListener;
        button.setOnClickListener(null);
        CartSessionManager.setIconClickListener(button, existingListener);
        this.startIconOnLongClickListener = null;
        button.setOnLongClickListener(null);
        CartSessionManager.setIconClickListener(button, null);
        Object typedArrayObj = typedArray.typedArray;
        TypedArray ta = (TypedArray) typedArrayObj;
        // Each attribute is read only when present, so unset attributes keep the defaults; the
        // integers are indices into the styled attribute array.
        if (ta.hasValue(70)) {
            this.startIconTintList = DrugPriceUtils.getColorStateList(getContext(), typedArray, 70);
        }
        if (ta.hasValue(71)) {
            // -1 is the fallback value, and it is converted with a null default mode.
            int mode = ta.getInt(71, -1);
            this.startIconTintMode = ViewInsetsUtils.toPorterDuffMode(mode, null);
        }
        // The content description and checkable flag are applied only when a start icon drawable
        // is declared; checkable defaults to true.
        if (ta.hasValue(67)) {
            Drawable drawable = typedArray.getDrawable(67);
            // Runs after the tint list and mode are read, so setStartIconDrawable can tint with
            // them; it also makes the icon visible.
            setStartIconDrawable(drawable);
            if (ta.hasValue(66)) {
                CharSequence desc = ta.getText(66);
                CharSequence currentDesc = button.getContentDescription();
                // This is a reference comparison, so the setter is skipped only when the very same
                // object is already set.
                if (currentDesc != desc) {
                    button.setContentDescription(desc);
                }
            }
            boolean checkable = ta.getBoolean(65, true);
            button.setCheckable(checkable);
        }
        Resources res = getResources();
        int defaultSize = res.getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size);
        // Defaults to the minimum touch target dimension; a negative size is rejected with
        // IllegalArgumentException.
        int startIconSizeResource = ta.getDimensionPixelSize(68, defaultSize);
        if (startIconSizeResource < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // startIconSize starts at 0, so a resolved size of 0 leaves the button's minimum width and
        // height untouched.
        if (startIconSizeResource != this.startIconSize) {
            this.startIconSize = startIconSizeResource;
            button.setMinimumWidth(startIconSizeResource);
            button.setMinimumHeight(startIconSizeResource);
        }
        if (ta.hasValue(69)) {
            int scaleTypeIndex = ta.getInt(69, -1);
            // The scale type is stored in the field as well as applied to the button.
            ImageView.ScaleType scaleType = CartSessionManager.toScaleType(scaleTypeIndex);
            this.startIconScaleType = scaleType;
            button.setScaleType(scaleType);
        }
        // The prefix starts gone, and updateVisibility below decides its final visibility.
        textView.setVisibility(View.GONE);
        textView.setId(R.id.textinput_prefix_text);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        textView.setLayoutParams(textParams);
        textView.setAccessibilityLiveRegion(1);
        textView.setTextAppearance(ta.getResourceId(61, 0));
        if (ta.hasValue(62)) {
            ColorStateList textColor = typedArray.getColorStateList(62);
            textView.setTextColor(textColor);
        }
        CharSequence nullSequence = null;
        CharSequence prefixText = ta.getText(60);
        // An empty or missing prefix is stored as null, which updateVisibility treats as no
        // prefix, while the view still receives the raw text.
        this.prefixText = !TextUtils.isEmpty(prefixText) ? prefixText : nullSequence;
        textView.setText(prefixText);
        // Runs after prefixText is stored, so the row and prefix visibility account for both the
        // icon and the prefix.
        updateVisibility();
        addView(button);
        addView(textView);
    }

    /**
     * Gives the prefix the EditText's top and bottom compound padding, plus a fixed end dimension.
     * Its start padding copies the EditText's start padding only while the icon is not visible,
     * and is 0 otherwise. Returns early while the parent's u is null.
     */
    public final void updatePadding() {
        TextInputLayout parent = this.inputLayout;
        EditText editText = parent.u;
        if (editText == null) {
            return;
        }
        this.prefixTextView.setPaddingRelative((this.startIconButton.getVisibility() != View.VISIBLE ? editText.getPaddingStart() : 0), editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    /**
     * Sums this row's start padding, the prefix's start padding and, when the icon is visible, its
     * measured width plus its end margin. For example, a 48 px icon with an 8 px margin and zero
     * padding gives 56, and a gone icon contributes 0. The result is only right after the icon has
     * been measured.
     */
    public final int getOffsetWidth() {
        int width = 0;
        int startIconWidth = 0;
        int startIconMargin = 0;
        CheckableImageButton iconButton = this.startIconButton;
        int visibility = iconButton.getVisibility();
        if (visibility == 0) {
            int iconWidth = iconButton.getMeasuredWidth();
            ViewGroup.LayoutParams lp = iconButton.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lp;
            startIconMargin = marginParams.getMarginEnd();
            startIconWidth = iconWidth + startIconMargin;
        }
        int paddingStart = getPaddingStart();
        width += startIconWidth;
        AppCompatTextView prefixText = this.prefixTextView;
        return width + paddingStart + prefixText.getPaddingStart();
    }

    /**
     * A non-null drawable is tinted with the stored tint list and mode, shown, and its tint state
     * refreshed. A null drawable hides the icon, clears both listeners and removes any content
     * description.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton imageButton = this.startIconButton;
        imageButton.setImageDrawable(drawable);
        if (drawable != null) {
            ColorStateList colors = this.startIconTintList;
            PorterDuff.Mode tintMode = this.startIconTintMode;
            TextInputLayout parent = this.inputLayout;
            CartSessionManager.applyIconTint(parent, imageButton, colors, tintMode);
            setStartIconVisible(true);
            ColorStateList colorStateList = this.startIconTintList;
            CartSessionManager.refreshIconState(parent, imageButton, colorStateList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener iconClickListener = this.startIconOnLongClickListener;
        imageButton.setOnClickListener(null);
        CartSessionManager.setIconClickListener(imageButton, iconClickListener);
        this.startIconOnLongClickListener = null;
        imageButton.setOnLongClickListener(null);
        CartSessionManager.setIconClickListener(imageButton, null);
        CharSequence nullContentDesc = null;
        CharSequence currentDesc = imageButton.getContentDescription();
        // The setter is skipped when there is already no description.
        if (currentDesc == null) {
            return;
        }
        imageButton.setContentDescription(nullContentDesc);
    }

    /**
     * Acts only on a real change, so repeated calls do not re-pad or notify the parent again; a
     * change re-pads the prefix, whose start padding depends on the icon's visibility, and then
     * recomputes the row's visibility.
     */
    public final void setStartIconVisible(boolean visible) {
        CheckableImageButton startIcon = this.startIconButton;
        boolean isVisible = startIcon.getVisibility() == View.VISIBLE;
        if (isVisible == visible) {
            return;
        }
        int newVisibility = visible ? 0 : 8;
        startIcon.setVisibility(newVisibility);
        updatePadding();
        updateVisibility();
    }

    /**
     * The prefix shows only when prefixText is non-null and not suppressed; the row is VISIBLE
     * when the icon or the prefix is visible, and GONE otherwise. For example, a gone icon with
     * prefixSuppressed true gives a GONE row. The parent's s() is called on every pass, even when
     * nothing changed.
     */
    public final void updateVisibility() {
        CharSequence prefixText = this.prefixText;
        int prefixVisibility = 0;
        if (prefixText == null || this.prefixSuppressed) {
            prefixVisibility = 8;
        }
        int startIconVisibility = this.startIconButton.getVisibility();
        boolean isStartIconVisible = startIconVisibility == 0;
        if (isStartIconVisible || prefixVisibility == 0) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
        this.prefixTextView.setVisibility(prefixVisibility);
        this.inputLayout.s();
    }

    @Override
    public final void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        updatePadding();
    }
}

/*
 * Text view that sets its text colour, drawable tint and all-caps from XML attributes and a lazily
 * resolved settings object. The constructor reads two styleable sets and picks a text colour. It
 * tints the compound drawables through ResponseStatusHelper with the XML colour or the primary
 * colour, and turns on all-caps only when asked and the settings report no custom colour.
 * setSecondaryColor later replaces both the text colour and the tint with one colour.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixTextView;

import garteto.KoinLazyProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.ResponseStatusHelper;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.Styleable;

public final class ThemeTextViewWithDrawable extends IxriLixTextView {

    /**
     * Stays null when the view is created without attributes.
     */
    public Integer attrTextColor;
    public boolean allCapsEnabled;
    /**
     * Read from the drawable styleable set, but used only to choose the text colour, not the
     * drawable tint.
     */
    public boolean drawableTintEnabled;

    public ThemeTextViewWithDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);

        Lazy config$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(12, this));

        boolean attrTextColorSet = false;
        if(attrs != null) {
            TypedArray typedArray = null;
            TypedArray drawableAttrTypedArray = null;

            try {
                Resources.Theme theme = context != null ? context.getTheme() : null;
                typedArray = theme != null ? theme.obtainStyledAttributes(attrs, Styleable.themeTextViewAttrs, 0, 0) : null;
                Resources.Theme drawableTheme = context != null ? context.getTheme() : null;
                drawableAttrTypedArray = drawableTheme != null ? drawableTheme.obtainStyledAttributes(attrs, Styleable.drawableAttrs, 0, 0) : null;
                // An unset colour attribute reads as -1 here; attrTextColorSet records whether it
                // was given. allCapsEnabled and drawableTintEnabled stay false when no attributes are given.
                attrTextColor = typedArray != null ? typedArray.getColor(3, -1) : null;
                attrTextColorSet = typedArray != null && typedArray.hasValue(3);
                allCapsEnabled = typedArray != null && typedArray.getBoolean(1, false);
                drawableTintEnabled = drawableAttrTypedArray != null && drawableAttrTypedArray.getBoolean(0, false);
            } finally {
                // Each array is recycled on its own, so a failure while obtaining the second still
                // returns the first.
                if(typedArray != null)  {
                    typedArray.recycle();
                }
                if(drawableAttrTypedArray != null)  {
                    drawableAttrTypedArray.recycle();
                }
            }
        }

        // attrTextColorSet marks a given colour attribute
        Integer defaultAttrTextColor = (attrTextColor != null && attrTextColorSet) ? attrTextColor : null;
        // defaultColor is the view's current text colour, taken only when no XML colour was given.
        Integer defaultColor = defaultAttrTextColor == null ? (getTextColors().getDefaultColor()) : null;
        // Worked case: no colour attribute with drawableTintEnabled true keeps the current text
        // colour; with it false, tmpColor is null and the text falls back to the primary colour.
        Integer tmpColor = defaultColor != null && drawableTintEnabled ? defaultColor : null;
        // Order of choice: XML colour, then the current colour when the tint flag is set, then the
        // primary colour.
        setTextColor(defaultAttrTextColor != null ? defaultAttrTextColor : tmpColor != null ? tmpColor : ((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor());

        final int[][] states = {
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        };
        // The tint ignores drawableTintEnabled, so text and tint can differ, for example when the
        // current text colour is kept but the drawables take the primary colour.
        int tintColor = (attrTextColor != null && attrTextColorSet) ? attrTextColor : ((SettingsRepository) (StateHolder2)config$delegate.getValue()).getPrimaryColor();
        final int[] colors = new int[]{tintColor, tintColor, tintColor, tintColor};
        ResponseStatusHelper.setCompoundDrawableTintList(this, new ColorStateList(states, colors));

        // Returning early leaves all-caps as the superclass set it when the flag is off or the
        // settings report a custom colour.
        if (!allCapsEnabled || ((SettingsRepository) (StateHolder2)config$delegate.getValue()).hasCustomColor()) {
            return;
        }
        setAllCaps(true);
    }

    /**
     * Gives the text and the drawable tint the same colour in every listed state; all-caps and the
     * stored attribute fields are left unchanged.
     */
    public final void setSecondaryColor(int color) {
        setTextColor(color);
        final int[][] states = {
                (new int[]{android.R.attr.state_enabled}),
                (new int[]{-android.R.attr.state_enabled}),
                (new int[]{-android.R.attr.state_checked}),
                (new int[]{android.R.attr.state_pressed})
        };

        final int[] colors = {color, color, color, color};
        ResponseStatusHelper.setCompoundDrawableTintList(this, new ColorStateList(states, colors));
    }
}

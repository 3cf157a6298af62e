/*
 * Text view that picks its text colour and optional underline at inflation from XML attributes and
 * a lazily resolved settings object. The constructor reads three styled attributes. A set override
 * flag then forces the primary colour; otherwise, when the settings report a custom colour, the
 * view's own default text colour replaces the XML colour. setTextUnderLine runs with the same
 * settings object before the colour is applied. A still-null customTextColor falls back to the
 * primary colour from a second lazy delegate.
 */
package com.ixrilix.common.component.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.ixrilix.common.component.IxriLixTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.Styleable;
import garteto.ThemeTextViewKoinProvider;

public final class ThemeTextView extends IxriLixTextView {

    public Integer customTextColor;
    public boolean underlineText;
    public boolean themeColorOverride;

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Lazy settingsRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ThemeTextViewKoinProvider(this, 1));

        if(attrs != null) {
            TypedArray typedArray = null;
            try {
                Resources.Theme theme = context != null ? context.getTheme() : null;
                typedArray = theme != null ? theme.obtainStyledAttributes(attrs, Styleable.themeTextViewAttrs, 0, 0) : null;
                // customTextColor stays null when attrs or the theme is null; when attributes are
                // read, an unset colour attribute defaults to the primary colour, so it is never
                // null here.
                customTextColor = typedArray != null ? typedArray.getColor(3, ((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor()) : null;
                underlineText = typedArray != null && typedArray.getBoolean(4, false);
                themeColorOverride = typedArray != null && typedArray.getBoolean(5, false);
            } finally {
                    // Recycling in finally returns the typed array even if reading an attribute
                    // throws.
                    if(typedArray != null)  {
                        typedArray.recycle();
                    }
            }
        }
        // The override flag beats any XML colour; without it, a custom colour in the settings
        // discards the XML colour in favour of the colour the superclass already applied.
        if(themeColorOverride) {
            customTextColor = ((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).getPrimaryColor();
        } else if(((SettingsRepository) (StateHolder2)settingsRepository$delegate.getValue()).hasCustomColor()) {
            customTextColor = getTextColors().getDefaultColor();
        }
        // Runs before setTextColor and underlines only the text present at this point in
        // construction.
        setTextUnderLine((StateHolder2) settingsRepository$delegate.getValue());
        Lazy color$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ThemeTextViewKoinProvider(this, 0));
        Integer tmpColor = customTextColor;
        // Worked case: no attributes, no override and no custom colour leave customTextColor null,
        // so the primary colour is used.
        setTextColor(tmpColor != null ? tmpColor :  ((SettingsRepository) (StateHolder2)color$delegate.getValue()).getPrimaryColor());
    }

    /**
     * config is cast to SettingsRepository, so it must be one; the call does nothing unless
     * underlineText is set and the settings report no custom colour.
     */
    public final void setTextUnderLine(StateHolder2 config) {
        Intrinsics.checkNotNullParameter(config, "config");
        if(underlineText && !((SettingsRepository) config).hasCustomColor()) {
            SpannableString spanText = new SpannableString(getText());
            // Spanning from 0 to the full length underlines every character; empty text gives an
            // empty span.
            spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
            setText(spanText);
        }
    }
}

/*
 * Text view whose text and link color come either from a color held per view or from a
 * SettingsRepository looked up lazily through this Koin component. The two-argument constructor
 * reads a text color and an all-caps flag from the attributes. It lets the repository's
 * custom-color setting override that color, then applies the style. The one-argument constructor
 * goes straight to applyTextStyle with no color or flag set, so it takes the repository's primary
 * color.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.KoinLazyProvider2;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.Styleable;

public class IxriLixTextView extends AppCompatTextView implements KoinComponent {
    public boolean allCaps;
    public Integer customTextColor;

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public IxriLixTextView(Context context) {
        super(context, null);
        applyTextStyle();
    }

    public IxriLixTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        // The repository is fetched at most once, on first getValue, and is used here only for the
        // custom-color check below.
        Lazy lazyState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider2(this, 0));
        if (attributeSet != null) {
            TypedArray typedArray = null;
            Resources.Theme theme = context.getTheme();
            if (theme != null)
                typedArray = theme.obtainStyledAttributes(attributeSet, Styleable.t, 0, 0);
            try {
                // customTextColor is set only when the attributes give a text color, so other
                // views use the primary color.
                this.customTextColor = typedArray != null && typedArray.hasValue(3) ? Integer.valueOf(typedArray.getColor(3, this.getTextColors().getDefaultColor())) : null;
                if (typedArray != null && typedArray.getBoolean(1, false))
                    this.allCaps = true;
            } finally {
                if (typedArray != null)
                    typedArray.recycle();
            }
        }
        // When the repository reports a custom color, customTextColor becomes the view's current
        // default text color and replaces any attribute color read above; for example, an
        // attribute color of red is dropped in favor of the color the view already has.
        if (((SettingsRepository) (StateHolder2) lazyState.getValue()).hasCustomColor()) {
            this.customTextColor = this.getTextColors().getDefaultColor();
        }
        this.applyTextStyle();
    }


    public final void applyTextStyle() {
        // A new Lazy is built on every call, so each call resolves its repository again on first
        // use.
        Lazy lazyState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider2(this, 1));
        this.isInEditMode();
        int color;
        // Links and text get the same color: customTextColor if set, else the repository's primary
        // color.
        if (this.customTextColor != null)
            color = this.customTextColor;
        else
            color = ((SettingsRepository) (StateHolder2) lazyState.getValue()).getPrimaryColor();
        this.setLinkTextColor(color);
        if (this.customTextColor != null)
            color = this.customTextColor;
        else
            color = ((SettingsRepository) (StateHolder2) lazyState.getValue()).getPrimaryColor();
        this.setTextColor(color);
        // All caps is only ever switched on, never off here, and only when the flag was read from
        // attributes and the repository has no custom color.
        if (this.allCaps && !((SettingsRepository) (StateHolder2) lazyState.getValue()).hasCustomColor()) {
            this.setAllCaps(true);
        }
    }
}

/*
 * CardView that fixes its look in code: white background, elevation and corner radius from the
 * _4dp and _8dp dimensions in pixels, and compat padding so the shadow fits inside the bounds.
 * These setters run after attribute parsing, so they override XML values.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.ixrilix.cpp.R;

import kotlin.jvm.internal.Intrinsics;

public final class IxriLixCardView extends CardView {
    public IxriLixCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setCardBackgroundColor(getContext().getColor(R.color.white));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen._4dp));
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen._8dp));
        setPreventCornerOverlap(true);
        setUseCompatPadding(true);
    }
}

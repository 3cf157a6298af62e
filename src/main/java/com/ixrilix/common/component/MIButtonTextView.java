/*
 * Text view that reports android.widget.Button as its accessibility class name, so accessibility
 * services treat it as a button while it otherwise acts as plain text.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MIButtonTextView extends AppCompatTextView {
    @Override
    public final CharSequence getAccessibilityClassName() {
        return "android.widget.Button";
    }

    public MIButtonTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
    }
}

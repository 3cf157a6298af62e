package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;

import garteto.Intrinsics;
import garteto.MaterialButtonBase;

/**
 * Adds no behaviour of its own. The (Context, AttributeSet) constructor lets layouts inflate it.
 */
public class IxriLixButton extends MaterialButtonBase {
    public IxriLixButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.n(context);
    }
}

/*
 * MaterialButton subclass that adds nothing but a non-null check on the context; its look comes
 * from MaterialButton and the given attributes.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.button.MaterialButton;

public class IxriLixButton extends MaterialButton {
    public IxriLixButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
    }
}

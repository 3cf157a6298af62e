/*
 * Material auto-complete text field whose only added behavior is in onCreateInputConnection, which
 * fills an empty EditorInfo hint from an enclosing TextInputLayout; the search climbs parents
 * until it finds one or runs out.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class IxriLixAutoCompleteTextView extends MaterialAutoCompleteTextView {
    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(editorInfo, "outAttrs");
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // Pass the surrounding TextInputLayout's hint on to the input method
        if (!(onCreateInputConnection == null || editorInfo.hintText != null)) {
            // The nearest TextInputLayout ancestor counts. A missing connection or an existing
            // hint is left unchanged.
            ViewParent parent = getParent();
            while (parent != null && !(parent instanceof TextInputLayout)) {
                parent = parent.getParent();
            }
            if (parent instanceof TextInputLayout) {
                editorInfo.hintText = ((TextInputLayout) parent).getHint();
            }
        }
        // A null connection from the superclass skips the hint step and then throws here, so
        // callers never receive null.
        Intrinsics.checkNotNull(onCreateInputConnection);
        return onCreateInputConnection;
    }

    public IxriLixAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        // A default-style attribute of 0 means no theme attribute supplies default styling; only
        // the XML attributes and the widget's built-in defaults apply.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNull(context);
    }
}

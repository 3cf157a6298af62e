/*
 * Captures every argument of a text field composable so that the call can be replayed. invoke
 * casts its first argument to the composer, recomputes the two changed-flag values, and calls
 * renderTextField with all the stored fields in constructor order.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;


import kotlin.Unit;
public final class TextFieldLambda implements SuspendFunction2 {
    public final MutableState flagState;
    public final String label;
    public final boolean enabled;
    public final int maxLines;
    public final boolean singleLine;
    public final StringSplitter splitter;
    public final long colorPrimary;
    public final long colorSecondary;
    public final long colorTertiary;
    public final long colorQuaternary;
    public final long colorQuinary;
    public final boolean isReadOnly;
    public final boolean isFocused;
    public final Function1 onValueChange;
    public final KeyboardConfig keyboard;
    public final Supplier onAction;
    /**
     * Used in invoke as the first changed-flags value, with its lowest bit forced to 1.
     */
    public final int imeAction;
    /**
     * Used in invoke as the second changed-flags value, with no bits added.
     */
    public final int keyboardType;
    /**
     * Passed unchanged as the last argument of renderTextField.
     */
    public final int capitalization;

    public TextFieldLambda(MutableState flagStateFlow, String str, boolean z, int i, boolean z2, StringSplitter splitter, long j, long j2, long j3, long j4, long j5, boolean z3, boolean z4, Function1 function1, KeyboardConfig keyboardConfig, Supplier supplier, int i2, int i3, int i4) {
        this.flagState = flagStateFlow;
        this.label = str;
        this.enabled = z;
        this.maxLines = i;
        this.singleLine = z2;
        this.splitter = splitter;
        this.colorPrimary = j;
        this.colorSecondary = j2;
        this.colorTertiary = j3;
        this.colorQuaternary = j4;
        this.colorQuinary = j5;
        this.isReadOnly = z3;
        this.isFocused = z4;
        this.onValueChange = function1;
        this.keyboard = keyboardConfig;
        this.onAction = supplier;
        this.imeAction = i2;
        this.keyboardType = i3;
        this.capitalization = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // Only the first flags value gets its lowest bit set before both values go through
        // updateChangedFlags, so a stored imeAction of 4 is passed on as updateChangedFlags(5).
        int i = ComposeFlags.updateChangedFlags(this.imeAction | 1);
        int i2 = ComposeFlags.updateChangedFlags(this.keyboardType);
        TextFieldComposables.renderTextField(this.flagState, this.label, this.enabled, this.maxLines, this.singleLine, this.splitter, this.colorPrimary, this.colorSecondary, this.colorTertiary, this.colorQuaternary, this.colorQuinary, this.isReadOnly, this.isFocused, this.onValueChange, this.keyboard, this.onAction, composerImpl, i, i2, this.capitalization);
        return Unit.INSTANCE;
    }
}

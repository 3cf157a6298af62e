/*
 * A ConstraintLayout that shows four strength bars and five rule labels for a password, and links
 * itself to a password field named by an XML attribute. The constructor reads that attribute's
 * resource id and inflates the layout through data binding. It then gathers the bars and the
 * labels into ordered lists, so callers address each one by index. When the view is attached to a
 * window it finds the field from the root view and installs a MultiTypeDelegate, built with this
 * view, as the field's textChangeListener. updateStrength recolours the bars and the strength
 * label, and setGreenTick and setInvalid swap the icon on a single rule label.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.MultiTypeDelegate;
import garteto.PasswordBindingBase;
import garteto.PwdValidatorListener;
import garteto.Styleable;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;

public final class PwdStrengthValidatorView extends ConstraintLayout {
    public PasswordBindingBase binding;

    /**
     * Resource id read from index 0 of the styleable array. A value of 0 means no field was named,
     * and onAttachedToWindow then skips the lookup.
     */
    public final int pwdEditTextId;
    public IxriLixTextInputEditText pwdEditText;
    /**
     * Rule labels in a fixed order: length, lower case, number, upper case, special character.
     * setGreenTick and setInvalid index into this list, so valid indices are 0 to 4.
     */
    public final ArrayList<TextView> validationLabels;
    public boolean valid;
    public PwdValidatorListener validatorListener;
    /**
     * Strength bars 1 to 4 in order. updateStrength colours a leading run of this list, so the
     * order of the adds below decides which bars light first.
     */
    public final ArrayList<View> strengthBars;

    public PwdStrengthValidatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
                        attrs, Styleable.pwdStrengthValidatorView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes,
                "obtainStyledAttributes(...)");
        this.pwdEditTextId = obtainStyledAttributes.getResourceId(0, 0);
        // The TypedArray goes back to the pool once the id is read, and it must not be touched
        // after this.
        obtainStyledAttributes.recycle();
        // attachToRoot is false, so the inflated root is not yet a child; the addView call that
        // follows attaches it.
        binding = (PasswordBindingBase) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_pwd_validator, this, false);
        PasswordBindingBase binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        addView(binding2.getRoot());
        this.strengthBars = new ArrayList<>();
        PasswordBindingBase binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        this.strengthBars.add(binding3.strengthBar1);
        ArrayList<View> arrayList = this.strengthBars;
        Intrinsics.checkNotNull(arrayList);
        PasswordBindingBase binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        arrayList.add(binding4.strengthBar2);
        ArrayList<View> arrayList2 = this.strengthBars;
        Intrinsics.checkNotNull(arrayList2);
        PasswordBindingBase binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        arrayList2.add(binding5.strengthBar3);
        ArrayList<View> arrayList3 = this.strengthBars;
        Intrinsics.checkNotNull(arrayList3);
        PasswordBindingBase binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        arrayList3.add(binding6.strengthBar4);
        // The adding order below fixes each label's index for setGreenTick and setInvalid.
        this.validationLabels = new ArrayList<>();
        PasswordBindingBase binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        TextView textView = binding7.charLenValidationLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "charLenValidationLabel");
        this.validationLabels.add(textView);
        ArrayList<TextView> arrayList4 = this.validationLabels;
        Intrinsics.checkNotNull(arrayList4);
        PasswordBindingBase binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        TextView textView2 = binding8.lowerCaseValidationLabel;
        Intrinsics.checkNotNullExpressionValue(textView2, "lowerCaseValidationLabel");
        arrayList4.add(textView2);
        ArrayList<TextView> arrayList5 = this.validationLabels;
        Intrinsics.checkNotNull(arrayList5);
        PasswordBindingBase binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        TextView textView3 = binding9.numValidationLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "numValidationLabel");
        arrayList5.add(textView3);
        ArrayList<TextView> arrayList6 = this.validationLabels;
        Intrinsics.checkNotNull(arrayList6);
        PasswordBindingBase binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        TextView textView4 = binding10.upCaseValidationLabel;
        Intrinsics.checkNotNullExpressionValue(textView4, "upCaseValidationLabel");
        arrayList6.add(textView4);
        ArrayList<TextView> arrayList7 = this.validationLabels;
        Intrinsics.checkNotNull(arrayList7);
        PasswordBindingBase binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        TextView textView5 = binding11.specCharValidationLabel;
        Intrinsics.checkNotNullExpressionValue(textView5, "specCharValidationLabel");
        arrayList7.add(textView5);
    }

    public final PasswordBindingBase getBinding() {
        return this.binding;
    }

    public final IxriLixTextInputEditText getPwdEditText() {
        return this.pwdEditText;
    }

    /**
     * Every bar is first reset to grey, and a colour is then chosen from the strength: 0 or 1
     * gives dark red, 2 to 4 give orange, and 5 gives light green. The first i bars take that
     * colour. For example, i = 3 colours bars 0 to 2 orange and leaves bar 3 grey, while i = 0
     * colours no bar but still turns the label red.
     */
    public final void updateStrength(int i) {
        ArrayList<View> arrayList = this.strengthBars;
        Intrinsics.checkNotNull(arrayList);
        Iterator<View> it = arrayList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            ((View) next).setBackgroundColor(getResources().getColor(R.color.purpley_grey));
        }
        int i2 = 0;
        int color = 0;
        if (!(i == 0 || i == 1)) {
            if (!(i == 2 || i == 3 || i == 4)) {
                if (i == 5) {
                    color = getResources().getColor(android.R.color.holo_green_light);
                }
            } else {
                color = getResources().getColor(R.color.orange);
            }
        } else {
            color = getResources().getColor(android.R.color.holo_red_dark);
        }
        // A strength of 5 fills the same four bars as 4
        if (i == 5) {
            i = 4;
        }
        // i3 is the index of the last bar to colour, and the loop covers 0 through i3 inclusive.
        // For i = 4 it colours indices 0 to 3; for i = 0, i3 is -1 and the loop is skipped.
        int i3 = i - 1;
        if (i3 >= 0) {
            while (true) {
                ArrayList<View> arrayList2 = this.strengthBars;
                Intrinsics.checkNotNull(arrayList2);
                arrayList2.get(i2).setBackgroundColor(color);
                if (i2 == i3) {
                    break;
                }
                i2++;
            }
        }
        PasswordBindingBase binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The strength label takes the same colour as the filled bars.
        binding.strengthLabel.setTextColor(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.pwdEditTextId != 0) {
            // Looked up from the root view, so the field may sit anywhere in the same hierarchy.
            // The cast needs it to be a IxriLixTextInputEditText.
            View findViewById = getRootView().findViewById(this.pwdEditTextId);
            setPwdEditText((IxriLixTextInputEditText) findViewById);
            IxriLixTextInputEditText pwdEditText2 = getPwdEditText();
            Intrinsics.checkNotNull(pwdEditText2);
            // Replaces whatever listener the field had. This runs on every attach, so each
            // re-attach installs a fresh delegate tied to this view.
            pwdEditText2.textChangeListener = new MultiTypeDelegate(10, this);
        }
    }

    public final void setBinding(
                    PasswordBindingBase passwordBindingBase) {
        this.binding = passwordBindingBase;
    }

    /**
     * Puts the checkmark as the label's start (left) drawable and clears the top, right and bottom
     * drawables; i must be 0 to 4.
     */
    public final void setGreenTick(int i) {
        ArrayList<TextView> arrayList = this.validationLabels;
        Intrinsics.checkNotNull(arrayList);
        arrayList.get(i).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_checkmark, 0, 0, 0);
    }

    /**
     * Same as setGreenTick, but shows the invalid icon, so calling either one replaces the other's
     * icon on that label.
     */
    public final void setInvalid(int i) {
        ArrayList<TextView> arrayList = this.validationLabels;
        Intrinsics.checkNotNull(arrayList);
        arrayList.get(i).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_invalid, 0, 0, 0);
    }

    public final void setPwdEditText(
                    IxriLixTextInputEditText ixriLixTextInputEditText) {
        this.pwdEditText = ixriLixTextInputEditText;
    }

    public final void setPwdValidatorListener(PwdValidatorListener pwdValidatorListener) {
        this.validatorListener = pwdValidatorListener;
    }
}

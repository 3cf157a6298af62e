/*
 * Shows a label and value pair, with its first text taken from XML attributes. The constructor
 * reads both attributes. It then either binds the layout through data binding, or, in the layout
 * editor, inflates the layout plainly and sets the text views by id. setLabel, setValue and
 * getValue all go through the binding, so they only work outside edit mode. Clicks on the
 * container reach a listener the owner sets later.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import garteto.DataBindingUtil;
import garteto.DpcLabelTextViewBinding;
import kotlin.jvm.internal.Intrinsics;
import garteto.ResultUtils;
import garteto.Styleable;
import garteto.ViewDataBinding;

public final class DpcLabelTextView extends ConstraintLayout {
    /**
     * Set only outside edit mode; every accessor below throws while it is null.
     */
    public DpcLabelTextViewBinding binding;
    public final String label;
    /**
     * May stay null, and clicks are ignored until setRootClickListener is called.
     */
    public View.OnClickListener rootClickListener;
    public final String value;

    public DpcLabelTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.DpcLabelTextView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Index 0 is the label and index 1 the value in the Styleable.DpcLabelTextView attribute
        // set; either is null when not given in XML.
        this.label = obtainStyledAttributes.getString(0);
        this.value = obtainStyledAttributes.getString(1);
        // The TypedArray is recycled right after both strings are copied out and is not read
        // again.
        obtainStyledAttributes.recycle();
        if (!isInEditMode()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_label_text_view, this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = (DpcLabelTextViewBinding) inflate;
            setLabel(this.label);
            setValue(this.value);
            DpcLabelTextViewBinding dpcLabelTextViewBinding = this.binding;
            if (dpcLabelTextViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dpcLabelTextViewBinding = null;
            }
            dpcLabelTextViewBinding.container.setVisibility(View.VISIBLE);
            // Unlike the price, no-result and preferred-pharmacy widgets, this one starts visible.
            setVisibility(View.VISIBLE);
            DpcLabelTextViewBinding dpcLabelTextViewBinding2 = this.binding;
            if (dpcLabelTextViewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dpcLabelTextViewBinding2 = null;
            }
            // Forwards clicks on the container to the listener set by the owner
            dpcLabelTextViewBinding2.container.setOnClickListener(v -> {
                if (rootClickListener != null) {
                    rootClickListener.onClick(v);
                }
            });
            return;
        }
        // In edit mode no binding is created, so the text is set by view id, and the setters would
        // throw if called.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dpc_label_text_view, this, true);
        ((TextView) root.findViewById(R.id.tv_label)).setText(this.label);
        ((TextView) root.findViewById(R.id.tv_value)).setText(this.value);
    }

    /**
     * Returns the text currently shown in valueText, which follows later setValue calls rather
     * than the value field read at construction.
     */
    public final String getValue() {
        DpcLabelTextViewBinding dpcLabelTextViewBinding = this.binding;
        if (dpcLabelTextViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcLabelTextViewBinding = null;
        }
        CharSequence valueText = dpcLabelTextViewBinding.valueText.getText();
        if (valueText != null) {
            return valueText.toString();
        }
        return null;
    }

    public final void setValue(String str) {
        DpcLabelTextViewBinding dpcLabelTextViewBinding = this.binding;
        DpcLabelTextViewBinding dpcLabelTextViewBinding2 = null;
        if (dpcLabelTextViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcLabelTextViewBinding = null;
        }
        dpcLabelTextViewBinding.valueText.setText(str);
        DpcLabelTextViewBinding dpcLabelTextViewBinding3 = this.binding;
        if (dpcLabelTextViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dpcLabelTextViewBinding2 = dpcLabelTextViewBinding3;
        }
        // applyTextStyle runs after every new value, including the one from XML.
        dpcLabelTextViewBinding2.valueText.applyTextStyle();
    }

    public final void setLabel(String str) {
        DpcLabelTextViewBinding dpcLabelTextViewBinding = this.binding;
        if (dpcLabelTextViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcLabelTextViewBinding = null;
        }
        dpcLabelTextViewBinding.labelText.setText(str);
    }

    public final void setRootClickListener(View.OnClickListener onClickListener) {
        // A null listener is rejected; once set, a listener can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.rootClickListener = onClickListener;
    }

    /**
     * Only Boolean.TRUE shows the view; false and null both give GONE.
     */
    public final void setRootVisibility(Boolean bool) {
        setVisibility(Intrinsics.areEqual(bool, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}

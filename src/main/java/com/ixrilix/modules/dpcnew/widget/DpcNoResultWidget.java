/*
 * Shows an empty-result or error message block whose description and sub-description come from XML
 * attributes. Outside edit mode the constructor binds the layout, hides the whole widget, sends
 * container clicks to an owner-set listener and applies the initial texts. setError switches the
 * block to error mode by hiding the icon and both descriptions and showing the error text.
 * setDescription and setSubDescription show their own lines again, but nothing in this class shows
 * the icon again. The owner must make the widget visible itself.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import garteto.DataBindingUtil;
import garteto.DpcNoResultBinding;
import kotlin.jvm.internal.Intrinsics;
import garteto.Styleable;
import garteto.ViewDataBinding;

public final class DpcNoResultWidget extends ConstraintLayout {
    public View.OnClickListener rootClickListener;
    /**
     * From attribute index 0; null when absent.
     */
    public final String description;
    /**
     * From attribute index 1; null when absent.
     */
    public final String subDescription;
    public DpcNoResultBinding binding;

    public DpcNoResultWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.DpcNoResultWidget);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        this.description = obtainStyledAttributes.getString(0);
        this.subDescription = obtainStyledAttributes.getString(1);
        obtainStyledAttributes.recycle();
        if (!isInEditMode()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_no_result_widget, this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = (DpcNoResultBinding) inflate;
            // Hidden from the start, even when texts are given in XML.
            setVisibility(View.GONE);
            DpcNoResultBinding dpcNoResultBinding = this.binding;
            if (dpcNoResultBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dpcNoResultBinding = null;
            }
            // Forwards clicks on the container to the listener set by the owner
            dpcNoResultBinding.container.setOnClickListener(v -> {
                if (rootClickListener != null) {
                    rootClickListener.onClick(v);
                }
            });
            // Applying the XML texts makes both lines visible even when either text is null.
            setDescription(this.description);
            setSubDescription(this.subDescription);
            return;
        }
        // In edit mode no binding exists, so every setter would throw there.
        LayoutInflater.from(getContext()).inflate(R.layout.dpc_no_result_widget, this, true);
    }

    /**
     * The line is made visible for any input, including null or empty text.
     */
    public final void setDescription(String str) {
        DpcNoResultBinding dpcNoResultBinding = this.binding;
        if (dpcNoResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding = null;
        }
        dpcNoResultBinding.descriptionText.setText(str);
        DpcNoResultBinding dpcNoResultBinding2 = this.binding;
        if (dpcNoResultBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding2 = null;
        }
        dpcNoResultBinding2.descriptionText.setVisibility(View.VISIBLE);
    }

    /**
     * After this call only the error text is shown. The descriptions come back only through their
     * setters, and the icon stays GONE.
     */
    public final void setError(String str) {
        DpcNoResultBinding dpcNoResultBinding = this.binding;
        if (dpcNoResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding = null;
        }
        dpcNoResultBinding.iconView.setVisibility(View.GONE);
        DpcNoResultBinding dpcNoResultBinding2 = this.binding;
        if (dpcNoResultBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding2 = null;
        }
        dpcNoResultBinding2.descriptionText.setVisibility(View.GONE);
        DpcNoResultBinding dpcNoResultBinding3 = this.binding;
        if (dpcNoResultBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding3 = null;
        }
        dpcNoResultBinding3.subDescriptionText.setVisibility(View.GONE);
        DpcNoResultBinding dpcNoResultBinding4 = this.binding;
        if (dpcNoResultBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding4 = null;
        }
        dpcNoResultBinding4.errorText.setVisibility(View.VISIBLE);
        DpcNoResultBinding dpcNoResultBinding5 = this.binding;
        if (dpcNoResultBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding5 = null;
        }
        dpcNoResultBinding5.errorText.setText(str);
    }

    public final void setRootClickListener(View.OnClickListener onClickListener) {
        // A null listener is rejected; once set, a listener can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.rootClickListener = onClickListener;
    }

    /**
     * As with setDescription, the line is shown whatever str holds.
     */
    public final void setSubDescription(String str) {
        DpcNoResultBinding dpcNoResultBinding = this.binding;
        if (dpcNoResultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding = null;
        }
        dpcNoResultBinding.subDescriptionText.setText(str);
        DpcNoResultBinding dpcNoResultBinding2 = this.binding;
        if (dpcNoResultBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dpcNoResultBinding2 = null;
        }
        dpcNoResultBinding2.subDescriptionText.setVisibility(View.VISIBLE);
    }
}

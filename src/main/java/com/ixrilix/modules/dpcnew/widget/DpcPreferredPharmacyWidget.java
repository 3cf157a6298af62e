/*
 * Shows a card holding a single switch and passes its checked changes to a listener the owner
 * sets. Outside edit mode the layout is bound through data binding. In edit mode it is inflated
 * plainly and the setters cannot be used.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import com.ixrilix.cpp.R;

import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import garteto.ThemeSwitchViewHolder;
import garteto.ViewDataBinding;

public final class DpcPreferredPharmacyWidget extends CardView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until setPreferredListener is called; switch changes before that are ignored.
     */
    public CompoundButton.OnCheckedChangeListener preferredListener;
    public ThemeSwitchViewHolder binding;

    public DpcPreferredPharmacyWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_preferred_pharmacy_widget, this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = (ThemeSwitchViewHolder) inflate;
            // Forwards switch changes to the listener set by the owner
            this.binding.themeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (preferredListener != null) {
                    preferredListener.onCheckedChanged(buttonView, isChecked);
                }
            });
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.dpc_preferred_pharmacy_widget, this, true);
    }

    /**
     * Throws in edit mode, where no binding exists.
     */
    public final void setChecked(boolean z) {
        ThemeSwitchViewHolder themeSwitchViewHolder = this.binding;
        if (themeSwitchViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeSwitchViewHolder = null;
        }
        themeSwitchViewHolder.themeSwitch.setChecked(z);
    }

    public final void setPreferredListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // A null listener is rejected; once set, a listener can be replaced but not cleared.
        Intrinsics.checkNotNullParameter(onCheckedChangeListener, "onPreferredListener");
        this.preferredListener = onCheckedChangeListener;
    }

    public final void setRootVisibility(Boolean bool) {
        // Only Boolean.TRUE shows the card; false or null give GONE.
        setVisibility(Intrinsics.areEqual(bool, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a search card with a drug-name line and optional filter, map and list icons, whose first
 * visibility comes from XML attributes read once in the constructor. After data-binding inflation,
 * four click forwarders are attached to the name and icons, while the listener setters only store
 * listeners. Callers fill the name with bindDrugModel or setDrugNameText and can later toggle each
 * icon, the search drawable and the whole card. In edit mode the layout is inflated without
 * binding, so every method going through getBinding throws.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;

import garteto.DataBindingUtil;
import garteto.DpcSearchCardBinding;
import garteto.DpcSearchCardClickForwarder;
import garteto.DrugPriceLogic;
import kotlin.jvm.internal.Intrinsics;
import garteto.Styleable;
import garteto.ViewDataBinding;

public final class DpcSearchCardWidget extends CardView {
    public DpcSearchCardBinding binding;
    public Boolean filterIconVisible;
    public Boolean mapIconVisible;
    public Boolean listIconVisible;
    public View.OnClickListener filterClickListener;
    public View.OnClickListener listClickListener;
    public View.OnClickListener mapClickListener;
    public View.OnClickListener rootClickListener;

    public DpcSearchCardWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        Boolean bool = Boolean.FALSE;
        filterIconVisible = bool;
        mapIconVisible = bool;
        listIconVisible = bool;

        // Styleable indices used here: 0 is the filter icon, 1 the list icon and 2 the map icon,
        // each false when the attribute is absent. The array is recycled right after the reads, as
        // TypedArray requires, so it must not be read afterwards.
        TypedArray array = context.obtainStyledAttributes(attributeSet, Styleable.attributes);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");

        filterIconVisible = array.getBoolean(0, false);
        mapIconVisible = array.getBoolean(2, false);
        listIconVisible = array.getBoolean(1, false);
        array.recycle();

        if (!isInEditMode()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_search_card_widget, this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");

            setBinding((DpcSearchCardBinding) inflate);
            // The search icon view is always shown, whatever the attributes say. The search
            // drawable on the name line is a separate thing, set by setSearchIconVisibility.
            getBinding().searchIcon.setVisibility(View.VISIBLE);
            getBinding().filterIcon.setVisibility(Intrinsics.areEqual(filterIconVisible, Boolean.TRUE) ? View.VISIBLE : View.GONE);

            getBinding().mapIcon.setVisibility(Intrinsics.areEqual(mapIconVisible, Boolean.TRUE) ? View.VISIBLE : View.GONE);
            getBinding().listIcon.setVisibility(Intrinsics.areEqual(listIconVisible, Boolean.TRUE) ? View.VISIBLE : View.GONE);
            setVisibility(View.VISIBLE);

            // Forwarder indices: 0 for the drug name, 1 for the map icon, 2 for the list icon, 3
            // for the filter icon.
            getBinding().drugNameView.setOnClickListener(new DpcSearchCardClickForwarder(this, 0));
            getBinding().mapIcon.setOnClickListener(new DpcSearchCardClickForwarder(this, 1));
            getBinding().listIcon.setOnClickListener(new DpcSearchCardClickForwarder(this, 2));
            getBinding().filterIcon.setOnClickListener(new DpcSearchCardClickForwarder(this, 3));
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.dpc_search_card_widget, this, true);
        }
    }

    /**
     * Turning the model into display text is left to DrugPriceLogic; this only places the result
     * in the name view.
     */
    public final void bindDrugModel(DrugRequestModel drugModel) {
        getBinding().drugNameView.setText(DrugPriceLogic.formatDrugDisplayText(drugModel));
    }

    /**
     * Throws an uninitialized-property exception instead of returning null, which happens in edit
     * mode or before setBinding has run.
     */
    public final DpcSearchCardBinding getBinding() {
        DpcSearchCardBinding dpcSearchCardBinding = binding;
        if (dpcSearchCardBinding != null) {
            return dpcSearchCardBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(DpcSearchCardBinding dpcSearchCardBinding) {
        Intrinsics.checkNotNullParameter(dpcSearchCardBinding, "<set-?>");
        binding = dpcSearchCardBinding;
    }

    /**
     * A null text is shown as an empty string, which clears the name.
     */
    public final void setDrugNameText(String text) {
        DpcSearchCardBinding binding = getBinding();
        if (text == null) {
            text = "";
        }
        binding.drugNameView.setText(text);
    }

    public final void setFilterClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListener");
        filterClickListener = listener;
    }

    /**
     * Changes only the icon view; the filterIconVisible field keeps the value read from XML.
     */
    public final void setFilterIconVisibility(Boolean visibility) {
        getBinding().filterIcon.setVisibility(Intrinsics.areEqual(visibility, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public final void setListClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListener");
        listClickListener = listener;
    }

    public final void setListIconVisibility(Boolean visibility) {
        getBinding().listIcon.setVisibility(Intrinsics.areEqual(visibility, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public final void setMapClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListener");
        mapClickListener = listener;
    }

    public final void setMapIconVisibility(Boolean visibility) {
        getBinding().mapIcon.setVisibility(Intrinsics.areEqual(visibility, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public final void setRootClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListener");
        rootClickListener = listener;
    }

    public final void setRootVisibility(Boolean visibility) {
        setVisibility(Intrinsics.areEqual(visibility, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    /**
     * TRUE puts the search drawable in the right-hand slot of the name view. Anything else, null
     * included, clears all four compound drawables, not just the right one.
     */
    public final void setSearchIconVisibility(Boolean visibility) {
        if (Intrinsics.areEqual(visibility, Boolean.TRUE)) {
            getBinding().drugNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_card, 0);
        } else {
            getBinding().drugNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}

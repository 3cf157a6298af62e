/*
 * Shows a footer with quantity and day-supply entries plus a refresh control, inflated through
 * data binding and hidden until a caller shows it. The constructor attaches three click forwarders
 * and writes uppercased header labels. Callers then push values with setQuantity and setDaySupply
 * and read them back parsed from the same subtitle views. The listener setters only store what
 * they are given. Every binding-backed method throws if binding was never set, which is the case
 * when the view was built in edit mode.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import java.util.Locale;

import garteto.AbstractTextHolder;
import garteto.DataBinderBase;
import garteto.DataBindingUtil;
import garteto.DpcQuantityClickForwarder;
import kotlin.jvm.internal.Intrinsics;
import garteto.StringUtils2;
import garteto.ViewDataBinding;
import kotlin.text.StringsKt;

public final class DpcQuantityDaySupplyWidget extends ConstraintLayout {
    public DataBinderBase binding;

    public View.OnClickListener refreshListener;

    public View.OnClickListener daySupplyClickListener;

    public View.OnClickListener quantityClickListener;

    /**
     * A null AttributeSet fails the check below, so this view is meant to be created by XML layout
     * inflation.
     */
    public DpcQuantityDaySupplyWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        // In the layout editor the plain inflater is used and binding stays null, so any getter or
        // setter below throws if called there.
        if (isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.dpc_quantity_day_supply_widget, this, true);
            return;
        }

        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_quantity_day_supply_widget, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = (DataBinderBase) inflate;

        // Starts hidden: setRootVisibility(FALSE) maps to GONE, and only an explicit
        // setRootVisibility(TRUE) later shows the footer.
        setRootVisibility(Boolean.FALSE);

        DataBinderBase dataBinderBase = binding;
        if (dataBinderBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The indices 0, 1 and 2 tell apart the refresh, day-supply and quantity forwarders, all
        // built around this widget. They are attached before any listener field has been set
        // through the setters.
        dataBinderBase.refreshView.setOnClickListener(new DpcQuantityClickForwarder(this, 0));

        DataBinderBase dataBinderBase2 = binding;
        if (dataBinderBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        dataBinderBase2.footer.daySupplyHolder.container.setOnClickListener(new DpcQuantityClickForwarder(this, 1));

        DataBinderBase dataBinderBase3 = binding;
        if (dataBinderBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        dataBinderBase3.footer.quantityHolder.container.setOnClickListener(new DpcQuantityClickForwarder(this, 2));

        DataBinderBase dataBinderBase4 = binding;
        if (dataBinderBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        AbstractTextHolder holder = dataBinderBase4.footer.quantityHolder;

        String string = getContext().getString(R.string.quantity);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        Locale constDefaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(constDefaultLocale, "getDefault(...)");

        // Uppercasing uses the device's default locale, so the label follows local casing rules;
        // for example, a Turkish locale turns a lowercase i into a dotted capital İ.
        String upperCase = string.toUpperCase(constDefaultLocale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");

        holder.bindText(upperCase);

        DataBinderBase dataBinderBase5 = binding;
        if (dataBinderBase5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        AbstractTextHolder holder2 = dataBinderBase5.footer.daySupplyHolder;

        String string2 = getContext().getString(R.string.days_supply);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");

        Locale constDefaultLocale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(constDefaultLocale2, "getDefault(...)");

        String upperCase2 = string2.toUpperCase(constDefaultLocale2);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");

        holder2.bindText(upperCase2);
    }

    /**
     * Returns null when the subtitle has no text. Otherwise the result is whatever
     * StringUtils2.toIntOrNull makes of the string, so a value passed to setDaySupply reads back
     * only if that helper accepts it.
     */
    public final Integer getDaySupply() {
        DataBinderBase dataBinderBase = binding;

        if (dataBinderBase != null) {
            CharSequence text = dataBinderBase.footer.daySupplyHolder.subtitleView.getText();
            String text2;

            if (text == null || (text2 = text.toString()) == null) {
                return null;
            }
            return StringUtils2.toIntOrNull(text2);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final Double getQuantity() {
        DataBinderBase dataBinderBase = binding;
        if (dataBinderBase != null) {
            CharSequence text = dataBinderBase.footer.quantityHolder.subtitleView.getText();
            String text2;
            if (text == null || (text2 = text.toString()) == null) {
                return null;
            }
            return StringsKt.toDoubleOrNull(text2);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows the string verbatim, null included, with no validation, so the caller decides whether
     * getDaySupply can parse it later.
     */
    public final void setDaySupply(String daySupply) {
        DataBinderBase dataBinderBase = binding;
        if (dataBinderBase != null) {
            dataBinderBase.footer.daySupplyHolder.subtitleView.setText(daySupply);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Only stores the listener and nothing in this class calls it; a null listener fails the
     * non-null check.
     */
    public final void setDaySupplyClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onDSClickListener");
        daySupplyClickListener = listener;
    }

    public final void setQuantity(String quantity) {
        DataBinderBase dataBinderBase = binding;
        if (dataBinderBase != null) {
            dataBinderBase.footer.quantityHolder.subtitleView.setText(quantity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setQuantityClickListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onQuantityClickListener");
        quantityClickListener = listener;
    }

    public final void setRefreshListener(View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClick");
        refreshListener = listener;
    }

    /**
     * Null counts as false: only Boolean.TRUE gives VISIBLE, and both FALSE and null give GONE,
     * which also drops the footer's layout space.
     */
    public final void setRootVisibility(Boolean visibility) {
        setVisibility(Intrinsics.areEqual(visibility, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}

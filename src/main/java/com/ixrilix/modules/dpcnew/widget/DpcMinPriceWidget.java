/*
 * Shows a label line and a price line, hidden until the owner shows it. Outside edit mode the
 * constructor inflates the layout through data binding, starts the widget hidden and sends clicks
 * on its root to a refresh listener. setPrice fills the price text and hides the price container
 * when the text equals the pricing-unavailable string. It also resets the text color from a
 * SettingsRepository looked up through Koin.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;

import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.PharmacyItemBase;
import garteto.ResultUtils;
import garteto.SettingsRepository;
import garteto.ViewDataBinding;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class DpcMinPriceWidget extends ConstraintLayout implements KoinComponent {
    public View.OnClickListener refreshListener;
    /**
     * Null in edit mode; every setter throws until it is set.
     */
    public PharmacyItemBase binding;

    @Override
    public Koin getKoin() {
        return KoinHolder.get();
    }

    public DpcMinPriceWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dpc_min_price_widget, this, true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = (PharmacyItemBase) inflate;
            // Starts as GONE, so the owner must call setRootVisibility(true) before anything
            // shows.
            setRootVisibility(false);
            PharmacyItemBase pharmacyItemBase = this.binding;
            if (pharmacyItemBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                pharmacyItemBase = null;
            }
            // Forwards clicks on the whole widget to the refresh listener
            pharmacyItemBase.getRoot().setOnClickListener(v -> {
                if (refreshListener != null) {
                    refreshListener.onClick(v);
                }
            });
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.dpc_min_price_widget, this, true);
    }

    public final void setLabel(String str) {
        PharmacyItemBase pharmacyItemBase = this.binding;
        if (pharmacyItemBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pharmacyItemBase = null;
        }
        TextView textView = pharmacyItemBase.primaryText;
        // Null becomes an empty string, so an earlier label does not stay on screen.
        if (str == null) {
            str = "";
        }
        textView.setText(str);
    }

    public final void setPrice(String str) {
        // A new lazy is built on every call, so the repository is fetched from Koin once per
        // setPrice, when getValue runs at the end.
        Lazy<SettingsRepository> settingsManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null));
        PharmacyItemBase pharmacyItemBase = this.binding;
        PharmacyItemBase pharmacyItemBase2 = null;
        if (pharmacyItemBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pharmacyItemBase = null;
        }
        TextView textView = pharmacyItemBase.secondaryText;
        String text;
        // A null price shows the pricing-unavailable text instead.
        if (str != null) {
            text = str;
        } else {
            Context context = getContext();
            text = context != null ? context.getString(R.string.pricing_unavailable) : null;
        }
        textView.setText(text);
        PharmacyItemBase pharmacyItemBase3 = this.binding;
        if (pharmacyItemBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pharmacyItemBase3 = null;
        }
        pharmacyItemBase3.secondaryText.applyTextStyle();
        Context context = getContext();
        // The container is hidden only when str exactly equals the pricing-unavailable text, case
        // included. For example, str null displays that text, but null compared with it gives
        // false, so the container stays visible. A str equal to that text hides the container.
        setPriceVisibility(!StringsKt.equals(str, context != null ? context.getString(R.string.pricing_unavailable) : null, false));
        PharmacyItemBase pharmacyItemBase4 = this.binding;
        if (pharmacyItemBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            pharmacyItemBase2 = pharmacyItemBase4;
        }
        // The color is reset on every call, so a color from setPriceColor only lasts if it is
        // applied after setPrice.
        pharmacyItemBase2.secondaryText.setTextColor(settingsManager.getValue().getLightColor());
    }

    public final void setPriceColor(int i) {
        PharmacyItemBase pharmacyItemBase = this.binding;
        if (pharmacyItemBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pharmacyItemBase = null;
        }
        // i is a color resource id, resolved through the context.
        pharmacyItemBase.secondaryText.setTextColor(getContext().getColor(i));
    }

    private final void setPriceVisibility(boolean z) {
        PharmacyItemBase pharmacyItemBase = this.binding;
        if (pharmacyItemBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pharmacyItemBase = null;
        }
        pharmacyItemBase.container.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setRefreshListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClick");
        this.refreshListener = onClickListener;
    }

    public final void setRootVisibility(Boolean bool) {
        // Only Boolean.TRUE makes the widget visible; false or null hide it with GONE.
        setVisibility(Intrinsics.areEqual(bool, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}

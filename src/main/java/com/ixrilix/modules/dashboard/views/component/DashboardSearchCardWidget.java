/*
 * Hosts the dashboard search card: it inflates its layout into itself, keeps the binding and
 * attaches a click handler to the inner card view. During construction it also resolves a lazily
 * created dependency at once and casts it to SettingsRepository, so a value of another type fails
 * construction. A separate listener can be stored through setRootClickListener.
 */
package com.ixrilix.modules.dashboard.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixrilix.cpp.R;

import garteto.ClickHandler2;
import garteto.DashboardSearchCardBinding;
import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import garteto.KoinComponent;
import garteto.KoinHolder;
import garteto.LazyKt;
import kotlin.Lazy;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import garteto.Marker8;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.ViewDataBinding;

public final class DashboardSearchCardWidget extends FrameLayout implements KoinComponent {
    /**
     * Filled by the constructor through setBinding and read through getBinding, which throws while
     * the field is null.
     */
    public DashboardSearchCardBinding binding;

    public Marker8 rootClickListener;

    public DashboardSearchCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // SYNCHRONIZED makes concurrent first reads wait for a single build of the value, although
        // here it is read once, straight after creation.
        final LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        final Lazy configLazy = LazyKt.lazy(lazyThreadSafetyMode, new LazyProvider2(11, this));
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dashboard_search_card, this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((DashboardSearchCardBinding) inflate);
        // Clicks are handled on the inner searchCardView, not on this FrameLayout itself.
        getBinding().searchCardView.setOnClickListener(new ClickHandler2(12, this));
        // Reading the value here creates the dependency during construction instead of on first
        // use. If it is not a StateHolder2, or then not a SettingsRepository, the cast throws.
        StateHolder2 config = (StateHolder2) configLazy.getValue();
        Intrinsics.checkNotNullParameter(config, "config");
        ((SettingsRepository) config).getClass();
    }

    @Override
    public Koin getKoin() {
        return KoinHolder.getKoin();
    }


    /**
     * Returns the binding, or throws UninitializedPropertyAccessException naming binding if the
     * public field is null.
     */
    public final DashboardSearchCardBinding getBinding() {
        DashboardSearchCardBinding dashboardSearchCardBinding = this.binding;
        if (dashboardSearchCardBinding != null) {
            return dashboardSearchCardBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(DashboardSearchCardBinding dashboardSearchCardBinding) {
        Intrinsics.checkNotNullParameter(dashboardSearchCardBinding, "<set-?>");
        this.binding = dashboardSearchCardBinding;
    }

    /**
     * Replaces any earlier listener, and null is rejected with an exception.
     */
    public final void setRootClickListener(Marker8 doneClickListener) {
        Intrinsics.checkNotNullParameter(doneClickListener, "doneClickListener");
        this.rootClickListener = doneClickListener;
    }
}

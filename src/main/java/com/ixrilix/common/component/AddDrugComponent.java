/*
 * Builds a coordinator-layout widget that inflates its own layout and finds the TopSheetBehavior
 * attached to the binding's badgeLayout. It then drives that sheet through collapse and expand.
 * The constructor throws unless it finds the behavior, so later calls can rely on it. collapse and
 * expand each set a sheet state and swap the icon to match. Labels are set through the binding.
 * bindClickListeners stores one ClickListener3, then wires three views to AddDrugClickListener
 * instances built on this component, each with its own index.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixrilix.cpp.R;

import garteto.AddDrugClickListener;
import garteto.CardBindingBase;
import garteto.ClickListener3;
import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import garteto.SupportAdapter;
import garteto.ViewDataBinding3;

public final class AddDrugComponent extends CoordinatorLayout {
    public CardBindingBase mBinding;
    /**
     * Assigned only when the constructor finds a TopSheetBehavior; every other path through the
     * constructor throws.
     */
    public final TopSheetBehavior topSheetBehavior;

    public ClickListener3 mClickListener;
    public final int pushUpIcon;
    public int searchIcon;

    public AddDrugComponent(Context context, AttributeSet set) {
        super(context, set);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(set, "attrs");
        this.searchIcon = R.drawable.ic_search;
        this.pushUpIcon = R.drawable.ic_push_up;
        // attachToRoot is true, so the inflated views become children of this CoordinatorLayout;
        // that is what lets badgeLayout carry CoordinatorLayout.LayoutParams below.
        ViewDataBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.component_add_drug, this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // mBinding must be set here, before any getMBinding call, because that getter throws while
        // the field is null.
        setMBinding((CardBindingBase) binding);
        View topSheet = getMBinding().badgeLayout;
        Intrinsics.checkNotNullExpressionValue(topSheet, "topSheet");
        ViewGroup.LayoutParams layoutParams = topSheet.getLayoutParams();
        CoordinatorLayout.Behavior behavior = null;
        // The layout must declare badgeLayout as a coordinator child with TopSheetBehavior; other
        // layout params, or any other behavior, end construction with an IllegalArgumentException.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof TopSheetBehavior) {
                this.topSheetBehavior = (TopSheetBehavior) behavior;
                // Replaces the behavior's callback with a SupportAdapter that holds this
                // component.
                this.topSheetBehavior.callback = new SupportAdapter(this);
                return;
            } else
                throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        } else
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
    }

    private final void setIcon(int i) {
        getMBinding().iconView.setImageResource(i);
    }

    /**
     * Requests state 4 and shows the search icon; expand mirrors this with state 3 and the push-up
     * icon, so after either call the icon matches the requested state.
     */
    public final void collapse() {
        TopSheetBehavior behavior = this.topSheetBehavior;
        if (behavior != null) {
            behavior.setState(4);
            setSearchIcon();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topSheetBehaviour");
            throw null;
        }
    }

    public final void expand() {
        TopSheetBehavior behavior = this.topSheetBehavior;
        if (behavior != null) {
            behavior.setState(3);
            setPushUpIcon();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topSheetBehaviour");
            throw null;
        }
    }

    public final CardBindingBase getMBinding() {
        CardBindingBase binding = this.mBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final ClickListener3 getMClickListener() {
        ClickListener3 clickListener = this.mClickListener;
        if (clickListener != null) {
            return clickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mClickListener");
        throw null;
    }

    /**
     * Reads the behavior's state field directly rather than remembering the last collapse or
     * expand call.
     */
    public final int getState() {
        TopSheetBehavior behavior = this.topSheetBehavior;
        if (behavior != null) {
            return behavior.state;
        }
        Intrinsics.throwUninitializedPropertyAccessException("topSheetBehaviour");
        throw null;
    }

    public final void setChoosePrescriptionText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        getMBinding().primaryLabel.setText(str);
    }

    public final void setMBinding(CardBindingBase cardBindingBase) {
        Intrinsics.checkNotNullParameter(cardBindingBase, "<set-?>");
        this.mBinding = cardBindingBase;
    }

    public final void setMClickListener(ClickListener3 clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "<set-?>");
        this.mClickListener = clickListener;
    }

    public final void setPushUpIcon() {
        setIcon(this.pushUpIcon);
    }

    public final void setSearchDrugText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        getMBinding().secondaryLabel.setText(str);
    }

    public final void setSearchIcon() {
        setIcon(this.searchIcon);
    }

    /**
     * The listener is stored before the views are wired, so getMClickListener no longer throws
     * once any of the three views can be clicked; a second call replaces it and rewires all three
     * views.
     */
    public final void bindClickListeners(ClickListener3 clickListener) {
        setMClickListener(clickListener);
        getMBinding().accentView.setOnClickListener(new AddDrugClickListener(this, 0));
        getMBinding().rightCard.setOnClickListener(new AddDrugClickListener(this, 1));
        getMBinding().leftCard.setOnClickListener(new AddDrugClickListener(this, 2));
    }
}

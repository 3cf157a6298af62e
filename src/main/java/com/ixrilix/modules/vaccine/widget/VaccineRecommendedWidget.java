/*
 * A ConstraintLayout that inflates the recommended-vaccine layout and shows the current vaccine
 * item through a VaccineRecommendedAdapter in a snapping RecyclerView. The host supplies the item,
 * fragment, view model, the pastRecommended flag and click listeners through setters. bindItems
 * then builds a fresh adapter whose click actions point back at this widget, resets and reattaches
 * the snap and scroll handling, and submits the list. bindItems reads item and pastRecommended at
 * call time, so the setters must run before it. In layout-editor mode no binding is created, and
 * bindItems then throws.
 */
package com.ixrilix.modules.vaccine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel;

import garteto.BaseFragment;
import garteto.BaseViewHolder2;
import garteto.BindItemsCallback;
import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import garteto.ListAdapter2;
import garteto.SnapHelperCompat;
import garteto.SnapScrollListener;
import garteto.Styleable;
import garteto.SubmissionErrorViewModel;
import garteto.Supplier;
import garteto.ResponseStatusHelper;
import garteto.VaccineRecommendedAdapter;
import garteto.VaccineRecommendedWidgetBinding;
import garteto.VaccineWidgetClickAction;

@SuppressLint("ClickableViewAccessibility")
public final class VaccineRecommendedWidget extends ConstraintLayout {

    public VaccineAdapterModel item;
    public VaccineRecommendedWidgetBinding binding;
    public BaseFragment fragment;
    public SubmissionErrorViewModel viewModel;
    /**
     * Click action with code 0, built once. getOnClick exposes it, and every adapter built by
     * bindItems receives this same instance as its last argument.
     */
    public final VaccineWidgetClickAction clickHandler = new VaccineWidgetClickAction(this, 0);
    /**
     * Read only when bindItems builds the adapter, so a change takes effect on the next bindItems
     * call.
     */
    public boolean pastRecommended;

    /**
     * Each listener starts null and is set through its setter, which rejects a null argument via
     * checkNotNullParameter.
     */
    public View.OnClickListener drugImageClickListener;
    public View.OnClickListener rowItemClickListener;
    public View.OnClickListener doNotNeedListener;
    public View.OnClickListener restoreListener;
    public View.OnClickListener markAsDoneListener;

    /**
     * Both arguments must be non-null, or checkNotNullParameter throws before any layout is
     * inflated.
     */
    public VaccineRecommendedWidget(Context context, AttributeSet set) {
        super(context, set);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(set, "attrs");
        TypedArray attributes = context.obtainStyledAttributes(set, Styleable.VaccineRecommendedWidget);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        // recycle returns the TypedArray to the shared pool, so it must not be read after this
        // point.
        attributes.recycle();

        // Outside edit mode the layout is inflated through data binding and attached to this view,
        // and the cast result becomes the binding used by bindItems.
        if (!isInEditMode()) {
            BaseViewHolder2 inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.vaccine_recommended_widget,
                this,
                true);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            this.binding = (VaccineRecommendedWidgetBinding) inflate;
        } else {
            // In edit mode the plain inflater is used, so binding stays null and any later
            // bindItems call throws.
            LayoutInflater.from(getContext()).inflate(R.layout.vaccine_recommended_widget, this, true);
        }
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    public final VaccineAdapterModel getItem() {
        return this.item;
    }

    /**
     * Returns the same code-0 action that bindItems passes to the adapter, typed as a Supplier.
     */
    public final Supplier getOnClick() {
        return this.clickHandler;
    }

    public final SubmissionErrorViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Each call builds a new adapter from the current pastRecommended value, with click actions
     * using codes 1 to 4 plus the shared code-0 handler. It then replaces any earlier adapter,
     * fling listener and scroll listeners, so repeated calls do not stack handlers on the
     * RecyclerView. Throws UninitializedPropertyAccessException when binding is null.
     */
    public final void bindItems(int index, BaseFragment fragment) {
        ListAdapter2 adapter2 = new VaccineRecommendedAdapter(
            this.pastRecommended,
            new VaccineWidgetClickAction(this, 1),
            new VaccineWidgetClickAction(this, 2),
            new VaccineWidgetClickAction(this, 3),
            new VaccineWidgetClickAction(this, 4),
            this.clickHandler
        );

        final VaccineRecommendedWidgetBinding binding = this.binding;
        if (binding != null) {
            binding.recyclerView.setAdapter(adapter2);

            if (binding != null) {
                // Clears any fling and scroll listeners left by an earlier call before the snap helper
                // attaches to the same RecyclerView.
                binding.recyclerView.setOnFlingListener(null);
                binding.recyclerView.clearOnScrollListeners();

                SnapHelperCompat snapHelper = new SnapHelperCompat(1);
                if (binding != null) {
                    snapHelper.attachToRecyclerView(binding.recyclerView);

                    if (binding != null) {
                        // The callback receives the index and fragment passed to this call, not
                        // the fragment field, so both may differ from what setFragment stored.
                        binding.recyclerView.addOnScrollListener(new SnapScrollListener(
                            snapHelper,
                            new BindItemsCallback(this, index, fragment))
                        );

                        VaccineAdapterModel item = this.item;
                        // The current item is placed twice in the submitted list, so an item A
                        // yields the list A, A.
                        adapter2.submitList(ResponseStatusHelper.toList(new VaccineAdapterModel[]{item, item}));

                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        // Reached only when binding is null, as after edit-mode construction; the throw call does
        // not return normally.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setDoNotNeedListener(View.OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.doNotNeedListener = onClick;
    }

    public final void setDrugImageClickListener(View.OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.drugImageClickListener = onClick;
    }

    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void setItem(VaccineAdapterModel item) {
        this.item = item;
    }

    public final void setMarkAsDoneListener(View.OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.markAsDoneListener = onClick;
    }

    public final void setPastRecommended(boolean pastRecommended) {
        this.pastRecommended = pastRecommended;
    }

    public final void setRestoreListener(View.OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.restoreListener = onClick;
    }

    /**
     * Only Boolean.TRUE shows the widget; null and FALSE both give GONE, because areEqual compares
     * null without throwing.
     */
    public final void setRootVisibility(Boolean visible) {
        this.setVisibility(Intrinsics.areEqual(visible, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }

    public final void setRowItemClickListener(View.OnClickListener onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.rowItemClickListener = onClick;
    }

    public final void setViewModel(SubmissionErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

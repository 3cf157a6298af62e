/*
 * Adapter for prescription rows. p inflates drug_info_prescription_item and attaches a click
 * listener, and o fills a row from a Prescription2. isOwnPrescription hides the secondary view and
 * turns on checkbox handling. A source of "medicine_chest" shows a colored status text, while any
 * other non-null source hides it. DrugInfoPrescriptionFragment.cachedItems decides which boxes are
 * checked and, once it holds six or more items, which stay enabled.
 */
package garteto;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PrescriptionItemAdapter extends ListAdapter2 implements KoinComponent
{
    public final Boolean isOwnPrescription;
    public final String source;
    public final PrescriptionCheckListener listener;
    /**
     * The Lazy is created with SYNCHRONIZED mode, so its value is built once on the first
     * getValue; o casts that value to SettingsRepository for the active status color.
     */
    public final Object colorProvider;
    
    public PrescriptionItemAdapter(final Boolean isOwnPrescription, final String source, final PrescriptionCheckListener listener) {
        super(new ItemDiffCallback(16));
        this.isOwnPrescription = isOwnPrescription;
        this.source = source;
        this.listener = listener;
        this.colorProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyProvider2(this, 3));
    }
    
    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }
    
    @Override
    public final void o(final ViewDataBinding binding, final Object o, final int n) {
        final DrugInfoBindingBase itemBinding = (DrugInfoBindingBase)binding;
        final Prescription2 prescription2 = (Prescription2)o;
        Intrinsics.checkNotNullParameter(itemBinding, "binding");
        Intrinsics.checkNotNullParameter(prescription2, "item");
        final DrugInfoBinding drugInfoBinding = (DrugInfoBinding)itemBinding;
        drugInfoBinding.prescription = prescription2;
        // Sets dirty bit 1 under the binding's lock, then notifies property id 64 and calls m().
        synchronized (drugInfoBinding) {
            drugInfoBinding.dirtyFlags |= 1L;
        }
        drugInfoBinding.notifyPropertyChanged(64);
        drugInfoBinding.m();
        itemBinding.setEnabled(this.isOwnPrescription);
        // A null isOwnPrescription is not equal to TRUE, so it counts as not own and the secondary
        // view shows.
        itemBinding.secondaryView.setVisibility(Intrinsics.areEqual(this.isOwnPrescription, Boolean.TRUE) ? View.GONE : View.VISIBLE);
        final String source = this.source;
        // With a null source, o leaves statusView as p set it.
        if (source != null) {
            if (source.equals("medicine_chest")) {
                final IxriLixTextView statusText = itemBinding.statusView;
                final Context context = statusText.getContext();
                itemBinding.secondaryView.setVisibility(Intrinsics.areEqual(this.isOwnPrescription, Boolean.TRUE) ? View.GONE : View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                // Active prescriptions use the primary color from settings, and inactive ones use
                // secondary_gray.
                if (prescription2.activeRxState) {
                    statusText.setTextColor(((SettingsRepository)(StateHolder2)((Lazy)this.colorProvider).getValue()).getPrimaryColor());
                }
                else if (!prescription2.activeRxState) {
                    statusText.setTextColor(context.getColor(R.color.secondary_gray));
                }
                else {
                    statusText.setVisibility(View.GONE);
                }
            }
            else {
                itemBinding.statusView.setVisibility(View.GONE);
            }
        }
        if (Intrinsics.areEqual(this.isOwnPrescription, Boolean.TRUE)) {
            final ArrayList cachedItems = DrugInfoPrescriptionFragment.cachedItems;
            boolean b = false;
            if (cachedItems == null || !cachedItems.isEmpty()) {
                // The box is checked when any cached item has this prescription's rxId (the
                // selection keeps one item per rxId).
                for (final Object next : cachedItems) {
                    if (Intrinsics.areEqual(((Prescription2)next).rxId, prescription2.rxId)) {
                        b = true;
                        break;
                    }
                }
            }
            itemBinding.iconView.setChecked(b);
            // Once the cache holds six or more items, only checked boxes stay enabled. For
            // example, with six cached items and this rxId absent, b is false, so the box is
            // disabled and drawn in secondary_gray.
            if (DrugInfoPrescriptionFragment.cachedItems.size() >= 6) {
                itemBinding.iconView.setEnabled(b);
                if (b) {
                    itemBinding.iconView.setTextColor(itemBinding.getRoot().getContext().getColor(R.color.primary_gray));
                }
                else {
                    itemBinding.iconView.setTextColor(itemBinding.getRoot().getContext().getColor(R.color.secondary_gray));
                }
            }
            else {
                // With fewer than six cached items, every box is enabled and drawn in
                // primary_gray.
                itemBinding.iconView.setEnabled(true);
                itemBinding.iconView.setTextColor(itemBinding.getRoot().getContext().getColor(R.color.primary_gray));
            }
        }
    }
    
    @Override
    public final ViewDataBinding p(final ViewGroup viewGroup) {
        // The view is inflated with attachToParent false.
        final DrugInfoBindingBase drugInfoBindingBase = (DrugInfoBindingBase)DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.drug_info_prescription_item, viewGroup, false);
        final String source = this.source;
        if (source != null) {
            // p sets the status view by source once at creation, and o sets it again on every
            // bind.
            if (source.equals("medicine_chest")) {
                drugInfoBindingBase.secondaryView.setText("");
                drugInfoBindingBase.statusView.setVisibility(View.VISIBLE);
            }
            else {
                drugInfoBindingBase.statusView.setVisibility(View.GONE);
            }
        }
        // ActionClickListener4 receives code 22, the row binding and this adapter.
        drugInfoBindingBase.getRoot().setOnClickListener(new ActionClickListener4(22, drugInfoBindingBase, this));
        return drugInfoBindingBase;
    }
}

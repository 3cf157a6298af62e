/*
 * Fragment that reads a DrugInteractionItem from its arguments and hands it to the data binding.
 * It then fills the status colour view, the status label and a formatted "potential for" sentence
 * from the item's severity level. A missing bundle or key leaves the item null, and every view is
 * still set, using a null severity.
 */
package garteto;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class DrugInteractionDetailFragment extends BaseFragment2<DrugInteractionItemBinding> {
    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.drug_interaction_detail_fragment;
    }

    @Override
    public final void setupViews() {
        DrugInteractionItem drugInteractionItem;
        Bundle bundle = getArguments();
        DrugInteractionItem drugInteractionItem2 = null;
        if (bundle != null) {
            drugInteractionItem = (DrugInteractionItem) bundle.getParcelable("DRUG_INTERACTION_DETAIL");
        } else {
            drugInteractionItem = null;
        }
        if (drugInteractionItem instanceof DrugInteractionItem) {
            drugInteractionItem2 = drugInteractionItem;
        }
        // The binding is cast to its implementation class so the variable can be assigned
        // directly. Dirty bit 1 is set under the binding's own lock, then property 64 is notified
        // and m() is called.
        DrugInteractionItemBinding2 drugInteractionItemBinding2 = (DrugInteractionItemBinding2) ((DrugInteractionItemBinding) getBinding());
        drugInteractionItemBinding2.drugInteraction = drugInteractionItem2;
        synchronized (drugInteractionItemBinding2) {
            drugInteractionItemBinding2.mDirtyFlags |= 1;
        }
        drugInteractionItemBinding2.notifyPropertyChanged(64);
        drugInteractionItemBinding2.m();
        View view = getBinding().viewDrugStatus;
        Intrinsics.checkNotNullExpressionValue(view, "viewDrugStatus");
        // Severity is passed as null when there is no item, so setInteractionColor and
        // toInteractionLabel must accept null.
        PharmacyViewBinder.setInteractionColor(view, drugInteractionItem2 != null ? drugInteractionItem2.getSeverityLevel() : null);
        TextView textView = getBinding().tvDrugStatus;
        Intrinsics.checkNotNullExpressionValue(textView, "tvDrugStatus");
        textView.setText(PharmacyViewBinder.toInteractionLabel(drugInteractionItem2 != null ? drugInteractionItem2.getSeverityLevel() : null));
        DrugInteractionItemBinding drugInteractionItemBinding3 = getBinding();
        AppCompatTextView tvPotential = drugInteractionItemBinding3.tvPotential;
        Intrinsics.checkNotNullExpressionValue(tvPotential, "tvPotential");
        String severityLevel = drugInteractionItem2 != null ? drugInteractionItem2.getSeverityLevel() : null;
        String string = tvPotential.getContext().getString(com.ixrilix.cpp.R.string.potential_for);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String interactionLabel = PharmacyViewBinder.toInteractionLabel(severityLevel);
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String lowerCase = interactionLabel.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The one lowercased label fills the placeholder of potential_for; if toInteractionLabel
        // returned "High", the inserted text would be "high".
        tvPotential.setText(String.format(string, Arrays.copyOf(new Object[]{lowerCase}, 1)));
    }
}

/*
 * Mirrors a row checkbox into a selection list held by a tax reports fragment. The kind given at
 * construction picks the branch. Kind 0 treats the row item as a Taxreport and updates
 * selectedTaxreports; any other kind treats it as a String and updates selectedValues. In both
 * branches the item is read from the adapter's source list at the view holder's position. It is
 * added when the box ends up checked and removed when it does not.
 */
package garteto;

import android.widget.CompoundButton;

import com.ixrilix.modules.taxreports.models.Taxreport;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 picks the tax report branch; every other value picks the string branch.
     */
    public final int kind;
    public final CheckBoxViewHolder binding;
    public final RecyclerAdapterBase helper;
    public final PagingSourceBase viewHolder;

    public CheckedChangeListener(CheckBoxViewHolder checkBoxViewHolder, RecyclerAdapterBase recyclerAdapterBase, PagingSourceBase pagingSourceBase, int i) {
        this.kind = i;
        this.binding = checkBoxViewHolder;
        this.helper = recyclerAdapterBase;
        this.viewHolder = pagingSourceBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                {
                    // These casts need a PharmacyListAdapter whose host (the delegate) targets a
                    // TaxReportsFragment. Any other type fails with ClassCastException.
                    PharmacyListAdapter adapter = (PharmacyListAdapter) this.helper;
                    // A holder position outside the source list makes ArrayList.get throw
                    // IndexOutOfBoundsException.
                    ArrayList items = (ArrayList) adapter.source;
                    MultiTypeDelegate delegate = (MultiTypeDelegate) adapter.host;
                    PagingSourceBase holder = (TaxNameViewHolder) this.viewHolder;
                    Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                    // The bound checkbox is set to the new state and then read back, so the list
                    // change follows the box's final checked state.
                    CompoundButton checkBox = binding.checkBox;
                    checkBox.setChecked(z);
                    if (checkBox.isChecked()) {
                        holder.getPosition();
                        // The item must be a non-null Taxreport, or the cast or the not-null check
                        // throws.
                        Taxreport taxreport = (Taxreport) items.get(holder.getPosition());
                        Intrinsics.checkNotNullParameter(taxreport, "item");
                        ArrayList selected = ((TaxReportsFragment) delegate.target).selectedTaxreports;
                        // A null selection list means nothing is tracked, and the change is
                        // dropped.
                        if (selected != null) {
                            // add does not check for duplicates, so a report added twice is listed
                            // twice; remove below drops only the first equal entry.
                            selected.add(taxreport);
                        }
                    } else {
                        holder.getPosition();
                        Taxreport taxreport = (Taxreport) items.get(holder.getPosition());
                        Intrinsics.checkNotNullParameter(taxreport, "item");
                        ArrayList selected = ((TaxReportsFragment) delegate.target).selectedTaxreports;
                        if (selected != null) {
                            selected.remove(taxreport);
                        }
                    }
                    return;
                }
            default:
                {
                    // Uses the same casts as the branch above, except that the holder must be a
                    // NameViewHolder and the items must be Strings.
                    PharmacyListAdapter adapter = (PharmacyListAdapter) this.helper;
                    ArrayList items = (ArrayList) adapter.source;
                    MultiTypeDelegate delegate = (MultiTypeDelegate) adapter.host;
                    PagingSourceBase holder = (NameViewHolder) this.viewHolder;
                    Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                    CompoundButton checkBox = binding.checkBox;
                    checkBox.setChecked(z);
                    if (checkBox.isChecked()) {
                        holder.getPosition();
                        String str = (String) items.get(holder.getPosition());
                        Intrinsics.checkNotNullParameter(str, "item");
                        // String items go to selectedValues, not to selectedTaxreports.
                        ArrayList selected = ((TaxReportsFragment) delegate.target).selectedValues;
                        if (selected != null) {
                            selected.add(str);
                        }
                    } else {
                        holder.getPosition();
                        String str = (String) items.get(holder.getPosition());
                        Intrinsics.checkNotNullParameter(str, "item");
                        ArrayList selected = ((TaxReportsFragment) delegate.target).selectedValues;
                        if (selected != null) {
                            selected.remove(str);
                        }
                    }
                    return;
                }
        }
    }
}

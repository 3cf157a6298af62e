/*
 * Adapter for a drop-down of drug requests that keeps its items in its own list rather than in
 * ArrayAdapter's storage, and highlights the part of each name that matches the last filter text.
 * getCount, getItem and getView all read that list, and a null list counts as empty; the shown
 * text always comes from ConfigManager.formatDrugRequest. updateItems replaces the list contents
 * and calls notifyDataSetChanged before it stores the new filter text.
 */
package garteto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class DrugNameAdapter extends ArrayAdapter
{
    public String filterText;
    public final int itemLayoutId;
    public final ArrayList items;
    
    public DrugNameAdapter(final Context context, final ArrayList items) {
        // The superclass gets the row layout but no items, which is why getCount and getItem are
        // overridden to read the adapter's own list.
        super(context, R.layout.drug_price_search_form_name_item);
        NullChecks.checkNotNull(context);
        this.itemLayoutId = R.layout.drug_price_search_form_name_item;
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        final ArrayList items = this.items;
        int size;
        if (items != null) {
            size = items.size();
        }
        else {
            size = 0;
        }
        return size;
    }
    
    @Override
    public final Object getItem(final int n) {
        final ConfigManager instance = ConfigManager.INSTANCE;
        final ArrayList items = this.items;
        DrugRequestModel value;
        if (items != null) {
            // A position beyond the list throws IndexOutOfBoundsException from ArrayList.get.
            value = (DrugRequestModel)items.get(n);
        }
        else {
            value = null;
        }
        return ConfigManager.formatDrugRequest(value);
    }
    
    @Override
    public final View getView(int n, View inflate, final ViewGroup viewGroup) {
        NullChecks.checkParameter("parent", viewGroup);
        if (inflate == null) {
            // A recycled row is reused as it is; a new one is inflated without being attached,
            // because the list view adds it to the parent itself.
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutId, viewGroup, false);
        }
        NullChecks.checkNotNull(inflate);
        final TextView textView = (TextView)inflate.findViewById(R.id.txt_drug_name);
        final ConfigManager instance = ConfigManager.INSTANCE;
        final ArrayList items = this.items;
        DrugRequestModel value;
        if (items != null) {
            value = (DrugRequestModel)items.get(n);
        }
        else {
            value = null;
        }
        final String formatDrugRequest = ConfigManager.formatDrugRequest(value);
        final String filterText = this.filterText;
        // A null or empty filter skips the highlighting and shows the plain name.
        if (filterText != null && filterText.length() > 0) {
            // The name and the filter are both lowercased with the default locale, so the match
            // ignores case.
            final String lowerName = StringFormatter.lowercase("getDefault(...)", formatDrugRequest, "toLowerCase(...)");
            final String filterText2 = this.filterText;
            NullChecks.checkNotNull(filterText2);
            final Locale locale = Locale.getDefault();
            NullChecks.checkExpression("getDefault(...)", locale);
            final String lowerFilter = filterText2.toLowerCase(locale);
            NullChecks.checkExpression("toLowerCase(...)", lowerFilter);
            n = StringUtils.indexOf(lowerName, lowerFilter, 0, false, 6);
            final String filterText3 = this.filterText;
            NullChecks.checkNotNull(filterText3);
            // The end of the highlight is the match start plus the filter length: for the name
            // "aspirin" and the filter "pir", the match starts at 2 and the span covers 2 to 5.
            final int n2 = filterText3.length() + n;
            if (n != -1) {
                // highlight the part of the name that matches the typed filter
                final SpannableString spannableString = new SpannableString(formatDrugRequest);
                // Style 1 is Typeface.BOLD, size -1 keeps the text size, and a color list with one
                // empty state set applies the gray to every state.
                final TextAppearanceSpan span = new TextAppearanceSpan("@font/roboto_bold", 1, -1, new ColorStateList(new int[][] { new int[0] }, new int[] { this.getContext().getColor(R.color.primary_gray) }), null);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // span is not bolded.
                spannableString.setSpan(span, n, n2, 33);
                textView.setText(spannableString);
                return inflate;
            }
        }
        textView.setText(formatDrugRequest);
        return inflate;
    }
    
    public final void updateItems(final String filterText, final List newList) {
        NullChecks.checkParameter("newList", newList);
        final ArrayList items = this.items;
        // A null list has nothing to clear or fill, but observers are still notified and the
        // filter is still stored.
        if (items != null) {
            items.clear();
        }
        if (items != null) {
            items.addAll(newList);
        }
        this.notifyDataSetChanged();
        this.filterText = filterText;
    }
}

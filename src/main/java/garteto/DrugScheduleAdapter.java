/*
 * Recycler adapter that draws one date column of a medicine schedule: each row is a drug whose
 * showDrug flag is set, and position picks that date's entry from the drug's calendar. Binding
 * reads the entry's legend value to choose which connector views show and its consumed status to
 * choose the icon. The visible list is rebuilt from drugList on every count and bind call.
 */
package garteto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCGraphDateWiseInfo;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrugScheduleAdapter extends RecyclerAdapterBase {

    public final List<? extends MCGraphDrugInfo> drugList;
    /**
     * Index of the date inside each drug's calendar; a non-null calendar with no more than this
     * many entries makes get throw IndexOutOfBoundsException.
     */
    public final int position;

    public DrugScheduleAdapter(int i, List<? extends MCGraphDrugInfo> list) {
        NullChecks.checkParameter("drugList", list);
        this.drugList = list;
        this.position = i;
    }

    /**
     * Keeps drugList entries in order whose getShowDrug is true, building a new list on each call,
     * so indexes agree between getItemCount and onBindViewHolder only while drugList and the flags
     * stay unchanged.
     */
    public final List getVisibleDrugs() {
        List list = this.drugList;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            Object next = it.next();
            if (((MCGraphDrugInfo) next).getShowDrug()) {
                arrayList.add(next);
            }
        }
        kotlin.jvm.internal.TypeIntrinsics.asMutableList(arrayList);
        return arrayList;
    }

    @Override
    public final int getItemCount() {
        List visibleDrugs = getVisibleDrugs();
        return visibleDrugs.size();
    }

    @Override
    public final PagingSourceBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Inflated without attaching to the parent, so the RecyclerView adds the row itself.
        MapHeaderBinding mapHeaderBinding = (MapHeaderBinding) BindingInflater.inflate(from, R.layout.horizontal_scroll_list_item, viewGroup, false);
        NullChecks.checkNotNull(mapHeaderBinding);
        return new CachedSourceAdapter(mapHeaderBinding);
    }

    @Override
    public final void onBindViewHolder(PagingSourceBase pagingSourceBase, final int i) {
        AppCompatImageView imageView;
        final CachedSourceAdapter cachedSourceAdapter = (CachedSourceAdapter) pagingSourceBase;
        final MapHeaderBinding mapHeaderBinding = cachedSourceAdapter.source;
        MCGraphDrugInfo mCGraphDrugInfo = (MCGraphDrugInfo) getVisibleDrugs().get(i);
        final int dateIndex = this.position;
        MCGraphDateWiseInfo mCGraphDateWiseInfo = null;
        List<MCGraphDateWiseInfo> mcGraphCalendar = mCGraphDrugInfo.getMcGraphCalendar();
        if (mcGraphCalendar != null) {
            mCGraphDateWiseInfo = mcGraphCalendar.get(dateIndex);
        }
        // Defaults to 8 so a drug with no calendar or no entry for this date skips the early hide
        // below; for example a null calendar keeps num at 8 and the row is bound normally.
        Integer num = 8;
        if (mCGraphDateWiseInfo != null) {
            num = mCGraphDateWiseInfo.getLegendLineViewEnum();
        }
        // A legend value of 0 hides the row and returns before any listener or child visibility is
        // set.
        if (num != null && num.intValue() == 0) {
            mapHeaderBinding.getRoot().setVisibility(View.INVISIBLE);
            return;
        }
        final View rootView = mapHeaderBinding.getRoot();
        final View contentView = mapHeaderBinding.contentView;
        final View footerView = mapHeaderBinding.footerView;
        AppCompatImageView appCompatImageView = mapHeaderBinding.expandButton;
        // Rows start clickable; the listener is removed again below when the legend is 0 or the
        // consumed status is unknown.
        rootView.setOnClickListener(new ClickHandler3(this, i, cachedSourceAdapter, 4));
        // Both connector views are reset first because holders are recycled and may carry
        // visibility from an earlier row.
        footerView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        List<MCGraphDateWiseInfo> mcGraphCalendar2 = ((MCGraphDrugInfo) getVisibleDrugs().get(i)).getMcGraphCalendar();
        if (mcGraphCalendar2 == null) {
            mCGraphDateWiseInfo = null;
        } else {
            mCGraphDateWiseInfo = mcGraphCalendar2.get(dateIndex);
        }
        if (mCGraphDateWiseInfo != null) {
            num = mCGraphDateWiseInfo.getLegendLineViewEnum();
        } else {
            num = null;
        }
        // Legend 1 shows content only, 2 footer only, 3 both, and null or any other value leaves
        // both hidden; for a missing entry num is now null, not the 8 default used above.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num == null || num.intValue() != 2) {
                    if (num == null || num.intValue() != 3) {
                        footerView.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                    } else {
                        contentView.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        } else {
            rootView.setOnClickListener(null);
            rootView.setVisibility(View.INVISIBLE);
        }
        List<MCGraphDateWiseInfo> mcGraphCalendar3 = ((MCGraphDrugInfo) getVisibleDrugs().get(i)).getMcGraphCalendar();
        if (mcGraphCalendar3 == null) {
            mCGraphDateWiseInfo = null;
        } else {
            mCGraphDateWiseInfo = mcGraphCalendar3.get(dateIndex);
        }
        if (mCGraphDateWiseInfo != null) {
            num = mCGraphDateWiseInfo.getConsumedStatus();
        } else {
            num = null;
        }
        // Consumed status picks the icon: 0 skipped, 1 taken, 2 missed, 3 all-scheme; null or any
        // other value shows no-schedule and drops the click listener, so a drug with no calendar
        // ends with both connectors hidden and a non-clickable no-schedule icon.
        if (num != null && num.intValue() == 0) {
            imageView = appCompatImageView;
            imageView.setImageResource(R.drawable.ic_skipped);
        } else {
            imageView = appCompatImageView;
            if (num != null && num.intValue() == 1) {
                imageView.setImageResource(R.drawable.ic_taken);
            } else if (num != null && num.intValue() == 2) {
                imageView.setImageResource(R.drawable.ic_missed);
            } else if (num != null && num.intValue() == 3) {
                imageView.setImageResource(R.drawable.ic_all_scheme);
            } else {
                rootView.setOnClickListener(null);
                imageView.setImageResource(R.drawable.ic_no_schedule);
            }
        }
    }
}

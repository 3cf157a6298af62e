/*
 * Binding for the pharmacy locator screen that passes its seventeen views to DataBinderBase2 and
 * binds nothing itself. The static viewIndexMap pairs view ids with slots 1 through 17. These ids
 * include the map, the horizontal and vertical pharmacy lists, the search and filter controls, the
 * progress indicator and the empty-list message. Every method that touches the dirty flag does so
 * under the instance lock.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

/**
 * Binding with no bound variables. The only flag is the one invalidateAll() sets, and executeBindings() just clears it.
 */
public final class FragmentPharmacyLocatorBinding extends DataBinderBase2 {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // Ids are the keys and slot numbers the values; each id appears once, so each slot from 1
        // to 17 is used exactly once.
        sparseIntArray.put(R.id.fbvPharmacyLocator, 1);
        sparseIntArray.put(R.id.home_layout, 2);
        sparseIntArray.put(R.id.frame, 3);
        sparseIntArray.put(R.id.pharmacy_list_horizontal, 4);
        sparseIntArray.put(R.id.location_not_enabled_container, 5);
        sparseIntArray.put(R.id.search_container, 6);
        sparseIntArray.put(R.id.pharmacy_action_items, 7);
        sparseIntArray.put(R.id.list_toggle, 8);
        sparseIntArray.put(R.id.gps_icon, 9);
        sparseIntArray.put(R.id.filter_container, 10);
        sparseIntArray.put(R.id.filter, 11);
        sparseIntArray.put(R.id.filter_selected, 12);
        sparseIntArray.put(R.id.search, 13);
        sparseIntArray.put(R.id.pb_search_here, 14);
        sparseIntArray.put(R.id.cv_search_here, 15);
        sparseIntArray.put(R.id.pharmacy_list_vertical, 16);
        sparseIntArray.put(R.id.pharmacy_list_empty_msg, 17);
    }

    /**
     * The views arrive in the order the base constructor expects; executeBindings never writes to
     * any of them.
     */
    public FragmentPharmacyLocatorBinding(DataBindingComponent dataBindingComponent, View view, CardView cardView, FutureBenefitsView futureBenefitsView, RelativeLayout relativeLayout, ThemeImageView themeImageView, FrameLayout frameLayout, ThemeImageView themeImageView2, ThemeImageView themeImageView3, LinearLayout linearLayout, ThemeCircleProgressBar themeCircleProgressBar, RelativeLayout relativeLayout2, TextView textView, RecyclerView recyclerView, RecyclerView recyclerView2, IxriLixTextView ixriLixTextView, CardView cardView2) {
        super(dataBindingComponent, view, cardView, futureBenefitsView, relativeLayout, themeImageView, frameLayout, themeImageView2, themeImageView3, linearLayout, themeCircleProgressBar, relativeLayout2, textView, recyclerView, recyclerView2, ixriLixTextView, cardView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only between invalidateAll() and the next executeBindings().
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Assigning rather than or-ing is enough because 1 is the only flag this class ever uses.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No field is observed, so no outside change ever marks this binding dirty.
        return false;
    }
}

/*
 * Holds the bound views of one list item. When the callback's compact flag is set, it shrinks the
 * item by hiding the arrow and address views and giving the directions view padding on the bottom
 * only.
 */
package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

public final class CompactItemViewHolder extends PagingSourceBase
{
    public final AbstractPharmacyLocateViewHolder binding;
    
    public CompactItemViewHolder(final Callback callback, final AbstractPharmacyLocateViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
        if (callback.compact) {
            binding.arrowView.setVisibility(View.GONE);
            binding.addressView.setVisibility(View.GONE);
            final View directionsView = binding.directionsView;
            final IxriLix instance = IxriLix.instance;
            // Left, top and right padding are set to zero; only the bottom gets the _10dp
            // dimension, read from the application context's resources.
            directionsView.setPadding(0, 0, 0, AppContext.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen._10dp));
        }
    }
}

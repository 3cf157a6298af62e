package garteto;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the drug price pharmacy tabs (local and mail order): the host adds each page's fragment
 * to items and its tab title to titles, in the same order.
 */
public final class PriceRowAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> items = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public PriceRowAdapter(final Fragment host) {
        super(host);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Fragment createFragment(final int position) {
        return this.items.get(position);
    }
}

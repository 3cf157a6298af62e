/*
 * ViewPager2 adapter over a list of BaseFragment pages kept in parallel with a list of titles, so
 * fragments index i belongs to titles index i. Each constructor sets a variant, and only variant 2
 * changes behaviour, taking item ids from title hash codes. The other variants use the
 * FragmentStateAdapter ids. Pages are added through insert or passed in through the activity
 * constructor, and specific tabs are found by their exact title text.
 */
package garteto;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentStateAdapter {

    /**
     * Must stay the same length as titles, because title lookups index into this list.
     */
    public final ArrayList fragments;

    public final List titles;

    // tells which constructor built this adapter
    public final int variant;

    public PagerFragmentAdapter(PharmacyListFragment2 fragment2) {
        super(fragment2);
        this.variant = 0;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public final BaseFragment createFragment(int i) {
        switch (this.variant) {
            case 0:
                // Every variant reads the same list; an index outside it makes ArrayList.get throw
                // IndexOutOfBoundsException.
                return (BaseFragment) this.fragments.get(i);
            case 1:
                return (BaseFragment) this.fragments.get(i);
            case 2:
                return (BaseFragment) this.fragments.get(i);
            default:
                return (BaseFragment) this.fragments.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.variant) {
            case 2:
                // Ids follow the title rather than the position, so inserting a page before "MY
                // SAVINGS" leaves that tab's id unchanged.
                return ((String) this.titles.get(i)).hashCode();
            default:
                return super.getItemId(i);
        }
    }

    public void insert(Integer position, BaseFragment fragment, String title) {
        // Both lists take the new element at the same index to stay aligned. The position must lie
        // between 0 and the current size, and a null position throws when unboxed.
        this.fragments.add(position.intValue(), fragment);
        this.titles.add(position.intValue(), title);
    }

    public LocalPriceFragment localPrice() {
        // Returns null when no title matches this exact text, so callers must handle an absent
        // tab.
        int indexOf = this.titles.indexOf("LOCAL PRICE");
        if (indexOf != -1) {
            return (LocalPriceFragment) ListUtils.getOrNull(indexOf, this.fragments);
        }
        return null;
    }

    public DpcMailOrderFragment mailOrderPrice() {
        int indexOf = this.titles.indexOf("MAIL ORDER PRICE");
        if (indexOf != -1) {
            return (DpcMailOrderFragment) ListUtils.getOrNull(indexOf, this.fragments);
        }
        return null;
    }

    public SavingsFragment mySavings() {
        int indexOf = this.titles.indexOf("MY SAVINGS");
        if (indexOf != -1) {
            return (SavingsFragment) ListUtils.getOrNull(indexOf, this.fragments);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                return this.fragments.size();
            case 1:
                return this.fragments.size();
            case 2:
                return this.fragments.size();
            default:
                return this.fragments.size();
        }
    }

    public PagerFragmentAdapter(DrugRequestHandler drugRequestHandler) {
        super(drugRequestHandler);
        this.variant = 1;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    public PagerFragmentAdapter(BaseFragment baseFragment4) {
        super(baseFragment4);
        this.variant = 2;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    public PagerFragmentAdapter(AppCompatActivity appCompatActivity, ArrayList fragments, ArrayList titles) {
        super(appCompatActivity);
        this.variant = 3;
        // The caller's lists are kept rather than copied, so later changes made by either side are
        // shared.
        this.fragments = fragments;
        this.titles = titles;
    }
}

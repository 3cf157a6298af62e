package garteto;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over the fragments added to it, in the order they were added, each with its title. A
 * subclass may show fewer pages than were added by overriding c(), the page count.
 */
public class FormPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FormPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page count: every added fragment. */
    public int c() {
        return fragments.size();
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

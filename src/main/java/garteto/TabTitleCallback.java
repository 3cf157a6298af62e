package garteto;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-up of the drug price pager's TabLayoutMediator (kind 10, target the DrugRequestHandler):
 * each tab shows the title its page was inserted under in the pager adapter.
 */
public final class TabTitleCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public TabTitleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        PagerFragmentAdapter adapter = ((DrugRequestHandler) this.target).pagerAdapter;
        tab.setText(adapter != null ? (CharSequence) adapter.titles.get(position) : null);
    }
}

/*
 * Keeps a ViewPager2's page fragments in step with the page shown. In one fragment transaction,
 * the current page's fragment may reach RESUMED and every other added fragment is capped at
 * STARTED. prevMainPageId remembers the last page made primary, so repeated calls do nothing
 * unless forced. The adapter and viewPager fields are held as Object and cast on use, so they must
 * hold a FragmentAdapter and a ViewPager2.
 */
package garteto;

import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PageSelectionHandler
{
    public Object adapter;
    public Object pageCallback;
    public Object dataObserver;
    public Object lifecycleObserver;
    public Object viewPager;
    public long prevMainPageId;
    
    /**
     * Requires the recycler view's direct parent to be a ViewPager2, and otherwise throws
     * IllegalStateException naming the actual parent.
     */
    public static ViewPager2 getViewPager(final RecyclerView obj) {
        final ViewParent parent = obj.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2)parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }
    
    public void commitPageVisibility(final boolean force) {
        final FragmentAdapter pageAdapter = (FragmentAdapter)this.adapter;
        final FragmentCallbackDispatcher dispatcher = pageAdapter.callbackDispatcher;
        final ScopeMeta fragments = pageAdapter.fragments;
        final FragmentManager fragmentManager = pageAdapter.fragmentManager;
        // Work happens only when the manager has not saved state, scrolling is idle (state 0), and
        // there are both fragments and pages. Otherwise the call returns with nothing changed.
        if (!fragmentManager.isStateSaved() && ((ViewPager2)this.viewPager).getScrollState() == 0 && !fragments.isEmpty() && pageAdapter.getPageCount() != 0) {
            final int currentItem = ((ViewPager2)this.viewPager).getCurrentItem();
            if (currentItem < pageAdapter.getPageCount()) {
                final long currentItemId = pageAdapter.getPageId(currentItem);
                // Example: if page 2 has id 42 and prevMainPageId is already 42, an unforced call
                // returns here.
                if (currentItemId == this.prevMainPageId && !force) {
                    return;
                }
                final BaseFragment4 currentFragment = (BaseFragment4)fragments.get(currentItemId);
                // prevMainPageId is left unchanged when the current page's fragment is absent or
                // not added, so a later call tries again.
                if (currentFragment == null || !currentFragment.isAdded()) {
                    return;
                }
                this.prevMainPageId = currentItemId;
                final FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
                final ArrayList<List> list = new ArrayList<List>();
                BaseFragment4 primaryFragment = null;
                for (int k = 0; k < fragments.size(); ++k) {
                    final long itemId = fragments.keyAt(k);
                    final BaseFragment4 fragment = (BaseFragment4)fragments.valueAt(k);
                    if (fragment.isAdded()) {
                        if (itemId != this.prevMainPageId) {
                            fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                            final ArrayList list2 = new ArrayList();
                            final Iterator iterator = ((CopyOnWriteArrayList)dispatcher.callbacks).iterator();
                            if (iterator.hasNext()) {
                                throw LocaleStringUtils.unexpectedElement(iterator);
                            }
                            list.add(list2);
                        }
                        else {
                            primaryFragment = fragment;
                        }
                        // Every added fragment is told whether it is primary, including the one
                        // that is later given RESUMED.
                        fragment.setPrimaryPage(itemId == this.prevMainPageId);
                    }
                }
                if (primaryFragment != null) {
                    // The primary fragment's RESUMED cap is set after the loop, so it follows all
                    // the STARTED caps in the transaction.
                    fragmentTransaction.setMaxLifecycle(primaryFragment, Lifecycle.State.RESUMED);
                    final ArrayList list3 = new ArrayList();
                    final Iterator iterator2 = ((CopyOnWriteArrayList)dispatcher.callbacks).iterator();
                    if (iterator2.hasNext()) {
                        throw LocaleStringUtils.unexpectedElement(iterator2);
                    }
                    list.add(list3);
                }
                // An empty transaction is not run. A transaction already added to the back stack
                // throws instead of running.
                if (!fragmentTransaction.operations.isEmpty()) {
                    if (fragmentTransaction.addedToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.allowAddToBackStack = false;
                    fragmentTransaction.manager.executeSingleAction(fragmentTransaction, false);
                    // The collected lists are dispatched in the reverse of the order in which they
                    // were gathered.
                    Collections.reverse(list);
                    for (final List callbackList : list) {
                        FragmentCallbackDispatcher.dispatch(callbackList);
                    }
                }
            }
        }
    }
}

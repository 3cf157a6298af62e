/*
 * Gathers many unrelated callback behaviours into one class that shares two fields: kind picks the
 * behaviour and target holds the object that behaviour works on. Each constructor sets kind and
 * builds or receives a target of one type, and each interface method casts target back to the type
 * it expects. So a method only works on an instance whose constructor stored a matching target;
 * any other pairing throws ClassCastException. The Context constructor also clears restored
 * preferences once, at construction time.
 */
package garteto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Region;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of MultiTypeDelegate that no app class reaches: window insets controllers, NestedScrollView
 * and layout manager scroll helpers, SwipeDismissBehavior's dismiss predicate, a spring motion,
 * AppCompat's toolbar and panel menu callbacks, Firebase Messaging's preference store, a long
 * array builder, a Compose list diff and a binder call. The app uses the real libraries. Bodies
 * are unchanged.
 */
public final class MultiTypeDelegateLibraryCopies implements ScrollCallbacks, MenuStateCallbacks, ViewPredicate, PanelCallbacks {

    // Selects which of the shared callbacks' behaviours applies to the target.
    public final int kind;
    /**
     * The type of target depends on the constructor used, and nothing else ties it to kind, so
     * callers must pair each method with the constructor that stores the type that method casts
     * to.
     */
    public Object target;

    /**
     * Used when the target already exists, such as a NestedScrollView, LayoutManagerBase, Toolbar,
     * PanelHolder or SwipeDismissBehavior that the interface methods cast to.
     */
    public MultiTypeDelegateLibraryCopies(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // ordinal=18 constructor
    public MultiTypeDelegateLibraryCopies(View view) {
        this.kind = 18;
        // API 30 and above get ViewInsetsHelper, with its view field set again after construction;
        // older releases get LegacyInsetsHelper.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewInsetsHelper helper = new ViewInsetsHelper(view);
            helper.view = view;
            this.target = helper;
        } else {
            this.target = new LegacyInsetsHelper(view);
        }
    }

    @Override
    public int getScrollRange() {
        // For example, a total height of 2000 and a visible height of 800 give a range of 1200;
        // content shorter than the viewport gives a negative range.
        LayoutManagerBase target = (LayoutManagerBase) this.target;
        return target.totalHeight - target.getVisibleHeight();
    }

    @Override
    public boolean fling(float velocity) {
        // A zero velocity leaves any running fling untouched. Otherwise stopFling aborts the
        // running scroll first, so the new fling replaces it. The int cast truncates toward zero,
        // so 0.7f flings with 0.
        if (velocity == 0.0f) {
            return false;
        }
        stopFling();
        ((NestedScrollView) this.target).fling((int) velocity);
        return true;
    }

    public MultiTypeDelegateLibraryCopies(int kind) {
        this.kind = kind;
        // Only kinds 7, 14 and 16 get their own target; every other kind gets the API-dependent
        // updater, including kinds that other constructors use.
        switch (kind) {
            case 7:
                this.target = new ScopeMeta(null);
                break;
            case 14:
                this.target = AppContext.mutableStateOf(Boolean.FALSE);
                break;
            case 16:
                this.target = new Region();
                break;
            default:
                this.target = Build.VERSION.SDK_INT >= 28 ? new NoOpUpdater(8) : new ShadowHost(9);
                break;
        }
    }

    // ordinal=19 constructor
    public MultiTypeDelegateLibraryCopies(Context context) {
        this.kind = 19;
        // The no-backup directory is left out of backups, so a missing marker file next to
        // non-empty preferences means the preferences came back from a restore. They are cleared
        // only when createNewFile actually creates the marker. An IOException is logged at debug
        // level only, and construction still completes.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.target = sharedPreferences;
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    boolean empty;
                    // Locks the same monitor as the synchronized clearPreferences, so the
                    // emptiness check and the clear do not interleave with each other.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public int getTopOffset(View view) {
        // The top margin counts as part of the child's extent: a decorated top of 100 with a 16
        // margin gives 84.
        LayoutManagerParams layoutManagerParams = (LayoutManagerParams) view.getLayoutParams();
        return LayoutManagerBase.getDecoratedTop(view) - layoutManagerParams.topMargin;
    }

    @Override
    public boolean onMenuItemClick(Item item, MenuItem it) {
        // Every kind returns false, so no menu item click is ever reported as handled here.
        int kind = this.kind;
        switch (kind) {
            case 24:
                return false;

            default:
                return false;
        }
    }

    @Override
    public boolean test(View v) {
        // Passing the test moves the view as a side effect: it is shifted by its full width and
        // made fully transparent. A view that the behaviour refuses is left unchanged.
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        if (!behavior.canSwipeDismissView(v)) {
            return false;
        }
        int direction = behavior.swipeDirection;
        // Layout direction 1 is right to left. Direction 0 in a right-to-left view, or direction 1
        // in a left-to-right one, moves the view left by its width. Every other combination moves
        // it right; for example, direction 0 in a left-to-right view 300 wide shifts it by +300.
        boolean swipeToEnd = v.getLayoutDirection() == 1;
        int offset = 0;
        if (direction == 0 && swipeToEnd) {
            offset = 1;
        } else if (direction == 1 && !swipeToEnd) {
            offset = 1;
        }
        WeakHashMap viewAnimators = ViewAnimatorRegistry.viewAnimators;
        v.offsetLeftAndRight(offset != 0 ? -v.getWidth() : v.getWidth());
        v.setAlpha(0.0f);
        return true;
    }

    @Override
    public Motion get(int i) {
        // The index is ignored, so every position gets the same SpringMotion.
        return (SpringMotion) this.target;
    }

    @Override
    public View getChildAt(int i) {
        return ((LayoutManagerBase) this.target).childAt(i);
    }

    @Override
    public int getChildCount() {
        return ((LayoutManagerBase) this.target).childCount();
    }

    // ordinal=29 constructor
    public MultiTypeDelegateLibraryCopies(float offset, float range) {
        this.kind = 29;
        // The third argument is fixed at 0.01f for every spring built here.
        this.target = new SpringMotion(offset, range, 0.01f);
    }

    // ordinal=17 constructor
    public MultiTypeDelegateLibraryCopies(long[] list) {
        // A null list gives an empty builder with room for 16 values. Otherwise a copy of the list
        // is inserted at the builder's current size.
        this.kind = 17;
        LongArrayBuilder builder;
        if (list != null) {
            long[] copyOf = Arrays.copyOf(list, list.length);
            builder = new LongArrayBuilder(copyOf.length);
            int start = builder.size;
            // A negative size fails before anything is copied.
            if (start < 0) {
                Preconditions.fail("");
                throw null;
            }
            if (copyOf.length != 0) {
                int required = start + copyOf.length;
                long[] content = builder.values;
                if (content.length < required) {
                    // Capacity grows to the larger of the required size and one and a half times
                    // the current capacity: capacity 4, size 3, inserting 2 needs 5 and grows to
                    // 6.
                    int scale = Math.max(required, (content.length * 3) / 2);
                    long[] copyOf2 = Arrays.copyOf(content, scale);
                    Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
                    builder.values = copyOf2;
                }
                long[] values = builder.values;
                int end = builder.size;
                if (start != end) {
                    ArrayUtils.copyRange(values, values, copyOf.length + start, start, end);
                }
                ArrayUtils.copyRange(copyOf, values, start, 0, copyOf.length);
                builder.size += copyOf.length;
            }
        } else {
            builder = new LongArrayBuilder(16);
        }
        this.target = builder;
    }

    @Override
    public float getVerticalScrollFactor() {
        // Negates the view's vertical scroll factor.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    /**
     * applyDropdownState is ignored, and target stays null.
     */
    public MultiTypeDelegateLibraryCopies(int kind, boolean applyDropdownState) {
        this.kind = kind;
    }

    @Override
    public int getBottomOffset(View view) {
        LayoutManagerParams layoutManagerParams = (LayoutManagerParams) view.getLayoutParams();
        // This mirrors getTopOffset: a decorated bottom of 500 plus a 16 margin gives 516.
        return LayoutManagerBase.getDecoratedBottom(view) + layoutManagerParams.bottomMargin;
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }

    @Override
    public void onMenuStateChanged(Item item) {
        // For kind 24 the target is a Toolbar. When its overflow menu is not showing, or it has no
        // presenter, every menu provider's popups are dismissed; the event is then forwarded to
        // the toolbar's own callback if one is set. Every other kind treats target as a
        // PanelHolder. An open overflow closes the panel, and otherwise the panel opens only if
        // onPreparePanel agrees.
        int kind = this.kind;
        switch (kind) {
            case 24:
                Toolbar toolbar = (Toolbar) this.target;
                ToolbarMenu toolbarMenu = toolbar.mMenuView.mPresenter;
                if (toolbarMenu == null || !toolbarMenu.isOverflowMenuShowing()) {
                    Iterator<MenuPresenterEntry> it = ((CopyOnWriteArrayList<MenuPresenterEntry>) toolbar.mMenuHostHelper.mMenuProviders).iterator();
                    while (it.hasNext()) {
                        it.next().presenter.dismissPopups();
                    }
                }
                MultiTypeDelegateLibraryCopies listener = toolbar.mMenuBuilderCallback;
                if (listener != null) {
                    listener.onMenuStateChanged(item);
                }
                break;

            default:
                PanelHolder panelHolder = (PanelHolder) this.target;
                Window.Callback callback = panelHolder.callback;
                boolean currentOverflowState = panelHolder.menuState.presenter.isOverflowShowing();
                if (currentOverflowState) {
                    callback.onPanelClosed(108, item);
                } else if (callback.onPreparePanel(0, null, item)) {
                    callback.onMenuOpened(108, item);
                }
                break;
        }
    }

    /**
     * commit writes synchronously, so the cleared state is stored before the constructor returns.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    public GservicesLoader buildDiff(ItemListHolder itemListHolder, ComposeOwner composeOwner) {
        // target is the ScopeMeta that the kind 7 constructor stores. Each item's snapshot takes
        // its previous values from the stored entry for its id; without one, it falls back to the
        // item's own first and third, with prevSelected false. Selected items are then stored and
        // unselected ones removed, so the next call sees only the items that were selected last
        // time.
        ScopeMeta oldSnapshot = (ScopeMeta) this.target;
        List<ListItem> items = itemListHolder.items;
        ScopeMeta result = new ScopeMeta(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ListItem item = items.get(i);
            long key = item.id;
            ItemDelta prev = (ItemDelta) oldSnapshot.get(key);
            boolean prevSelected = false;
            long prevGroupKey = prev == null ? item.first : prev.first;
            if (prev != null) prevSelected = prev.flag;
            // A previous entry's group key is passed through composeOwner.mapPosition, while an
            // item with no previous entry keeps its own third value.
            long prevGroupValue = prev == null ? item.third : composeOwner.mapPosition(prev.groupKey);
            result.put(item.id, new ListItemSnapshot(
                item.id, item.first, item.third, item.selected, item.count,
                prevGroupKey, prevGroupValue, prevSelected,
                item.tag, item.index, item.extraOne, item.extraTwo
            ));
            if (item.selected) {
                oldSnapshot.put(key, new ItemDelta(item.first, item.second, item.selected));
            } else {
                oldSnapshot.remove(key);
            }
        }
        return new GservicesLoader(result, itemListHolder);
    }

    public void transactWithParcel() {
        try {
            // A RemoteException from the transaction is rethrown as an IllegalStateCrashException,
            // so callers see an unchecked exception.
            BinderProxy proxy = (BinderProxy) this.target;
            Parcel parcel = proxy.obtainRequest();
            int i = ParcelConstants.writeFlags;
            parcel.writeInt(0);
            proxy.transactVoid(parcel, 18);
        } catch (RemoteException e) {
            throw new IllegalStateCrashException(e, 8);
        }
    }
}

/*
 * A single holder pairs an int kind with an Object target and answers many callback interfaces,
 * each method casting target to the type it needs, so a caller must build it with the constructor
 * or kind that matches the interface it will call. Constructors either store a given target or
 * build one for the kind: a latch, an atomic reference or boolean, an array of pending requests,
 * or a state holder. Several methods share one target: three listeners count the same latch down,
 * cancelRequests and resumeAll drain the same request array, getState and setState read and update
 * the same state holder, and four accessors read the same ContentInfo. getInstance hands out one
 * lazily created shared holder.
 */
package garteto;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of MultiTypeHolder that no app class reaches: Glide's thumbnail query and asset loader
 * factory, AppCompat's cascading menu and action menu callbacks, a font load callback, Play
 * services task latches, ContentInfoCompat, Coil's image target, Material's window insets
 * listeners (app bar, sheet, collapsing toolbar), RecyclerView's adapter list update callback,
 * a pager scroll callback, Compose's popup position provider and bring-into-view requests,
 * ViewModelProvider, Hilt's component holder and Crashlytics' uncaught exception and report
 * handling. The app uses the real libraries. Bodies are unchanged.
 */
public class MultiTypeHolderLibraryCopies implements ThumbnailQuerySource, MenuCallback, AssetFetcherProvider, FontLoadCallback,
        CanceledListener, ContentInfoSource, LoaderFactory, ImageTarget, InsetsListener,
        MenuHoverListener, ListChangeCallback, ScrollCallback, PopupPositioner, SuccessListener, FailureListener,
        ResultContinuation {
    /**
     * Set only by getInstance; the holder it creates has kind 0, and the int constructor's default
     * branch leaves its target null.
     */
    public static MultiTypeHolderLibraryCopies instance;
    public static final DisplayOptions DEFAULT_DISPLAY_OPTIONS = new DisplayOptions(0, false, false, 0, 0);
    /**
     * The single column that query asks for from the thumbnails table.
     */
    public static final String[] PATH_PROJECTION = {"_data"};
    public static final IndexKey DEFAULT_KEY = new IndexKey(7);
    /**
     * Selects the branch in onApplyWindowInsets and toString; the typed constructors fix it, for
     * example 22 for a ContentInfo and 10 for an AtomicBoolean.
     */
    public final int kind;
    /**
     * Not final, and its runtime type must match whatever method is called, otherwise the cast in
     * that method throws ClassCastException.
     */
    public Object target;

    public MultiTypeHolderLibraryCopies(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * A static synchronized method already holds the class monitor, so the inner block on the same
     * class simply reenters it; only the first call creates the instance.
     */
    public static synchronized MultiTypeHolderLibraryCopies getInstance() {
        MultiTypeHolderLibraryCopies holder;
        synchronized (MultiTypeHolderLibraryCopies.class) {
            if (instance == null) {
                instance = new MultiTypeHolderLibraryCopies(0);
            }
            holder = instance;
        }
        return holder;
    }

    @Override
    public void onScrolled(int position, float offset) {
    }

    /**
     * With the kind 21 latch of count 1, whichever of onSuccess, onFailure or onCanceled runs
     * first releases waiting threads; later count downs at zero change nothing.
     */
    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFontLoaded(Typeface typeface) {
        FontRequestState fontRequestState = (FontRequestState) this.target;
        // recalculate(false) runs only when updateTypeface returns true; otherwise the call ends
        // here.
        if (fontRequestState.updateTypeface(typeface)) {
            fontRequestState.recalculate(false);
        }
    }

    /**
     * Collects every continuation first and cancels them afterwards, so the loop runs over its own
     * array even if cancelling changes elementArray; if the array still holds entries afterwards,
     * an illegal state is reported, and an empty one returns quietly.
     */
    public void cancelRequests(CancellationException e) {
        ElementArray elementArray = (ElementArray) this.target;
        // Sized by size, not by the capacity of items, so with the kind 14 array of 16 slots and
        // size 3 only slots 0 to 2 are read.
        PendingContinuation[] continuations = new PendingContinuation[elementArray.size];
        for (int i = 0; i < continuations.length; i++) {
            continuations[i] = ((RequestEntry) elementArray.items[i]).continuation;
        }
        for (PendingContinuation continuation : continuations) {
            continuation.cancel(e);
        }
        if (elementArray.size == 0) {
            return;
        }
        ErrorUtils.reportIllegalState("uncancelled requests present");
    }

    /**
     * The lookup key is the fixed prefix plus the qualified name, e.g. a type named a.B gives the
     * prefix followed by a.B; a null name throws before any lookup.
     */
    public ScopedViewModel getViewModel(TypeReference type) {
        ExtraFields provider = (ExtraFields) this.target;
        String name = type.getQualifiedName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return provider.getWithKey(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
    }

    public BaseStateValue getState() {
        return (BaseStateValue) ((MutableStateHolder) this.target).getValue();
    }

    /**
     * The whole handling runs while holding preferenceWriter's lock, so concurrent uncaught
     * exceptions are handled one at a time. The report task is submitted to the worker's executor
     * and this thread blocks in ReportWaiter.await; a timeout and any other Exception are logged
     * instead of thrown.
     */
    public void handleUncaughtException(CrashSettingsSource settings, Thread thread, Throwable e) {
        PreferenceWriter preferenceWriter = (PreferenceWriter) this.target;
        synchronized (preferenceWriter) {
            String str = "Handling uncaught exception \"" + e + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            RuntimeHelpers.checkBackgroundThread();
            long currentTimeMillis = System.currentTimeMillis();
            AsyncResult task = ((ExecutorPool) preferenceWriter.worker.target)
                    .submit(new ReportTask(preferenceWriter, currentTimeMillis, e, thread, settings));
            try {
                ReportWaiter.await(task);
            } catch (TimeoutException timeout) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception error) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error);
            }
        }
    }

    /**
     * Resumes each entry from first to last inclusive with the unit value, then clears the array;
     * when first exceeds last nothing is resumed, but the clear still happens.
     */
    public void resumeAll() {
        ElementArray elementArray = (ElementArray) this.target;
        IntSpan range = KotlinHelpers.rangeUntil(0, elementArray.size);
        int first = range.first;
        int last = range.last;
        // Testing first == last before incrementing stops the loop exactly at last.
        if (first <= last) {
            while (true) {
                ((RequestEntry) elementArray.items[first]).continuation.resume(UnitValue.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        elementArray.clear();
    }

    /**
     * Builds the next state from the current one and repeats, rereading the value, until
     * compareAndSet returns true. A current success state is kept as it is, and a current value of
     * any type not handled by the branches throws IllegalBranchError. For an error with sequence
     * 4, a new state with sequence 5 replaces it, while one with sequence 4 leaves it.
     */
    public void setState(BaseStateValue newState) {
        CheckUtils.requireParameter("newState", newState);
        MutableStateHolder stateHolder = (MutableStateHolder) this.target;
        Object value;
        Object next;
        do {
            value = stateHolder.getValue();
            BaseStateValue current = (BaseStateValue) value;
            next = current;
            // Loading and none states are always replaced; errors only by a newer state.
            if (next instanceof LoadingState ? false : !CheckUtils.areEqual(next, NoneState.INSTANCE)) {
                if (!(next instanceof ErrorState)) {
                    if (!(next instanceof SuccessState)) {
                        throw new IllegalBranchError(false);
                    }
                } else if (newState.sequence > current.sequence) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            // A null read or null result is swapped for the same NULL_VALUE marker before the
            // compare-and-set.
            SentinelSymbol nullSymbol = StateFlowSymbols.NULL_VALUE;
            if (value == null) {
                value = nullSymbol;
            }
            if (next == null) {
                next = nullSymbol;
            }
        } while (!stateHolder.compareAndSet(value, next));
    }

    /**
     * These accessors forward straight to the wrapped platform ContentInfo.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onStart(Drawable drawable) {
        // A null drawable still moves the painter to a loading state, only with no painter inside
        // it.
        AsyncPainter painter = (AsyncPainter) this.target;
        painter.updateState(new LoadingPainterState(drawable != null ? painter.toPainter(drawable) : null));
    }

    @Override
    public void onItemHoverEnter(MenuTree menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.hoverHandler;
        MenuInfo noMenu = null;
        // Passing null removes every pending callback, so only the hover entered last can fire.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int i = 0;
        // Finds the position of the hovered menu among the showing menus; -1 means it is not
        // showing and nothing is posted.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((MenuInfo) showingMenus.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        i++;
        // The menu shown right after the hovered one, or null when it is the last; e.g. with A, B,
        // C showing, hovering in B gives C and hovering in C gives null.
        MenuInfo nextInfo = i < showingMenus.size() ? (MenuInfo) showingMenus.get(i) : noMenu;
        // Posted 200 ms ahead with menu as its token, so onItemHoverExit can cancel exactly this
        // menu's pending runnable.
        handler.postAtTime(new HoverRunnable(this, nextInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onCloseMenu(MenuTree menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu with false before the callback, if any, is
        // told.
        if (menu instanceof SubMenuTree) {
            ((SubMenuTree) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback callback = ((ActionMenuHelper) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * The adapter list callbacks pass positions, counts and payloads through unchanged.
     */
    @Override
    public void onInserted(int position, int count) {
        ((AdapterCallbackHolder) this.target).adapter.notifyRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        ((AdapterCallbackHolder) this.target).adapter.notifyRangeRemoved(position, count);
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // Kind 6 and the default kind keep the insets only when the view fits system windows and
        // relayout only when the kept value changes; kind 13 rebuilds the sheet's callback on
        // every call.
        switch (this.kind) {
            case 6: {
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WindowInsetsData newInsets;
                if (appBarLayout.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!Objects.equals(appBarLayout.w, newInsets)) {
                    appBarLayout.w = newInsets;
                    // Drawing is turned off unless N is non-null and the top inset is positive.
                    appBarLayout.setWillNotDraw(!(appBarLayout.N != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            case 13: {
                Sheet sheet = (Sheet) this.target;
                EdgeToEdgeCallback callback = sheet.edgeToEdgeCallback;
                if (callback != null) {
                    // The previous callback is removed before a new one is added, so repeated
                    // insets never leave two callbacks from this sheet in the list.
                    sheet.behavior.o0.remove(callback);
                }
                (sheet.edgeToEdgeCallback = new EdgeToEdgeCallback(sheet.container, insets)).applyTo(sheet.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheet.behavior;
                EdgeToEdgeCallback newCallback = sheet.edgeToEdgeCallback;
                ArrayList arrayList = bottomSheetBehavior.o0;
                if (!arrayList.contains(newCallback)) {
                    arrayList.add(newCallback);
                }
                return insets;
            }
            default: {
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                WindowInsetsData newInsets;
                if (collapsingToolbarLayout.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!Objects.equals(collapsingToolbarLayout.U, newInsets)) {
                    collapsingToolbarLayout.U = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike kind 6, which returns the insets as given, this branch returns the result
                // of consumeSystemInsets.
                return insets.impl.consumeSystemInsets();
            }
        }
    }

    @Override
    public DataLoader build(ExtraFields factory) {
        // Passes the asset manager and this holder to the loader it creates.
        return new AssetLoader(0, (AssetManager) this.target, this);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onItemHoverExit(MenuTree menu, MenuItem item) {
        ((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public FetchSource openAsset(AssetManager assetManager, String str) {
        return new AssetFileResult(assetManager, str, 0);
    }

    @Override
    public boolean onOpenSubMenu(MenuTree menu) {
        ActionMenuHelper helper = (ActionMenuHelper) this.target;
        // The helper's own menu is not treated as a submenu. Any other menu must be a SubMenuTree,
        // otherwise the cast fails; its item id is recorded before the callback is asked.
        if (menu == helper.menu) {
            return false;
        }
        helper.openSubMenuId = ((SubMenuTree) menu).menuItem.itemId;
        MenuCallback callback = helper.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri) {
        // The last path segment is used as the image id, e.g. a uri ending in /42 queries image_id
        // = 42.
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PATH_PROJECTION,
                "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 22:
                // E.g. wraps the platform string as ContentInfoCompat{...}.
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        ((AdapterCallbackHolder) this.target).adapter.notifyMoved(fromPosition, toPosition);
    }

    @Override
    public void onFontLoadFailed(int reason) {
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        ((AdapterCallbackHolder) this.target).adapter.notifyRangeChanged(position, count, payload);
    }

    @Override
    public long calculatePosition(IntBounds anchorBounds, long windowSize, LayoutDir layoutDirection,
            long popupContentSize) {
        // The supplier is invoked on each call, so the offset can change between positions.
        long offset = ((PackedOffset) ((ValueSupplier) this.target).invoke()).packedValue;
        // x goes into the high 32 bits, y into the low 32 bits.
        return (long) CheckUtils.alignCoordinate(anchorBounds.left + (int) (offset >> 32), (int) (popupContentSize >> 32),
                (int) (windowSize >> 32), layoutDirection == LayoutDir.Ltr) << 32
                | CheckUtils.alignCoordinate(anchorBounds.top + (int) (offset & 0xffffffffL),
                        (int) (popupContentSize & 0xffffffffL), (int) (windowSize & 0xffffffffL), true) & 0xffffffffL;
    }

    @Override
    public AsyncResult then(Object obj) {
        AppSettings settings = (AppSettings) obj;
        ReportTrigger trigger = (ReportTrigger) this.target;
        // Null settings send nothing; the result is a completed task holding null, as on the
        // success path.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskResults.forValue(null);
        }
        PreferenceWriter preferenceWriter = (PreferenceWriter) trigger.controller;
        PreferenceWriter.prepareReports(preferenceWriter);
        preferenceWriter.reportSender.sendReports((ExecutorPool) preferenceWriter.worker.target, null);
        // Reports are prepared, then sent on the worker's executor, and only then is the unsent
        // reports result set to null.
        preferenceWriter.unsentReports.trySetResult(null);
        return TaskResults.forValue(null);
    }

    public MultiTypeHolderLibraryCopies(RemoteServiceInterface remoteServiceInterface) {
        this.kind = 12;
        // The argument is checked before it is stored as the target.
        Guard.requireNonNull(remoteServiceInterface);
        this.target = remoteServiceInterface;
    }

    public MultiTypeHolderLibraryCopies(int i) {
        this.kind = i;
        // Only kinds 11, 14, 16, 21 and 29 build a target here; any other kind, such as the 0 used
        // by getInstance, leaves it null.
        switch (i) {
            case 11:
                this.target = new AtomicReference<>(null);
                return;
            case 14:
                this.target = new ElementArray(new RequestEntry[16]);
                return;
            case 16:
                this.target = new LookupTable(11);
                return;
            case 21:
                this.target = new CountDownLatch(1);
                return;
            case 29:
                this.target = KotlinHelpers.newStateHolder(NoneState.INSTANCE);
                return;
            default:
                return;
        }
    }

    public MultiTypeHolderLibraryCopies(boolean z) {
        this.kind = 10;
        this.target = new AtomicBoolean(z);
    }

    public MultiTypeHolderLibraryCopies(ModelStore modelStore, ModelFactory modelFactory, CreationParams creationParams) {
        this.kind = 2;
        CheckUtils.requireParameter("store", modelStore);
        CheckUtils.requireParameter("factory", modelFactory);
        CheckUtils.requireParameter("defaultCreationExtras", creationParams);
        // All three parameters are checked, then stored together in the provider that getViewModel
        // reads.
        this.target = new ExtraFields(modelStore, modelFactory, creationParams);
    }

    public MultiTypeHolderLibraryCopies(AppComponent appComponent, ComponentOptions options) {
        this.kind = 26;
        // The options argument is not stored.
        this.target = appComponent;
    }

    public MultiTypeHolderLibraryCopies(ContentInfo contentInfo) {
        this.kind = 22;
        // Calling getClass on a null argument throws NullPointerException before anything is
        // stored.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }
}

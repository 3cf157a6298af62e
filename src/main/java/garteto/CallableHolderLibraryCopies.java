/*
 * Wraps one delegate per instance behind eight small interfaces, and each method casts the
 * delegate to the one type it needs. Each constructor sets kind and does one of three things with
 * the delegate: builds it (a marked stream, a provider client, a frozen map copy, a wrapped
 * source), takes it as given, or leaves it null. Only map and the int constructor branch on kind.
 * A caller must therefore use only the methods that match the constructor that built the delegate.
 */
package garteto;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of CallableHolder that no app class reaches: Coil's weak bitmap cache, Glide's rewinding
 * input stream, model loader factories and URL loader, the fonts provider client, FragmentManager's
 * activity result callback, DrawerLayout's close predicate, a snapshot factory, Firebase's JSON
 * encoder, Compose's EmojiCompat load state, Crashlytics' analytics event saver, the fragment
 * host refresh and a definition publisher. The app uses the real libraries. Bodies are unchanged.
 *
 * Each interface method casts delegate to the type it needs, so only the methods matching the
 * constructor used for this kind work; others throw ClassCastException.
 */
public final class CallableHolderLibraryCopies implements BundleSaver, BitmapStore, Mapper, ViewPredicate, StreamRewinder, ProviderQuery, SnapshotFactory, ValueConsumer {

    public final int kind;

    /**
     * This is null after the (int, boolean) constructor and can be null after the Uri one. Methods
     * that dereference it then throw NullPointerException, while close and queryProvider check for
     * null first.
     */
    public Object delegate;

    public CallableHolderLibraryCopies(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * An empty list returns normally. Any element makes it throw whatever i34.g builds from the
     * iterator, which has not been advanced.
     */
    public static void assertEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw i34.g(iterator);
        }
    }

    @Override
    public final void onBitmapLoaded(ExtrasKey extrasKey, Bitmap bitmap, Map map) {
        ((WeakBitmapCache) this.delegate).put(extrasKey, bitmap, map, BitmapSizes.byteCount(bitmap));
    }

    @Override
    public final void release() {
        ((RewindableInputStream) this.delegate).release();
    }

    /**
     * Tries AutoCloseable, then ExecutorService, then release(), so only one closing path runs,
     * and a null client is skipped. Any throwable is rethrown unchecked through sneakyThrow.
     */
    @Override
    public final void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                    return;
                }
                if (contentProviderClient instanceof ExecutorService) {
                    ExecutorCloser.close((ExecutorService) contentProviderClient);
                    return;
                }
                contentProviderClient.release();
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws before it returns, so this throw is never reached; it only gives
            // the catch block a terminating statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when no client was acquired or when the query throws RemoteException, which is
     * logged. The selection is "query = ?" bound to strArr2, with no sort order.
     */
    @Override
    public final Cursor queryProvider(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * If F has no entry, or c.m finds no fragment for the entry's string, a warning is logged and
     * the result is dropped. Otherwise the entry's int and the result's q and r go to that
     * fragment's onActivityResult.
     */
    @Override
    public final void accept(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.delegate;
        LaunchedFragmentInfo launchedFragmentInfo = (LaunchedFragmentInfo) fragmentManager.F.pollLast();
        if (launchedFragmentInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = launchedFragmentInfo.q;
        int i = launchedFragmentInfo.r;
        Fragment fragment = fragmentManager.c.m(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        fragment.onActivityResult(i, activityResult.q, activityResult.r);
    }

    /**
     * Returns true only when both checks pass, and only then calls c(view, true).
     */
    @Override
    public final boolean test(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.delegate;
        if (DrawerLayout.n(view) && drawerLayout.i(view) != 2) {
            drawerLayout.c(view, true);
            return true;
        }
        return false;
    }

    @Override
    public final Object createSnapshot() {
        SnapshotArgs snapshotArgs = (SnapshotArgs) this.delegate;
        return new ValueSnapshot((SnapshotPart) snapshotArgs.firstPart, (SnapshotPart) snapshotArgs.secondPart, (SnapshotPart) snapshotArgs.thirdPart, (SnapshotPart) snapshotArgs.fourthPart, (SnapshotOption) snapshotArgs.firstOption, (SnapshotOption) snapshotArgs.secondOption, (SnapshotConfig) snapshotArgs.config);
    }

    /**
     * Kind 4 goes with the TaggedLoaderSource that the int constructor's default branch builds.
     * Any other kind gets GlideUrlStreamLoader, which matches the MessagingHelper built for kind
     * 23.
     */
    @Override
    public final ModelLoader map(ExtraFields extraFields) {
        switch (this.kind) {
            case 4:
                return new TaggedModelLoader(1, (TaggedLoaderSource) this.delegate);
            default:
                return new GlideUrlStreamLoader((MessagingHelper) this.delegate);
        }
    }

    /**
     * Returns the same stream after reset(), so reading restarts at the mark set in the
     * constructor.
     */
    @Override
    public final Object resetStream() {
        RewindableInputStream rewindableInputStream = (RewindableInputStream) this.delegate;
        rewindableInputStream.reset();
        return rewindableInputStream;
    }

    /**
     * Always returns null without reading delegate, so every lookup misses.
     */
    @Override
    public final CacheValue findBitmap(ExtrasKey extrasKey) {
        return null;
    }

    /**
     * An IOException is swallowed, so the result is whatever text reached the StringWriter before
     * it, possibly empty.
     */
    public final String toJsonString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            EncoderConfigBuilder encoderConfigBuilder = (EncoderConfigBuilder) this.delegate;
            JsonEncoderContext jsonEncoderContext = new JsonEncoderContext(stringWriter, encoderConfigBuilder.objectEncoders, encoderConfigBuilder.valueEncoders, encoderConfigBuilder.fallbackEncoder, encoderConfigBuilder.ignoreNullValues);
            jsonEncoderContext.encode(obj);
            jsonEncoderContext.finish();
            jsonEncoderContext.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * If EmojiCompat's c() already reports 1, a fixed true comes back. Otherwise the method
     * returns a state that starts false and registers, through h, an EmojiInitCallback holding
     * that state and this holder.
     */
    public final LazyValue awaitInitialization() {
        EmojiCompat emojiCompat = EmojiCompat.a();
        if (emojiCompat.c() == 1) {
            return new FixedValue(true);
        }
        ParcelableSnapshotMutableState state = AppContext.mutableStateOf(Boolean.FALSE);
        emojiCompat.h(new EmojiInitCallback(state, this));
        return state;
    }

    /**
     * The delegate must be an EventConnectorImpl, not only an EventConnector; the bundle goes to
     * logEvent unchanged.
     */
    @Override
    public final void saveState(Bundle bundle) {
        ((EventConnectorImpl) ((EventConnector) this.delegate)).logEvent("clx", "_ae", bundle);
    }

    public final void refresh() {
        ((HostActivity) this.delegate).fragmentController.refresh();
    }

    /**
     * A null definition throws before the delegate is read. The delegate is expected to be the
     * AtomicMapHolder that kind 16 builds.
     */
    public final void publishDefinition(PlatformBridge definition) {
        Intrinsics.checkNotNullParameter(definition, "definition");
        StringBuilderAppendKt.publish(((AtomicMapHolder) this.delegate).resolve(definition));
    }

    public CallableHolderLibraryCopies(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Because the entries go into a new HashMap first, later changes to mapHolder.map do not show
     * through this holder.
     */
    public CallableHolderLibraryCopies(MapHolder mapHolder) {
        this.kind = 22;
        this.delegate = Collections.unmodifiableMap(new HashMap(mapHolder.map));
    }

    /**
     * Marks the stream before any read, with 5242880 as the read limit, so resetStream can rewind
     * to the start.
     */
    public CallableHolderLibraryCopies(InputStream inputStream, ByteArrayPool byteArrayPool) {
        this.kind = 24;
        RewindableInputStream rewindableInputStream = new RewindableInputStream(inputStream, byteArrayPool);
        this.delegate = rewindableInputStream;
        rewindableInputStream.mark(5242880);
    }

    public CallableHolderLibraryCopies(DataSource dataSource) {
        this.kind = 25;
        this.delegate = new WrappedSource(dataSource, SourceDefaults.DEFAULT);
    }

    /**
     * The unstable client is null when no provider matches the Uri; kind 18 is set either way.
     */
    public CallableHolderLibraryCopies(Context context, Uri uri) {
        this.kind = 18;
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Any kind other than 16, 23 and 27, including 4, gets TaggedLoaderSource(1).
     */
    public CallableHolderLibraryCopies(int i) {

        this.kind = i;
        switch (i) {

            case 16:
                this.delegate = new AtomicMapHolder();
                return;
            case 23:
                this.delegate = new MessagingHelper();
                return;
            case 27:
                this.delegate = new ElementArray(new ArrayElement[16]);
                return;
            default:
                this.delegate = new TaggedLoaderSource(1);
                return;
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

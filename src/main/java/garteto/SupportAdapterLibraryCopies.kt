/*
 * Gathers many unrelated roles behind one class whose single mutable field, target, holds whatever
 * object the chosen constructor or call placed there. Every method casts target to the type its
 * role needs, so a method works only on an instance built for that role and otherwise throws
 * ClassCastException. The constructors pick the role: the curve constructor stores an array of
 * segment rows, the kind constructor stores a schema holder, callback adapter, accessibility
 * provider, counter, thread-local map, deque or set, and the ClipData constructor a platform
 * content info. registerAnalyticsReceiver replaces target with the breadcrumb handler that
 * recordAnalyticsEvent later reads, and toJsonEvent builds the JSON text those breadcrumbs carry.
 */
package garteto

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * roles of SupportAdapter that no app class uses: the crash reporter's settings cache, analytics
 * breadcrumbs and report sending, measurement listeners, protobuf schemas and writers, arc curve
 * fitting, accessibility providers, content info builders, menu and toolbar callbacks, window
 * insets, asset and thumbnail loaders, canvas transforms and pools. The app uses the real
 * libraries. Bodies are unchanged.
 */
open class SupportAdapterLibraryCopies(@JvmField var target: Any?):
    ContentBuilder,
    MenuChangeListener,
    Mapper,
    MenuItemSelectListener,
    Clearable,
    ListObserver<List<Any>>,
    ParameterStore,
    ErrorSink,
    ExtrasSetter,
    OtpCodeListener,
    AwaitableSource,
    RequestBuilder2,
    MimeTypeChecker,
    WindowInsetsListener2,
    AnalyticsReceiver {

    /**
     * Checks the holder is not null before it becomes target; the cast to Any? makes this call the
     * primary constructor rather than this same overload.
     */
    constructor(holder: ContextHolder?) : this(holder.also { ArgumentChecks.checkNotNull(it) } as Any?)
    /**
     * Leaves target null; every other secondary constructor starts here and then assigns target
     * itself.
     */
    constructor() : this(null as Any?)

    companion object {
        // Volatile, so a value written to the shared instance is seen by other threads; no code in
        // this class assigns it.
        @Volatile
        @JvmField
        var instance: SupportAdapterLibraryCopies? = null

        // Fallback info factory for the kind 1 constructor when the descriptor factory cannot be
        // obtained by reflection.
        @JvmField
        val defaultFactory = DescriptorFactory(1)
        // Single-column projection for queryVideoThumbnail: only the thumbnail's data column is
        // read.
        @JvmField
        val THUMBNAIL_PROJECTION = arrayOf(MediaStore.Images.Thumbnails.DATA)
        // Second provider handed to the kind 3 callback adapter, after the default provider.
        @JvmField
        val pool = IndexedProvider(15)

        // Builds {"name": s, "parameters": {...}} with one entry per bundle key; a bundle with no
        // keys yields an empty parameters object. JSONObject.put throws JSONException for a NaN or
        // infinite number, which recordAnalyticsEvent catches.
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(s: String, bundle: Bundle):String{
            val json = JSONObject()
            json.put("name", s)

            val params = JSONObject()
            for (key in bundle.keySet()) {
                // A null bundle value makes put drop the key instead of storing JSON null.
                params.put(key, bundle[key])
            }
            json.put("parameters", params)

            return json.toString()
        }

    }

    // One row of segments per interval; kind 3 alternates between the two arc modes
    constructor(kinds: IntArray, starts: FloatArray, points: Array<FloatArray>) : this() {
        // One interval between each pair of neighbouring starts: 3 starts give 2 rows. kinds needs
        // at least count entries and points at least count + 1 rows.
        val count = starts.size - 1
        val segments = arrayOfNulls<Array<CurveSegment?>>(count)
        // lastArc carries the last arc mode (1 or 2) across intervals so kind 3 can flip it;
        // starting at 1 makes the first kind 3 give mode 2.
        var lastArc = 1
        var mode = 1
        var next: Int
        var index = 0
        while (index < count) {
            // A kind outside 0 to 5 keeps the previous interval's mode. Example: kinds 3, 3, 1
            // give modes 2, 1, 1, since each 3 flips lastArc and 1 resets it.
            when (kinds[index]) {
                0 -> mode = 3
                1 -> {
                    lastArc = 1
                    mode = lastArc
                }
                2 -> {
                    lastArc = 2
                    mode = lastArc
                }
                3 -> {
                    lastArc = if (lastArc != 1) 1 else 2
                    mode = lastArc
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val pts = points[index]
            val nextPts = points[index + 1]
            next = index + 1
            val start = starts[index]
            val end = starts[next]
            // Number of (x, y) pairs, rounded up: 6 floats give 3 segments. Each segment reads the
            // same pair from the next row, so that row needs at least as many floats.
            val pairCount = (pts.size / 2) + (pts.size % 2)
            val row = arrayOfNulls<CurveSegment>(pairCount)
            var j = 0
            while (j < pairCount) {
                val xIndex = j * 2
                val yIndex = xIndex + 1
                // Each segment spans this interval's start to end and runs from this row's pair to
                // the next row's pair, in the interval's mode.
                row[j] = CurveSegment(mode, start, end, pts[xIndex], pts[yIndex], nextPts[xIndex], nextPts[yIndex])
                j++
            }
            segments[index] = row
            index = next
        }
        // target becomes the array of rows, indexed first by interval and then by pair.
        target = segments
    }

    /**
     * Kinds not listed, such as 2 or 15, get a HashSet, the target getUnmodifiableSet expects.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            1 -> {
                val runtime = ProtoRuntime.DEFAULT
                // Any exception while loading or invoking getInstance, including a missing class,
                // falls back to defaultFactory.
                val descriptorFactory: InfoFactory = try {
                    val clazz: Class<*> =
                        Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    clazz.getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: java.lang.Exception) {
                    defaultFactory
                }
                // PROTO3 comes first in the factory list, then the reflected or default factory.
                val factories = arrayOf<InfoFactory>(DescriptorFactory.PROTO3, descriptorFactory)
                val holder = ProtoSchemaHolder()
                holder.factories = factories
                val charset = CharsetHolder.UTF8
                target = holder
            }
            3 -> {
                val registry = SchemaRegistry.DEFAULT
                val providers = arrayOf(UtilityFactory.DEFAULT_PROVIDER, pool)
                val adapter = CallbackAdapter(providers)
                val charset = Utf8Holder.UTF8
                target = adapter
            }
            4 -> {
                // API 26 and above gets the node delegate, older releases the helper provider;
                // both receive this instance.
                target = if (Build.VERSION.SDK_INT >= 26) {
                    AccessibilityNodeDelegate(this)
                } else {
                    AccessibilityHelperProvider(this)
                }
            }
            14 -> target = AtomicInteger(0)
            16 -> {
                ThreadLocal<Any>()
                // Per-thread map store that setParameters, getParameters and clear work on.
                target = MapThreadLocal()
            }
            18 -> {
                val digits = ObjectsUtil.DIGITS
                // Empty deque that recycle fills with returned items.
                target = ArrayDeque<Any>(0)
            }
            else -> target = HashSet<Any>()
        }
    }

    /**
     * The content info built from the clip and flag value is the target that setUri, setFlags,
     * setExtras and build cast to a builder.
     */
    constructor(data: ClipData, i: Int) : this() {
        target = ContentInfoApi.createContentInfo(data, i)
    }

    /**
     * Returns the parsed JSON of the file in target, or null when the file is missing or anything
     * throws; the finally closes the stream on every path.
     */
    fun loadCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var fis: FileInputStream? = null
        try {
            // A target that is not a File makes this cast throw, which the catch logs and turns
            // into a null result.
            val settingsFile = target as File
            if (settingsFile.exists()) {
                fis = FileInputStream(settingsFile)
                val settingsRawJsonString = StreamUtils.readFully(fis)
                return JSONObject(settingsRawJsonString)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeQuietly(fis, "Error while closing settings cache file.")
        }
        return null
    }

    /**
     * Each listener is added at most once: the scan and the add run under the list's lock, so two
     * threads cannot both add it. The proxy then goes to the service directly; when there is no
     * service or the call throws one of the caught exceptions, registration is posted as
     * RegisterTask kind 3.
     */
    fun registerEventListener(listener: MeasurementListener) {
        val manager = target as MeasurementManager
        val listeners: MutableList<Pair<MeasurementListener, EventHandlerProxyStub>> = manager.listeners
        val proxy: EventHandlerProxyStub
        synchronized(
            listeners
        ) {
            for (i in 0 until listeners.size) {
                // Compares with equals against the first element of each stored pair, the listener
                // itself.
                if (listener == (listeners[i] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            proxy = EventHandlerProxyStub(listener)
            listeners.add(Pair<MeasurementListener, EventHandlerProxyStub>(listener, proxy))
        }
        val service = manager.service
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(proxy)
                // Returning here on success means the posted registration below runs only without
                // a service or after a caught exception.
                return
            } catch (remoteException: RemoteException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (badParcelableException: BadParcelableException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (illegalArgumentException: IllegalArgumentException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (netOnMainThreadException: NetworkOnMainThreadException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (unsupportedOperationException: UnsupportedOperationException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (nullPointerException: NullPointerException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (illegalStateException: IllegalStateException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (securityException: SecurityException) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }

        manager.post(RegisterTask(manager, proxy, 3))
    }

    /**
     * Text is invalidated only when setTypefaceIfChanged returns true, so a repeated call with the
     * same typeface causes no redraw.
     */
    override fun applyTypeface(typeface: Typeface?) {
        val renderer = target as TextRenderer
        if (renderer.setTypefaceIfChanged(typeface)) {
            renderer.invalidateText(false)
        }
    }

    /**
     * Synchronized on this instance: clears the item's buffer and owner, then offers it to the
     * deque set up by kind 18, which grows as needed.
     */
    @Synchronized
    fun recycle(item: PooledItem) {
        item.buffer = null
        item.owner = null
        (target as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * The pivot packs two floats: x in the high 32 bits and y in the low 32 bits. The canvas is
     * translated by (x, y), rotated, then translated by (-x, -y).
     */
    fun scaleAroundPivot(degrees: Float, pivot: Long) {
        val canvas = (target as ImageLoader).canvas
        // Example: a pivot packing 10f and 20f rotates the canvas about (10, 20); the outer
        // translations cancel, leaving only the rotation about that point.
        canvas.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits(pivot.toInt()))
    }

    // Scales by (dx, dy) about the pivot: translated by the pivot, scaled, then translated back.
    fun translateAroundPivot(dx: Float, dy: Float, pivot: Long) {
        val canvas = (target as ImageLoader).canvas
        // Unpacks the pivot as the rotation method does: high 32 bits hold x, low 32 bits y, each
        // read back with Float.fromBits.
        canvas.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
        canvas.scale(dx, dy)
        canvas.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits(pivot.toInt()))
    }

    fun translateBy(dx: Float, dy: Float) {
        (target as ImageLoader).canvas.translate(dx, dy)
    }

    // Wraps the message body between a start tag and an end tag for the field
    @Throws(IOException::class)
    fun writeMessageField(fieldNumber: Int, value: Any, writer: MessageWriter) {
        val codedWriter = target as CodedWriter
        val message = value as ProtoMessage
        // Wire types 3 and 4 are protobuf's start-group and end-group tags, so the message is
        // written as a group framed by the field number.
        codedWriter.writeTag(fieldNumber, 3)
        writer.writeTo(message, codedWriter.output)
        codedWriter.writeTag(fieldNumber, 4)
    }

    override fun setParameters(map: Map<*, *>?) {
        // Stores a copy, so later changes to the caller's map do not reach this thread's value; a
        // null map stores null.
        val copy: Map<*, *>? = if (map != null) HashMap<Any?, Any?>(map) else null
        (target as MapThreadLocal).set(copy)
    }

    override fun getParameters(): Map<*, *>? {
        // Returns a fresh copy so callers cannot change the stored map; null when this thread set
        // nothing or set null.
        val map = (target as MapThreadLocal).get() as Map<*, *>?
        return if (map != null) {
            HashMap<Any?, Any?>(map)
        } else null
    }

    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    /**
     * Empties the map and then removes the thread's entry; when the thread has no map, nothing
     * happens.
     */
    override fun clear() {
        val store: MapThreadLocal = target as MapThreadLocal
        val local = store.get()
        if (local != null) {
            local as MutableMap<*, *>
            local.clear()
            store.remove()
        }
    }

    override fun setUri(uri: Uri) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Walks the toolbar's registered menu providers; the first whose onItemSelected returns true
     * ends the walk with true. When none does, the toolbar's listener decides through the action
     * bar's window callback; without that listener, or without a click listener on the menu view,
     * the result is false.
     */
    override fun onMenuItemSelected(menu: Item, item: MenuItem): Boolean {
        val clickListener = (target as ActionMenuView).Q
        if (clickListener != null) {
            val toolbar: Toolbar = (clickListener as MenuClickRelay).target as Toolbar
            val iterator = (toolbar.W.s as CopyOnWriteArrayList<*>).iterator()
            var flag: Boolean
            // Registered providers get the item first, then the toolbar's own listener
            while (true) {
                if (!iterator.hasNext()) {
                    val listener = toolbar.b0
                    flag = if (listener != null) {
                        (listener as ToolbarMenuClickListener).actionBar.windowCallback.onMenuItemSelected(0, item)
                    } else false
                    break
                }
                if ((iterator.next() as MenuProviderEntry).provider.onItemSelected()) {
                    flag = true
                    break
                }
            }
            if (!flag) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * The given type decides, checked against the type held in target.
     */
    override fun isContentTypeSupported(contentType: ContentTypeValue): Boolean {
        return contentType.isSupported(target as ContentTypeValue)
    }

    override fun registerAnalyticsReceiver(handler: StateHolder5) {
        // Replaces whatever target held; recordAnalyticsEvent reads this handler afterwards, and
        // an instance built for another role loses that role's target.
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val impl = insets.impl
        val layout = target as CoordinatorLayout
        // Acts only when the insets differ from the stored ones: stores them, marks a status bar
        // draw when the top inset is positive, and keeps drawing on when there is that bar or a
        // background. The insets are always returned unchanged; layout is requested only on a
        // change.
        if (!Objects.equals(layout.D, insets)) {
            layout.D = insets
            val top = insets.topInset()
            val drawStatusBar = top > 0
            layout.E = drawStatusBar
            layout.setWillNotDraw(!drawStatusBar && layout.background == null)
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                var i = 0
                while (i < childCount) {
                    val child = layout.getChildAt(i)
                    val viewMap = ViewRegistry.viewMap
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as BehaviorLayoutParams).behavior != null &&
                        impl.isConsumed()
                    ) {
                        break
                    }
                    i++
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun buildLoader(registry: LoaderRegistry): ResourceLoader {
        return AssetPathLoader(0, target as AssetManager, this)
    }

    fun getOptionalItem(i: Int): AccessibilityHost? = null

    fun getItem(i: Int): AccessibilityHost? = null

    /**
     * Wraps the set in a read-only view while holding the set's lock; the view still reflects
     * later changes to the set.
     */
    fun getUnmodifiableSet(): Set<*> {
        synchronized(target as HashSet<*>) { return Collections.unmodifiableSet(target as HashSet<*>) }
    }

    fun onCommand(id: Int, flags: Int, bundle: Bundle?) = false

    fun onEventReceived(id: Int, host: AccessibilityHost, key: String, bundle: Bundle) {

    }

    override fun openAssetLoader(manager: AssetManager, path: String): AssetSource {
        return AssetSourceImpl(
            manager,
            path,
            1
        )
    }

    /**
     * Shrinks the stored size by the margins and moves the origin to (left, top). Example: size
     * 100 by 50 with left 10, top 5, right 10, bottom 5 gives 80 by 40. A negative width or height
     * reaches Requirements.fail before size is assigned.
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val loader = target as ImageLoader
        val canvas = loader.canvas
        val width = Float.fromBits((loader.size shr 32).toInt()) - (left + right)
        val height = Float.fromBits(loader.size.toInt()) - (top + bottom)
        // Packs width into the high 32 bits and height into the low 32, the layout the pivot
        // methods read; the mask keeps height's sign bit out of the high half.
        val size: Long = (width.toRawBits().toLong() shl 32) or
                (height.toRawBits().toLong() and 0xFFFFFFFFL)
        if (!((Float.fromBits((size shr 32).toInt()) >= 0f) &&
                    (Float.fromBits(size.toInt()) >= 0f))) {
            Requirements.fail("Width and height must be greater than or equal to zero")
        }
        loader.size = size
        canvas.translate(left, top)
    }

    override fun sendReportsAtCrash(o: Any?): PendingTask<*> {
        val settings = o as AppSettingsData?
        val writer = (target as ReportSender).writer

        // Null settings give KoinHolder.forResult(null); otherwise a task over both the preference
        // writer's task and the report manager's send on the workers' queue.
        return if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            KoinHolder.forResult<Any>(null)
        } else KoinHolder.whenAll(
            Arrays.asList<PendingTask<*>>(
                *arrayOf<PendingTask<*>>(
                    PreferenceWriter.fromTask(writer),
                    writer.reportManager.sendReports(writer.workers.queue as TaskQueue, null)
                )
            )
        )
    }

    suspend override fun awaitResult(): Any? {
        // Suspends until the adapter built around the source's state yields its result.
        val state = (target as ValueSource).state
        return ResultUtils.await(AwaitAdapter(state, 0))
    }

    override fun onMenuItemChanged(menu: Item) {
        val callback = (target as ActionMenuView).L
        if (callback != null) {
            callback.onMenuItemChanged(menu)
        }
    }

    override fun setFlags(i: Int) {
        ContentInfoApi.setFlagsCompat(
            target as ContentInfo.Builder,
            i
        )
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoApi.setExtrasCompat(
            target as ContentInfo.Builder,
            bundle
        )
    }

    fun checkClass() {
        (target as CheckedTarget).javaClass
    }

    override fun queryVideoThumbnail(uri: Uri): Cursor? {
        // Finds mini-kind thumbnails whose video id is the last path segment of uri, which is
        // bound as a selection argument rather than spliced into the text; the resolver's cursor,
        // or null, is returned as is.
        return (target as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            THUMBNAIL_PROJECTION,
            MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
            arrayOf(uri.lastPathSegment),
            null
        )
    }

    override fun recordAnalyticsEvent(name: String, bundle: Bundle) {
        // With target null, no handler is registered and the event is dropped. Otherwise the
        // breadcrumb is a fixed prefix plus toJsonEvent's JSON, stamped with the milliseconds
        // since the log's start and queued as a write task; a serialization failure is logged and
        // the event dropped.
        val handler = target as StateHolder5?
        if (handler != null) {
            try {
                val event = "\$A\$:" + toJsonEvent(name, bundle)
                val log = handler.log
                val elapsed = System.currentTimeMillis() - log.startTime
                (log.workers.queue as TaskQueue).submit(BreadcrumbWriteTask(log, elapsed, event, 0))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }


}

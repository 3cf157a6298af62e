/*
 * Implements a header reader, font query, factory, logger, releasable and menu callback in one
 * class whose constructors each fix a kind and store one target object. Every method casts that
 * target to the type it needs, so a method called on an instance built for another purpose throws
 * ClassCastException. The stream methods read unsigned big-endian values and loop over short reads
 * and skips; the pool methods lock the deque they share; the memory-cache lookup tries the strong
 * cache, then the weak cache, then checks that the found bitmap suits the request's size and
 * config. The menu callback swaps home-screen fragments by tag and always returns false.
 */
package garteto

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.LoginActivity
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView
import com.ixrilix.modules.useraccount.views.activities.EmailActivity

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs


/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of ActionRouter that no app class creates: an image-header stream reader (readUInt8,
 * readUInt16, read, skip), a fonts content-provider client (14: query, close), an item pool (2),
 * a weak-keyed set (21), an HTTP client's default logger (22: log), a depth-sorted node set (1 and
 * the other kinds: add, remove, toString), text and input-content helpers (9, 10, 17), a component
 * factory (create), a context holder (18) and an image loader's memory-cache keys and lookups
 * (27: createKey, getCached, newResult), and a bottom navigation view's menu callback
 * (onMenuItemSelected, onMenuModeChange; the home screen's tab switching is inlined in it). The
 * app uses the real libraries. Bodies are unchanged.
 */
class ActionRouterLibraryCopies : HeaderReader, FontQuery, InstanceFactory, MessageLogger, Releasable, MenuCallback {
    /**
     * Set by every constructor; toString is the only method here that reads it, delegating to the
     * node set for kind 1.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the one object this instance works on; its runtime type depends on which constructor
     * ran, and each method assumes its own type.
     */
    @JvmField
    val target: Any?

    constructor(context: Context) {
        kind = 18
        // The context is wrapped together with the value 4.
        target = ContextHolder(context, 4)
    }

    constructor(loader: ImageLoaderImpl, logger: LoaderLogger?) {
        kind = 27
        // The loader is what createKey and getCached cast to reach its keyers and its memory
        // cache.
        target = loader
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 2, 21 and 22 get a pool, a weak set and a logger; every other kind, kind 1
        // included, gets a node set ordered by NODE_ORDER.
        target = when (kind) {
            2 -> ArrayDeque<PooledItem>()
            // Backed by a WeakHashMap, so an element drops out once nothing else holds it
            // strongly.
            21 -> Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            22 -> {
                // The logger is named after the HttpLogging class; the block below only checks
                // that name against the real caller.
                val name = HttpLogging::class.java.name
                val logger = LogManager.provider().loggerFactory().getLogger(name)
                // The caller detection below runs only when this flag is set; otherwise the logger
                // is returned unchecked.
                if (LogManager.DETECT_NAME_MISMATCH) {
                    var manager = CallerUtils.securityManager
                    var caller: Class<*>? = null
                    // The security manager is created at most once: the created flag is set even
                    // when construction threw SecurityException, so a failure leaves it null for
                    // good instead of being retried.
                    if (manager == null) {
                        if (CallerUtils.securityManagerCreated) {
                            manager = null
                        } else {
                            manager = null
                            try {
                                manager = CallerContextManager()
                            } catch (e: SecurityException) {
                                // Without a security manager the caller cannot be detected.
                            }
                            CallerUtils.securityManager = manager
                            CallerUtils.securityManagerCreated = true
                        }
                    }
                    if (manager != null) {
                        val classContext = manager.getClassContext()
                        val utilName = CallerUtils::class.java.name
                        var index = 0
                        // Scans the call stack for the CallerUtils frame and takes the class two
                        // frames further up; with the utility at index 1 the caller is index 3,
                        // and if the stack is too short caller stays null.
                        while (index < classContext.size && utilName != classContext[index].name) {
                            index++
                        }
                        if (index < classContext.size) {
                            index += 2
                            if (index < classContext.size) {
                                caller = classContext[index]
                            }
                        }
                        // Throws only when a manager exists but no caller frame was found.
                        if (caller == null) {
                            throw IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen")
                        }
                    }
                    // Reports when HttpLogging is neither the computed caller class nor a subclass
                    // of it; the logger is still returned either way.
                    if (caller != null && !caller.isAssignableFrom(HttpLogging::class.java)) {
                        LogReport.report(
                            "Detected logger name mismatch. Given name: \"${logger.getName()}\"; computed name: \"${caller.name}\"."
                        )
                        LogReport.report("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                    }
                }
                logger
            }
            else -> NodeTreeSet(ViewModelScope.NODE_ORDER)
        }
    }

    constructor(view: TextView) {
        kind = 10
        target = TextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 9
        target = EditTextHelper(text)
    }

    constructor(uri: Uri, clipdesc: ClipDescription, icon: Uri?) {
        kind = 17
        // API 25 and later use the platform-backed holder; older releases use CompatHolder with
        // tag 29 over the same three values.
        target = if (Build.VERSION.SDK_INT >= 25) {
            InputContentInfoApi25(uri, clipdesc, icon)
        } else {
            CompatHolder(29, uri, clipdesc, icon)
        }
    }

    constructor(context: Context, uri: Uri) {
        kind = 14
        // An unstable client can be null; close and query both handle that case without throwing.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    override fun onMenuItemSelected(menu: ActionMenu, item: MenuItem): Boolean {
        // With no selection listener nothing happens and the method falls through to return false.
        val listener = (target as NavigationMenuView).selectionListener
        if (listener != null) {
            val activity: HomeActivity = (listener as HomeNavigationListener).activity
            val itemId = item.itemId
            // A zip code in the launching intent chooses the price page that opens with that
            // address; without one the price search opens with its cache reset.
            if (itemId == R.id.navigation_drug_price) {
                val extras: BaseBundle? = activity.intent.extras
                val zipCode = extras?.getString("zip_code")
                if (!zipCode.isNullOrEmpty()) {
                    val existing = activity.supportFragments().findByTag("drug-price-tab")
                    // Nothing is replaced while a fragment under this tag is already shown;
                    // control then reaches the final return false.
                    if (existing == null || !existing.isShown()) {
                        val fragment: BaseFragment<*> = DrugPriceFragment()
                        val bundle = Bundle()
                        val currentExtras: BaseBundle? = activity.intent.extras
                        bundle.putString("ADDRESS", currentExtras?.getString("zip_code"))
                        bundle.putBoolean("auto_navigate", true)
                        bundle.putString("from", null)
                        bundle.putParcelable("geolocation", null)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "drug-price-tab")
                        // This is the only tab switch here that is added to the back stack.
                        transaction.addToBackStack(null)
                        transaction.commit()
                        return false
                    }
                } else {
                    val existing = activity.supportFragments().findByTag("drug-price-search")
                    if (existing == null || !existing.isShown()) {
                        val fragment: BaseFragment<*> = DrugPriceSearchFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("reset_dpc_cache", true)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "drug-price-search")
                        transaction.commit()
                        return false
                    }
                }
            } else if (itemId == R.id.navigation_pharm_locator) {
                // Turns on the location setting to choose the pharmacy map; otherwise the pharmacy
                // search screen opens.
                if (activity.viewModel().locationSettings.isEnabled()) {
                    val existing = activity.supportFragments().findByTag("pharmacy-map")
                    if (existing == null || !existing.isShown()) {
                        val fragment = PharmacyMapFragment()
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "pharmacy-map")
                        transaction.commit()
                        return false
                    }
                } else {
                    val existing = activity.supportFragments().findByTag("pharmacy-search")
                    if (existing == null || !existing.isShown()) {
                        val fragment = PharmacySearchFragment()
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "pharmacy-search")
                        transaction.commit()
                        return false
                    }
                }
            } else {
                if (itemId == R.id.navigation_my_prescriptions) {
                    val existing = activity.supportFragments().findByTag("prescription")
                    // A prescription screen that is already shown only switches to the pending
                    // tab; otherwise a new one is built with that tab as its tab-name argument.
                    if (existing != null && existing.isShown()) {
                        (existing as PrescriptionFragment).selectTab(activity.pendingTab)
                    } else {
                        val fragment: BaseFragment<*> = PrescriptionFragment()
                        val bundle = Bundle()
                        bundle.putString("tab-name", activity.pendingTab)
                        fragment.putArguments(bundle)
                        val transaction = Transaction(activity.supportFragments())
                        transaction.replace(R.id.home_frag_container, fragment, "prescription")
                        transaction.commitInternal(true, true)
                    }
                    // Cleared on both paths, so a pending tab is applied once.
                    activity.pendingTab = null
                    return false
                }
                if (itemId == R.id.navigation_dashboard) {
                    activity.showDashboard(false)
                }
            }
        }
        // Every path returns false, including the branches that replaced a fragment.
        return false
    }

    /**
     * Mode changes need no handling here.
     */
    override fun onMenuModeChange(menu: ActionMenu) {}

    override fun toString(): String {
        return when (kind) {
            1 -> (target as NodeTreeSet).toString()
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        // End of stream is turned into EndOfStreamException rather than returned as -1.
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte becomes the high byte, so bytes 0x12 then 0x34 give 0x1234.
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    @Throws(IOException::class)
    override fun read(length: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        // Keeps reading until length bytes arrive or the stream ends, so short reads are filled;
        // asking for 10 bytes when only 6 remain returns 6.
        while (total < length) {
            lastRead = (target as InputStream).read(buffer, total, length - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // Only an end of stream before any byte was read throws; a length of 0 returns 0 without
        // touching the stream.
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        // A negative count skips nothing and reports 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // When skip makes no progress, one byte is read to tell a slow stream from its end;
            // the result is the count actually skipped, so skipping 100 with 40 bytes left returns
            // 40.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    override fun close() {
        // A null client, from a failed acquire, is simply not released.
        val client = target as ContentProviderClient?
        client?.release()
    }

    @Suppress("UNCHECKED_CAST")
    fun acquire(): PooledItem {
        val pool = target as ArrayDeque<PooledItem>
        // Access to the shared deque is locked, and an empty pool yields a new item.
        val node = synchronized(pool) {
            pool.poll()
        }
        return node ?: PooledItem()
    }

    @Suppress("UNCHECKED_CAST")
    fun recycle(node: PooledItem) {
        val pool = target as ArrayDeque<PooledItem>
        synchronized(pool) {
            // The pool keeps at most 10 items; a recycled item beyond that is dropped.
            if (pool.size < 10) {
                pool.offer(node)
            }
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, query: Array<String>?): Cursor? {
        val client = target as ContentProviderClient?
        return if (client != null) {
            try {
                // The selection has one placeholder, filled from the query array.
                val selection = "query = ?"
                client.query(uri, projection, selection, query, null, null)
            } catch (e: RemoteException) {
                // A remote failure is logged and reported as a null cursor, the same as a missing
                // client.
                Log.w("FontsProvider", "Unable to query the content provider", e)
                null
            }
        } else {
            null
        }
    }

    override fun create(): Any {
        val pair = target as ValuePair
        return ComponentHolder(pair.first as ComponentSource, pair.second as CompatHolder)
    }

    override fun log(message: String) {
        (target as AppLogger).write(message)
    }

    fun createKey(bitmapFactory: ImageLoadRequest, request: Any, options: LoadOptions, drawableFactory: LoadListener): MemoryKey? {
        val transformations = bitmapFactory.transformations
        // Keyers are tried in order; the first whose type matches the data and whose key is
        // non-null wins.
        val fetchers = (target as ImageLoaderImpl).components.keyers
        // Find a keyer that can handle the data.
        var bitmap: String? = null
        for (i in 0 until fetchers.size) {
            val entry = fetchers[i]
            val keyer = entry.keyer
            if (entry.type.isAssignableFrom(request.javaClass)) {
                bitmap = keyer.key(request, options)
                if (bitmap != null) break
            }
        }
        // Without a key the request cannot use the memory cache, so null is returned.
        if (bitmap == null) return null

        // Build the extras from the request's parameters and transformations.
        val drawable = bitmapFactory.parameters.map
        val emptyParameters: Map<String, String> = EmptyMaps.INSTANCE
        val parametersBuilder: Map<String, String>
        if (drawable.isEmpty()) {
            parametersBuilder = emptyParameters
        } else {
            parametersBuilder = LinkedHashMap()
            val iterator = drawable.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
        // With no transformations and no parameters, the key shares the empty map.
        if (transformations.isEmpty() && parametersBuilder.isEmpty()) {
            return MemoryKey(bitmap, emptyParameters)
        }
        val targetSize = MapUtils.toMutableMap(parametersBuilder)
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                transformations[0]
                throw ClassCastException()
            }
            targetSize["coil#transformation_size"] = options.size.toString()
        }
        return MemoryKey(bitmap, targetSize)
    }

    fun getCached(
        drawableFactory: ImageLoadRequest,
        drawable: MemoryKey,
        sampleSize: PixelSize,
        targetSize: ScaleMode,
    ): MemoryValue? {
        // Skip when reading from the memory cache is disabled.
        if (!drawableFactory.memoryCachePolicy.readEnabled) return null

        // The lazily built memory cache can be null, which counts as a miss.
        val memory = (target as ImageLoaderImpl).memoryCacheLazy.value
        var cached: MemoryValue?
        if (memory != null) {
            // The strong cache is tried first; the weak cache is searched only on a miss there,
            // under a lock on the weak cache.
            cached = memory.strongCache.get(drawable)
            if (cached == null) {
                val weakCache = memory.weakCache
                synchronized(weakCache) {
                    val entries = weakCache.entries[drawable]
                    cached = null
                    if (entries != null) {
                        for (index in 0 until entries.size) {
                            val entry = entries[index]
                            val entryBitmap = entry.bitmap.get()
                            // Entries whose bitmap has been collected are skipped, and the first
                            // live one wins.
                            val candidate = if (entryBitmap != null) MemoryValue(entryBitmap, entry.extras) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // The counter is compared before it is incremented, so a lookup that finds
                        // it at 10 or more triggers cleanUp; lookups for keys with no entries do
                        // not count.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        } else {
            cached = null
        }
        val fromMemory = cached ?: return null
        val bitmap = fromMemory.bitmap
        val config = bitmap.config

        // Ensure the cached bitmap is valid for our usage.
        val isValid = run validity@{
            // A hardware bitmap passes only when the request allows hardware; a null config counts
            // as ARGB_8888, which is not hardware.
            if (!BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) || drawableFactory.allowHardware) {
                val isSampled = fromMemory.extras["coil#is_sampled"] as? Boolean ?: false
                // Requests at the original size accept only bitmaps that were not sampled down.
                if (sampleSize == PixelSize.ORIGINAL) {
                    !isSampled
                } else {
                    // A recorded transformation size must match the requested size's string form
                    // exactly.
                    val intrinsicSize = drawable.extras["coil#transformation_size"] as String?
                    if (intrinsicSize != null) {
                        intrinsicSize == sampleSize.toString()
                    } else {
                        // Calculate the image's current size.
                        val width = bitmap.width
                        val height = bitmap.height

                        // Determine the requested dimensions.
                        val widthScale = sampleSize.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                        val heightScale =
                            sampleSize.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                        val scale = ScaleMath.computeScale(
                            width,
                            height,
                            widthScale,
                            heightScale,
                            targetSize
                        )

                        val allowInexactSize = SizeRules.allowsInexactSize(drawableFactory)
                        // With inexact sizes, scale is clamped to 1 and one dimension within 1 px
                        // is enough: a 200x100 bitmap at scale 0.5 with width 100 requested
                        // passes; otherwise each dimension must be unbounded or within 1 px.
                        if (allowInexactSize) {
                            val clampedScale = if (scale > 1.0) 1.0 else scale
                            if (abs(widthScale - clampedScale * width) <= 1.0 ||
                                abs(heightScale - clampedScale * height) <= 1.0
                            ) {
                                return@validity true
                            }
                        } else if ((
                                widthScale == Int.MIN_VALUE || widthScale ==
                                    Int.MAX_VALUE || abs(widthScale - width) <= 1
                                ) &&
                            (
                                heightScale == Int.MIN_VALUE || heightScale ==
                                    Int.MAX_VALUE || abs(heightScale - height) <= 1
                                )
                        ) {
                            return@validity true
                        }
                        // Otherwise the bitmap passes only when the scale is exactly 1 or inexact
                        // sizes are allowed, and a sampled bitmap is never scaled up.
                        !(scale != 1.0 && !allowInexactSize || scale > 1.0 && isSampled)
                    }
                }
            } else {
                false
            }
        }
        return if (isValid) fromMemory else null
    }

    fun add(node: TreeNode) {
        // An unattached node is reported through Checks.illegalState before the set is touched;
        // remove checks the same way.
        if (!node.isAttached()) {
            Checks.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (target as NodeTreeSet).add(node)
    }

    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            Checks.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (target as NodeTreeSet).remove(node)
    }

    companion object {
        @JvmStatic
        fun newResult(chain: RequestChain?, request: ImageLoadRequest, key: MemoryKey, value: MemoryValue): LoadSuccess {
            val bitmap = value.bitmap
            val resources: Resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val source = ResultSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val isPlaceholderCached = chain != null && chain.placeholderCached
            return LoadSuccess(drawable, request, source, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}

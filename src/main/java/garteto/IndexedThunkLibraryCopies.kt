/*
 * Turns a kind number and an untyped payload into a lazily evaluated result: invoke casts the
 * payload to the type that kind's branch expects and returns what that branch computes, or Unit
 * for branches that only run an action. A payload of the wrong type fails the cast with
 * ClassCastException, and a kind with no branch throws IllegalStateException. Most branches are
 * one-line delegations. Kind 8 is a full bitmap decode: it reads the image bounds, works out EXIF
 * orientation, picks a bitmap config, sampling and scaling, decodes, then redraws the bitmap to
 * undo rotation or mirroring.
 */
package garteto

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.ixrilix.modules.home.views.activities.HomeActivity
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of IndexedThunk that no app class creates: Compose, coroutines, kotlinx.serialization,
 * image decoding, OkHttp, input method and navigation internals (0, 2 to 11, 16, 20 to 28). The
 * app uses the real libraries. Bodies are unchanged, under their old kind numbers.
 */
public class IndexedThunkLibraryCopies public constructor(
    public val kind: kotlin.Int,
    public val payload: kotlin.Any?,
) : kotlin.Function0<kotlin.Any?> {

    /**
     * Builds a kind 4 thunk over the source; the Long argument is not stored or read.
     */
    public constructor(source: SourceHandle, ignored: kotlin.Long) : this(4, source)

    /**
     * No state changes between calls, so each invoke recomputes its branch from kind and payload.
     */
    public override fun invoke(): kotlin.Any? = when (kind) {
        0 -> {
            val holder = payload as ActionHolder
            holder.action.invoke()
            kotlin.Unit
        }
        2 -> {
            val it = payload as LaunchRequest
            TaskLauncher.launch(it)
            kotlin.Unit
        }
        3 -> {
            val it = payload as ValueProvider
            it.provide()
        }
        4 -> {
            // Besides the SourceHandle check, the payload must also be a SourceHandleImpl, or this
            // second cast throws.
            val src = payload as SourceHandle
            (src as SourceHandleImpl).value
        }
        5 -> {
            val segs = payload as kotlin.Array<kotlin.Any?>
            ArrayWrappers.wrap(segs)
        }
        6 -> {
            val state = payload as AudioUiState
            (state.eventsLazy.value as EventStream)
        }
        // Kinds 7 and 9 only check the payload's type and hand the same object back.
        7 -> {
            val p = payload as SharedItem
            p
        }
        8 -> {
            val m = payload as BitmapDecodeTask
            val bitmapFactoryOptions = android.graphics.BitmapFactory.Options()
            val decodeOptions = m.decodeOptions
            val imageInput = m.imageInput
            // The source is wrapped so read errors are recorded in source.exception; that field is
            // checked and rethrown after each pass over the data, so a failed read is not mistaken
            // for a bad image.
            val source = CatchingSource(imageInput.openSource())
            // The data is buffered once; the bounds pass and the EXIF read each use a peek, which
            // does not consume the buffer, so the final decode still starts at the first byte.
            val snapshot = SourceUtils.buffer(source)
            // With inJustDecodeBounds set, this first pass fills only outWidth, outHeight,
            // outMimeType and outConfig and allocates no pixels.
            bitmapFactoryOptions.inJustDecodeBounds = true
            BitmapFactory.decodeStream(StreamAdapter(3, snapshot.peek()), null, bitmapFactoryOptions)
            source.exception?.let { q ->
                throw q
            }
            bitmapFactoryOptions.inJustDecodeBounds = false
            val outMimeType = bitmapFactoryOptions.outMimeType
            val policyOrdinal = m.orientationPolicy.ordinal
            // Policy 1 only reads EXIF data for MIME types that support it, policy 2 always does
            val orientation = when (policyOrdinal) {
                0 -> OrientationInfo.NONE
                1, 2 -> if (policyOrdinal == 1 && (outMimeType == null || !OrientationMimeTypes.mimeTypes.contains(outMimeType))) {
                    OrientationInfo.NONE
                } else {
                    val exifFlag = ExifReader.flag
                    val exif = ExifReader(ExifInputStream(StreamAdapter(3, snapshot.peek())))
                    val exifOrientation = exif.orientation()
                    // EXIF values 2, 4, 5 and 7 mark a mirrored image. Rotation is 180 for 3 and
                    // 4, 270 for 5 and 8, 90 for 6 and 7, and 0 otherwise. For example, 7 yields
                    // 90 degrees, mirrored.
                    val flipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                    val degrees = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    OrientationInfo(degrees, flipped)
                }
                else -> throw UnmatchedBranchException(false)
            }
            val rotationDegrees = orientation.rotationDegrees
            val isFlipped = orientation.isFlipped
            source.exception?.let { q -> throw q }
            bitmapFactoryOptions.inMutable = false
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                decodeOptions.colorSpace?.let { color ->
                    DecoderCompat.applyColorSpace(bitmapFactoryOptions, color)
                }
            }
            val context = decodeOptions.context
            val size = decodeOptions.size
            bitmapFactoryOptions.inPremultiplied = decodeOptions.premultiplied
            var requestedConfig = decodeOptions.config
            // A rotated or mirrored image is redrawn through a Canvas below. A missing or hardware
            // config is therefore replaced with ARGB_8888 for this decode.
            if ((isFlipped || rotationDegrees > 0) && (requestedConfig == null || BitmapConfigChecks.isHardware(requestedConfig))) {
                requestedConfig = android.graphics.Bitmap.Config.ARGB_8888
            }
            // RGB_565 drops the alpha channel. It is chosen only when the caller allows it, the
            // request is ARGB_8888 and the bounds pass reported JPEG, which carries no alpha.
            if (decodeOptions.allowRgb565 && requestedConfig == android.graphics.Bitmap.Config.ARGB_8888
                && bitmapFactoryOptions.outMimeType == "image/jpeg"
            ) {
                requestedConfig = android.graphics.Bitmap.Config.RGB_565
            }
            // A source the bounds pass reported as RGBA_F16 stays in that config on API 26 and up,
            // unless a hardware bitmap was requested.
            val resolvedConfig = if (
                android.os.Build.VERSION.SDK_INT >= 26
                && bitmapFactoryOptions.outConfig == android.graphics.Bitmap.Config.RGBA_F16
                && requestedConfig != android.graphics.Bitmap.Config.HARDWARE
            ) {
                android.graphics.Bitmap.Config.RGBA_F16
            } else {
                requestedConfig
            }
            bitmapFactoryOptions.inPreferredConfig = resolvedConfig
            val metadata = imageInput.sourceMetadata()
            // A resource decoded at original size is not sampled. BitmapFactory scales it from the
            // resource's density to the display's density.
            if (metadata is ResourceSourceMetadata && size == TargetSize.ORIGINAL) {
                bitmapFactoryOptions.apply {
                    inSampleSize = 1
                    inScaled = true
                    inDensity = metadata.density
                    inTargetDensity = context.resources.displayMetrics.densityDpi
                }
            } else {
                var srcWidth = bitmapFactoryOptions.outWidth
                var srcHeight = bitmapFactoryOptions.outHeight
                // If the bounds pass found no positive size, the target size cannot be compared,
                // so the image is decoded at full size with no scaling.
                if (srcWidth > 0 && srcHeight > 0) {
                    // For 90 or 270 degrees the sides are swapped so the target is compared with
                    // the image as it will be shown.
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        val swapped = srcWidth
                        srcWidth = srcHeight
                        srcHeight = swapped
                    }
                    val scaleMode = decodeOptions.scale
                    val dstW = if (size == TargetSize.ORIGINAL) srcWidth else DimensionConverter.toPixels(size.width, scaleMode)
                    val dstH = if (size == TargetSize.ORIGINAL) srcHeight else DimensionConverter.toPixels(size.height, scaleMode)
                    // Each ratio is rounded down to a power of two, as inSampleSize expects. For a
                    // 4000x3000 source and a 1000x1000 target, hp is 4 and vp is 2. Scale mode 0
                    // takes the smaller, 2; mode 1 takes the larger, 4.
                    val hp = Integer.highestOneBit(srcWidth / dstW)
                    val vp = Integer.highestOneBit(srcHeight / dstH)
                    var sample = when (scaleMode.ordinal) {
                        0 -> kotlin.math.min(hp, vp)
                        1 -> kotlin.math.max(hp, vp)
                        else -> throw UnmatchedBranchException(false)
                    }
                    // A target larger than the source gives a ratio of 0, and highestOneBit(0) is
                    // 0, so the sample is raised to the minimum of 1.
                    if (sample < 1) {
                        sample = 1
                    }
                    bitmapFactoryOptions.inSampleSize = sample
                    // This is the leftover factor after sampling. In the 4000x3000 example with
                    // sample 2 and mode 0, it is max(1000/2000, 1000/1500), about 0.667. The
                    // sampled 2000x1500 image then scales to about 1333x1000, covering the target.
                    val sweep = when (scaleMode.ordinal) {
                        0 -> kotlin.math.max(
                                dstW.toDouble() / (srcWidth.toDouble() / sample.toDouble()),
                                dstH.toDouble() / (srcHeight.toDouble() / sample.toDouble()),
                        )
                        1 -> kotlin.math.min(
                                dstW.toDouble() / (srcWidth.toDouble() / sample.toDouble()),
                                dstH.toDouble() / (srcHeight.toDouble() / sample.toDouble()),
                        )
                        else -> throw UnmatchedBranchException(false)
                    }
                    var scale = sweep
                    // With limitUpscale set, an image smaller than the target is never enlarged.
                    if (decodeOptions.limitUpscale && scale > 1.0) {
                        scale = 1.0
                    }
                    bitmapFactoryOptions.inScaled = scale != 1.0
                    // BitmapFactory scales by inTargetDensity / inDensity. Pinning one side at
                    // Int.MAX_VALUE gives the finest ratio. For a 0.667 scale, inDensity is
                    // MAX_VALUE and inTargetDensity is about 0.667 of it.
                    if (scale != 1.0) {
                        if (scale > 1.0) {
                            bitmapFactoryOptions.inDensity = Rounding.roundToInt(kotlin.Int.MAX_VALUE / scale)
                            bitmapFactoryOptions.inTargetDensity = kotlin.Int.MAX_VALUE
                        } else {
                            bitmapFactoryOptions.inDensity = kotlin.Int.MAX_VALUE
                            bitmapFactoryOptions.inTargetDensity = Rounding.roundToInt(kotlin.Int.MAX_VALUE * scale)
                        }
                    }
                } else {
                    bitmapFactoryOptions.inSampleSize = 1
                    bitmapFactoryOptions.inScaled = false
                }
            }
            // The final decode reads the buffer itself rather than a peek, and use closes it
            // afterwards.
            var decoded = snapshot.use { face ->
                BitmapFactory.decodeStream(StreamAdapter(3, face), null, bitmapFactoryOptions)
            }
            source.exception?.let { q -> throw q }
            if (decoded == null) {
                throw kotlin.IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                )
            }
            // The density is set to the display's, so the BitmapDrawable below shows the pixels at
            // their decoded size.
            decoded.setDensity(context.resources.displayMetrics.densityDpi)
            if (isFlipped || rotationDegrees > 0) {
                val matrix = android.graphics.Matrix()
                val px = decoded!!.width / 2.0f
                val py = decoded!!.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, px, py)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), px, py)
                }
                // Mapping the full bitmap rectangle through the flip and rotation shows where it
                // lands. When it lands off the origin (after 90 degrees the left edge is
                // negative), the matrix is shifted back so the whole image falls inside the new
                // bitmap.
                var bounds = android.graphics.RectF(
                    0.0f,
                    0.0f,
                    decoded!!.width.toFloat(),
                    decoded!!.height.toFloat(),
                )
                matrix.mapRect(bounds)
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                // After a quarter turn the output is as wide as the decoded bitmap is tall.
                // Otherwise it keeps the decoded size.
                val flipped = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    android.graphics.Bitmap.createBitmap(
                            decoded!!.height,
                            decoded!!.width,
                            decoded!!.config ?: android.graphics.Bitmap.Config.ARGB_8888,
                    )
                } else {
                    android.graphics.Bitmap.createBitmap(
                            decoded!!.width,
                            decoded!!.height,
                            decoded!!.config ?: android.graphics.Bitmap.Config.ARGB_8888,
                    )
                }
                android.graphics.Canvas(flipped).drawBitmap(decoded!!, matrix, BitmapDrawing.paint)
                // Once the original has been drawn into the new bitmap it is recycled, and only
                // the redrawn copy is kept.
                decoded!!.recycle()
                decoded = flipped
            }
            // The second value is true when the pixels differ from the full-size image, whether
            // through sampling above 1 or density scaling.
            DecodeOutput(
                    BitmapDrawable(context.resources, decoded),
                    bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled,
            )
        }
        9 -> {
            val l = payload as RetainedValue
            l
        }
        10 -> {
            val e = payload as Handshake
            ConnectPlan.b(e)
        }
        11 -> {
            val holder = payload as Orientation
            OrientedValue(holder, 0f)
        }
        16 -> {
            val d = payload as DeferredCallback
            d.invoke()
            kotlin.Unit
        }
        20 -> {
            val http2 = payload as Http2Connection
            Http2Connection.m(http2)
        }
        21 -> {
            val scope = payload as CoroutineScope2
            ResponseStatusUtils.fromValue(scope.value())
        }
        22 -> {
            val cb = payload as InputHost
            (cb.view.context.getSystemService("input_method") as InputMethodManager)
        }
        23 -> {
            val callback = payload as InputTarget
            val targetView = callback.view
            // Passing false for fullEditor gives a basic connection that does not edit the view as
            // a full text editor.
            BaseInputConnection(targetView, false)
        }
        24 -> {
            val lazy = payload as StateSource
            StateResolver.resolve(lazy.current()) as ResolvedState
        }
        25 -> {
            // All bytes of the array are copied into a new ByteCollector, which is returned.
            val bytes = payload as ByteArray
            val target = ByteCollector()
            SourceUtils.write(target, bytes, 0, bytes.size)
            target
        }
        26 -> {
            val e = payload as MeasureScope3
            val entry = e.entry
            // The SavedStateHandle is reached only while the back stack entry is attached and not
            // destroyed. Each case throws IllegalStateException with its own message.
            if (!entry.isAttached) {
                throw kotlin.IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                )
            }
            if (entry.lifecycleRegistry.state == LifecycleState.DESTROYED) {
                throw kotlin.IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                )
            }
            (ProviderFactory.create(entry.owner, entry.factoryLazy.value as StoreFactory, 4)
                .get(SavedStateHolder::class) as SavedStateHolder).handle
        }
        27 -> {
            val str = payload as String
            NamedEntry(str)
        }
        28 -> {
            // The fraction the payload returns is interpolated between ScaleBounds.start and
            // ScaleBounds.end and boxed as a FloatBox.
            val n = payload as FractionSource
            FloatBox(
                    LongUtils.interpolate(ScaleBounds.start, ScaleBounds.end, n.invoke())
            )
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
}

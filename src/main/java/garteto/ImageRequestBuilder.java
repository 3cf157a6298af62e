/*
 * Collects the settings for one image request and turns them into an i83 through build(). Fields
 * left null are filled in only at build time, so values can be set in any order before building.
 * The two constructors differ in where the starting values come from: ImageOptionDefaults or an
 * existing request.
 */
package garteto;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final Context context;
    public Object data;
    /**
     * Source of the bitmap config, transformations, hardware flag, policies and dispatchers that
     * build() passes through unchanged; the listener also falls back to its scale field.
     */
    public ImageRequestOptions defaults;
    public final LinkedHashMap extras;
    public final boolean extraOptionEnabled;
    /**
     * The fallback key and scale are read only when the primary field is null, and only the
     * copying constructor with the same context sets them.
     */
    public TweakName fallbackMemoryCacheKey;
    public ImageScale fallbackScale;
    public final Headers.Builder headersBuilder;
    public iy7 lifecycle;
    public ImageListener listener;
    public TweakName memoryCacheKey;
    public final boolean optionEnabled;
    public final RequestParametersBuilder parametersBuilder;
    public ImageScale scale;
    public final List tags;
    public DrawableLoadCallback target;

    public ImageRequestBuilder(final Context context) {
        this.context = context;
        // A fresh builder has no data, target, headers, extras or parameters, has empty tags and
        // both option flags true; build() supplies the rest.
        this.defaults = ImageOptionDefaults.OPTIONS;
        this.data = null;
        this.target = null;
        this.listener = null;
        this.tags = EmptyListHolder.INSTANCE;
        this.headersBuilder = null;
        this.extras = null;
        this.optionEnabled = true;
        this.extraOptionEnabled = true;
        this.parametersBuilder = null;
        this.memoryCacheKey = null;
        this.scale = null;
        this.lifecycle = null;
        this.fallbackMemoryCacheKey = null;
        this.fallbackScale = null;
    }

    public ImageRequestBuilder(final i83 request, final Context context) {
        this.context = context;
        this.defaults = request.z;
        this.data = request.b;
        this.target = request.c;
        final ImageRequestConfig config = request.y;
        this.listener = config.listener;
        this.tags = request.f;
        // OkHttp's newBuilder() starts from a copy of the request's headers, so adding headers
        // here leaves the source request unchanged.
        this.headersBuilder = request.h.newBuilder();
        this.extras = MutableMapUtils.toMutableMap(request.i.map);
        this.optionEnabled = request.j;
        this.extraOptionEnabled = request.m;
        RequestParameters parameters = request.x;
        this.parametersBuilder = new RequestParametersBuilder(parameters);
        this.memoryCacheKey = config.memoryCacheKey;
        this.scale = config.scale;
        // Identity, not equals: the same Context object keeps the request's lifecycle, fallback
        // key and scale; any other context clears them so build() derives them from the new
        // context.
        if (request.a == context) {
            this.lifecycle = request.u;
            this.fallbackMemoryCacheKey = request.v;
            this.fallbackScale = request.w;
            return;
        }
        this.lifecycle = null;
        this.fallbackMemoryCacheKey = null;
        this.fallbackScale = null;
    }

    public final i83 build() {
        Object data = this.data;
        // Null data becomes ka2.J, so the built request never carries null data.
        final Object requestData = data == null ? ka2.J : data;
        final DrawableLoadCallback target = this.target;
        final Bitmap.Config preferredBitmapConfig = this.defaults.bitmapConfig;
        ImageListener listener = this.listener;
        // A listener set on this builder takes precedence over defaults.scale.
        final ImageListener listener2 = listener == null ? this.defaults.scale : listener;
        final RequestTransition transition = this.defaults.transformations;
        final Headers.Builder headersBuilder = this.headersBuilder;
        Headers headers2;
        if (headersBuilder != null) {
            headers2 = headersBuilder.build();
        } else {
            headers2 = null;
        }
        // No headers builder yields EMPTY_HEADERS; missing extras and parameters likewise yield
        // their EMPTY values below.
        if (headers2 == null) {
            headers2 = ImageRequestDefaults.EMPTY_HEADERS;
        } else {
            Bitmap.Config[] bitmapConfigs = ImageRequestDefaults.BITMAP_CONFIGS;
        }
        final LinkedHashMap extras = this.extras;
        RequestExtras result;
        if (extras != null) {
            result = new RequestExtras(MapUtils.toMap(extras));
        } else {
            result = null;
        }
        final RequestExtras requestExtras = result == null ? RequestExtras.EMPTY : result;
        final boolean allowHardware = this.defaults.allowHardware;
        final ImageRequestOptions options = this.defaults;
        final RequestPolicy memoryPolicy = options.allowReuse;
        final RequestPolicy diskPolicy = options.allowParallel;
        final RequestPolicy networkPolicy = options.allowInlining;
        final TaskDispatcher mainDispatcher = options.memoryCachePolicy;
        final TaskDispatcher fetchDispatcher = options.diskCachePolicy;
        final TaskDispatcher decodeDispatcher = options.networkCachePolicy;
        final TaskDispatcher transformDispatcher = options.placeholderPolicy;
        iy7 lifecycle = this.lifecycle;
        final Context context = this.context;
        // Without a set lifecycle, unwraps ContextWrapper layers through getBaseContext until one
        // is an lq3 and asks its j(); a wrapper directly around an lq3 takes one step. A chain
        // with no lq3, or a null j(), ends at hx2.r.
        if (lifecycle == null) {
            // walk the context wrappers until a lifecycle owner is found
            Context baseContext = context;
            while (true) {
                if (baseContext instanceof lq3) {
                    lifecycle = ((lq3) baseContext).j();
                } else {
                    if (baseContext instanceof ContextWrapper) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                        continue;
                    }
                    lifecycle = null;
                }
                if (lifecycle == null) {
                    lifecycle = hx2.r;
                }
                break;
            }
        }
        TweakName memoryCacheKey = this.memoryCacheKey;
        // Order: the builder's own key, then the copied fallback, then a new ContextTweakName for
        // this context.
        if (memoryCacheKey == null) {
            memoryCacheKey = this.fallbackMemoryCacheKey;
            if (memoryCacheKey == null) {
                memoryCacheKey = new ContextTweakName(context);
            }
        }
        ImageScale scale = this.scale;
        // Same order for scale, ending at ImageScale.FIT; e.g. a fresh builder with no scale set
        // builds with FIT.
        if (scale == null) {
            scale = this.fallbackScale;
            if (scale == null) {
                scale = ImageScale.FIT;
            }
        }
        final RequestParametersBuilder parametersBuilder = this.parametersBuilder;
        RequestParameters parameters;
        if (parametersBuilder != null) {
            parameters = new RequestParameters(MapUtils.toMap(parametersBuilder.map));
        } else {
            parameters = null;
        }
        final RequestParameters requestParameters = parameters == null ? RequestParameters.EMPTY : parameters;
        // The config records the builder's own key, scale and listener as set, possibly null,
        // while the resolved key and scale are passed as separate arguments.
        final ImageRequestConfig config = new ImageRequestConfig(this.memoryCacheKey, this.scale, this.listener);
        final ImageRequestOptions defaults = this.defaults;
        // Arguments are positional and must follow i83's constructor order.
        return new i83(context, requestData, target, preferredBitmapConfig, listener2, tags, transition, headers2,
                requestExtras, this.optionEnabled, allowHardware, false, extraOptionEnabled, memoryPolicy, diskPolicy,
                networkPolicy, mainDispatcher, fetchDispatcher, decodeDispatcher, transformDispatcher, lifecycle,
                memoryCacheKey, scale, requestParameters, config, defaults);
    }
}

/*
 * Holds eleven image request settings as final fields, which only the no-argument constructor
 * fills, each with a fixed default. equals compares every field and hashCode folds them into a
 * base-31 polynomial, so the two methods stay consistent.
 */
package garteto;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRequestOptions {
    public final CoroutineDispatcherBase memoryCachePolicy;
    public final CoroutineDispatcherBase diskCachePolicy;
    public final CoroutineDispatcherBase networkCachePolicy;
    public final CoroutineDispatcherBase placeholderPolicy;
    public final Transformations transformations;
    public final Scale scale;
    public final Bitmap.Config bitmapConfig;
    public final boolean allowHardware;
    public final CachePolicy allowReuse;
    public final CachePolicy allowParallel;
    public final CachePolicy allowInlining;

    public ImageRequestOptions() {
        CoroutineContext coroutineContext = Dispatchers.DEFAULT;
        CoroutineContextElement coroutineContext2 = Dispatchers2.loader.dispatcher;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        Scale scale = Scale.AUTOMATIC;
        Bitmap.Config config = BitmapDefaults.DEFAULT_CONFIG;
        CachePolicy hp = CachePolicy.ENABLED;
        this.memoryCachePolicy = coroutineContext2;
        // Disk, network and placeholder policies all end up sharing this one IoDispatcher instance
        // through the chained assignments below.
        this.diskCachePolicy = ioDispatcher;
        this.networkCachePolicy = this.diskCachePolicy;
        this.placeholderPolicy = this.networkCachePolicy;
        this.transformations = Transformations.NONE;
        this.scale = scale;
        this.bitmapConfig = config;
        this.allowHardware = true;
        // allowReuse, allowParallel and allowInlining all end up as CachePolicy.ENABLED.
        this.allowReuse = hp;
        this.allowParallel = this.allowReuse;
        this.allowInlining = this.allowParallel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageRequestOptions)) {
            return false;
        }
        ImageRequestOptions imageRequestOptions = (ImageRequestOptions) obj;
        // The dispatcher fields and transformations use null-safe equals; scale, bitmapConfig, the
        // boolean and the three cache policies are compared by identity.
        return Intrinsics.areEqual(this.memoryCachePolicy, imageRequestOptions.memoryCachePolicy) && Intrinsics.areEqual(this.diskCachePolicy, imageRequestOptions.diskCachePolicy) && Intrinsics.areEqual(this.networkCachePolicy, imageRequestOptions.networkCachePolicy) && Intrinsics.areEqual(this.placeholderPolicy, imageRequestOptions.placeholderPolicy) && Intrinsics.areEqual(this.transformations, imageRequestOptions.transformations) && this.scale == imageRequestOptions.scale && this.bitmapConfig == imageRequestOptions.bitmapConfig && this.allowHardware == imageRequestOptions.allowHardware && this.allowReuse == imageRequestOptions.allowReuse && this.allowParallel == imageRequestOptions.allowParallel && this.allowInlining == imageRequestOptions.allowInlining;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash to the running total and multiplies by 31, so the first
        // field ends up with the highest power of 31.
        int hashCode = this.memoryCachePolicy.hashCode() * 31;
        int hash1 = (this.diskCachePolicy.hashCode() + hashCode) * 31;
        int hash2 = (this.networkCachePolicy.hashCode() + hash1) * 31;
        int hash3 = (this.placeholderPolicy.hashCode() + hash2) * 31;
        // The getClass call throws NullPointerException when transformations is null; otherwise
        // only the Transformations class hash is mixed in, so every instance contributes the same
        // value.
        this.transformations.getClass();
        int hash4 = (Transformations.class.hashCode() + hash3) * 31;
        int hash5 = (this.scale.hashCode() + hash4) * 31;
        // 923521 == 31^4
        int hash6 = (((this.bitmapConfig.hashCode() + hash5) * 31 + (this.allowHardware ? 1231 : 1237)) * 31 + 1237) * 923521;
        int hash7 = (this.allowReuse.hashCode() + hash6) * 31;
        int hash8 = (this.allowParallel.hashCode() + hash7) * 31;
        return this.allowInlining.hashCode() + hash8;
    }
}

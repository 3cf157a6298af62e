/*
 * Builds one of two cache components for a ComponentProvider, chosen by kind. Kind 0 returns a new
 * in-memory cache sized from the device's memory class and wrapped with a shared pool factory in a
 * CombinedCache. Any other kind returns a disk cache holder sized from the app cache volume. That
 * holder is created once and kept in UninitializedMarker.cachedHolder under that object's lock, so
 * later calls reuse it, while the memory cache is new on every call.
 */
package garteto;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class CacheFactory implements ou2 {
    public final int kind;
    public final ComponentProvider owner;

    public CacheFactory(ComponentProvider componentProvider, int kind) {
        this.kind = kind;
        this.owner = componentProvider;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a memory cache; every other value falls through to the disk cache branch.
        switch (this.kind) {
            case 0:
                ComponentProvider provider = this.owner;
                Context appContext = provider.context;
                Bitmap.Config[] configs = BitmapUtils.CONFIGS;
                // The memory fraction is 0.2 normally and 0.15 on low-RAM devices; if the
                // ActivityManager lookup throws, 0.2 stays.
                double d = 0.2d;
                try {
                    Object systemService = appContext.getSystemService(ActivityManager.class);
                    Intrinsics.checkNotNull(systemService);
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        d = 0.15d;
                    }
                } catch (Exception e) {
                }
                PoolFactory poolFactory = new PoolFactory(11);
                // Memory cache size is a fraction of the app's memory class in megabytes
                int size;
                if (d > 0.0d) {
                    Bitmap.Config[] configs2 = BitmapUtils.CONFIGS;
                    // 256 is used as the memory class when the lookup below throws.
                    int i = 256;
                    try {
                        Object systemService2 = appContext.getSystemService(ActivityManager.class);
                        Intrinsics.checkNotNull(systemService2);
                        ActivityManager activityManager = (ActivityManager) systemService2;
                        // When the application info flags have bit 1048576 set, the large memory
                        // class is used instead of the normal one.
                        if ((appContext.getApplicationInfo().flags & 1048576) != 0) {
                            i = activityManager.getLargeMemoryClass();
                        } else {
                            i = activityManager.getMemoryClass();
                        }
                    } catch (Exception e2) {
                    }
                    double kilobyte = 1024;
                    // The memory class is in megabytes, so this gives bytes; for example 0.2 × 256
                    // × 1024 × 1024 = 53,687,091 after truncation to int.
                    size = (int) (d * i * kilobyte * kilobyte);
                } else {
                    size = 0;
                }
                // A positive size gets a size-limited ItemListHolder, otherwise a TypedDelegate
                // built with 14; both share poolFactory with the CombinedCache.
                SizedCache memoryCache = size > 0 ? new ItemListHolder(size, poolFactory) : new TypedDelegate(14, poolFactory);
                return new CombinedCache(memoryCache, poolFactory);
            default:
                ComponentProvider provider2 = this.owner;
                UninitializedMarker lock = UninitializedMarker.INSTANCE;
                Context appContext2 = provider2.context;
                ComponentHolder holder;
                // Locking on the shared marker keeps concurrent callers from building two holders.
                synchronized (lock) {
                    holder = UninitializedMarker.cachedHolder;
                    if (holder == null) {
                        StorageSystem type = StorageSystem.SYSTEM;
                        Object dispatchers = ev1.a;
                        DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
                        Bitmap.Config[] configs3 = BitmapUtils.CONFIGS;
                        File cacheDir = appContext2.getCacheDir();
                        // Without a cache directory there is nowhere for the disk cache, so this
                        // fails at once.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File cacheFile = FileBytesReader.resolveCacheDir(cacheDir);
                        String separator = ZipPath.SEPARATOR;
                        ZipPath hostSystem = PathFactory.fromFile(cacheFile);
                        // Disk cache size is 2% of the volume, kept between 10 MB and 250 MB
                        long j = 10485760;
                        // If creating the directory or reading StatFs throws, the 10,485,760-byte
                        // default stays.
                        try {
                            File file = hostSystem.toFile();
                            file.mkdir();
                            StatFs statFs = new StatFs(file.getAbsolutePath());
                            // For example, a 64 GiB volume gives 0.02 × 68,719,476,736 ≈ 1.37 GB,
                            // held down to 262,144,000, while a 256 MiB volume gives about 5.4 MB,
                            // raised to 10,485,760.
                            j = StateFlowFactory.clamp((long) (0.02d * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), 10485760L, 262144000L);
                        } catch (Exception e3) {
                        }
                        // The holder is stored before the lock is released, so only the first call
                        // measures the disk.
                        holder = UninitializedMarker.cachedHolder = new ComponentHolder(j, dispatcher, type, hostSystem);
                    }
                }
                return holder;
        }
    }
}

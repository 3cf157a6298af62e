/*
 * Looks for a cached file for the request described by glideContext, trying each source key
 * against each resource class in turn, and starts loading the first file that a registered loader
 * can handle. c() keeps its place in loadPathIndex, sourceIndex and loadDataIndex, so a later call
 * resumes after the last pair or loader tried rather than starting over. The started loader
 * reports back through g or d, which forward to callback with currentKey, currentLoadData and
 * dataCacheKey, so those fields must stay set while a load runs. cancel stops that same loader.
 */
package garteto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DataLoaderFetcher implements rk1, ok1 {

    /**
     * Starts at -1 so that the first increment in c() selects resource class 0.
     */
    public int loadPathIndex;
    public final mm1 glideContext;
    public final pm1 callback;
    public int sourceIndex;
    public ij3 currentKey;
    public List loadDataList;
    public int loadDataIndex;
    public volatile c94 currentLoadData;
    public File cacheFile;
    public zo5 dataCacheKey;

    public DataLoaderFetcher(final mm1 glideContext, final pm1 callback) {
        this.loadPathIndex = -1;
        this.glideContext = glideContext;
        this.callback = callback;
    }

    @Override
    public final boolean c() {
        final List cacheKeys = this.glideContext.a();
        if (!cacheKeys.isEmpty()) {
            final zk5 registry = this.glideContext.c.b();
            final Class modelClass = this.glideContext.d.getClass();
            final Class resourceClass = this.glideContext.g;
            final Class transcodeClass = this.glideContext.k;
            final ou1 classCache = registry.h;
            // Reuse the cached lookup key if one is free.
            sa4 classKey = (sa4) ((AtomicReference) classCache.r).getAndSet(null);
            if (classKey == null) {
                classKey = new sa4(modelClass, resourceClass, transcodeClass);
            } else {
                classKey.a = modelClass;
                classKey.b = resourceClass;
                classKey.c = transcodeClass;
            }
            List resourceClasses;
            synchronized ((cx) classCache.s) {
                resourceClasses = (List) ((cx) classCache.s).get(classKey);
            }
            ((AtomicReference) classCache.r).set(classKey);
            // On a cache miss the resource classes are gathered from every data class registered
            // for the model and every resource class those decode to, keeping each only if it can
            // be transcoded to transcodeClass and is not already listed; the result is stored
            // unmodifiable for later lookups.
            if (resourceClasses == null) {
                final ArrayList found = new ArrayList();
                resourceClasses = found;
                final ArrayList dataClasses = registry.a.F(modelClass);
                final int dataCount = dataClasses.size();
                int i = 0;
                while (i < dataCount) {
                    final Class dataClass = (Class) dataClasses.get(i);
                    i++;
                    final ArrayList candidates = registry.c.w(dataClass, resourceClass);
                    final int candidateCount = candidates.size();
                    int j = 0;
                    while (j < candidateCount) {
                        final Class candidate = (Class) candidates.get(j);
                        j++;
                        if (!registry.f.c(candidate, transcodeClass).isEmpty() && !found.contains(candidate)) {
                            found.add(candidate);
                        }
                    }
                }
                registry.h.M(modelClass, resourceClass, transcodeClass, Collections.unmodifiableList(resourceClasses));
            }
            if (!resourceClasses.isEmpty()) {
                while (true) {
                    final List loadDataList = this.loadDataList;
                    // With a loader list in hand, the remaining loaders are tried in order until
                    // one builds load data whose data class has a load path; that one is started
                    // with this as the receiver, and false is returned if none qualifies.
                    if (loadDataList != null && this.loadDataIndex < loadDataList.size()) {
                        this.currentLoadData = null;
                        boolean started = false;
                        while (!started && this.loadDataIndex < this.loadDataList.size()) {
                            final List loadDataList2 = this.loadDataList;
                            final int loadDataIndex = this.loadDataIndex;
                            this.loadDataIndex = loadDataIndex + 1;
                            final File cacheFile = this.cacheFile;
                            final mm1 glideContext = this.glideContext;
                            final c94 loadData = ((d94) loadDataList2.get(loadDataIndex)).b(cacheFile, glideContext.e, glideContext.f, glideContext.i);
                            this.currentLoadData = loadData;
                            if (loadData != null && this.glideContext.c(loadData.c.a()) != null) {
                                this.currentLoadData.c.c(this.glideContext.o, this);
                                started = true;
                            }
                        }
                        return started;
                    }
                    // Advances to the next (source key, resource class) pair: with 2 keys and 3
                    // classes the order is (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), after which
                    // sourceIndex reaches 2 and the method returns false.
                    final int loadPathIndex = this.loadPathIndex + 1;
                    this.loadPathIndex = loadPathIndex;
                    if (loadPathIndex >= resourceClasses.size()) {
                        final int sourceIndex = this.sourceIndex + 1;
                        this.sourceIndex = sourceIndex;
                        if (sourceIndex >= cacheKeys.size()) {
                            return false;
                        }
                        this.loadPathIndex = 0;
                    }
                    final ij3 currentKey = (ij3) cacheKeys.get(this.sourceIndex);
                    final Class clazz = (Class) resourceClasses.get(this.loadPathIndex);
                    final dt6 transformation = this.glideContext.e(clazz);
                    final mm1 glideContext2 = this.glideContext;
                    final zo5 dataCacheKey = new zo5(glideContext2.c.a, currentKey, glideContext2.n, glideContext2.e, glideContext2.f, transformation, clazz, glideContext2.i);
                    this.dataCacheKey = dataCacheKey;
                    final File file = glideContext2.h.a().d(dataCacheKey);
                    this.cacheFile = file;
                    // No cached file exists for this pair, so the loop moves on to the next one.
                    if (file == null) {
                        continue;
                    }
                    this.currentKey = currentKey;
                    this.loadDataList = this.glideContext.c.b().g(file);
                    this.loadDataIndex = 0;
                }
            }
            // Finding no resource class is accepted only when the wanted output is File itself;
            // otherwise the request cannot be decoded at all and fails with IllegalStateException.
            if (!File.class.equals(this.glideContext.k)) {
                throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.glideContext.d.getClass()) + "" + this.glideContext.k);
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        final c94 currentLoadData = this.currentLoadData;
        if (currentLoadData != null) {
            currentLoadData.c.cancel();
        }
    }

    @Override
    public final void g(final Object o) {
        this.callback.a(this.currentKey, o, this.currentLoadData.c, 4, this.dataCacheKey);
    }

    @Override
    public final void d(final Exception ex) {
        this.callback.b(this.dataCacheKey, ex, this.currentLoadData.c, 4);
    }
}

/*
 * Option set whose only constructor enables memory cache, disk cache and cross-fade, sets
 * maxParallelism to 4 and sets the priority to PerformanceMode.RESPECT_PERFORMANCE.
 */
package garteto;

public final class LoadOptions {
    public final boolean crossFadeEnabled;
    public final boolean diskCacheEnabled;
    public final boolean memoryCacheEnabled;
    public final int maxParallelism;
    public final PerformanceMode priority;

    public LoadOptions() {
        PerformanceMode performanceMode = PerformanceMode.RESPECT_PERFORMANCE;
        this.memoryCacheEnabled = true;
        this.diskCacheEnabled = true;
        this.crossFadeEnabled = true;
        this.maxParallelism = 4;
        this.priority = performanceMode;
    }
}

/*
 * Loads a Typeface for a list of font requests synchronously, with results cached by a string key.
 * buildFontKey forms the key. fetchFontSync first checks typefaceCache, then fetches through xo2.a
 * and reduces the result to one status code. On success it builds the typeface through ov6.a and
 * caches it. It always returns a dp2 holding either the typeface or the status. The static block
 * also creates a fetch executor, a lock object and a y66 state, none of which these two methods
 * use.
 */
package garteto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final ux3 typefaceCache = new ux3(16);
    public static final ThreadPoolExecutor fetchExecutor;
    public static final Object cacheLock;
    public static final y66 loadingState;

    static {
        // With a core size of 0, a maximum of 1 and an unbounded deque, queued tasks run on at
        // most one thread. allowCoreThreadTimeOut with the 10-second keep-alive lets that thread
        // end once idle.
        o4 threadFactory = new o4(2);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        fetchExecutor = threadPoolExecutor;
        cacheLock = new Object();
        loadingState = new y66(0);
    }

    /**
     * The weight is repeated for every entry. For example, weight 400 and fonts with g values "a"
     * and "b" give "a-400;b-400". An empty list gives an empty key.
     */
    public static String buildFontKey(int weight, List fonts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fonts.size(); i++) {
            sb.append(((yo2) fonts.get(i)).g);
            sb.append("-");
            sb.append(weight);
            if (i < fonts.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public static dp2 fetchFontSync(String fontKey, Context context, List fonts, int weight) {
        ux3 cache = typefaceCache;
        // Each trace section opened here is closed by a Trace.endSection in a finally block, so it
        // ends even on early returns.
        d17.h("getFontSync");
        try {
            Typeface typeface = (Typeface) cache.h(fontKey);
            if (typeface != null) {
                return new dp2(typeface);
            }
            rc fontFetchResult;
            try {
                fontFetchResult = xo2.a(context, fonts);
            } catch (PackageManager.NameNotFoundException unused) {
                return new dp2(-1);
            }
            List list = (List) fontFetchResult.s;
            int resultCode = fontFetchResult.r;
            int status;
            // Reduce the fetch result and the per-file results to a single status code.
            resolved: {
                failed: {
                    // Result code 0 examines the first entry's files: a null or empty array gives
                    // 1. Otherwise the first nonzero file status decides: a negative one gives -3,
                    // a positive one is returned as is, and all zeros give 0. Result code 1 gives
                    // -2, and any other code gives -3. For example, file statuses 0 and 2 give 2.
                    if (resultCode == 0) {
                        sp2[] fontFiles = (sp2[]) list.get(0);
                        if (fontFiles != null && fontFiles.length != 0) {
                            for (sp2 fontFile : fontFiles) {
                                status = fontFile.f;
                                if (status != 0) {
                                    if (status < 0) {
                                        break failed;
                                    }
                                    break resolved;
                                }
                            }
                            status = 0;
                            break resolved;
                        }
                        status = 1;
                        break resolved;
                    }
                    if (resultCode == 1) {
                        status = -2;
                        break resolved;
                    }
                }
                status = -3;
            }
            if (status != 0) {
                return new dp2(status);
            }
            Typeface created;
            // Several lists on API 29 or later use the fallback-aware builder; otherwise only the
            // first list is used.
            if (list.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                vg typefaceCompat = ov6.a;
                d17.h("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    created = ov6.a.x(weight, context, list);
                } finally {
                    Trace.endSection();
                }
            } else {
                sp2[] fontFileArr = (sp2[]) list.get(0);
                vg typefaceCompat2 = ov6.a;
                d17.h("TypefaceCompat.createFromFontInfo");
                try {
                    created = ov6.a.w(context, fontFileArr, weight);
                } finally {
                    Trace.endSection();
                }
            }
            // A null typeface is not cached and is reported as -3.
            if (created != null) {
                cache.l(fontKey, created);
                return new dp2(created);
            }
            return new dp2(-3);
        } finally {
            Trace.endSection();
        }
    }
}

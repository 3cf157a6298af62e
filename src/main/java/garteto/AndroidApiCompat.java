/*
 * Wraps newer Android platform calls in static helpers, so callers reach back-navigation
 * dispatchers, package info, typed parcelables, accessibility node details and per-app locales
 * through one place. Most helpers forward straight to the platform method. The back-callback pair
 * first check the callback with StringFormatter.z and then look the dispatcher up from c65, and do
 * nothing when either step fails. registerBackCallback registers at overlay priority while
 * registerOnBackInvokedCallbackCompat uses priority 0, so the two are not interchangeable.
 */
package garteto;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class AndroidApiCompat
{
    /**
     * checkNotNullExpressionValue throws if the activity returns null, so callers always get a
     * non-null dispatcher.
     */
    public static final OnBackInvokedDispatcher getOnBackInvokedDispatcher2(final Activity activity) {
        final OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        Intrinsics.checkNotNullExpressionValue((Object)onBackInvokedDispatcher, "getOnBackInvokedDispatcher(...)");
        return onBackInvokedDispatcher;
    }
    
    public static final PackageInfo getPackageInfoCompat(final PackageManager packageManager, final Context context) throws PackageManager.NameNotFoundException {
        // Flags of 0 ask for the base package info with no extra sections; a missing package for
        // the context's own name surfaces as NameNotFoundException.
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }
    
    public static final Object getParcelableCompat(final String s, final Bundle bundle) {
        // Uses the typed overload, so the stored value is read as an n8.
        return bundle.getParcelable(s, n8.class);
    }
    
    public static final ArrayList getParcelableArrayListCompat(final Bundle bundle, final String s, final Class clazz) {
        // The caller's class goes to the typed overload, so elements are read as that class.
        return bundle.getParcelableArrayList(s, clazz);
    }
    
    public static final String getUniqueIdCompat(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }
    
    public static final boolean isTextSelectableCompat(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }
    
    public static final LocaleList getApplicationLocalesCompat(final Object o) {
        return ((LocaleManager)o).getApplicationLocales();
    }
    
    public static final void registerBackCallback(final c65 c65, final tr tr) {
        // Registration is skipped when StringFormatter.z rejects the callback and also when c65
        // finds no dispatcher.
        if (StringFormatter.z(tr)) {
            final OnBackInvokedDispatcher onBackInvokedDispatcher = c65.findOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                // OnBackInvokedDispatcher.PRIORITY_OVERLAY
                onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, tr);
            }
        }
    }
    
    public static final void registerOnBackInvokedCallbackCompat(final Object o, final Object o2) {
        // Both arguments arrive as Object: a null throws here before the casts, and a wrong type
        // throws ClassCastException. Priority 0 is the platform default, below the overlay
        // priority that registerBackCallback uses.
        Intrinsics.checkNotNullParameter(o, "dispatcher");
        Intrinsics.checkNotNullParameter(o2, "callback");
        ((OnBackInvokedDispatcher)o).registerOnBackInvokedCallback(0, (OnBackInvokedCallback)o2);
    }
    
    public static final void unregisterBackCallback(final c65 c65, final tr tr) {
        // Uses the same two guards as registerBackCallback, so a callback that z rejects is never
        // unregistered here either.
        if (StringFormatter.z(tr)) {
            final OnBackInvokedDispatcher onBackInvokedDispatcher = c65.findOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(tr);
            }
        }
    }
    
    public static final void unregisterOnBackInvokedCallbackCompat(final Object o, final Object o2) {
        // Same null checks and casts as registerOnBackInvokedCallbackCompat.
        Intrinsics.checkNotNullParameter(o, "dispatcher");
        Intrinsics.checkNotNullParameter(o2, "callback");
        ((OnBackInvokedDispatcher)o).unregisterOnBackInvokedCallback((OnBackInvokedCallback)o2);
    }
}

/*
 * Adapts an accessibility node provider to a helper object. Node creation and focus lookups ask
 * the helper for an AccessibilityHost and return that host's nodeInfo, and actions go to the
 * helper's onCommand.
 */
package garteto;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityHelperProvider extends AccessibilityNodeProvider {
    public final SupportAdapterLibraryCopies helper;

    public AccessibilityHelperProvider(SupportAdapterLibraryCopies supportAdapter) {
        this.helper = supportAdapter;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        // If getOptionalItem has no host for id i, null is returned rather than dereferencing a
        // missing host.
        AccessibilityHost optionalItem = this.helper.getOptionalItem(i);
        if (optionalItem == null) {
            return null;
        }
        return optionalItem.nodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        // Text search yields no results. The helper is touched only through getClass, which throws
        // NullPointerException if helper is null.
        this.helper.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int i) {
        AccessibilityHost item = this.helper.getItem(i);
        if (item == null) {
            return null;
        }
        return item.nodeInfo;
    }

    @Override
    public final boolean performAction(int i, int i2, Bundle bundle) {
        // The helper's boolean is returned as is to report whether the action was handled.
        return this.helper.onCommand(i, i2, bundle);
    }
}

/*
 * Node provider that passes each extra-data request to the inherited helper, wrapping the platform
 * AccessibilityNodeInfo in an AccessibilityHost and forwarding the id, key and bundle unchanged.
 */
package garteto;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityNodeDelegate extends AccessibilityHelperProvider {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
        this.helper.addExtraDataToAccessibilityNodeInfo(i, new AccessibilityHost(accessibilityNodeInfo), str, bundle);
    }

    public AccessibilityNodeDelegate(NodeInfoProvider nodeInfoProvider) {
        super(nodeInfoProvider);
    }
}

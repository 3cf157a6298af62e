package garteto;

import android.view.View;

/** Base of the binding of a pharmacy locator item's header, included by the pharmacy cards. */
public abstract class PharmacyLocatorItemHeaderBinding extends ViewDataBinding {
    protected PharmacyLocatorItemHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

/*
 * Layout parameters for children of a CoordinatorLayout. Besides size and margins, they carry
 * gravity, inset and anchor settings and an optional Behavior. Only the attribute constructor
 * reads styling and can create a Behavior, using reflection through CoordinatorLayout's per-thread
 * constructor cache; it then hands the finished params to that Behavior. The other constructors
 * take size and margins from their source and reset every field declared here to its default.
 * isBlockingInteraction reports one of two touch-blocked flags.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams
{
    public int offsetX;
    public int offsetY;
    public View keylineView;
    public View anchorView;
    public boolean isTouchBlocked;
    public boolean isNestedTouchBlocked;
    public boolean didBlockInteraction;
    public boolean hasBehavior;
    public int gravity;
    public int insetEdge;
    public int anchorResId;
    public int anchorIdRes;
    public int anchorGravityFlags;
    public int insetEdgeFlags;
    public final Rect insetRect;
    public LayoutBehavior behavior;
    
    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.hasBehavior = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.anchorResId = -1;
        this.anchorIdRes = -1;
        this.anchorGravityFlags = 0;
        this.insetEdgeFlags = 0;
        this.insetRect = new Rect();
    }
    
    /**
     * Type 0 reads the touch flag and type 1 the nested flag; any other type reports false.
     */
    public final boolean isBlockingInteraction(final int n) {
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.isNestedTouchBlocked;
        }
        return this.isTouchBlocked;
    }
    
    public CoordinatorLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
        this.hasBehavior = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.anchorResId = -1;
        this.anchorIdRes = -1;
        this.anchorGravityFlags = 0;
        this.insetEdgeFlags = 0;
        this.insetRect = new Rect();
        // Attributes are read by index into StyleableAttributes2.ITEM_ATTRS, so each index below
        // must match that array's order.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableAttributes2.ITEM_ATTRS);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        // When the attribute is absent, the value defaults to -1, matching the field's default.
        this.anchorIdRes = obtainStyledAttributes.getResourceId(1, -1);
        this.insetEdge = obtainStyledAttributes.getInteger(2, 0);
        this.anchorResId = obtainStyledAttributes.getInteger(6, -1);
        this.anchorGravityFlags = obtainStyledAttributes.getInt(5, 0);
        this.insetEdgeFlags = obtainStyledAttributes.getInt(4, 0);
        // hasBehavior records that the attribute exists even when its text is empty. An empty name
        // leaves behavior null.
        final boolean b = this.hasBehavior = obtainStyledAttributes.hasValue(3);
        if (b) {
            String string = obtainStyledAttributes.getString(3);
            LayoutBehavior layoutBehavior;
            if (TextUtils.isEmpty(string)) {
                layoutBehavior = null;
            }
            else {
                // Relative names resolve against the app package, bare names against the widget package
                if (string.startsWith(".")) {
                    string = context.getPackageName() + string;
                }
                else if (string.indexOf(46) < 0) {
                    final String packageName = CoordinatorLayout.J;
                    if (!TextUtils.isEmpty(packageName)) {
                        string = packageName + "." + string;
                    }
                }
                try {
                    // Constructors are cached per thread in a map keyed by the full class name, so
                    // each name is resolved once per thread. The map is created on first use.
                    final ThreadLocal constructors = CoordinatorLayout.L;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // The class is loaded through the app's class loader without being
                        // initialized at this point. It must have a public constructor whose
                        // parameter types are those in CoordinatorLayout.K.
                        constructor = Class.forName(string, false, context.getClassLoader()).getConstructor(CoordinatorLayout.K);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    layoutBehavior = (LayoutBehavior) constructor.newInstance(context, set);
                }
                catch (final Exception ex) {
                    // Any failure in lookup, loading, construction or the cast to LayoutBehavior
                    // is rethrown unchecked, with the resolved name in the message.
                    throw new RuntimeException("Could not inflate Behavior subclass " + string, ex);
                }
            }
            this.behavior = layoutBehavior;
        }
        // The TypedArray is recycled only after every attribute read, and before the behavior is
        // notified.
        obtainStyledAttributes.recycle();
        final LayoutBehavior behavior2 = this.behavior;
        if (behavior2 != null) {
            // The behavior is given these params only after every field has been set.
            behavior2.onAttachedToParams(this);
        }
    }
    
    public CoordinatorLayoutParams(final CoordinatorLayoutParams coordinatorLayoutParams) {
        // Only what the superclass holds is copied; gravity, anchors, insets and behavior start
        // again at their defaults.
        super(coordinatorLayoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.anchorResId = -1;
        this.anchorIdRes = -1;
        this.anchorGravityFlags = 0;
        this.insetEdgeFlags = 0;
        this.insetRect = new Rect();
    }
    
    public CoordinatorLayoutParams(final ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.anchorResId = -1;
        this.anchorIdRes = -1;
        this.anchorGravityFlags = 0;
        this.insetEdgeFlags = 0;
        this.insetRect = new Rect();
    }
    
    public CoordinatorLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.insetEdge = 0;
        this.anchorResId = -1;
        this.anchorIdRes = -1;
        this.anchorGravityFlags = 0;
        this.insetEdgeFlags = 0;
        this.insetRect = new Rect();
    }
}

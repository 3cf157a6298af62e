/*
 * Wraps platform window insets in an implementation chosen by API level and reads edge values
 * through it. The copy constructor picks the first implementation that both the device level and
 * the source's type allow, then lets the source copy into the new instance. fromWindowInsets adds
 * root insets, the root view and system UI visibility when the view is attached. inset builds a
 * new instance through a builder matched to the level. subtractInsets shrinks edges without going
 * below zero.
 */
package garteto;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Set once when the class loads to the consumed instance of the implementation for SDK 34 and
     * up, for 30 to 33, or for older levels.
     */
    public static WindowInsetsCompat selectedImpl;
    public final InsetsImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 34) {
            WindowInsetsCompat.selectedImpl = InsetsImpl34.CONSUMED;
        } else if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsCompat.selectedImpl = InsetsImpl30.CONSUMED;
        } else {
            WindowInsetsCompat.selectedImpl = InsetsImpl.CONSUMED;
        }
    }

    /**
     * A null source gives a plain InsetsImpl. Otherwise the first branch whose level check and
     * type check both pass wins. On SDK 29 with an InsetsImpl29 source, the 34, 31 and 30 checks
     * fail on level and the 29 branch copies it.
     */
    public WindowInsetsCompat(WindowInsetsCompat windowInsetsCompat) {
        super();
        if (windowInsetsCompat != null) {
            InsetsImpl source = windowInsetsCompat.impl;
            if (Build.VERSION.SDK_INT >= 34 && source instanceof InsetsImpl34) {
                impl = new InsetsImpl34(this, (InsetsImpl34) source);
            } else if (Build.VERSION.SDK_INT >= 31 && source instanceof InsetsImpl31) {
                impl = new InsetsImpl31(this, (InsetsImpl31) source);
            } else if (Build.VERSION.SDK_INT >= 30 && source instanceof InsetsImpl30) {
                impl = new InsetsImpl30(this, (InsetsImpl30) source);
            } else if (Build.VERSION.SDK_INT >= 29 && source instanceof InsetsImpl29) {
                impl = new InsetsImpl29(this, (InsetsImpl29) source);
            } else if (Build.VERSION.SDK_INT >= 28 && source instanceof InsetsImpl28) {
                impl = new InsetsImpl28(this, (InsetsImpl28) source);
            } else if (source instanceof InsetsImplLegacy) {
                impl = new InsetsImplLegacy(this, (InsetsImplLegacy) source);
            } else if (source instanceof PlatformInsetsImpl) {
                impl = new PlatformInsetsImpl(this, (PlatformInsetsImpl) source);
            } else {
                impl = new InsetsImpl(this);
            }
            source.copyInto(this);
        } else {
            impl = new InsetsImpl(this);
        }
    }

    /**
     * Picks the implementation by SDK level alone: 34, 31, 30, 29, 28, or legacy below that.
     */
    public WindowInsetsCompat(WindowInsets windowInsets) {
        super();
        if (Build.VERSION.SDK_INT >= 34) {
            impl = new InsetsImpl34(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            impl = new InsetsImpl31(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsImpl30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            impl = new InsetsImpl29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new InsetsImpl28(this, windowInsets);
        } else {
            impl = new InsetsImplLegacy(this, windowInsets);
        }
    }

    /**
     * Subtracts each amount from its edge and clamps the result at 0. Left 10 minus 15 gives 0,
     * and top 20 minus 5 gives 15; a negative amount grows the edge.
     */
    public static InsetValues subtractInsets(InsetValues insets, int n2, int n3, int n4, int n5) {
        int left = Math.max(0, insets.left - n2);
        int top = Math.max(0, insets.top - n3);
        int right = Math.max(0, insets.right - n4);
        int bottom = Math.max(0, insets.bottom - n5);
        // Unchanged insets are returned as they are
        if (left == insets.left && top == insets.top && right == insets.right && bottom == insets.bottom) {
            return insets;
        }
        return InsetValues.of(left, top, right, bottom);
    }

    /**
     * Null insets throw NullPointerException through requireNonNull. A null or detached view gets
     * the wrapped insets without root insets, root view or visibility.
     */
    public static WindowInsetsCompat fromWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewRegistry.map;
            WindowInsetsCompat rootInsets = RootInsets.getRootInsets(view);
            InsetsImpl impl = windowInsetsCompat.impl;
            impl.setRootInsets(rootInsets);
            impl.setRootView(view.getRootView());
            int windowSystemUiVisibility = view.getWindowSystemUiVisibility();
            impl.setUiVisibility(windowSystemUiVisibility);
        }
        return windowInsetsCompat;
    }

    /**
     * Each edge getter reads one side of the implementation's current insets.
     */
    public final int getBottom() {
        return impl.getInsets().bottom;
    }

    public final int getLeft() {
        return impl.getInsets().left;
    }

    public final int getRight() {
        return impl.getInsets().right;
    }

    public final int getTop() {
        return impl.getInsets().top;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat other = (WindowInsetsCompat) object;
        return Objects.equals(impl, other.impl);
    }

    /**
     * Seeds a builder matched to the level from this instance and hands it the left, top, right
     * and bottom amounts through applyMerged. It returns whatever getFallback builds.
     */
    public final WindowInsetsCompat inset(int n, int n2, int n3, int n4) {
        InsetsBuilder builder;
        if (Build.VERSION.SDK_INT >= 34) {
            builder = new InsetsBuilder34(this);
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new InsetsBuilder31(this);
            } else {
                if (Build.VERSION.SDK_INT >= 30) {
                    builder = new InsetsBuilder30(this);
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        builder = new InsetsBuilder29(this);
                    } else {
                        builder = new InsetsBuilderLegacy(this);
                    }
                }
            }
        }
        builder.applyMerged(InsetValues.of(n, n2, n3, n4));
        return builder.getFallback();
    }

    /**
     * Only a PlatformInsetsImpl holds platform insets; every other implementation yields null.
     */
    public final WindowInsets toWindowInsets() {
        final InsetsImpl impl = this.impl;
        if (impl instanceof PlatformInsetsImpl) {
            return ((PlatformInsetsImpl) impl).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // A null implementation hashes to 0.
        int hash;
        final InsetsImpl impl = this.impl;
        if (impl == null) {
            hash = 0;
        } else {
            hash = impl.hashCode();
        }
        return hash;
    }
}

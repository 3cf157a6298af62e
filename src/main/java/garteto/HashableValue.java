/*
 * Gathers unrelated helpers in one class that implements ten small interfaces and keeps a kind
 * value per instance. The static snapshot helpers pair up: detachReadObserver either reuses a
 * transparent snapshot or enters a new one, and restoreSnapshot undoes whichever it chose.
 * runObserved wraps a block with a read observer and restores or disposes what it set up in
 * finally blocks. advanceIfPending and registerObserver read or replace global state under the
 * lock e96.c. The other helpers compute tab indicator bounds, build typefaces from a weight and
 * style, and turn strings, files or NIO paths into one path type.
 */
package garteto;

import kotlin.collections.CollectionsKt;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.UUID;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class HashableValue implements kb6, aj4, bp4, x45, zd5, zg2, nf1, rx5, c66, e94 {
    public static HashableValue instance;
    /**
     * Only toString reads this, and every value there takes the default branch.
     */
    public final int kind;

    public HashableValue(int kind) {
        this.kind = kind;
    }

    // Puts back the read observer on a reused transparent snapshot, or leaves and disposes the one that was entered
    public static void restoreSnapshot(z86 previous, z86 current, Function1 observer) {
        // Equal arguments match detachReadObserver's reuse outcome, where only the read observer
        // was cleared, so only that observer is put back.
        if (previous == current) {
            if (previous instanceof lu6) {
                ((lu6) previous).r = observer;
                return;
            }
            if (!(previous instanceof mu6)) {
                // Only the two transparent kinds carry a read observer field that can be restored,
                // so any other reused type is rejected.
                throw new IllegalStateException(("Non-transparent snapshot was reused: " + previous).toString());
            }
            ((mu6) previous).h = observer;
            return;
        }
        // The previous snapshot is restored first and the entered one is disposed second, the same
        // order runObserved uses in its finally blocks.
        z86.q(previous);
        current.c();
    }

    // Advances the global snapshot when it holds pending changes
    public static void advanceIfPending() {
        int pending;
        // The flag is computed inside the lock and acted on after it, so e96.a() runs without
        // holding e96.c.
        synchronized (e96.c) {
            oc4 changes = e96.j.h;
            pending = 0;
            if (changes != null && changes.h()) {
                pending = 1;
            }
        }
        if (pending != 0) {
            e96.a();
        }
    }

    // Bounds of a tab's content, widened to at least 24dp, or the whole tab when content sizing is off
    public static RectF getTabContentRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        // Example: a tab spanning 0 to 200 by 0 to 48 with 30x20 content, where the 24dp minimum
        // comes to 48px, gives width 48, center (100, 24) and RectF(76, 14, 124, 34).
        if (!tabLayout.U && view instanceof gi6) {
            gi6 tabView = (gi6) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) ka7.b(tabView.getContext(), 24);
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            // Integer halving drops odd pixels. A width of 49 gives halfWidth 24, so the rect is
            // 48 wide.
            int halfWidth = width / 2;
            int contentTop = centerY - contentHeight / 2;
            int contentBottom = contentHeight / 2 + centerY;
            return new RectF(centerX - halfWidth, contentTop, halfWidth + centerX, contentBottom);
        }
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public static ie4 createBackStackEntry(ch1 host, ye4 destination, Bundle arguments, bq3 hostLifecycleState,
            re4 storeProvider) {
        // A fresh random UUID becomes the id, so two entries with the same destination and
        // arguments still differ.
        String id = UUID.randomUUID().toString();
        return new ie4(host, destination, arguments, hostLifecycleState, storeProvider, id, null);
    }

    public static Typeface createTypeface(String familyName, qp2 weight, int style) {
        // An empty family name counts as null here and below.
        if (style == 0 && Intrinsics.areEqual(weight, qp2.v) && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int typefaceStyle = hm7.p(weight, style);
        // Otherwise the style from hm7.p is applied either to the named family or to the default
        // family.
        if (familyName != null && familyName.length() != 0) {
            return Typeface.create(familyName, typefaceStyle);
        }
        return Typeface.defaultFromStyle(typefaceStyle);
    }

    /**
     * Both path overloads below end here. The text is written into a zk0 buffer and handed to i.d
     * with false.
     */
    public static nx4 pathFromString(String path) {
        zk0 buffer = new zk0();
        buffer.f0(path);
        return i.d(buffer, false);
    }

    public static nx4 pathFromFile(File file) {
        String path = file.toString();
        return pathFromString(path);
    }

    public static nx4 pathFromNioPath(Path path) {
        return pathFromString(path.toString());
    }

    public static z86 currentSnapshot() {
        return (z86) e96.b.p();
    }

    public static android.graphics.Path linePath(float startX, float startY, float endX, float endY) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static void checkInstance(ri3 baseClass, Object value) {
        ((tw0) baseClass).d(value);
    }

    // Drops the read observer of a transparent snapshot owned by this thread, else enters a new snapshot without one
    public static z86 detachReadObserver(z86 snapshot) {
        if (snapshot instanceof lu6) {
            lu6 transparent = (lu6) snapshot;
            // The snapshot is reused only when its owner field (t or i) equals u04.x(). Otherwise
            // a new snapshot with no read observer is created below.
            if (transparent.t == u04.x()) {
                transparent.r = null;
                return snapshot;
            }
        }
        if (snapshot instanceof mu6) {
            mu6 transparent = (mu6) snapshot;
            if (transparent.i == u04.x()) {
                transparent.h = null;
                return snapshot;
            }
        }
        // The result differs from the argument only on this path, and that difference is what
        // restoreSnapshot tests.
        z86 created = e96.h(snapshot, null, false);
        created.j();
        return created;
    }

    // Runs the block with the read observer attached to the current snapshot
    public static Object runObserved(ou2 block, Function1 readObserver) {
        if (readObserver == null) {
            return block.invoke();
        }
        z86 snapshot = (z86) e96.b.p();
        if (snapshot instanceof lu6) {
            lu6 transparent = (lu6) snapshot;
            // Fast path: a transparent snapshot owned by this thread is patched in place. e96.l
            // merges the new read observer with the old one, and both observers are put back in
            // finally, so nested calls unwind in order.
            if (transparent.t == u04.x()) {
                Function1 previousRead = transparent.r;
                Function1 previousWrite = transparent.s;
                try {
                    ((lu6) snapshot).r = e96.l(readObserver, previousRead, true);
                    ((lu6) snapshot).s = previousWrite;
                    return block.invoke();
                } finally {
                    transparent.r = previousRead;
                    transparent.s = previousWrite;
                }
            }
        }
        z86 nested;
        // A snapshot that is not an sc4 gets a child from u(readObserver). A null or sc4 snapshot
        // is wrapped in a new transparent lu6, which receives null when the snapshot is absent.
        if (snapshot != null && !(snapshot instanceof sc4)) {
            if (readObserver == null) {
                return block.invoke();
            }
            nested = snapshot.u(readObserver);
        } else {
            nested = new lu6(snapshot instanceof sc4 ? (sc4) snapshot : null, readObserver, null, true, false);
        }
        Object result;
        try {
            // The inner finally restores the snapshot returned by j() before the outer finally
            // disposes nested, so an exception from block still unwinds both.
            z86 previous = nested.j();
            try {
                result = block.invoke();
            } finally {
                z86.q(previous);
            }
        } finally {
            nested.c();
        }
        return result;
    }

    public static vo0 registerObserver(bj observer) {
        // The observer list is replaced by a new list that includes the observer rather than
        // changed in place, so anyone holding the old list keeps a stable copy.
        e96.f(e96.a);
        synchronized (e96.c) {
            e96.h = CollectionsKt.plus((Collection) e96.h, observer);
        }
        return new vo0(23, observer);
    }

    public void setIndicatorBounds(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startRect = getTabContentRect(tabLayout, startTab);
        RectF endRect = getTabContentRect(tabLayout, endTab);
        // Each horizontal edge comes from xn.c given the start tab's edge, the offset and the end
        // tab's edge. Top and bottom keep the indicator's current bounds.
        indicator.setBounds(xn.c((int) startRect.left, offset, (int) endRect.left), indicator.getBounds().top,
                xn.c((int) startRect.right, offset, (int) endRect.right), indicator.getBounds().bottom);
    }

    @Override
    public int b() {
        return 8;
    }

    @Override
    public cm2 e(vf6 subscriptionCount) {
        ic5 block = new ic5(subscriptionCount, null, 24);
        return new jl1(block);
    }

    @Override
    public Typeface f(qp2 weight, int style) {
        return createTypeface(null, weight, style);
    }

    @Override
    public boolean g(im3 node) {
        // Returns false only when the node has semantics with t set. A node without semantics
        // yields true.
        y06 semantics = node.w();
        return !(semantics != null && semantics.t);
    }

    @Override
    public Object h() {
        // Each call makes a new SHA-256 MessageDigest, so no digest state is shared between
        // callers. A missing algorithm becomes an unchecked exception.
        try {
            return new lt5(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public d94 i(q26 factory) {
        return new vd6(factory.e(Uri.class, ParcelFileDescriptor.class), 0);
    }

    @Override
    public void j() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public boolean k(i94 item) {
        return false;
    }

    // Keeps the first and last 512 frames of traces longer than 1024
    @Override
    public StackTraceElement[] l(StackTraceElement[] elements) {
        // Example: 3000 frames keep indices 0 to 511 and 2488 to 2999. A trace of exactly 1024
        // frames is returned as is.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(elements, 0, trimmed, 0, 512);
        System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
        return trimmed;
    }

    @Override
    public void m(int resultCode, Object data) {
        String message;
        // Code 9 and any unlisted code log an empty message.
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for those codes data
        // must be a Throwable or null. All other codes log at debug level without data.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
            return;
        }
        Log.e("ProfileInstaller", message, (Throwable) data);
    }

    @Override
    public int n(int value) {
        return value;
    }

    @Override
    public void o(im3 node, long position, l23 hitResult, int type, boolean isTouch) {
        // The position is converted by the outer node's E0, then passed to its M0 with cj4.d0, 1,
        // and the caller's hitResult and isTouch.
        ta0 nodes = node.U;
        cj4 outer = (cj4) nodes.e;
        long parentPosition = outer.E0(position);
        ((cj4) nodes.e).M0(cj4.d0, parentPosition, hitResult, 1, isTouch);
    }

    @Override
    public void onScrollLimit(int position, int scrollY, int dyUnconsumed, boolean flag) {}

    @Override
    public void onScrollProgress(int position, int remaining, int dx, int dyUnconsumed) {}

    // Maps the weight to a sans-serif variant and falls back to plain sans-serif when it resolves to a default face
    @Override
    public Typeface p(yv2 fontFamily, qp2 weight, int style) {
        // Examples: weight 150 maps to thin, 300 to light, 450 to plain, 500 to medium, 700 to
        // plain and 900 to black. Negative weights fall to plain sans-serif.
        int weightClass = weight.q / 100;
        String familyName;
        if (weightClass >= 0 && weightClass < 2) {
            familyName = "sans-serif-thin";
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = "sans-serif-light";
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                familyName = "sans-serif-medium";
            } else if ((6 > weightClass || weightClass >= 8) && 8 <= weightClass && weightClass < 11) {
                familyName = "sans-serif-black";
            } else {
                familyName = "sans-serif";
            }
        } else {
            familyName = "sans-serif";
        }
        int length = familyName.length();
        Typeface typeface = null;
        if (length != 0) {
            Typeface candidate = createTypeface(familyName, weight, style);
            // The candidate is kept only if it differs both from a default face in the same style
            // and from the face built with no family name.
            if (!Intrinsics.areEqual(candidate, Typeface.create(Typeface.DEFAULT, hm7.p(weight, style)))
                    && !Intrinsics.areEqual(candidate, createTypeface(null, weight, style))) {
                typeface = candidate;
            }
        }
        if (typeface == null) {
            return createTypeface("sans-serif", weight, style);
        }
        return typeface;
    }

    @Override
    public int s(int value) {
        return value;
    }

    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();
        }
    }
}

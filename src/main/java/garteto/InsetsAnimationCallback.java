/*
 * Keeps an insets holder in step with the inset type 8 value across inset animations. On every
 * call, h saves the incoming insets and writes their type-8 value into the holder's p. When no
 * animation is running or deferred, h also updates q and applies the insets. e marks an animation
 * as started; d, or run when posted on API 30, then writes the saved insets into q, applies them
 * and clears them. While the holder's r flag is set, h and f return de7.b instead of the incoming
 * insets.
 */
package garteto;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends rt0 implements Runnable, jp4, View.OnAttachStateChangeListener {
    public boolean animating;
    public boolean deferred;
    public final ke7 insetsHolder;
    public de7 lastInsets;

    @Override
    public final void d(ld7 insetsAnimation) {
        this.animating = false;
        this.deferred = false;
        de7 windowInsets = this.lastInsets;
        // The saved insets are copied into both q and p and applied only for an animation whose
        // b() is above zero; they are cleared in every case.
        if (insetsAnimation.a.b() > 0L && windowInsets != null) {
            zd7 windowInsetsImpl = windowInsets.a;
            ke7 insetsHolder2 = this.insetsHolder;
            insetsHolder2.q.f(pe7.a(windowInsetsImpl.g(8)));
            insetsHolder2.p.f(pe7.a(windowInsetsImpl.g(8)));
            ke7.a(insetsHolder2, windowInsets);
        }
        this.lastInsets = null;
    }

    @Override
    public final void e() {
        this.animating = true;
        this.deferred = true;
    }

    @Override
    public final de7 f(de7 windowInsets, List list) {
        ke7 insetsHolder2 = this.insetsHolder;
        ke7.a(insetsHolder2, windowInsets);
        if (insetsHolder2.r) {
            return de7.b;
        }
        return windowInsets;
    }

    @Override
    public final ba7 g(ld7 insetsAnimation, ba7 bounds) {
        this.animating = false;
        return bounds;
    }

    @Override
    public final de7 h(View view, de7 windowInsets) {
        this.lastInsets = windowInsets;
        ke7 insetsHolder2 = this.insetsHolder;
        r47 endInsets = insetsHolder2.p;
        zd7 windowInsetsImpl = windowInsets.a;
        endInsets.f(pe7.a(windowInsetsImpl.g(8)));
        if (this.animating) {
            // Only on API level 30 does run get posted, so the saved insets can be applied while
            // the animation flag is still set; on other levels they wait for d.
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.deferred) {
            insetsHolder2.q.f(pe7.a(windowInsetsImpl.g(8)));
            ke7.a(insetsHolder2, windowInsets);
        }
        if (insetsHolder2.r) {
            return de7.b;
        }
        return windowInsets;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final void run() {
        if (this.animating) {
            this.animating = false;
            this.deferred = false;
            de7 windowInsets = this.lastInsets;
            if (windowInsets != null) {
                ke7 insetsHolder2 = this.insetsHolder;
                insetsHolder2.q.f(pe7.a(windowInsets.a.g(8)));
                ke7.a(insetsHolder2, windowInsets);
                this.lastInsets = null;
            }
        }
    }

    public InsetsAnimationCallback(ke7 insetsHolder2) {
        // The superclass receives 1 when the holder's r flag is false and 0 when it is true.
        super(!insetsHolder2.r ? 1 : 0);
        this.insetsHolder = insetsHolder2;
    }
}

/*
 * Popup built over a menu and an anchor view using the actionOverflowMenuStyle attribute, tied to
 * the owner d4. The constructor taking a y64 sets l to 1; the one taking a df6 sets l to 0. Both
 * copy the owner's N into h and pass it to i when i exists. c() branches on l: kind 0 clears the
 * owner's K and O, while kind 1 calls c(true) on the owner's s menu when present and clears J.
 * Both kinds then call the base c().
 */
package garteto;

import android.content.Context;
import android.view.View;

import com.ixrilix.cpp.R;

public final class y3 extends p74 {
    public final int l;
    public final d4 m;

    public y3(d4 menuOwner, Context context, y64 menu, View view) {
        super(context, menu, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.l = 1;
        this.m = menuOwner;
        this.f = 8388613;
        this.h = menuOwner.N;
        if (this.i != null) {
            this.i.b((zr5) this.h);
        }
    }

    public y3(d4 menuOwner, Context context, df6 subMenu, View view) {
        super(context, subMenu, view, false, R.attr.actionOverflowMenuStyle, 0);
        this.l = 0;
        this.m = menuOwner;
        // Without this flag the popup is anchored to the owner's view instead of the default one
        if ((subMenu.Q.N & 32) != 32) {
            this.e = menuOwner.z != null ? menuOwner.z : (View) menuOwner.x;
        }
        this.h = menuOwner.N;
        if (this.i != null) {
            this.i.b((zr5) this.h);
        }
    }

    @Override
    public final void c() {
        switch (this.l) {
            case 0:
                this.m.K = null;
                this.m.O = 0;
                super.c();
                return;
            default:
                y64 menu = this.m.s;
                if (menu != null) {
                    menu.c(true);
                }
                this.m.J = null;
                super.c();
                return;
        }
    }
}

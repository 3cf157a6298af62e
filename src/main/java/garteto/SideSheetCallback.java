package garteto;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Supplies edge-specific geometry for a SideSheetBehavior. side 0 works against the left edge
 * (leftMargin, parent's left), and any other value against the right edge. Each override computes
 * the mirrored counterpart of the same quantity from the behavior's fields A, B, C and E. Several
 * methods build on C() and D(), so changing one side's formula also shifts the thresholds and
 * fractions derived from it.
 */
public final class SideSheetCallback extends uw2 {
    public final int side;
    public final SideSheetBehavior behavior;

    public SideSheetCallback(SideSheetBehavior sideSheetBehavior, int i) {
        super();
        this.side = i;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int C() {
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Left: max(0, D + E), for example D = 300 and E = 16 give 316. Right: max(0, C -
                // B - E), for example C = 1080, B = 300 and E = 16 give 764. Negative results
                // clamp to 0.
                return Math.max(0, sideSheetBehavior.D + sideSheetBehavior.E);
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                return Math.max(0, (sideSheetBehavior2.C - sideSheetBehavior2.B) - sideSheetBehavior2.E);
        }
    }

    @Override
    public final int D() {
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Left: -B - E, for example -316 with the numbers above. Right: C itself.
                return (-sideSheetBehavior.B) - sideSheetBehavior.E;
            default:
                return this.behavior.C;
        }
    }

    @Override
    public final void D0(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        switch (this.side) {
            case 0:
                marginLayoutParams.leftMargin = i;
                return;
            default:
                marginLayoutParams.rightMargin = i;
                return;
        }
    }

    @Override
    public final void E0(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        switch (this.side) {
            case 0:
                // Positions beyond C leave the params untouched. Right: rightMargin becomes C - i,
                // for example 1080 - 764 = 316.
                if (i <= this.behavior.C) {
                    marginLayoutParams.leftMargin = i2;
                    return;
                }
                return;
            default:
                if (i <= this.behavior.C) {
                    marginLayoutParams.rightMargin = this.behavior.C - i;
                    return;
                }
                return;
        }
    }

    @Override
    public final int L() {
        switch (this.side) {
            case 0:
                // Left: E. Right: C.
                return this.behavior.E;
            default:
                return this.behavior.C;
        }
    }

    @Override
    public final int M() {
        switch (this.side) {
            case 0:
                return -this.behavior.B;
            default:
                // On the right, M equals C().
                return C();
        }
    }

    @Override
    public final int P(View view) {
        switch (this.side) {
            case 0:
                // The view's outer edge is pushed outward by E on each side.
                return view.getRight() + this.behavior.E;
            default:
                return view.getLeft() - this.behavior.E;
        }
    }

    @Override
    public final int Q(CoordinatorLayout coordinatorLayout) {
        switch (this.side) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int U() {
        switch (this.side) {
            case 0:
                // Returns 1 for the left side and 0 for the right.
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean d0(float f) {
        switch (this.side) {
            case 0:
                // Checks the sign only: positive for the left side, negative for the right.
                return f > 0.0f;
            default:
                return f < 0.0f;
        }
    }

    @Override
    public final int f(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Reads the same margin as z.
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final boolean f0(View view) {
        switch (this.side) {
            case 0:
                // Both sides compare against a midpoint computed with integer division. Left:
                // right edge < (316 - (-316)) / 2 = 316. Right: left edge > (764 + 1080) / 2 =
                // 922.
                return view.getRight() < (C() - D()) / 2;
            default:
                return view.getLeft() > (C() + this.behavior.C) / 2;
        }
    }

    @Override
    public final float g(int i) {
        switch (this.side) {
            case 0:
                // A fraction along the travel range. Left: (i - D) / (C() - D); for example i = 0
                // gives 316 / 632 = 0.5. Right: (C - i) / (C - C()); for example i = 922 gives 158
                // / 316 = 0.5. Equal endpoints divide by zero in float, giving infinity or NaN
                // rather than an exception.
                float D = D();
                return (i - D) / (C() - D);
            default:
                float f = this.behavior.C;
                return (f - i) / (f - C());
        }
    }

    @Override
    public final boolean j0(float f, float f2) {
        switch (this.side) {
            case 0:
                // Both sides use the same test: the first velocity must be larger in magnitude
                // than the second and exceed 500.
                return Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500;
            default:
                return Math.abs(f) > Math.abs(f2) && Math.abs(f) > 500;
        }
    }

    @Override
    public final boolean w0(View view, float f) {
        float abs;
        switch (this.side) {
            case 0:
                // Tests the view's edge plus A times f, against 0.5 in magnitude: left edge for
                // side 0, right edge otherwise.
                abs = Math.abs(view.getLeft() + (this.behavior.A * f));
                return abs > 0.5f;
            default:
                abs = Math.abs(view.getRight() + (this.behavior.A * f));
                return abs > 0.5f;
        }
    }

    @Override
    public final int z(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Reads the same margin as f.
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }
}

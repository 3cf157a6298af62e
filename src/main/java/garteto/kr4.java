/*
 * Subclass of ur4 with a shared DEFAULT built from 2, 0 and 2; execute passes ny0.g(0) and
 * ny0.g(1) to gw.i and ignores its other arguments.
 */
package garteto;

public final class kr4 extends ur4
{
    public static final kr4 DEFAULT;

    static {
        DEFAULT = new kr4(2, 0, 2);
    }

    @Override
    public final void execute(final ny0 ny0, final gw gw, final p86 p3, final jl5 jl5, final vr4 vr4) {
        gw.i(ny0.g(0), ny0.g(1));
    }

    public kr4(final int i, final int i1, final int i2) {
        super(i, i1, i2);
    }
}

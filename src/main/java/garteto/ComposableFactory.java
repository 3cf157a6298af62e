/*
 * A four-argument function whose result depends on mode. Mode 0 null-checks its first two
 * arguments and returns Unit. Any other mode casts all four arguments and builds a PharmacyLoader
 * from them.
 */
package garteto;


import kotlin.Unit;
import android.content.Context;

public final class ComposableFactory implements BodyWriter {

    public final int mode;

    public ComposableFactory(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                NoOpIdentity noOpIdentity = (NoOpIdentity) obj;
                MeasureScope3 measureScope = (MeasureScope3) obj2;
                ComposerScope composerScope = (ComposerScope) obj3;
                Integer changed = (Integer) obj4;
                // Only the first two arguments are checked. The third and fourth are cast, so an
                // argument of the wrong type throws ClassCastException.
                CommonUtils.checkNotNullParameter("$this$composable", noOpIdentity);
                CommonUtils.checkNotNullParameter("it", measureScope);
                return Unit.INSTANCE;

            default:
                return new PharmacyLoader((DataFlow) obj, (Context) obj2, (DataSource2) obj3, (ViewState) obj4);
        }
    }
}

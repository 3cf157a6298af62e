/*
 * Returns, on each invoke, one value of the layout's state pair as a float: index 0 reads the
 * first and any other index the second, at call time.
 */
package garteto;

import kotlin.jvm.functions.Function0;

public final class DimensionSupplier implements Function0
{
    public final int index;
    public final Layout2 layout;

    public DimensionSupplier(final Layout2 layout2, final int n) {
        super();
        this.index = n;
        this.layout = layout2;
    }
    
    @Override
    public Object invoke() {
        switch (this.index) {
            default: {
                return (float) this.layout.state.second.intValue();
            }
            case 0:
                return (float) this.layout.state.first.intValue();
        }
    }
}

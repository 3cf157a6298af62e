/*
 * Adapts a two-argument lambda to Android's Layout.TextInclusionStrategy by passing both
 * rectangles to the lambda and unboxing the Boolean it returns.
 */
package garteto;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
    public final LambdaBridge delegate;

    public TextInclusionAdapter(LambdaBridge lambdaBridge) {
        this.delegate = lambdaBridge;
    }

    @Override
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        return ((Boolean) this.delegate.invoke(rectF, rectF2)).booleanValue();
    }
}

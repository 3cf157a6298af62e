/*
 * Contract that measures a RectF and returns one float.
 */
package garteto;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}

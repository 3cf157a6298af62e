/*
 * Extends margin layout parameters with a spanIndex for each child, and offers constructors for
 * XML inflation, explicit sizes and copying.
 */
package garteto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CustomLayoutParams extends ViewGroup.MarginLayoutParams
{
    public int spanIndex;
    
    public CustomLayoutParams(final Context context, final AttributeSet set) {
        super(context, set);
    }
    
    public CustomLayoutParams(final int n, final int n2) {
        super(n, n2);
    }
    
    public CustomLayoutParams(final CustomLayoutParams customLayoutParams) {
        super(customLayoutParams);
        this.spanIndex = 0;
        // Only this copy constructor carries spanIndex across; converting from generic
        // LayoutParams leaves it at 0.
        this.spanIndex = customLayoutParams.spanIndex;
    }
    
    public CustomLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.spanIndex = 0;
    }
}

/*
 * Abstract subclass that forwards its three constructor arguments unchanged to BaseViewHolder2.
 */
package garteto;

import android.view.View;

public abstract class AbstractViewBinding extends BaseViewHolder2 {
    public AbstractViewBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}

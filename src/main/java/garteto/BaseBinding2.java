/*
 * Abstract binding base that forwards field count, root view and component unchanged.
 */
package garteto;

import android.view.View;

public abstract class BaseBinding2 extends ViewDataBinding3 {

	public BaseBinding2(int fieldCount, View root, Object component) {
		super(fieldCount, root, component);
	}
}

/*
 * Stateless singleton forwarding to View.isShowingLayoutBounds for the given view.
 */
package garteto;

import android.view.View;

public final class LayoutBoundsChecker {

	public static final LayoutBoundsChecker INSTANCE = new LayoutBoundsChecker();

	public final boolean isShowingLayoutBounds(View view) {
		return view.isShowingLayoutBounds();
	}
}

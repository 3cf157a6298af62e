/*
 * Callback that receives a view's insets and padding and returns insets.
 */
package garteto;

import android.view.View;

public interface WindowInsetsListener {
    de7 onApplyWindowInsets(View view, de7 insets, ia7 padding);
}

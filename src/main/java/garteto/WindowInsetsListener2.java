/*
 * Single callback that takes a view and its insets and returns insets.
 */
package garteto;

import android.view.View;

public interface WindowInsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat);
}

/*
 * Single-method check on a View that returns a boolean; it can be implemented with a lambda.
 */
package garteto;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}

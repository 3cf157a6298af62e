/*
 * Declares one method taking a clicked MenuItem and returning a boolean.
 */
package garteto;

import android.view.MenuItem;

public interface FailureCallback {
    boolean onMenuItemClick(MenuItem menuItem);
}

/*
 * Creates a RequestHandle from a context, a name and settings.
 */
package garteto;

import android.content.Context;

public interface RequestFactory2 {
    RequestHandle create(final Context context, final String name, final RequestSettings settings);
}

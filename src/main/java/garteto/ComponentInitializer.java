/*
 * Contract for a component built from a Context that lists its dependencies.
 */
package garteto;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
    Object create(Context context);

    List dependencies();
}

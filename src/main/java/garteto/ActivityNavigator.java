/*
 * Looks for the first Activity in the sequence that SequenceUtilsKt.generateSequenceFrom builds
 * from the given Context, and keeps it for an "activity" navigator. createDestination makes
 * CacheKeyWrapper destinations, navigate throws for any destination, and navigateUp finishes the
 * stored Activity.
 */
package garteto;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;

@NavigatorName("activity")
public class ActivityNavigator extends Navigator {
    /**
     * Null when no element of the sequence is an Activity; navigateUp then returns false.
     */
    public final Activity activity;

    public ActivityNavigator(Context context) {
        super();
        Object next;
        Iterator it = SequenceUtilsKt.generateSequenceFrom(context, new ConfigLambda(0)).iterator();
        // Stops at the first Activity; if the sequence runs out first, next is reset to null so
        // the cast below stores null.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            } else {
                next = it.next();
                if (next instanceof Activity) {
                    break;
                }
            }
        }
        this.activity = (Activity) next;
    }

    @Override
    public final NavDestination createDestination() {
        return new CacheKeyWrapper(this);
    }

    @Override
    public final NavDestination navigate(NavDestination navDestination) {
        // A destination that is not a CacheKeyWrapper fails here with ClassCastException before
        // the message is built.
        CacheKeyWrapper cacheKeyWrapper = (CacheKeyWrapper) navDestination;
        String message = StringFormatter.concat(new StringBuilder("Destination "), cacheKeyWrapper.navInfo.id, " does not have an Intent set.");
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final boolean navigateUp() {
        Activity activity = this.activity;
        // Finishing the stored Activity counts as handled and returns true; with no Activity
        // nothing happens and false is returned.
        if (activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }
}

/*
 * Receives a Boolean for a HomeActivity without acting on it. accept unboxes the value, reads
 * DEFAULT_FLAG and calls getClass on the activity. A null or non-Boolean argument throws.
 */
package garteto;

import com.ixrilix.modules.home.views.activities.HomeActivity;

public final class HomeActivityObserver implements ValueConsumer, fj0
{
    public final HomeActivity activity;
    
    public HomeActivityObserver(final HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void accept(final Object o) {
        ((Boolean)o).booleanValue();
        int defaultFlag = HomeActivity.DEFAULT_FLAG;
        this.activity.getClass();
    }
}

/*
 * Listener that also acts as its own child data: transform ignores the density and input and
 * always returns this same instance.
 */
package garteto;

public final class DashboardAction extends AbstractListener implements ChildDataProvider
{
    public PendingSession pendingSession;
    
    @Override
    public final Object transform(final Density density, final Object o) {
        return this;
    }
}

/*
 * Forwards the kl5 callbacks b and e to the owner's u method and does nothing in a.
 */
package garteto;

public final class LifecycleObserverAdapter implements kl5
{
    public final n41 owner;
    
    public LifecycleObserverAdapter(final n41 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void a() {
    }
    
    @Override
    public final void b() {
        this.owner.u();
    }
    
    @Override
    public final void e() {
        this.owner.u();
    }
}

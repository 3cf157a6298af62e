/*
 * Carries one ScopeUpdate reference, fixed at construction in a final field.
 */
package garteto;

public final class StateHolder3
{
    public final ScopeUpdate state;
    
    public StateHolder3(final ScopeUpdate state) {
        this.state = state;
    }
}

/*
 * Shared singleton that builds one ig6 around a new q18 when the class loads; every call to get
 * returns the q field of that same ig6, cast to m18.
 */
package garteto;

public final class ProviderSingleton2 implements fg6
{
    public static final ProviderSingleton2 INSTANCE = new ProviderSingleton2();
    public final ig6 provider;
    
    public ProviderSingleton2() {
        final q18 source = new q18();
        this.provider = new ig6(source);
    }
    
    @Override
    public final Object get() {
        return (m18)this.provider.q;
    }
}

/*
 * Holds one LocalProvider, built once at class load from ModuleSpec.DEFAULT.
 */
package garteto;

public abstract class SpecDefaults
{
    public static final LocalProvider defaultSpec;
    
    static {
        defaultSpec = new LocalProvider(ModuleSpec.DEFAULT);
    }
}

/*
 * Holds one shared LambdaHolder, built at class load from ComposeLambdaSpec.INSTANCE.
 */
package garteto;

public abstract class Defaults
{
    public static final LambdaHolder DEFAULT_CONFIG;
    
    static {
        DEFAULT_CONFIG = new LambdaHolder(ComposeLambdaSpec.INSTANCE, false, -355168742);
    }
}

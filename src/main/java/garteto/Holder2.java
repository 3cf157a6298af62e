/*
 * Holds one shared Holder2 instance, created when the class initializes; it carries no state.
 */
package garteto;

public final class Holder2
{
    public static final Holder2 INSTANCE;
    
    static {
        INSTANCE = new Holder2();
    }
}

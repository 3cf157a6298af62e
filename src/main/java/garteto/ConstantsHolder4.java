/*
 * Holds a singleton instance and exposes Policy.defaultInstance as a static constant.
 */
package garteto;

public final class ConstantsHolder4 {

    public static final ConstantsHolder4 INSTANCE;
    public static final Policy defaultPolicy;

    static {
        INSTANCE = new ConstantsHolder4();
        defaultPolicy = Policy.defaultInstance;
    }
}

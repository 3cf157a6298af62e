/*
 * Two shared PrimitiveBufferPool constants, both built with 1000, differing only in 3 versus 2.
 */
package garteto;

public abstract class RetryPolicies {

    public static final PrimitiveBufferPool LINEAR_RETRY;

    public static final PrimitiveBufferPool LIMITED_RETRY;

    static {
        LINEAR_RETRY = new PrimitiveBufferPool(1000, 3);
        LIMITED_RETRY = new PrimitiveBufferPool(1000, 2);
    }
}

/*
 * Creates a single ConstantValue at class load and exposes it for shared reuse.
 */
package garteto;

public abstract class ConstantsHolder {

    public static final ConstantValue SHARED_INSTANCE = new ConstantValue();
}

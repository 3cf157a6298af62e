/*
 * Abstract subclass of ConstantHolderBase that only adds the constant NONE, zero.
 */
package garteto;

public abstract class ConstantHolder extends ConstantHolderBase {

    public static final int NONE = 0;

    public ConstantHolder() {
    }
}

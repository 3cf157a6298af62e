/*
 * Holds one shared KindSwitchedBuilder built over the single AttrBindingRegistry2 instance.
 */
package garteto;

public abstract class Defaults2 {
    public static final KindSwitchedBuilder DEFAULT = new KindSwitchedBuilder(AttrBindingRegistry2.INSTANCE);
}

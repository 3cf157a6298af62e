/*
 * Holds one shared x21 spec, built once from Defaults3.DEFAULT when the class loads.
 */
package garteto;

public abstract class DefaultStyle {

    public static final x21 DEFAULT_SPEC;

    static {
        Defaults3 defaults3 = Defaults3.DEFAULT;
        DEFAULT_SPEC = new x21(defaults3, false, 210148896);
    }
}

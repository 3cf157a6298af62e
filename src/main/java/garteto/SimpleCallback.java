/*
 * Open BaseConfig subclass whose constructors only pass through to the superclass.
 */
package garteto;

public class SimpleCallback extends BaseConfig {

    public SimpleCallback() {
    }

    public SimpleCallback(de7 windowInsetsCompat) {
        super(windowInsetsCompat);
    }
}

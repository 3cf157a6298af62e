/*
 * JavaScript undefined value: type name "undefined", false as a boolean, NaN as a number, and
 * PROTOTYPE as its prototype. Every UndefinedValue equals every other, and any method call throws.
 */
package garteto;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements JsValue {
    @Override
    public String getTypeName() {
        return "undefined";
    }

    @Override
    public Boolean asBoolean() {
        // Undefined is falsy, so conversion always yields false.
        return false;
    }

    @Override
    public Double asNumber() {
        // Numeric conversion yields NaN, as for undefined in JavaScript.
        return Double.NaN;
    }

    @Override
    public JsValue getPrototype() {
        return PROTOTYPE;
    }

    @Override
    public Iterator iterator() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof UndefinedValue;
    }

    @Override
    public JsValue callMethod(String methodName, CallContext callContext, ArrayList arguments) {
        // Every method call fails, and the requested name appears in the message.
        throw new IllegalStateException("Undefined has no function ".concat(methodName));
    }
}

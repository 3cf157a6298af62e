/*
 * Script object value holding named properties in a HashMap. Writing null deletes a property,
 * reading a missing one yields UNDEFINED, and equality and hash code come from the property map
 * alone. copy duplicates the map, and toString renders the properties inside braces.
 */
package garteto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements JsValue, JsSharedValue {
    public final HashMap<String, JsValue> properties = new HashMap<>();

    /**
     * Objects are always truthy, whatever their properties.
     */
    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final Double asNumber() {
        // Numeric conversion of an object is always NaN.
        return Double.NaN;
    }

    @Override
    public final void setProperty(String name, JsValue value) {
        // Null means delete, so afterward hasProperty returns false and getProperty returns
        // UNDEFINED.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    @Override
    public final Iterator<String> keys() {
        return new MappedStringIterator(properties.keySet().iterator());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof JsObject)) {
            return false;
        }

        JsObject other = (JsObject) o;
        return properties.equals(other.properties);
    }

    @Override
    public final String getClassName() {
        return "[object Object]";
    }

    @Override
    public final JsValue getProperty(String name) {
        // containsKey separates an absent key from a stored value.
        return properties.containsKey(name) ? properties.get(name) : JsValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    @Override
    public JsValue callMethod(String methodName, ScriptContext scriptContext, ArrayList<JsValue> args) {
        // Only toString is answered here; every other name goes to callMember.
        if ("toString".equals(methodName)) {
            return new JsString(this.toString());
        } else {
            return ConcatenationKt.callMember(this, new JsString(methodName), scriptContext, args);
        }
    }

    @Override
    public final JsValue copy() {
        JsObject jsObject = new JsObject();
        for (Map.Entry<String, JsValue> entry : properties.entrySet()) {
            // Values implementing JsSharedValue, including nested JsObjects, keep the same
            // instance; others get their own copy.
            JsValue value = entry.getValue() instanceof JsSharedValue
                    ? entry.getValue()
                    : entry.getValue().copy();
            jsObject.properties.put(entry.getKey(), value);
        }
        return jsObject;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");

        if (!properties.isEmpty()) {
            Set<String> keys = properties.keySet();
            for (String key : keys) {
                // Order follows HashMap iteration, not insertion; each entry ends with a comma and
                // no space.
                sb.append(String.format("%s: %s,", key, properties.get(key)));
            }

            // That last comma is the trailing one, so two properties render like {a: v1,b: v2}; an
            // empty map stays {}.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }

        sb.append("}");
        return sb.toString();
    }
}

/*
 * Script function named require that returns an API implementation by name. It builds the
 * implementation from a factory in the ApiRegistry and caches results that are functions.
 */
package garteto;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends ScriptFunction {
    public final HashMap implementationCache = new HashMap();
    public final ApiRegistry implementationRegistry;

    public RequireFunction(ApiRegistry apiRegistry) {
        super("require");
        this.implementationRegistry = apiRegistry;
    }

    @Override
    public final ScriptValue call(ScriptContext scriptContext, List list) {
        ArgumentChecks.requireArgumentCount(1, "require", list);
        // The argument is evaluated first, so any expression that yields a name works as well as a
        // literal.
        String name = ((InsetsBounds) scriptContext.evaluator).evaluate(scriptContext, (ScriptValue) list.get(0)).asString();
        HashMap hashMap = this.implementationCache;
        // A cache hit skips the factory. Only ScriptFunction results are cached, so other values
        // are rebuilt on every call, and an unknown name returns UNDEFINED each time.
        if (hashMap.containsKey(name)) {
            return (ScriptValue) hashMap.get(name);
        }
        HashMap hashMap2 = this.implementationRegistry.factories;
        ScriptValue value;
        if (hashMap2.containsKey(name)) {
            Callable callable = (Callable) hashMap2.get(name);
            try {
                value = (ScriptValue) callable.call();
            } catch (Exception unused) {
                // Any factory exception becomes an IllegalStateException naming the API, and the
                // original cause is not attached.
                throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(name)));
            }
        } else {
            value = ScriptValue.UNDEFINED;
        }
        if (value instanceof ScriptFunction) {
            hashMap.put(name, (ScriptFunction) value);
        }
        return value;
    }
}

/*
 * Resolves a task by passing it, together with a fixed HashMap of bindings, to the BindingResolver
 * held from construction.
 */
package garteto;

import java.util.HashMap;

public final class MapBackedResolver
implements ResultResolver {
    public final int kind;
    public final BindingResolver resolver;
    public final HashMap bindings;

    public MapBackedResolver(BindingResolver bindingResolver, HashMap hashMap, int n) {
        this.kind = n;
        this.resolver = bindingResolver;
        this.bindings = hashMap;
    }

    @Override
    public final Object resolve(TaskHandle task) {
        // Case 0 falls out of the switch to the same resolveWith call that the default makes, so
        // every kind gives the same result.
        switch (this.kind) {
            default: {
                return this.resolver.resolveWith(task, this.bindings);
            }
            case 0: 
        }
        return this.resolver.resolveWith(task, this.bindings);
    }
}

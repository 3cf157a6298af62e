/*
 * Factory contract with two create methods, each taking two ints, a map and one or two callbacks.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public interface ComponentFactory extends Density {
    StateHolder7 createExtended(int i, int i2, Map map, Function1 function1, Function1 function12);
    StateHolder7 create(int i, int i2, Map map, Function1 function1);
}

package garteto;

import kotlin.jvm.functions.Function0;

/**
 * The initializer of the app's lazies: a kotlin Function0 under the app's name (each provider
 * implements invoke()).
 */
public interface Supplier extends kotlin.jvm.functions.Function0<Object> {
}

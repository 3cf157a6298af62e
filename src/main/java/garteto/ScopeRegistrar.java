/*
 * Contract for a keyed value that is read through a callback and written onto an HttpClient.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import io.ktor.util.AttributeKey;

public interface ScopeRegistrar {
    AttributeKey getKey();
    Object readValue(Function1 function1);
    void writeValue(Object obj, HttpClient httpClient) throws ScopeException;
}

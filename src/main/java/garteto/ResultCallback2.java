/*
 * Combines value and structure encoding with a callback that receives a ResultValue.
 */
package garteto;

public interface ResultCallback2 extends ValueEncoder, StructureEncoder {
    void onResult(ResultValue resultValue);
}

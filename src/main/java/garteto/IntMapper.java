/*
 * Contract for mapping ints forward and back, and for clamping and normalizing mapped values.
 */
package garteto;

public interface IntMapper {
    int forward(int javaInt);

    int inverse(int shareableInt);

    int clamp(int shareableValue);

    int normalize(int shareableValue);
}

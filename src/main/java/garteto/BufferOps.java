/*
 * Declares a readiness check and four operations over a range, target and current-velocity
 * FloatVector triple; measure returns a long, the others a FloatVector, and two of them also take
 * nanos.
 */
package garteto;

public interface BufferOps {
    boolean isReady();

    FloatVector transform(long nanos, FloatVector rangeVector, FloatVector targetVector, FloatVector currentVelocityVector);

    long measure(FloatVector rangeVector, FloatVector targetVector, FloatVector currentVelocityVector);

    FloatVector combine(FloatVector rangeVector, FloatVector startValue, FloatVector currentVelocityVector);

    FloatVector resolve(long nanos, FloatVector rangeVector, FloatVector targetVector, FloatVector currentVelocityVector);
}

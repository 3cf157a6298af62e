/*
 * Advances a damped spring in closed form: from a start position, start velocity and elapsed time
 * it returns the new position and velocity. The overdamped, critically damped or underdamped
 * solution is chosen by the stiffness field, which the formulas use as the damping ratio, with
 * naturalFreq as the undamped frequency.
 */
package garteto;

public final class SpringSolver {
    public float finalPosition;
    public double naturalFreq;
    public float stiffness;

    /**
     * Returns the new position in the high 32 bits and the new velocity in the
     * low 32 bits, both as raw float bits.
     */
    public final long solve(float h0, float dt, long ms) {
        // Works relative to finalPosition, which is added back at the end; dt enters the formulas
        // as the starting velocity, and ms is elapsed milliseconds.
        float q0 = h0 - this.finalPosition;
        double x = ms / 1000.0d;
        float a = this.stiffness;
        double d2 = (double) a * a;
        double freq = this.naturalFreq;
        double d = -a * freq;
        double position;
        double velocity;
        if (a > 1.0f) {
            double freqDamp = Math.sqrt(d2 - 1) * freq;
            double r1 = d + freqDamp;
            double r2 = d - freqDamp;
            double q = q0;
            // Solved from q = coeffA + coeffB and dt = coeffA * r2 + coeffB * r1, so both start
            // conditions hold at x = 0.
            double coeffB = (r2 * q - dt) / (r2 - r1);
            double coeffA = q - coeffB;
            double termA = Math.exp(r2 * x) * coeffA;
            position = Math.exp(x * r1) * coeffB + termA;
            double velocityA = Math.exp(r2 * x) * (coeffA * r2);
            double velocityB = Math.exp(x * r1) * (coeffB * r1);
            velocity = velocityB + velocityA;
        } else if (a == 1.0f) {
            double q = q0;
            // E.g. stiffness 1, freq 10, q 1, dt 0, ms 100: coeff 10, d6 2, position 2e^-1 ≈
            // 0.736, velocity ≈ 3.679 - 7.358 = -3.679.
            double coeff = freq * q + dt;
            double d5 = -freq * x;
            double d6 = x * coeff + q;
            position = Math.exp(d5) * d6;
            double decayPart = Math.exp(d5) * d6 * -this.naturalFreq;
            double linearPart = Math.exp(d5) * coeff;
            velocity = linearPart + decayPart;
        } else {
            double one = 1;
            double dampedFreq = Math.sqrt(one - d2) * freq;
            double q = q0;
            double sinCoeff = (-d * q + dt) * (one / dampedFreq);
            double angle = dampedFreq * x;
            double decayArg = x * d;
            double exp = Math.exp(decayArg);
            double cosPart = Math.cos(angle) * q;
            position = (Math.sin(angle) * sinCoeff + cosPart) * exp;
            double exp1 = Math.exp(decayArg);
            double sinPart = Math.sin(angle) * (-dampedFreq * q);
            velocity = (Math.cos(angle) * (dampedFreq * sinCoeff) + sinPart) * exp1 + d * position;
        }
        long positionBits = Float.floatToRawIntBits((float) (position + this.finalPosition));
        // The mask stops a negative velocity's sign-extended bits from overwriting the position
        // half.
        return Float.floatToRawIntBits((float) velocity) & 0xffffffffL | positionBits << 32;
    }
}

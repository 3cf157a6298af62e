/*
 * Holds one process-wide SecureRandom that is created when the class loads.
 */
package garteto;

import java.security.SecureRandom;

public abstract class RandomHolder2 {
    public static final SecureRandom secureRandom = new SecureRandom();
}

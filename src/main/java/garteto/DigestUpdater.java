/*
 * Single-method contract that takes a byte array, an object and a MessageDigest to update.
 */
package garteto;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] myArray, Object objectToHash, MessageDigest messageDigest);
}

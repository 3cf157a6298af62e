/*
 * Produces a byte array from a range of an input array.
 */
package garteto;

public interface ByteTransform {
   byte[] transform(byte[] data, int offset, int length);
}

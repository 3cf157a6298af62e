/*
 * Marks a Closeable type without adding methods of its own.
 */
package garteto;

import java.io.Closeable;

public interface ClosableResource extends Closeable {}

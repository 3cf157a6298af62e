/*
 * Declares a marker interface that adds nothing beyond BufferOps.
 */
package garteto;

public abstract interface ReadableSource
  extends BufferOps
{}

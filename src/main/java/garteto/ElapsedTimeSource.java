/*
 * Supplies an elapsed time as a long on each call.
 */
package garteto;

public interface ElapsedTimeSource {
   long getElapsed();
}

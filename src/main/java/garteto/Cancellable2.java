/*
 * Contract for a task that callers can either run or cancel.
 */
package garteto;

public interface Cancellable2
{
   void cancel();
   
   void execute();
}

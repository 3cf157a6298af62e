/*
 * Contract to register a listener, report a change at an index, clear, and count.
 */
package garteto;

public interface ListUpdateSink {
  public void register(SelectorLambda listener);

  public void notifyRangeChanged(int index, long payload);

  public void clear();

  public int getCount();
}

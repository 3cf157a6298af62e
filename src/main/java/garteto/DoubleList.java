/*
 * Growable list of doubles, with values as the backing array and size as the count in use;
 * setCount only enlarges capacity, and getTag returns a copy trimmed to size.
 */
package garteto;

import java.util.Arrays;

public final class DoubleList extends Counter {

  public double[] values;

  public int size;

  @Override
    public final Object getTag() {
    double[] copy = Arrays.copyOf(this.values, this.size);
    Checks.checkNotNullExpression("copyOf(...)", copy);
    return copy;
  }

  @Override
    public final void setCount(int i) {
    if (this.values.length < i) {
          double[] current = this.values;
          // grow to at least twice the current capacity
          int doubled = current.length * 2;
          // Example: capacity 4 and a request of 5 gives 8; a request of 20 gives 20.
          double[] copy = Arrays.copyOf(current, i < doubled ? doubled : i);
          Checks.checkNotNullExpression("copyOf(...)", copy);
      this.values = copy;
    }
  }

  @Override
    public final int getCount() {
    return this.size;
  }
}

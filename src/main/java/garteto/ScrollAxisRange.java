/*
 * Pairs suppliers for a scroll value and its maximum; toString invokes both on each call and
 * prints them as floats, with reverseScrolling always false.
 */
package garteto;

public final class ScrollAxisRange {

  public final Supplier value;

  public final Supplier maxValue;

  public ScrollAxisRange(final Supplier value, final Supplier maxValue) {
    this.value = value;
    this.maxValue = maxValue;
  }

  @Override
    public final String toString() {
    return "ScrollAxisRange(value=" + ((Number) this.value.invoke())
        .floatValue() + ", maxValue=" + ((Number) this.maxValue.invoke())
        .floatValue() + ", reverseScrolling=false)";
  }
}

/*
 * Wraps one ValueProvider in a final field so it travels as a single object.
 */
package garteto;

public final class SupplierHolder {
  public final ValueProvider supplier;

  public SupplierHolder(ValueProvider supplier) {
    this.supplier = supplier;
  }
}

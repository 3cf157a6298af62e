package garteto;

import kotlin.jvm.functions.Function1;

/** Size of a placeable, coerced into its constraints. */
public abstract class PlaceableBox {

  /** Packed size: high 32 bits = width, low 32 bits = height */
  public long packedSize;

  /** Packed constraints */
  public long alignment;

  /** Measured width */
  public int measuredWidth;

  /** Measured height */
  public int measuredHeight;

  /**
   * Offset that centers the packed size within the measured size: x in the upper 32 bits, y in the
   * lower 32 bits.
   */
  public long centerOffset;

  /**
   * Starts at zero size with default constraints. measuredWidth and measuredHeight stay 0 until
   * remeasure first runs.
   */
  public PlaceableBox() {
    this.packedSize = 0L;
    this.alignment = PlaceableDefaults.defaultConstraints;
    this.centerOffset = 0L;
  }

  public int getPackedWidth() {
    // The arithmetic shift takes the high 32 bits as the width.
    return (int) (this.packedSize >> 32);
  }

  public int getPackedHeight() {
    // Masking keeps only the low 32 bits as the height.
    return (int) (this.packedSize & 0xFFFFFFFFL);
  }

  public Object getParentData() {
    return null;
  }

  public final void remeasure() {
    long packedSize = this.packedSize;
    // Clamps the width into [minWidth, maxWidth] of the current constraints.
    this.measuredWidth =
        StateFlowFactory.clamp(
            (int) (packedSize >> 32),
            ConstraintMath.minWidth(this.alignment),
            ConstraintMath.maxWidth(this.alignment));
    long packedSize2_inner = this.packedSize;
    this.measuredHeight =
        StateFlowFactory.clamp(
            (int) (packedSize2_inner & 0xFFFFFFFFL),
            ConstraintMath.minHeight(this.alignment),
            ConstraintMath.maxHeight(this.alignment));
    int w = this.measuredWidth;
    long packedSize3 = this.packedSize;
    // Example: a width of 100 clamped up to a minimum of 120 gives an x offset of (120 - 100) / 2
    // = 10. A size clamped down gives a negative offset. The mask keeps a negative y from spilling
    // into the x half.
    this.centerOffset =
        ((long) ((w - ((int) (packedSize3 >> 32))) / 2) << 32)
            | (0xFFFFFFFFL & ((this.measuredHeight - ((int) (packedSize3 & 0xFFFFFFFFL))) / 2));
  }

  public final void setSize(long newSize) {
    // Skips remeasuring when the size is unchanged.
    if (!IntSize.areEqual(this.packedSize, newSize)) {
      this.packedSize = newSize;
      remeasure();
    }
  }

  public final void setAlignment(long newAlignment) {
    // Skips remeasuring when the constraints are unchanged.
    if (!ConstraintMath.areEqual(this.alignment, newAlignment)) {
      this.alignment = newAlignment;
      remeasure();
    }
  }

  public abstract int measure(MeasureScope measureScope);

  public abstract void placeAt(long position, float zIndex, Function1 layerBlock);
}

/*
 * Wraps a LazyItemMeasurer and answers measure with a fixed-size placeable built from one of the
 * delegate's size queries. kind decides which enum family sizeMode and axis are cast to: 0 uses
 * MinMaxMode and SizeAxis, 1 uses LayoutMinMax and LayoutAxis, and any other value uses
 * MeasureMinMax and MeasureAxis. A mismatched enum throws ClassCastException inside measure. Every
 * other method forwards straight to the delegate, with each switch branch making the same call.
 * The axis decides which constraint bound is read and on which side of the result the queried size
 * lands.
 */
package garteto;

public final class IntrinsicSizeWrapper implements LazyItemMeasurer {
    /**
     * Holds 0, 1 or any other value. It is also passed on, as 0, 1 or 2, to each
     * FixedSizePlaceable that measure builds.
     */
    public final int kind;
    public final LazyItemMeasurer delegate;
    /**
     * Typed as Enum so that one class can carry three enum families; measure casts it according to
     * kind.
     */
    public final Enum sizeMode;
    public final Enum axis;

    public IntrinsicSizeWrapper(LazyItemMeasurer wrapped, Enum sizeMode, Enum axis, int kind) {
        this.kind = kind;
        this.delegate = wrapped;
        this.sizeMode = sizeMode;
        this.axis = axis;
    }

    @Override
    public final int getSpan(int index) {
        switch (kind) {
            case 0:
                return delegate.getSpan(index);
            case 1:
                return delegate.getSpan(index);
            default:
                return delegate.getSpan(index);
        }
    }

    @Override
    public final int getOffset(int index) {
        switch (kind) {
            case 0:
                return delegate.getOffset(index);
            case 1:
                return delegate.getOffset(index);
            default:
                return delegate.getOffset(index);
        }
    }

    @Override
    public final int getCrossAxisSize(int index) {
        switch (kind) {
            case 0:
                return delegate.getCrossAxisSize(index);
            case 1:
                return delegate.getCrossAxisSize(index);
            default:
                return delegate.getCrossAxisSize(index);
        }
    }

    @Override
    public final PlaceableBox measure(long constraints) {
        // On the Width axis, measure queries the delegate with primaryMax and puts the result
        // first and the primary bound second. On any other axis it queries with secondaryMax and
        // puts the bound first and the result second.
        switch (kind) {
            case 0: {
                MinMaxMode s = (MinMaxMode) sizeMode;
                SizeAxis t = (SizeAxis) axis;
                SizeAxis be = SizeAxis.Width;
                final LazyItemMeasurer r = delegate;
                int i;
                if (t == be) {
                    // Max mode calls getOffset and any other mode calls getSpan; on the other
                    // axis, Max calls getItemSize and other modes call getCrossAxisSize.
                    if (s == MinMaxMode.Max) {
                        i = r.getOffset(LayoutConstraints.primaryMax(constraints));
                    } else {
                        i = r.getSpan(LayoutConstraints.primaryMax(constraints));
                    }
                    int m;
                    // The query above uses primaryMax whether or not hasPrimaryMax holds; only the
                    // reported bound falls back to 0x7FFF when it does not. For example, a bounded
                    // primaryMax of 300 in Max mode gives FixedSizePlaceable(getOffset(300), 300,
                    // 0).
                    if (LayoutConstraints.hasPrimaryMax(constraints)) {
                        m = LayoutConstraints.primaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    // The third argument tags the kind: 0 here, 1 in the next branch, and 2 for
                    // every other kind.
                    return new FixedSizePlaceable(i, m, 0);
                } else {
                    if (s == MinMaxMode.Max) {
                        i = r.getItemSize(LayoutConstraints.secondaryMax(constraints));
                    } else {
                        i = r.getCrossAxisSize(LayoutConstraints.secondaryMax(constraints));
                    }
                    int m;
                    if (LayoutConstraints.hasSecondaryMax(constraints)) {
                        m = LayoutConstraints.secondaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    // Here the bound comes first and the queried size second, the reverse of the
                    // width case.
                    return new FixedSizePlaceable(m, i, 0);
                }
            }
            case 1: {
                // Same logic as kind 0, but with LayoutMinMax and LayoutAxis, and the result is
                // tagged 1.
                LayoutMinMax s2 = (LayoutMinMax) sizeMode;
                LayoutAxis t2 = (LayoutAxis) axis;
                LayoutAxis e = LayoutAxis.Width;
                LazyItemMeasurer r2 = delegate;
                int i;
                if (t2 == e) {
                    if (s2 == LayoutMinMax.Max) {
                        i = r2.getOffset(LayoutConstraints.primaryMax(constraints));
                    } else {
                        i = r2.getSpan(LayoutConstraints.primaryMax(constraints));
                    }
                    int m;
                    if (LayoutConstraints.hasPrimaryMax(constraints)) {
                        m = LayoutConstraints.primaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    return new FixedSizePlaceable(i, m, 1);
                } else {
                    if (s2 == LayoutMinMax.Max) {
                        i = r2.getItemSize(LayoutConstraints.secondaryMax(constraints));
                    } else {
                        i = r2.getCrossAxisSize(LayoutConstraints.secondaryMax(constraints));
                    }
                    int m;
                    if (LayoutConstraints.hasSecondaryMax(constraints)) {
                        m = LayoutConstraints.secondaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    return new FixedSizePlaceable(m, i, 1);
                }
            }
            default: {
                // Reached for any kind other than 0 or 1, such as 2 or -1. It casts to
                // MeasureMinMax and MeasureAxis and tags the result 2.
                MeasureMinMax s3 = (MeasureMinMax) sizeMode;
                MeasureAxis t3 = (MeasureAxis) axis;
                MeasureAxis gj = MeasureAxis.Width;
                LazyItemMeasurer r3 = delegate;
                int i;
                if (t3 == gj) {
                    if (s3 == MeasureMinMax.Max) {
                        i = r3.getOffset(LayoutConstraints.primaryMax(constraints));
                    } else {
                        i = r3.getSpan(LayoutConstraints.primaryMax(constraints));
                    }
                    int m;
                    if (LayoutConstraints.hasPrimaryMax(constraints)) {
                        m = LayoutConstraints.primaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    return new FixedSizePlaceable(i, m, 2);
                } else {
                    if (s3 == MeasureMinMax.Max) {
                        i = r3.getItemSize(LayoutConstraints.secondaryMax(constraints));
                    } else {
                        i = r3.getCrossAxisSize(LayoutConstraints.secondaryMax(constraints));
                    }
                    int m;
                    if (LayoutConstraints.hasSecondaryMax(constraints)) {
                        m = LayoutConstraints.secondaryMax(constraints);
                    } else {
                        m = 0x7FFF; // unbounded
                    }
                    return new FixedSizePlaceable(m, i, 2);
                }
            }
        }
    }

    @Override
    public final int getItemSize(int index) {
        switch (kind) {
            case 0:
                return delegate.getItemSize(index);
            case 1:
                return delegate.getItemSize(index);
            default:
                return delegate.getItemSize(index);
        }
    }

    @Override
    public final Object getItemKey() {
        // Takes no index; the delegate's key is returned unchanged.
        switch (kind) {
            case 0:
                return delegate.getItemKey();
            case 1:
                return delegate.getItemKey();
            default:
                return delegate.getItemKey();
        }
    }
}

/*
 * Fixed density and font-scale pair implementing qr1; the simple conversions divide or multiply by
 * density, and the others pass this object to MessageFormatter or ScaledUnits helpers. Equality
 * uses Float.compare and hashing floatToIntBits, so 0.0 and -0.0 differ and NaN equals NaN.
 */
package garteto;

public final class DensityConverter implements qr1 {

	public final float density;
	public final float fontScale;

	public DensityConverter(float densityScale, float fontScale) {
		this.density = densityScale;
		this.fontScale = fontScale;
	}

	@Override
	public float b() {
		return density;
	}

	@Override
	public float n() {
		return fontScale;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof DensityConverter)) return false;
		return Float.compare(density, ((DensityConverter) obj).density) == 0 && Float.compare(fontScale, ((DensityConverter) obj).fontScale) == 0;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(density) * 31 + Float.floatToIntBits(fontScale);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DensityImpl(density=");
		sb.append(density);
		sb.append(", fontScale=");
		return StringBuilderUtils.appendAndClose(sb, fontScale, ')');
	}

	@Override
	public float j0(float px) {
		// Divides pixels by density: 30 px at density 2.0 gives 15.0.
		return px / b();
	}

	@Override
	public float h0(int i) {
		return i / b();
	}

	@Override
	public long u(long px) {
		return MessageFormatter.scaleOffsetToPx(px, this);
	}

	@Override
	public float w(float dp) {
		// Multiplies by density: 15.0 at density 2.0 gives 30.0.
		return b() * dp;
	}

	@Override
	public int K(float dp) {
		return MessageFormatter.dpToRoundedPx(this, dp);
	}

	@Override
    public float E(long size) {
		return ScaledUnits.unitToDp(size, this);
    }

	@Override
    public long R(long dpOffset) {
        return MessageFormatter.toPxOffset(dpOffset, this);
    }

	@Override
    public float T(long j) {
        return MessageFormatter.spToPx(j, this);
    }

	@Override
	public long c0(float size) {
		// Divides size by density through j0 first, then hands that result to
		// ScaledUnits.dpToUnit.
		return ScaledUnits.dpToUnit(this, j0(size));
    }
}

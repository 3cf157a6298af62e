/*
 * Each side getter checks one bit of sides before delegating to the wrapped MaxCombinedFunction
 * and returns 0 when the bit is clear; the two horizontal getters pick their bit by layout
 * direction. Equality and hashing combine the wrapped insets with the mask, and toString spells
 * the mask out as side names.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the wrapped insets through only on the sides whose bits are set in {@code sides}.
 */
public final class SidedInsets implements InsetsSource {

	public final MaxCombinedFunction insets;
	public final int sides;

	public SidedInsets(MaxCombinedFunction insets, int sides) {
		this.insets = insets;
		this.sides = sides;
	}

	/**
	 * Bit 16, named Top in toString, gates this side: sides 16 passes insets.a through, sides 32
	 * returns 0.
	 */
	@Override
	public int a(qr1 density) {
		return (sides & 16) != 0 ? insets.a(density) : 0;
	}

	/**
	 * Under tl3.Ltr bit 4 gates this side, under any other direction bit 1; so sides 4 yields the
	 * wrapped value only for tl3.Ltr.
	 */
	@Override
	public int b(qr1 density, tl3 layoutDirection) {
		int sidesMask = layoutDirection == tl3.Ltr ? 4 : 1;
		return (sides & sidesMask) != 0 ? insets.b(density, layoutDirection) : 0;
	}

	/**
	 * Same scheme with bit 8 for tl3.Ltr and bit 2 otherwise.
	 */
	@Override
	public int c(qr1 density, tl3 layoutDirection) {
		int sidesMask = layoutDirection == tl3.Ltr ? 8 : 2;
		return (sides & sidesMask) != 0 ? insets.c(density, layoutDirection) : 0;
	}

	/**
	 * Bit 32, named Bottom in toString, gates this side.
	 */
	@Override
	public int d(qr1 density) {
		return (sides & 32) != 0 ? insets.d(density) : 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof SidedInsets)) return false;
		SidedInsets other = (SidedInsets) obj;
		return insets.equals(other.insets) && sides == other.sides;
	}

	@Override
	public int hashCode() {
		return insets.hashCode() * 31 + sides;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('(');
		builder.append(insets);
		builder.append(" only ");
		StringBuilder sb = new StringBuilder();
		sb.append("WindowInsetsSides(");
		StringBuilder joiner = new StringBuilder();
		// Each flag whose bits are all set adds its name through BundleUtils.appendWithPlus in the
		// fixed order Start, Left, Top, End, Right, Bottom; a mask with none set prints empty
		// parentheses.
		if ((sides & BundleUtils.KEY_ALPHA) == BundleUtils.KEY_ALPHA) {
			BundleUtils.appendWithPlus(joiner, "Start");
		}
		if ((sides & BundleUtils.KEY_GAMMA) == BundleUtils.KEY_GAMMA) {
			BundleUtils.appendWithPlus(joiner, "Left");
		}
		if ((sides & 16) == 16) {
			BundleUtils.appendWithPlus(joiner, "Top");
		}
		if ((sides & BundleUtils.KEY_BETA) == BundleUtils.KEY_BETA) {
			BundleUtils.appendWithPlus(joiner, "End");
		}
		if ((sides & BundleUtils.KEY_DELTA) == BundleUtils.KEY_DELTA) {
			BundleUtils.appendWithPlus(joiner, "Right");
		}
		if ((sides & 32) == 32) {
			BundleUtils.appendWithPlus(joiner, "Bottom");
		}
		String joined = joiner.toString();
		Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
		sb.append(joined);
		sb.append(')');
		builder.append(sb.toString());
		builder.append(')');
		return builder.toString();
	}
}

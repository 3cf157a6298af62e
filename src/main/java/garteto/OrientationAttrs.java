package garteto;

public abstract class OrientationAttrs {
    /**
     * Single-element array, so orientation is found at index 0 of the styled attributes.
     */
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}

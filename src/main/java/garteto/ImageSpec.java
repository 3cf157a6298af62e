/*
 * Holds an orientation value and a mirrored flag that never change; DEFAULT is orientation 0, not
 * mirrored.
 */
package garteto;

public final class ImageSpec {
    public static final ImageSpec DEFAULT = new ImageSpec(0, false);
    public final boolean isMirrored;
    public final int orientation;

    public ImageSpec(int orientation, boolean isMirrored) {
        this.isMirrored = isMirrored;
        this.orientation = orientation;
    }
}

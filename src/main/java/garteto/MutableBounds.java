/*
 * Mutable rectangle whose edges all start at zero, so isEmpty is true until they are set.
 */
package garteto;

public final class MutableBounds
{
    public float bottom;
    public float left;
    public float right;
    public float top;
    
    public MutableBounds() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 0.0f;
        this.bottom = 0.0f;
    }
    
    /**
     * Narrows the rectangle to its overlap with the given edges: left and top take the larger
     * value, right and bottom the smaller, so (0,0,10,10) with (5,-5,20,8) becomes (5,0,10,8).
     */
    public final void union(final float newLeft, final float newTop, final float newRight, final float newBottom) {
        this.left = Math.max(newLeft, this.left);
        this.top = Math.max(newTop, this.top);
        this.right = Math.min(newRight, this.right);
        this.bottom = Math.min(newBottom, this.bottom);
    }
    
    public final boolean isEmpty() {
        // Both comparisons are always evaluated; a zero width or height counts as empty.
        return this.left >= this.right | this.top >= this.bottom;
    }
    
    @Override
    public final String toString() {
        return "MutableRect(" + CartSessionManager.formatValue(this.left) + ", " + CartSessionManager.formatValue(this.top) + ", " + CartSessionManager.formatValue(this.right) + ", " + CartSessionManager.formatValue(this.bottom) + ')';
    }
}

/*
 * Holds mutable layer settings: elevation 8, both scales 1, and a transform origin copied from
 * at6.b.
 */
package garteto;

public final class GraphicsLayerState {
    public float elevation = 8.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public long transformOrigin;

    public GraphicsLayerState() {
        int companionValue = at6.c;
        this.transformOrigin = at6.b;
    }
}

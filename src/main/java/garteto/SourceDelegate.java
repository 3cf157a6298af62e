/*
 * Request spec built from a source holder's spec that keeps the holder itself.
 */
package garteto;

public abstract class SourceDelegate extends RequestSpec {

    public final SourceHolder source;

    public SourceDelegate(SourceHolder source) {
        super(source.spec);
        this.source = source;
    }
}

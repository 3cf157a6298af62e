/*
 * Holds a resource item and its job callback as a fixed pair of references.
 */
package garteto;

public final class ResourcePair {
    public final ResourceItem first;
    public final JobCallback second;

    public ResourcePair(ResourceItem resourceItem, JobCallback jobCallback) {
        this.first = resourceItem;
        this.second = jobCallback;
    }
}

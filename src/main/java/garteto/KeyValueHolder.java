/*
 * Pairs a JobCallback key with an Object value in final fields.
 */
package garteto;

public final class KeyValueHolder {
    public final JobCallback key;
    public final Object value;

    public KeyValueHolder(JobCallback key, Object value) {
        this.key = key;
        this.value = value;
    }
}

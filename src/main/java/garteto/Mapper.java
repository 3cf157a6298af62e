/*
 * Single-method contract that turns an ExtraFields value into a MappedResult.
 */
package garteto;

public interface Mapper {
    MappedResult map(ExtraFields extraFields);
}

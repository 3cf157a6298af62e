/*
 * Single-method contract that turns a MappingSource into a mapped result object.
 */
package garteto;

public interface RequestMapper {
    Object map(MappingSource source);
}

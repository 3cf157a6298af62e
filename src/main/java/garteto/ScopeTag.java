/*
 * Declares no members; implementing it also makes a type a Marker.
 */
package garteto;

public interface ScopeTag extends Marker
{
}

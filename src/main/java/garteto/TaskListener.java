/*
 * Marker interface that adds no members to BaseListener.
 */
package garteto;

public interface TaskListener extends BaseListener
{
}

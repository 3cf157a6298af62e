/*
 * Abstract subclass of BaseListItem that adds no members of its own.
 */
package garteto;

public abstract class BaseItemHolder extends BaseListItem
{
}

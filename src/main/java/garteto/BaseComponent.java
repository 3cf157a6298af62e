/*
 * Abstract subtype of BoxContainer that declares no members of its own.
 */
package garteto;

public abstract class BaseComponent extends BoxContainer
{
}

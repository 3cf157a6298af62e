/*
 * Declares an empty final subclass of Injectable that adds no members.
 */
package garteto;

public final class DefaultSection extends Injectable
{
}

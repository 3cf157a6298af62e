/*
 * Declares an interface that adds no members to ThemeBase, only a distinct type.
 */
package garteto;

public interface ThemeListener extends ThemeBase {
}

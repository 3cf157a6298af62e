/*
 * Exposes DefaultKeyType.DEFAULT as the shared default theme constant for implementers.
 */
package garteto;

public interface ThemeConstants extends Headers2 {


    DefaultKeyType defaultTheme = DefaultKeyType.DEFAULT;

}

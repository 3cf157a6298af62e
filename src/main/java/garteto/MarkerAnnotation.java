/*
 * Declares an element-free annotation; with no @Retention, reflection cannot see it.
 */
package garteto;

public @interface MarkerAnnotation {
}

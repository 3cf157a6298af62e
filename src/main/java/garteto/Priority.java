/*
 * Three priority levels whose declaration order fixes their ordinal values.
 */
package garteto;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}

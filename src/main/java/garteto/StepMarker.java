/*
 * Declares an empty marker annotation with no elements and default retention.
 */
package garteto;

public @interface StepMarker {

}

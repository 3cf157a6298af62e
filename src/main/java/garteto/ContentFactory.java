/*
 * Contract that turns a RichText into a TransformResult.
 */
package garteto;

public interface ContentFactory {
    TransformResult createContent(RichText text);
}

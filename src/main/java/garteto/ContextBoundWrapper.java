/*
 * Pairs a navigator destination with the content it shows, handing the navigator to the base
 * class.
 */
package garteto;

public final class ContextBoundWrapper extends NavigatorDestination
{
    public final ContentFunction content;
    
    public ContextBoundWrapper(ComposableNavigator navigator, ComposableContent content) {
        super(navigator);
        this.content = content;
    }
}

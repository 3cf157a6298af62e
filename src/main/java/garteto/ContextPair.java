/*
 * Pairs a theme context with a resource resolver, both final and set once at construction.
 */
package garteto;

public final class ContextPair
{

    public final ThemeContext context;
    public final ResourceResolver resolver;

    public ContextPair(ThemeContext themecontext, ResourceResolver resourceresolver)
    {
        context = themecontext;
        resolver = resourceresolver;
    }
}

package garteto;

/**
 * Keeps the arguments for ContentLambdaKt.invokeContent and passes them in constructor order on
 * every call.
 */
public final class ContentLambda implements su2 {
    public final su2 content;
    public final su2 footer;
    public final su2 header;
    public final int flags;
    public final su2 modifier;

    public final ed7 state;
    public final x21 scope;

    public ContentLambda(final int flags, final su2 content, final x21 scope, final su2 header, final su2 footer, final ed7 state, final su2 modifier, final int changed) {
        super();
        this.flags = flags;
        this.content = content;
        this.scope = scope;
        this.header = header;
        this.footer = footer;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object f(final Object composer, final Object changed) {
        q41 composerImpl = (q41) composer;
        ((Number) changed).intValue();
        // invokeContent always receives hm7.J(1) as its change flags.
        final int computeChangedFlags = hm7.J(1);
        ContentLambdaKt.invokeContent(this.flags, this.content, this.scope, this.header, this.footer, this.state, this.modifier, composerImpl, computeChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}

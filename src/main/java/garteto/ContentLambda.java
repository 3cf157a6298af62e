/*
 * Wraps seven captured values as a two-argument function object. Each invoke casts its first
 * argument to q41 and hands it, with the stored values, to ContentLambdaKt.invokeContent, then
 * returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final Function2 content;
    public final Function2 footer;
    public final Function2 header;
    public final int flags;
    public final Function2 modifier;

    public final ed7 state;
    public final x21 scope;

    public ContentLambda(final int flags, final Function2 content, final x21 scope, final Function2 header, final Function2 footer, final ed7 state, final Function2 modifier, final int changed) {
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
    public final Object invoke(final Object composer, final Object changed) {
        q41 composerImpl = (q41) composer;
        ((Number) changed).intValue();
        // The flags forwarded to invokeContent come from hm7.J(1), not from the incoming changed
        // value, which is only read as a Number.
        final int computeChangedFlags = hm7.J(1);
        ContentLambdaKt.invokeContent(this.flags, this.content, this.scope, this.header, this.footer, this.state, this.modifier, composerImpl, computeChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}

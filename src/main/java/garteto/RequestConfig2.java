/*
 * Immutable holder of two integers, a map and a callback, exposed through renamed getters: getSize
 * returns code, getCount returns timeout, getValues returns the map, and getSettings returns the
 * callback. reset does nothing.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class RequestConfig2 implements StateHolder7
{
    public final Function1 action;
    public final int code;
    public final int timeout;
    public final Map headers;

    public RequestConfig2(final int code, final int timeout, final Map headers, final Function1 action) {
        this.code = code;
        this.timeout = timeout;
        this.headers = headers;
        this.action = action;
    }

    @Override
    public final Map getValues() {
        return this.headers;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getCount() {
        return this.timeout;
    }

    @Override
    public final Function1 getSettings() {
        return this.action;
    }

    @Override
    public final int getSize() {
        return this.code;
    }
}

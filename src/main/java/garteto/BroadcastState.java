/*
 * Groups three callback objects per instance: flag, onComplete and shouldUnsubscribeWhen. Every
 * instance shares one static insertion-ordered, duplicate-free set and one lock object.
 */
package garteto;

import java.util.LinkedHashSet;

public final class BroadcastState {
    public static final LinkedHashSet activeSet = new LinkedHashSet<>();
    public static final Object lock = new Object();
    public final FileCodec flag;
    public final ResultHandler onComplete;
    public final ValueSupplier shouldUnsubscribeWhen;

    public BroadcastState(FileCodec fileCodec, ResultHandler resultHandler, ValueSupplier valueSupplier) {
        this.flag = fileCodec;
        this.onComplete = resultHandler;
        this.shouldUnsubscribeWhen = valueSupplier;
    }
}

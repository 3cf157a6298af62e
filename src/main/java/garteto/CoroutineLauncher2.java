/*
 * Coroutine context element that also reacts to composition lifecycle calls. The constructor
 * builds a scope from the parent context, adding this element only when the parent carries a
 * SourceListElement. a() launches the task in that scope and keeps the job. b() and e() pass the
 * job to vg.o with a reason, register a CompletionHandler and clear the field, so a later a()
 * starts fresh. i() decorates a throwable and forwards it to the parent's handler.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class CoroutineLauncher2 implements kl5, ic1 {
    public final jo0 coroutineContext;
    public final fc1 parentContext;
    /**
     * Null until a() runs, and null again after b() or e().
     */
    public JobHandle job;
    public final Function2 task;

    public CoroutineLauncher2(fc1 coroutineContext, Function2 function2) {
        this.parentContext = coroutineContext;
        this.task = function2;
        // Install this handler only when the parent context carries a source element
        this.coroutineContext = CoroutineRunner.createScope(coroutineContext.H(coroutineContext.v(SourceListElement.KEY) != null ? this : ac2.q));
    }

    @Override
    public final Object C(Object obj, Function2 function2) {
        // Folding applies the function to the accumulator and this element only.
        return function2.invoke(obj, this);
    }

    @Override
    public final dc1 v(Key2 key2) {
        return CoroutineLauncher.get(this, key2);
    }

    @Override
    public final Key2 getKey() {
        // Shares its key with the handler looked up in i(), so this element takes the handler slot
        // in any context it joins.
        return LetterFileHelper.KEY;
    }

    @Override
    public final void i(Throwable th, fc1 coroutineContext) throws Throwable {
        SourceListElement sourceListElement = (SourceListElement) coroutineContext.v(SourceListElement.KEY);
        if (sourceListElement != null) {
            CoroutineUtils.attach(th, new ErrorReporter(4, sourceListElement, this));
        }
        // Looked up in the parent context, not in the built scope, so the handler found is the one
        // present before this element was added.
        ic1 exceptionHandler = (ic1) this.parentContext.v(LetterFileHelper.KEY);
        if (exceptionHandler != null) {
            exceptionHandler.i(th, coroutineContext);
        } else {
            // With no handler in the parent, the throwable escapes to the caller.
            throw th;
        }
    }

    @Override
    public final fc1 j(Key2 key2) {
        return CoroutineLauncher.minusKey(this, key2);
    }

    @Override
    public final fc1 H(fc1 coroutineContext) {
        return CoroutineLauncher.plus(this, coroutineContext);
    }

    @Override
    public final void a() {
        Function2 function2 = this.task;
        JobHandle job = this.job;
        if (job != null) {
            // A job left over from an earlier a() is reported with a message before it is
            // replaced.
            vg.o(job, "Old job was still running!", null);
        }
        this.job = CoroutineLauncher.launch(this.coroutineContext, null, null, function2, 3);
    }

    @Override
    public final void b() {
        AwaitableGroup job = this.job;
        if (job != null) {
            vg.o(this.job, "Effect left the composition", null);
            job.invokeOnCompletion(new CompletionHandler(1));
        }
        // Cleared even when no job existed, leaving the object ready for the next a().
        this.job = null;
    }

    @Override
    public final void e() {
        AwaitableGroup job = this.job;
        if (job != null) {
            vg.o(this.job, "Effect was abandoned", null);
            job.invokeOnCompletion(new CompletionHandler(1));
        }
        this.job = null;
    }
}

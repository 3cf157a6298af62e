/*
 * A four-argument suspend lambda that makes sure an HTTP request builder carries an integer
 * attribute under RetryCompanion.ATTRIBUTE_KEY, filling in the default given at construction when
 * it is absent. create builds a fresh instance bound to the builder and runs its body at once, and
 * the body never suspends.
 */
package garteto;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import io.ktor.util.AttributeKey;

public final class PreferenceUpdateCoroutine extends SuspendLambda2 implements QuadFunction {

    /**
     * Must be set before invokeSuspend runs, as create does.
     */
    public HttpRequestBuilder receiver;
    public final int defaultValue;

    public PreferenceUpdateCoroutine(
            int defaultValue,
            Continuation continuation
    ) {
        super(4, continuation);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object create(Object val1, Object val2, Object val3, Object val4) {
        RequestContext context = (RequestContext) val1;
        HttpRequestBuilder builder = (HttpRequestBuilder) val2;
        // The first argument is cast but unused, and the third is ignored.
        Continuation $completion = (Continuation) val4;
        PreferenceUpdateCoroutine preferenceUpdateCoroutine = new PreferenceUpdateCoroutine(defaultValue, $completion);
        preferenceUpdateCoroutine.receiver = builder;
        Unit result = Unit.INSTANCE;
        preferenceUpdateCoroutine.invokeSuspend(result);
        return result;
    }

    // Writes back the stored value, or the default when none is stored yet.
    @Override
    public final Object invokeSuspend(Object o) {
        HttpRequestBuilder httpRequestBuilder = this.receiver;
        final Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(o);
        final PreferenceStore2 preferenceStore2 = httpRequestBuilder.attributes;
        final AttributeKey analyticsKey = RetryCompanion.ATTRIBUTE_KEY;
        Object storedValue = (Integer) preferenceStore2.getOrNull(analyticsKey);
        int intValue = 0;
        // Example: with default 3, an absent value is written as 3, while a stored 5 is written
        // back as 5.
        if (storedValue != null)
            intValue = (int) storedValue;
        else
            intValue = defaultValue;
        httpRequestBuilder.attributes.put(analyticsKey, new Integer(intValue));
        return Unit.INSTANCE;
    }
}

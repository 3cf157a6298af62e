/*
 * Turns the callback-based MeasurementManager calls into suspending functions. The status,
 * registerSource and registerTrigger calls build a wq0 around au7.x(continuation) and call u on
 * it. They then give the manager an ExecutorLambda and an ra1 bound to that wq0, and return the
 * value of t. The register calls replace a completed value with Unit, while the status call
 * returns its value unchanged. Each public instance method only forwards to a static Impl overload
 * of the same name, so the shared code is reached from the static methods as well.
 */
package garteto;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for Measurement APIs.
 */
public abstract class MeasurementApi {

    /**
     * The status and register calls all go through this one manager instance.
     */
    public final MeasurementManager measurementManager;

    public MeasurementApi(MeasurementManager measurementManager) {
        // The message names mMeasurementManager, so a null argument is reported under that name.
        Intrinsics.checkNotNullParameter(measurementManager, "mMeasurementManager");
        this.measurementManager = measurementManager;
    }

    public static Object submitRequestImpl(MeasurementApi api, mr1 request, kotlin.coroutines.Continuation continuation) {
        new wq0(1, au7.x(continuation)).u();
        MeasurementManager manager = api.measurementManager;
        throw null;
    }

    public static Object getMeasurementApiStatusImpl(MeasurementApi api, kotlin.coroutines.Continuation continuation) {
        wq0 cancellable = new wq0(1, au7.x(continuation));
        cancellable.u();
        // ra1 is bound to cancellable, so the manager's callback result lands in the same wq0 that
        // t reads on the next line.
        api.measurementManager.getMeasurementApiStatus(new ExecutorLambda(2), new ra1(cancellable));
        Object result = cancellable.t();
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unlike the register calls, the status result is returned as is rather than replaced by
        // kotlin.Unit.INSTANCE.
        return result;
    }

    public static Object registerSourceImpl(MeasurementApi api, Uri uri, InputEvent event, kotlin.coroutines.Continuation continuation) {
        wq0 cancellable = new wq0(1, au7.x(continuation));
        cancellable.u();
        // The uri and event go to the platform unchanged, and the callback path is the same as in
        // getMeasurementApiStatusImpl.
        api.measurementManager.registerSource(uri, event, new ExecutorLambda(2), new ra1(cancellable));
        Object result = cancellable.t();
        // The suspended marker is passed up so the caller suspends. A completed value is replaced
        // by kotlin.Unit.INSTANCE, so callers get no payload.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public static Object submitRequestImpl(MeasurementApi api, na6 request, kotlin.coroutines.Continuation continuation) {
        // Follows the same contract: the suspended marker or kotlin.Unit.INSTANCE.
        Object result = tv7.Z(new SuspendBlockLambda(api, null, 21), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public static Object registerTriggerImpl(MeasurementApi api, Uri uri, kotlin.coroutines.Continuation continuation) {
        wq0 cancellable = new wq0(1, au7.x(continuation));
        cancellable.u();
        // This has the same shape as registerSourceImpl but passes no input event.
        api.measurementManager.registerTrigger(uri, new ExecutorLambda(2), new ra1(cancellable));
        Object result = cancellable.t();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    public static Object submitRequestImpl(MeasurementApi api, yb7 request, kotlin.coroutines.Continuation continuation) {
        new wq0(1, au7.x(continuation)).u();
        MeasurementManager manager = api.measurementManager;
        throw null;
    }

    public static Object submitRequestImpl(MeasurementApi api, zb7 request, kotlin.coroutines.Continuation continuation) {
        new wq0(1, au7.x(continuation)).u();
        MeasurementManager manager = api.measurementManager;
        throw null;
    }

    /**
     * Each overload is chosen at compile time by the static type of the request: mr1, na6, yb7 or
     * zb7.
     */
    public Object submitRequest(mr1 request, kotlin.coroutines.Continuation continuation) {
        return submitRequestImpl(this, request, continuation);
    }

    /**
     * The instance methods add no logic, so any change in behaviour belongs in the Impl methods.
     */
    public Object getMeasurementApiStatus(kotlin.coroutines.Continuation continuation) {
        return getMeasurementApiStatusImpl(this, continuation);
    }

    public Object registerSource(Uri uri, InputEvent event, kotlin.coroutines.Continuation continuation) {
        return registerSourceImpl(this, uri, event, continuation);
    }

    public Object submitRequest(na6 request, kotlin.coroutines.Continuation continuation) {
        return submitRequestImpl(this, request, continuation);
    }

    public Object registerTrigger(Uri uri, kotlin.coroutines.Continuation continuation) {
        return registerTriggerImpl(this, uri, continuation);
    }

    public Object submitRequest(yb7 request, kotlin.coroutines.Continuation continuation) {
        return submitRequestImpl(this, request, continuation);
    }

    public Object submitRequest(zb7 request, kotlin.coroutines.Continuation continuation) {
        return submitRequestImpl(this, request, continuation);
    }
}

/*
 * Holds no state: resolveViewModel and Y both end in GetViewModelKt.resolveViewModel, install and
 * enableSavedState both end in enableSavedStateHandles, and appendElement writes one value to an
 * Appendable. Each call reaches the library afresh, because nothing is cached here.
 */
package garteto;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Static helpers the app calls under one name: koin-android's resolveViewModel (without a key),
 * androidx's enableSavedStateHandles, and the element step of Kotlin's joinToString.
 */
public final class KoinResolver {

    /**
     * Private, so the class is used only through its static methods.
     */
    private KoinResolver() {
    }

    /** GetViewModelKt.resolveViewModel with no key: the view model of vmClass held by store. */
    public static <T extends ViewModel> T resolveViewModel(final KClass<T> vmClass, final ViewModelStore store,
            final CreationExtras extras, final Qualifier qualifier, final Scope scope,
            final Function0<? extends ParametersHolder> parameters) {
        // The third argument (the key) is always null; every other argument goes through
        // unchanged.
        return GetViewModelKt.resolveViewModel(vmClass, store, null, extras, qualifier, scope, parameters);
    }

    /**
     * Calls resolveViewModel with the same arguments in the same order, so its result and failures
     * match it exactly.
     */
    public static <T extends ViewModel> T Y(final KClass<T> vmClass, final ViewModelStore store,
            final CreationExtras extras, final Qualifier qualifier, final Scope scope,
            final Function0<? extends ParametersHolder> parameters) {
        return resolveViewModel(vmClass, store, extras, qualifier, scope, parameters);
    }

    /** SavedStateHandleSupport.enableSavedStateHandles. */
    public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> void install(final T owner) {
        SavedStateHandleSupport.enableSavedStateHandles(owner);
    }

    /**
     * Does exactly what install does, so either name can be called.
     */
    public static <T extends SavedStateRegistryOwner & ViewModelStoreOwner> void enableSavedState(final T owner) {
        SavedStateHandleSupport.enableSavedStateHandles(owner);
    }

    /** Appends one element as joinToString does: through transform, else as text. */
    public static void appendElement(final Appendable out, final Object element, final Function1 transform) {
        try {
            // A transform takes priority. Its result is cast to CharSequence, so a transform that
            // returns any other type throws ClassCastException.
            if (transform != null) {
                out.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                out.append((CharSequence) element);
            } else if (element instanceof Character) {
                out.append((Character) element);
            } else {
                out.append(element.toString());
            }
        } catch (final java.io.IOException e) {
            // Appendable.append declares IOException. It is rethrown unchecked so that callers
            // need not declare it: a StringBuilder never reaches this line, while a Writer can.
            throw new RuntimeException(e);
        }
    }
}

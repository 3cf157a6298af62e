package garteto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Static helpers the app calls under one name: the coroutine builders of kotlinx.coroutines with
 * their default-argument mask (bit 1 leaves the context empty, bit 2 starts DEFAULT), the default
 * members of a coroutine context element, LiveData mapping, and the app's "IxrilixPref"
 * preferences.
 */
public final class CoroutineLauncher {

    private static final CoroutineLauncher INSTANCE = new CoroutineLauncher();

    private CoroutineLauncher() {
    }

    /** The one instance; callers read it before the preference helpers, as for a Kotlin object. */
    public static CoroutineLauncher instance() {
        return INSTANCE;
    }

    private static CoroutineContext contextOf(final Object context, final int mask) {
        return (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : (CoroutineContext) context;
    }

    private static CoroutineStart startOf(final Object start, final int mask) {
        return (mask & 2) != 0 ? CoroutineStart.DEFAULT : (CoroutineStart) start;
    }

    /** CoroutineScope.launch; block is a suspend function of the scope. */
    public static Job launch(final Object scope, final Object context, final Object start, final Object block, final int mask) {
        return BuildersKt.launch((CoroutineScope) scope, contextOf(context, mask), startOf(start, mask), (Function2) block);
    }

    /** CoroutineScope.async with the default start (only the context is passed). */
    public static Deferred async(final Object scope, final Object context, final Object block, final int mask) {
        return BuildersKt.async((CoroutineScope) scope, contextOf(context, mask), CoroutineStart.DEFAULT, (Function2) block);
    }

    /** Deferred.await, called with the caller's continuation. */
    public static Object await(final Deferred deferred, final Continuation continuation) {
        return deferred.await(continuation);
    }

    /** Job.join, called with the caller's continuation. */
    public static Object join(final Job job, final Continuation continuation) {
        return job.join(continuation);
    }

    /** kotlinx.coroutines.awaitAll over a collection of deferreds, called with the caller's continuation. */
    public static Object awaitAll(final Collection deferreds, final Continuation continuation) {
        return kotlinx.coroutines.AwaitKt.awaitAll(deferreds, continuation);
    }

    /** kotlinx.coroutines.withTimeout, called with the caller's continuation. */
    public static Object withTimeout(final long timeMillis, final Object block, final Continuation continuation) {
        return kotlinx.coroutines.TimeoutKt.withTimeout(timeMillis, (Function2) block, continuation);
    }

    /** androidx.lifecycle repeatOnLifecycle, called with the caller's continuation. */
    public static Object repeatOnLifecycle(final androidx.lifecycle.LifecycleOwner owner, final androidx.lifecycle.Lifecycle.State state, final Object block, final Continuation continuation) {
        return androidx.lifecycle.RepeatOnLifecycleKt.repeatOnLifecycle(owner, state, (Function2) block, continuation);
    }

    /** kotlinx.coroutines.withContext, called with the caller's continuation. */
    public static Object withContext(final Object context, final Object block, final Continuation continuation) {
        return BuildersKt.withContext((CoroutineContext) context, (Function2) block, continuation);
    }

    /** context + other. */
    public static CoroutineContext createContext(final Object context, final Object other) {
        return ((CoroutineContext) context).plus((CoroutineContext) other);
    }

    // The default members of CoroutineContext.Element, for elements that forward to them.

    public static CoroutineContext plus(final CoroutineContext.Element element, final CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(element, context);
    }

    public static CoroutineContext minusKey(final CoroutineContext.Element element, final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext.Element get(final CoroutineContext.Element element, final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    /** Transformations.map: a LiveData of transform's result for each value of source (a MediatorLiveData). */
    public static androidx.lifecycle.MediatorLiveData transformLive(final LiveData source, final Object transform) {
        return (androidx.lifecycle.MediatorLiveData) Transformations.map(source, (Function1) transform);
    }

    public static LiveData map(final LiveData source, final Object transform) {
        return Transformations.map(source, (Function1) transform);
    }

    // The app's preferences: the private "IxrilixPref" file of the application context that Koin
    // holds, and an editor of it that the caller applies or commits.

    public static SharedPreferences getPreferences() {
        final Context context = (Context) org.koin.java.KoinJavaComponent.get(Context.class, null, null);
        return context.getSharedPreferences("IxrilixPref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences preferences() {
        return getPreferences();
    }

    public static SharedPreferences sharedPreferences() {
        return getPreferences();
    }

    public static SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public static SharedPreferences getPrefsManager() {
        return getPreferences();
    }

    public static SharedPreferences getDefaultPreferences() {
        return getPreferences();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences.Editor preferencesEditor() {
        return getPreferences().edit();
    }

    /** kotlin.collections.toTypedArray for a Java caller: the elements copied into array. */
    public static Object[] toTypedArray(final Collection collection, final Object[] array) {
        return copyIntoArray(collection, array);
    }

    /**
     * The toArray() of a collection that implements it with this call (CollectionToArray): the
     * elements in iteration order, read through the iterator only.
     */
    public static Object[] copyToArray(final Collection collection) {
        return elementsOf(collection).toArray();
    }

    /** toArray(array): fills array when it is large enough, otherwise a new array of its type. */
    public static Object[] copyIntoArray(final Collection collection, final Object[] array) {
        return elementsOf(collection).toArray(array);
    }

    private static ArrayList elementsOf(final Collection collection) {
        final ArrayList list = new ArrayList();
        for (final Object element : collection) {
            list.add(element);
        }
        return list;
    }

    /** androidx.core.util.Preconditions.checkNotNull(reference, message). */
    public static <T> T requireNonNull(final String message, final T reference) {
        return androidx.core.util.Preconditions.checkNotNull(reference, message);
    }

    /** The profile's stored JSON, or "{}" (an empty object) when nothing is stored. */
    public static String normalizeJson(final String json) {
        return json == null ? "{}" : json;
    }

    /**
     * A stored preference value read back as its writer left it: SavingsDataHolder.saveString and
     * the encodeToString setters put plain JSON, so the reader hands the string on to the decoder.
     */
    public static String decodeStoredValue(final String value) {
        return value;
    }

    /** decodeStoredValue under the name the vaccine readers call. */
    public static String decodeStored(final String value) {
        return decodeStoredValue(value);
    }
}

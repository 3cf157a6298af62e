/*
 * Static Java entry points that forward unchanged to androidx TextViewCompat, the Kotlin
 * collection helpers and ResponseStatusUtils, so Java code reaches them through one class. No
 * method keeps state, and each returns whatever its target returns. The status methods take either
 * a parsed body or a nullable status together with its HttpResponse. Those returning StatusOrInt
 * give back the body's own status when there is one, and otherwise one made from the HTTP code and
 * reason phrase.
 */
package garteto;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Static helpers the app calls under one merged name. */
public final class ResponseStatusHelper {
    /**
     * The class has only static methods, so the private constructor keeps it from being
     * instantiated.
     */
    private ResponseStatusHelper() {
    }

    /** androidx TextViewCompat.setCompoundDrawableTintList. */
    public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList tint) {
        // TextViewCompat picks the platform call or its compat path by API level, so callers need
        // no version check.
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }

    // kotlin.collections (listOf, asList, toList, arrayListOf as toArrayList, throwIndexOverflow) under this name.

    public static List listOf(Object[] elements) {
        // Kotlin's vararg listOf returns an empty list for an empty array; otherwise it returns a
        // read-only list over the given elements.
        return CollectionsKt.listOf(elements);
    }

    public static List listOf(Object element) {
        // Returns a read-only list of exactly one element; singletonList below returns the same
        // thing.
        return CollectionsKt.listOf(element);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List asList(Object[] elements) {
        // asList wraps the array, so later writes to the array show through the list; toList below
        // copies the elements instead.
        return ArraysKt.asList(elements);
    }

    public static List toList(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    public static java.util.ArrayList toArrayList(Object[] elements) {
        // Always a new mutable ArrayList holding the elements; an empty array gives an empty
        // ArrayList.
        return CollectionsKt.arrayListOf(elements);
    }

    public static void throwIndexOverflow() {
        // Always throws an ArithmeticException, the Kotlin library's signal that an index went
        // past the Int range.
        CollectionsKt.throwIndexOverflow();
    }

    // The body status checks of the API clients (see ResponseStatusUtils).

    public static boolean hasSuccessStatus(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        // True only when the body's own status code, as an object or a bare number, lies in
        // 200..299, whatever the HTTP code was; isSuccessStatus and isSuccessful below give the
        // same answer.
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean isSuccessStatus(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean isSuccessful(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    /** True when the body carries no status at all (the fetchers' "empty" reply). */
    public static boolean isEmptyResponse(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        // Reads the raw status directly, so a body whose status is a non-2xx code does not count
        // as empty.
        return body.getStatus() == null;
    }

    public static boolean hasStatusError(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean hasStatus(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean isFailed(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean hasNoStatus(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static boolean hasError(final com.ixrilix.common.network.models.ResponseStatusKtor body) {
        return ResponseStatusUtils.hasSuccessStatus(body);
    }

    public static com.ixrilix.common.network.response.customserializer.StatusOrInt resolveStatus(
            final com.ixrilix.common.network.response.customserializer.StatusOrInt status, final io.ktor.client.statement.HttpResponse response) {
        // A non-null status comes back unchanged. For null, a StatusObject is built from the HTTP
        // reason phrase and code, such as 404 with its description. The names that follow give the
        // same result.
        return ResponseStatusUtils.resolveStatus(status, response);
    }

    public static com.ixrilix.common.network.response.customserializer.StatusOrInt mergeStatus(
            final com.ixrilix.common.network.response.customserializer.StatusOrInt status, final io.ktor.client.statement.HttpResponse response) {
        return ResponseStatusUtils.resolveStatus(status, response);
    }

    public static com.ixrilix.common.network.response.customserializer.StatusOrInt withResponseStatus(
            final com.ixrilix.common.network.response.customserializer.StatusOrInt status, final io.ktor.client.statement.HttpResponse response) {
        return ResponseStatusUtils.resolveStatus(status, response);
    }

    public static com.ixrilix.common.network.response.customserializer.StatusOrInt normalizeStatus(
            final com.ixrilix.common.network.response.customserializer.StatusOrInt status, final io.ktor.client.statement.HttpResponse response) {
        return ResponseStatusUtils.resolveStatus(status, response);
    }

    public static com.ixrilix.common.network.response.customserializer.StatusOrInt merge(
            final com.ixrilix.common.network.response.customserializer.StatusOrInt status, final io.ktor.client.statement.HttpResponse response) {
        return ResponseStatusUtils.resolveStatus(status, response);
    }
}

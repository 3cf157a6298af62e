package garteto;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Static helpers the app calls under one merged name. */
public final class ResponseStatusHelper {
    private ResponseStatusHelper() {
    }

    /** androidx TextViewCompat.setCompoundDrawableTintList. */
    public static void setCompoundDrawableTintList(final TextView textView, final ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(textView, tint);
    }

    // kotlin.collections (listOf, asList, toList, throwIndexOverflow) under this name.

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List asList(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List toList(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}

package garteto;

import android.view.View;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextRangeKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.color.MaterialColors;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Static helpers the app calls under one name: a view model's coroutine scope, kotlinx.serialization
 * Json factories and missing-field errors, Material color helpers, and a few Compose values.
 */
public final class ViewModelScope {

    /** The empty stack trace given to preallocated exceptions. */
    public static final StackTraceElement[] stackTrace = new StackTraceElement[0];

    /** RectangleShape. */
    public static final Shape rectangleShape = RectangleShapeKt.getRectangleShape();

    private ViewModelScope() {
    }

    /** viewModelScope: the scope bound to the view model, cancelled when it is cleared. */
    public static CoroutineScope scopeOf(final ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static CoroutineScope of(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    public static CoroutineScope viewModelScope(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    public static CoroutineScope get(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    public static CoroutineScope getViewModelScope(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    public static CoroutineScope getScope(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    public static CoroutineScope viewModelScopeOf(final ViewModel viewModel) {
        return scopeOf(viewModel);
    }

    /** Json { builderAction }: a Json built from the default one. */
    public static Json createJson(final Object builderAction) {
        return JsonKt.Json(Json.Default, (Function1) builderAction);
    }

    public static Json createFormat(final Object builderAction) {
        return createJson(builderAction);
    }

    public static Json create(final Object builderAction) {
        return createJson(builderAction);
    }

    public static Json build(final Object builderAction) {
        return createJson(builderAction);
    }

    public static Json json(final Object builderAction) {
        return createJson(builderAction);
    }

    /** Throws MissingFieldException naming the fields of goldenMask absent from seen. */
    public static void throwMissingFieldException(final int seen, final int goldenMask, final SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void throwMissingField(final int seen, final int goldenMask, final SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void throwMissingFields(final int seen, final int goldenMask, final SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    public static void reportMissingField(final int seen, final int goldenMask, final SerialDescriptor descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }

    /** Closes closeable, ignoring a null one and any exception from close. */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Exception ignored) {
            }
        }
    }

    /** MaterialColors.layer: overlayColor at overlayAlpha over backgroundColor. */
    public static int blendColors(final int backgroundColor, final float overlayAlpha, final int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }

    /** MaterialColors.getColor: the theme color attribute resolved from the view's context. */
    public static int getThemeColor(final View view, final int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }

    public static int resolveColor(final View view, final int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }

    /** MaterialColors.isColorLight. */
    public static boolean isLightColor(final int color) {
        return MaterialColors.isColorLight(color);
    }

    /** TextRange(start, end), packed in a long. */
    public static long range(final int start, final int end) {
        return TextRangeKt.TextRange(start, end);
    }

    public static long textRange(final int start, final int end) {
        return TextRangeKt.TextRange(start, end);
    }

    public static long packRange(final int start, final int end) {
        return TextRangeKt.TextRange(start, end);
    }
}

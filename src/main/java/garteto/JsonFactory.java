package garteto;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/** kotlinx.serialization's Json { builderAction } (JsonKt.Json from the default Json) for Java callers. */
public final class JsonFactory {
    private JsonFactory() {
    }

    public static Json createJsonFormat(final Object builderAction) {
        return JsonKt.Json(Json.Default, (Function1) builderAction);
    }

    // The same, under the name UserAccountStore calls.
    public static Json create(final Object builderAction) {
        return createJsonFormat(builderAction);
    }
}

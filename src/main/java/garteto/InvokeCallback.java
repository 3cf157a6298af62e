package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;

import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.client.plugins.cookies.HttpCookies;
import io.ktor.client.plugins.logging.LoggingConfig;
import io.ktor.http.ContentType;
import io.ktor.serialization.kotlinx.json.JsonSupportKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * The configuration blocks of the app's HttpClient (SwitchLambda case 14), picked by index.
 * The settings inside the engine, Logging, HttpTimeout, HttpCookies and HttpRequestRetry blocks are
 * not in the tree, so those blocks leave the library's defaults.
 */
public final class InvokeCallback implements Function1 {

    public final int index;

    public InvokeCallback(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 12:
                // engine { } (OkHttp)
                HttpClientEngineConfig engineConfig = (HttpClientEngineConfig) obj;
                return Unit.INSTANCE;
            case 13:
                // install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }:
                // typed bodies (setBody, body<T>()) go through this converter.
                ContentNegotiationConfig negotiation = (ContentNegotiationConfig) obj;
                Json json = JsonKt.Json(Json.Default, (kotlin.jvm.functions.Function1) new LambdaDispatcher2(19));
                JsonSupportKt.json(negotiation, json, ContentType.Application.INSTANCE.getJson());
                return Unit.INSTANCE;
            case 14:
                // install(Logging) { }
                LoggingConfig logging = (LoggingConfig) obj;
                return Unit.INSTANCE;
            case 15:
                // install(HttpTimeout) { }; single requests set their own timeouts.
                HttpTimeoutConfig timeout = (HttpTimeoutConfig) obj;
                return Unit.INSTANCE;
            case 16:
                // install(Resources) { }: the library's default serializers module.
                io.ktor.resources.Resources.Configuration resources = (io.ktor.resources.Resources.Configuration) obj;
                return Unit.INSTANCE;
            case 17:
                // install(HttpCookies) { }
                HttpCookies.Config cookies = (HttpCookies.Config) obj;
                return Unit.INSTANCE;
            case 18:
                // install(HttpRequestRetry) { }: the retry plugin, which the tree names only through
                // its default retry conditions (on exceptions other than timeouts, on 5xx
                // answers); the settings inside the block are not in the tree.
                HttpRequestRetryConfig retry = (HttpRequestRetryConfig) obj;
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("no client block for index " + this.index);
        }
    }
}

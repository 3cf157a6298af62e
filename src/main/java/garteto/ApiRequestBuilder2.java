/*
 * Builds Ktor request settings for a drug-information backend, with the branch picked by an
 * integer kind fixed at construction and one string argument. Kind 12 sets up client-wide
 * defaults: an optional HTTPS host override, the shared backend host settings, and a JSON UTF-8
 * Content-Type. Kinds 6, 1, 3 and 5 each fill one GET request with a fixed path and a single query
 * parameter taken from the argument. Every branch returns Unit, and any other kind throws when
 * invoked.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import java.util.List;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.ContentType;
import io.ktor.http.ContentTypesKt;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLProtocol;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;

/**
 * One instance configures one request or one defaults block, so the same class serves as several
 * distinct lambdas that differ only in kind and argument.
 */
public final class ApiRequestBuilder2 implements Function1<Object, Object> {
    public final int kind;
    /**
     * Holds the host name for kind 12 and the query value for the GET kinds; it may be null.
     */
    public final String argument;

    /**
     * The argument comes first and kind second, the reverse of the field order, and kind is not
     * checked here.
     */
    public ApiRequestBuilder2(String str, int i) {
        this.kind = i;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        final String argument = this.argument;
        Object unit = kotlin.Unit.INSTANCE;
        switch(kind) {
            case 12:
            {
                final DefaultRequest.DefaultRequestBuilder defaults = (DefaultRequest.DefaultRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(defaults, "$this$defaultRequest");
                final URLBuilder requestAttributes = defaults.getUrl();
                Intrinsics.checkNotNullParameter(requestAttributes, "$this$url");
                // A null argument skips both the host and the protocol change, so a configured
                // host is always paired with HTTPS.
                if (argument != null) {
                    requestAttributes.setHost(argument);
                    final URLProtocol http = URLProtocol.Companion.getHTTPS();
                    Intrinsics.checkNotNullParameter(http, "value");
                    requestAttributes.setProtocol(http);
                }
                // Runs after the optional override whether or not argument is null, so anything it
                // writes to the URL builder is applied last.
                BackendHost.applyTo(requestAttributes);
                // contentType(application/json; charset=UTF-8)
                final ContentType apiCall = ContentTypesKt.withCharset(ContentType.Application.INSTANCE.getJson(), Charsets.UTF_8);
                final HeadersBuilder a = defaults.getHeaders();
                final String string = apiCall.toString();
                Intrinsics.checkNotNullParameter(string, "value");
                // set() validates the value and leaves it as the only entry in the Content-Type
                // list.
                a.set("Content-Type", string);
                return unit;
            }
            case 6:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                RequestConfigurer.setUrl(parent, "api/drug/v1/portal/drugInfo");
                // Kinds 6, 3 and 5 all send the value as "ndc" and differ only in path; kind 1
                // sends it as "ndcCodes" to the interaction endpoint.
                StringHelper.appendParameter(parent, "ndc", argument);
                return unit;
            }
            case 1:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                // unused read of the enum values, as in the original
                final DrugEndpoint[] endpoints = DrugEndpoint.$VALUES;
                RequestConfigurer.setUrl(parent, "api/drug/v1/druginteraction");
                StringHelper.appendParameter(parent, "ndcCodes", argument);
                return unit;
            }
            case 3:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                final DrugEndpoint[] endpoints = DrugEndpoint.$VALUES;
                RequestConfigurer.setUrl(parent, "api/drug/v1/drugs/details");
                StringHelper.appendParameter(parent, "ndc", argument);
                return unit;
            }
            case 5:
            {
                final HttpRequestBuilder parent = (HttpRequestBuilder) obj;
                Intrinsics.checkNotNullParameter(parent, "$this$GET");
                final DrugEndpoint[] endpoints = DrugEndpoint.$VALUES;
                RequestConfigurer.setUrl(parent, "api/drug/v1/drugs/imagedetails");
                StringHelper.appendParameter(parent, "ndc", argument);
                return unit;
            }
            // Kinds 0, 2, 4, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17 and the default live in ApiRequestBuilder2Uncreated, out of the build.
            default:
                // Because the constructor accepts any int, an unsupported kind only surfaces here,
                // at call time; for kind 0 the message reads "ApiRequestBuilder2 kind 0 is created
                // by no code".
                throw new IllegalStateException("ApiRequestBuilder2 kind " + kind + " is created by no code");
        }
    }
}

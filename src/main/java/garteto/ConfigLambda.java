/*
 * Applies one fixed configuration, picked by kind, to the single argument of apply. The
 * configurations are Json builder options, an HTTP GET path, navigation defaults, pop-up
 * inclusiveness, or unwrapping a Context. Kinds without their own case fall to the default branch,
 * which sets ignoreUnknownKeys and lenient on a JsonBuilder.
 */
package garteto;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.Unit;

import kotlinx.serialization.json.JsonBuilder;

/**
 * One function object whose behaviour is chosen by kind. Each case casts the argument to its own
 * type, so a mismatched argument throws ClassCastException. The configuring cases return
 * VoidResult.INSTANCE. The kinds nothing creates are in ConfigLambdaUncreated.
 */
public final class ConfigLambda implements SingleArgFunction {
    public final int kind;

    public ConfigLambda(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object object) {
        // object2 is the Unit that every case except 0 returns.
        Unit object2 = VoidResult.INSTANCE;
        int p0 = this.kind;
        switch (p0) {
            // The default branch and case 28 skip the RuntimeChecks.checkNotNullParameter call
            // that cases 4 to 7 and 25 make before touching the builder.
            default: {
                JsonBuilder builder = (JsonBuilder)object;
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 28: {
                JsonBuilder builder = (JsonBuilder)object;
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 25: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            // The add card screen's gateway settings (CoroutineTaskContinuation 17).
            case 24: {
                HttpRequestBuilder requestBuilder = (HttpRequestBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$GET", requestBuilder);
                RequestConfigurer.setPath(requestBuilder, "api/user/v1/payment-config");
                return object2;
            }
            // Cases 23 and 21 set the session's request paths (the logout and the token renew).
            case 23: {
                HttpRequestBuilder requestBuilder = (HttpRequestBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$GET", requestBuilder);
                RequestConfigurer.setPath(requestBuilder, "api/auth/v1/logout");
                return object2;
            }
            case 21: {
                HttpRequestBuilder requestBuilder = (HttpRequestBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$GET", requestBuilder);
                RequestConfigurer.setPath(requestBuilder, "api/auth/v1/token/renew");
                return object2;
            }
            case 20: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                // Leaves all option choices to NavigationBuilder.applyDefaults and sets nothing
                // else itself.
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 19: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$popUpTo", popUpToBuilder);
                // Because inclusive is true, the pop-up target destination is removed from the
                // back stack as well.
                popUpToBuilder.setInclusive(true);
                return object2;
            }
            case 8: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                // Kind 8 is the only Json case that sets ignoreUnknownKeys without lenient. Its
                // Json therefore stays strict about syntax, such as unquoted strings, while still
                // skipping unknown keys.
                builder.setIgnoreUnknownKeys(true);
                return object2;
            }
            case 7: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 6: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 5: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 4: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            case 0: {
                Context context = (Context)object;
                RuntimeChecks.checkNotNullParameter("it", context);
                // Returns the wrapped base context for a ContextWrapper and null for any other
                // Context, rather than Unit. For example, an Activity, which is a ContextWrapper,
                // yields its base context.
                return context instanceof ContextWrapper ? ((ContextWrapper)context).getBaseContext() : null;
            }
        }
    }
}

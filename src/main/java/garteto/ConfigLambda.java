package garteto;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixrilix.modules.drugsearch.api.Tutorial;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.Unit;

import kotlinx.serialization.json.JsonBuilder;

/**
 * One function object whose behaviour is chosen by kind. Each case casts the argument to its own
 * type, so a mismatched argument throws ClassCastException. The configuring cases return
 * VoidResult.INSTANCE.
 */
public final class ConfigLambda implements SingleArgFunction {
    public final int kind;

    public ConfigLambda(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object object) {
        Unit object2 = VoidResult.INSTANCE;
        int p0 = this.kind;
        switch (p0) {
            // Any kind not listed, such as 29 and above or a negative value, gets the same JSON
            // setup as 28 but without the null check.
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
            case 27: {
                RuntimeChecks.checkNotNullParameter("it", (Tutorial)object);
                return object2;
            }
            case 26: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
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
            // Cases 21, 23 and 24 set a request path. Case 22 only checks its argument and leaves
            // the PUT builder unchanged.
            case 24: {
                HttpRequestBuilder requestBuilder = (HttpRequestBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$GET", requestBuilder);
                RequestConfigurer.setPath(requestBuilder, "api/user/v1/payment-config");
                return object2;
            }
            case 23: {
                HttpRequestBuilder requestBuilder = (HttpRequestBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$GET", requestBuilder);
                RequestConfigurer.setPath(requestBuilder, "api/auth/v1/logout");
                return object2;
            }
            case 22: {
                RuntimeChecks.checkNotNullParameter("$this$PUT", (HttpRequestBuilder)object);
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
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 19: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$popUpTo", popUpToBuilder);
                popUpToBuilder.setInclusive(true);
                return object2;
            }
            case 18: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            // Pops back to "login" using case 19, which sets inclusive, so the login entry itself
            // is removed as well.
            case 17: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                navigationBuilder.popUpTo("login", new ConfigLambda(19));
                return object2;
            }
            case 16: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 15: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 14: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 13: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            // Returns the argument unchanged after the cast.
            case 12: {
                return (PassThroughValue)object;
            }
            // The length is returned boxed as an Integer.
            case 11: {
                CharSequence sequence = (CharSequence)object;
                RuntimeChecks.checkNotNullParameter("it", sequence);
                return sequence.length();
            }
            // Upper-cases only the first character, so "word" becomes "Word". An empty string
            // comes back unchanged.
            case 10: {
                String word = (String)object;
                RuntimeChecks.checkNotNullParameter("word", word);
                if (word.length() > 0 && word.length() > 0) {
                    char upper = Character.toUpperCase(word.charAt(0));
                    String rest = word.substring(1);
                    RuntimeChecks.checkNotNullExpressionValue("substring(...)", rest);
                    word = upper + rest;
                }
                return word;
            }
            case 9: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            // Unlike the other JSON cases, only ignoreUnknownKeys is set here and isLenient keeps
            // its default.
            case 8: {
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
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
            // Returns true for every candidate except ExcludedCandidate instances, so it can serve
            // as a filter predicate.
            case 3: {
                return !((FilterCandidate)object instanceof ExcludedCandidate);
            }
            // Cases 1 and 2 only require a non-null connection and change nothing.
            case 2: {
                RuntimeChecks.checkNotNullParameter("<this>", (HttpURLConnection)object);
                return object2;
            }
            case 1: {
                RuntimeChecks.checkNotNullParameter("it", (HttpsURLConnection)object);
                return object2;
            }
            // Unwraps a single ContextWrapper level; a Context that is not a wrapper yields null.
            case 0: {
                Context context = (Context)object;
                RuntimeChecks.checkNotNullParameter("it", context);
                return context instanceof ContextWrapper ? ((ContextWrapper)context).getBaseContext() : null;
            }
        }
    }
}

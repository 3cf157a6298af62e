/*
 * A one-argument function whose fixed kind picks one of several small bodies in apply. Most kinds
 * check a builder or connection argument for null, configure it and return the shared
 * VoidResult.INSTANCE. Kinds 3, 10, 11 and 12 return a value computed from the argument instead.
 * The navigation kinds either hand the NavOptionsBuilder to NavigationBuilder.applyDefaults or pop
 * the back stack up to the "login" route. A kind without a case throws when applied, not when
 * constructed.
 */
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

/*
 * Kinds 1 to 3, 9 to 18, 22, 26 and 27 of ConfigLambda, moved out of it unchanged. No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

public final class ConfigLambdaUncreated implements SingleArgFunction {
    /**
     * Set once by the constructor and read on every apply call. It alone chooses the branch, so
     * two instances of the same kind behave the same.
     */
    public final int kind;

    public ConfigLambdaUncreated(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object object) {
        // The shared result of every configuring kind, so callers get the same Unit whichever of
        // those kinds ran.
        Unit object2 = VoidResult.INSTANCE;
        int p0 = this.kind;
        switch (p0) {
            case 27: {
                RuntimeChecks.checkNotNullParameter("it", (Tutorial)object);
                return object2;
            }
            case 26: {
                // A Json configuration block. Ignoring unknown keys and lenient parsing let
                // payloads with extra fields or loosely quoted values decode instead of failing.
                // Kind 9 applies the same two settings.
                JsonBuilder builder = (JsonBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$Json", builder);
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return object2;
            }
            // Case 22 only checks its argument and leaves the PUT builder unchanged.
            case 22: {
                RuntimeChecks.checkNotNullParameter("$this$PUT", (HttpRequestBuilder)object);
                return object2;
            }
            case 18: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                NavigationBuilder.applyDefaults(navigationBuilder);
                return object2;
            }
            case 17: {
                NavOptionsBuilder navigationBuilder = (NavOptionsBuilder)object;
                RuntimeChecks.checkNotNullParameter("$this$navigate", navigationBuilder);
                // Pops back to the "login" destination, with a ConfigLambda of kind 19 configuring
                // the PopUpToBuilder. Kinds 13 to 16 and 18 use the shared defaults instead.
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
            case 12: {
                // Returns the argument itself. The cast throws ClassCastException for anything
                // that is not a PassThroughValue, while null passes through.
                return (PassThroughValue)object;
            }
            case 11: {
                CharSequence sequence = (CharSequence)object;
                RuntimeChecks.checkNotNullParameter("it", sequence);
                // The length comes back boxed as an Integer, for example 3 for "abc".
                return sequence.length();
            }
            case 10: {
                String word = (String)object;
                RuntimeChecks.checkNotNullParameter("word", word);
                // An empty word is returned as it came. Otherwise only the first character is
                // upper-cased and the rest is kept as is, so "drug" becomes "Drug" and "dRUG"
                // becomes "DRUG".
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
            case 3: {
                // A keep-predicate that is true for any candidate that is not an
                // ExcludedCandidate. Null is not an instance of it, so null also yields true.
                return !((FilterCandidate)object instanceof ExcludedCandidate);
            }
            case 2: {
                RuntimeChecks.checkNotNullParameter("<this>", (HttpURLConnection)object);
                return object2;
            }
            case 1: {
                RuntimeChecks.checkNotNullParameter("it", (HttpsURLConnection)object);
                return object2;
            }
            default:
                // Reached for kind 0, kinds 4 to 8, 19 to 21 and 23 to 25, and any number above
                // 27. For example, kind 5 throws "ConfigLambdaUncreated kind 5 is not created".
                throw new IllegalStateException("ConfigLambdaUncreated kind " + this.kind + " is not created");
        }
    }
}

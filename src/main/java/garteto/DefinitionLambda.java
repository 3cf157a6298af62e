package garteto;

import android.content.SharedPreferences;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * A Koin definition of IxriLix.onCreate. Index 11 (the one used) builds an editor of the
 * SharedPreferences that Koin holds.
 */
public final class DefinitionLambda implements Function2<Scope, ParametersHolder, Object> {

    public final int index;

    public DefinitionLambda(final int index) {
        this.index = index;
    }

    @Override
    public Object invoke(final Scope scope, final ParametersHolder parameters) {
        // Index 11: single { get<SharedPreferences>().edit() }. The editor holds its changes
        // until the caller applies or commits them.
        final SharedPreferences preferences =
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        return preferences.edit();
    }
}

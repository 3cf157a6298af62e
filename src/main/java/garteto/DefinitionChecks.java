package garteto;

import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** The entry checks of the view-model definitions in ViewModelFactory. */
public final class DefinitionChecks {

    private DefinitionChecks() {
    }

    /** Receiver scope and parameters must not be null; then the class of the first instance got. */
    public static KClass checkedClass(final Scope scope, final String scopeName, final ParametersHolder parameters,
            final String parametersName, final Class type) {
        return StringBuilderAppendKt.viewModelParameters(scope, scopeName, parameters, parametersName, type);
    }
}

package garteto;

import android.content.SharedPreferences;

import com.ixrilix.IxriLix;

import io.ktor.client.HttpClient;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * The two module blocks of IxriLix.onCreate that need the application. They use the definitions
 * no other module registers: index 0 the network module (the four HTTP clients, each under its
 * string qualifier, and the API classes built on them, from KoinDefinitions(app, 0) and
 * LambdaDispatcher 20 to 29), index 1 the "IxrilixPref" preferences from KoinDefinitions(app, 1).
 * Every definition is a single in the root scope.
 */
public final class AppModuleLambda implements Function1<Module, kotlin.Unit> {

    public final IxriLix app;
    public final int index;

    public AppModuleLambda(final IxriLix app, final int index) {
        this.app = app;
        this.index = index;
    }

    @Override
    public kotlin.Unit invoke(final Module module) {
        if (this.index == 0) {
            // The main backend client; KoinDefinitions(app, 3) handles its logged-out callback.
            single(module, HttpClient.class, new StringQualifier("cpp-client"), new KoinDefinitions(this.app, 0));
            single(module, HttpClient.class, new StringQualifier("payment-client"), new LambdaDispatcher(23));
            single(module, HttpClient.class, new StringQualifier("okta-client"), new LambdaDispatcher(24));
            single(module, HttpClient.class, new StringQualifier("other-client"), new LambdaDispatcher(25));
            single(module, OtpApiClient.class, null, new LambdaDispatcher(20));
            single(module, PasswordApiClient.class, null, new LambdaDispatcher(21));
            single(module, PaymentAjaxClient.class, null, new LambdaDispatcher(22));
            single(module, RegistrationApi.class, null, new LambdaDispatcher(26));
            single(module, AuthRefreshTokenService.class, null, new LambdaDispatcher(27));
            single(module, DrugPriceFetcher.class, null, new LambdaDispatcher(28));
            single(module, MedicalInfoSuggestionFetcher.class, null, new LambdaDispatcher(29));
        } else {
            single(module, SharedPreferences.class, null, new KoinDefinitions(this.app, 1));
        }
        return kotlin.Unit.INSTANCE;
    }

    // single<T>(qualifier) { definition }: what Koin's inline Module.single registers.
    private static void single(final Module module, final Class type, final Qualifier qualifier, final Function2 definition) {
        final BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), qualifier, definition, Kind.Singleton, Collections.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(beanDefinition));
    }
}

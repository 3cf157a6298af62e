package garteto;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.ixrilix.IxriLix;

import io.ktor.client.HttpClient;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.Collection;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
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
import org.koin.core.scope.Scope;

/**
 * The two module blocks of IxriLix.onCreate that need the application. They use the definitions
 * no other module registers: index 0 the network module (the four HTTP clients, each under its
 * string qualifier, and the API classes built on them, from KoinDefinitions(app, 0) and
 * LambdaDispatcher 20 to 29), index 1 the "IxrilixPref" preferences from KoinDefinitions(app, 1) and
 * the app's repositories (FactoryDispatcher's singles, no other module registers them).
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
            // The drug price client is also the ApiService the pill identifier and highlights screens inject.
            single(module, DrugPriceFetcher.class, new LambdaDispatcher(28), ApiService.class);
            single(module, MedicalInfoSuggestionFetcher.class, new LambdaDispatcher(29), CheckoutValidationRepository.class, OrdersApi.class);
            // API classes the repositories take that no dispatcher case builds: on the main client too.
            single(module, AccountApiClient.class, (scope, params) -> new AccountApiClient(cppClient((Scope) scope)));
            single(module, UserSettingsAccessApi.class, (scope, params) -> new UserSettingsAccessApi(cppClient((Scope) scope)));
            single(module, ForgotPasswordApi.class, (scope, params) -> new ForgotPasswordApi(cppClient((Scope) scope)));
        } else {
            single(module, SharedPreferences.class, null, new KoinDefinitions(this.app, 1));
            // The editor of those preferences (the walkthrough's lazies).
            single(module, SharedPreferences.Editor.class, (scope, params) -> ((SharedPreferences) ((Scope) scope).get(
                    Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)).edit());
            // The app's repositories: singleOf(::Impl) { bind<I>() } with FactoryDispatcher
            // kinds 8 to 28 as definitions and KoinModuleLambda cases 4 to 24 as the binds. Kind
            // k takes bind k - 4 up to kind 19 and k - 5 from kind 21, as the classes whose
            // interface is known show (kinds 8, 12, 15, 16, 23, 27); kind 8 takes bind 24. Kind 20
            // takes no bind. An impl also gets the interface its class declares where that has another
            // name here (PatientRepository is PatientDataSource,
            // CheckoutValidationHelper Marker, AccountRepository the
            // NotificationRepository that the alert screens resolve).
            singleOf(module, RepositoryWrapper.class, 8, 24);
            singleOf(module, PatientRepository.class, 9, 5, PatientDataSource.class);
            singleOf(module, PreferencesImpl.class, 10, 6);
            singleOf(module, ClientRepository.class, 11, 7);
            singleOf(module, DelegatingRepository.class, 12, 8);
            singleOf(module, ServiceRepository.class, 13, 9);
            singleOf(module, PairProvider.class, 14, 10);
            singleOf(module, CompositeRepository.class, 15, 11);
            singleOf(module, DefaultHandler.class, 16, 12);
            singleOf(module, FetcherRepository.class, 17, 13);
            singleOf(module, FetcherSource.class, 18, 14);
            singleOf(module, AccountRepository.class, 19, 15, NotificationRepository.class);
            single(module, CheckoutValidationHelper.class, new FactoryDispatcher(20), Marker.class);
            // Bind 4 (PlaceholderMarker) is the pharmacy locator repository, the "pharmacyLocatorRepo"
            // the locator view models hold; CheckoutValidationHelper doesn't implement it.
            single(module, PharmacyLocatorRepository.class, (scope, params) -> new PharmacyLocatorRepository(
                    (DrugPriceFetcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(DrugPriceFetcher.class), null, null),
                    (LocationState) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(LocationState.class), null, null)), PlaceholderMarker.class);
            singleOf(module, ClientDataSource.class, 21, 16);
            singleOf(module, ApiRepository.class, 22, 17);
            singleOf(module, PrescriptionRepository2.class, 23, 18);
            // Kind 24 holds the client of the notification settings calls (NotificationSettingsDataSource):
            // it is the repository the notification view models take.
            singleOf(module, NetworkDataSource.class, 24, 19, NotificationSettingsRepository.class);
            singleOf(module, LocalRepository.class, 25, 20);
            singleOf(module, FetcherHandler.class, 26, 21);
            singleOf(module, ForwardingHolder.class, 27, 22);
            singleOf(module, ServiceHandler.class, 28, 23);
            // Stores and repositories the screens inject that no module above registers; each is
            // built from the definitions here, the stores on the main backend client.
            single(module, UserAccountStore.class, (scope, params) -> new UserAccountStore(
                    new DataStoreClient(cppClient((Scope) scope)), new AppHolderImpl(this.app)), Sentinel.class, PasswordChangeState.class);
            single(module, UserData.class, (scope, params) -> new UserData(cppClient((Scope) scope)));
            // The profile settings the screens read (theme, flags), kept on the main client.
            single(module, SettingsRepository.class, (scope, params) -> new SettingsRepository(cppClient((Scope) scope)), StateHolder2.class);
            // What the repositories take beside the API classes: the on-device store and the backend configuration.
            single(module, LocalStore.class, (scope, params) -> new LocalStore((SharedPreferences) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)));
            single(module, BackendConfig.class, (scope, params) -> new BackendConfig());
            single(module, GeoLocationStore.class, (scope, params) -> new GeoLocationStore(cppClient((Scope) scope), this.app));
            single(module, DrugPriceRepositoryImpl.class, (scope, params) -> new DrugPriceRepositoryImpl(
                    (DrugPriceFetcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(DrugPriceFetcher.class), null, null)));
            // The temporary password screen's user repository.
            single(module, UserRepositoryImpl.class, (scope, params) -> new UserRepositoryImpl(
                    (DrugPriceFetcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(DrugPriceFetcher.class), null, null),
                    (UserAccountStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(UserAccountStore.class), null, null)));
            // The application-wide scope the session receivers (RenewTokenReceiver,
            // SessionTimeOutReceiver) launch their work in; a failed job does not cancel the others.
            single(module, CoroutineScope.class, (scope, params) -> CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob((Job) null).plus(Dispatchers.getDefault())));
            // The session store the view models and the session receivers inject.
            single(module, PreferenceStoreImpl.class, (scope, params) -> new PreferenceStoreImpl(this.app), PreferenceStore.class);
            // The committed prescription filters, shared by the filter screen and its view model.
            single(module, FilterSelection.class, (scope, params) -> new FilterSelection());
            single(module, ForgotPasswordRepositoryImpl.class, (scope, params) -> new ForgotPasswordRepositoryImpl(
                    (ForgotPasswordApi) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(ForgotPasswordApi.class), null, null)));
            // The dashboard's prescription loads (LambdaDispatcher 18 and 19, on PrescriptionRepository).
            single(module, PrescriptionFetcher.class, null, new LambdaDispatcher(18));
            single(module, PrescriptionCacheReader.class, null, new LambdaDispatcher(19));
            // The drug price screens' Clock: geocoding through the plain client (the geocode host is not the backend's).
            single(module, ClockImpl.class, (scope, params) -> new ClockImpl(new GeocodeApi((HttpClient) ((Scope) scope).get(
                    Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("other-client"), null))), Clock.class);
            // The medicine chest repository its view models inject: the drug price client and the dose status poster.
            single(module, MedicineChestRepositoryImpl.class, (scope, params) -> new MedicineChestRepositoryImpl(
                    (DrugPriceFetcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(DrugPriceFetcher.class), null, null),
                    new MedicineChestStatusUpdater(cppClient((Scope) scope))), MedicineRepository.class);
            // The stored preferences the dashboard banner's session lazy resolves (the app's one preferences object).
            single(module, AppPreferences.class, (scope, params) -> AppPreferences.INSTANCE);
            // The network monitor's system service, from the Application Koin was started with.
            single(module, ConnectivityManager.class, (scope, params) -> ((Application) ((Scope) scope).get(
                    Reflection.getOrCreateKotlinClass(Application.class), null, null)).getSystemService(ConnectivityManager.class));
            // The claims list's check of the signed-in member's identity, on the stored user.
            single(module, MemberInfoOwner.class, (scope, params) -> new MemberInfoOwner(
                    (UserAccountStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(UserAccountStore.class), null, null)));
        }
        return kotlin.Unit.INSTANCE;
    }

    // singleOf(::Impl) { bind<I>() }: a single of Impl built by FactoryDispatcher(kind), its
    // options lambda KoinModuleLambda(bind) adding I to the secondary types, then any further
    // interface Impl declares.
    private static void singleOf(final Module module, final Class type, final int kind, final int bind,
                                 final Class... declared) {
        final BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, new FactoryDispatcher(kind), Kind.Singleton, Collections.emptyList());
        final SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(factory);
        new KoinModuleLambda(bind).invoke(beanDefinition);
        for (final Class extra : declared) {
            beanDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(extra)));
        }
        module.indexSecondaryTypes(factory);
    }

    // The main backend client ("cpp-client").
    private static HttpClient cppClient(final Scope scope) {
        return (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("cpp-client"), null);
    }

    // single<T> { definition } bind I: a single in the root scope, also found by each of binds.
    private static void single(final Module module, final Class type, final Function2<Object, Object, Object> definition,
                               final Class... binds) {
        final BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, definition, Kind.Singleton, Collections.emptyList());
        final SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        module.indexPrimaryType(factory);
        for (final Class extra : binds) {
            beanDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(extra)));
        }
        module.indexSecondaryTypes(factory);
    }

    // single<T>(qualifier) { definition }: what Koin's inline Module.single registers.
    private static void single(final Module module, final Class type, final Qualifier qualifier, final Function2 definition) {
        final BeanDefinition beanDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), qualifier, definition, Kind.Singleton, Collections.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(beanDefinition));
    }
}

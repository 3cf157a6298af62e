/*
 * Builds dependency-injection objects from a Koin Scope: invoke takes the scope and a
 * ParametersHolder and switches on kind to choose what to create. Each case resolves its
 * constructor arguments with Scope.get, the first through StringBuilderAppendKt.requireParams with
 * the receiver and parameter names and the rest through TypeKeys.of, then calls the constructor.
 * Kinds 8 to 28 have cases of their own. Any other kind, including the 0 to 7 of the shared
 * constants declared here, reaches the default case, which builds AutoRefillViewModel2. Lookups
 * run in source order, so one that throws stops the case before anything is built.
 */
package garteto;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.app.Application;


public final class FactoryDispatcher implements SuspendFunction2 {
    /**
     * Shared instances for kinds 0 to 3. None of these kinds has its own case, so invoke on them
     * runs the default branch.
     */
    public static final FactoryDispatcher KIND_0;
    public static final FactoryDispatcher KIND_1;
    public static final FactoryDispatcher KIND_2;
    public static final FactoryDispatcher KIND_3;
    static {
        KIND_0 = new FactoryDispatcher(0);
        KIND_1 = new FactoryDispatcher(1);
        KIND_2 = new FactoryDispatcher(2);
        KIND_3 = new FactoryDispatcher(3);
        KIND_4 = new FactoryDispatcher(4);
        KIND_5 = new FactoryDispatcher(5);
        KIND_6 = new FactoryDispatcher(6);
        KIND_7 = new FactoryDispatcher(7);
    }

    /**
     * Selects the switch branch in invoke and is fixed at construction.
     */
    public final int kind;
    /**
     * Shared instances for kinds 4 to 7, which also fall through to the default branch.
     */
    public static final FactoryDispatcher KIND_4;
    public static final FactoryDispatcher KIND_5;
    public static final FactoryDispatcher KIND_6;
    public static final FactoryDispatcher KIND_7;

    /**
     * The constructor is public, so dispatchers with kinds 8 to 28 can be created to reach the
     * specific cases; any other value builds AutoRefillViewModel2.
     */
    public FactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 8: {
                Scope context = (Scope) obj;
                // One lookup: the ApiService2 resolved under its own key is wrapped in a
                // RepositoryWrapper.
                ApiService2 service = (ApiService2) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", ApiService2.class), null, null);
                return new RepositoryWrapper(service);
            }
            case 9: {
                Scope context = (Scope) obj;
                // Three lookups. The third uses the AuthRefreshTokenService key but is cast to
                // AuthTokenApi, so whatever is bound under that key must implement AuthTokenApi.
                Object fetcher = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                Object accountApiClient = context.get(TypeKeys.of(AccountApiClient.class), null, null);
                AuthTokenApi apiService = (AuthTokenApi) context.get(TypeKeys.of(AuthRefreshTokenService.class), null, null);
                return new PatientRepository((DrugPriceFetcher) fetcher, (AccountApiClient) accountApiClient, apiService);
            }
            case 10: {
                Scope context = (Scope) obj;
                // Results held as Object are cast only at the constructor call, so a type mismatch
                // shows up there rather than at the lookup.
                Object settingsApi = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", UserSettingsAccessApi.class), null, null);
                DrugPriceFetcher fetcher = (DrugPriceFetcher) context.get(TypeKeys.of(DrugPriceFetcher.class), null, null);
                return new PreferencesImpl((UserSettingsAccessApi) settingsApi, fetcher);
            }
            case 11: {
                Scope context = (Scope) obj;
                Object service = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", MedicalInfoSuggestionFetcher.class), null, null);
                Object fetcher = context.get(TypeKeys.of(DrugPriceFetcher.class), null, null);
                // BackendConfig is the third argument, after the suggestion fetcher and the price
                // fetcher.
                BackendConfig backendConfig = (BackendConfig) context.get(TypeKeys.of(BackendConfig.class), null, null);
                return new ClientRepository((MedicalInfoSuggestionFetcher) service, (DrugPriceFetcher) fetcher, backendConfig);
            }
            case 12: {
                Scope context = (Scope) obj;
                // Same single DrugPriceFetcher lookup as cases 17, 18 and 26, wrapped in a
                // DelegatingRepository.
                DrugPriceFetcher fetcher = (DrugPriceFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                return new DelegatingRepository(fetcher);
            }
            case 13: {
                Scope context = (Scope) obj;
                // Same single MedicalInfoSuggestionFetcher lookup as cases 24, 27 and 28, wrapped
                // in a ServiceRepository.
                MedicalInfoSuggestionFetcher service = (MedicalInfoSuggestionFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", MedicalInfoSuggestionFetcher.class), null, null);
                return new ServiceRepository(service);
            }
            case 14: {
                Scope context = (Scope) obj;
                // The AuthRefreshTokenService key again, used as an AuthTokenApi and paired with
                // the RegistrationApi binding.
                Object apiService = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", AuthRefreshTokenService.class), null, null);
                RegistrationApi registrationApi = (RegistrationApi) context.get(TypeKeys.of(RegistrationApi.class), null, null);
                return new PairProvider((AuthTokenApi) apiService, registrationApi);
            }
            case 15: {
                Scope context = (Scope) obj;
                // The widest case: six lookups, passed to CompositeRepository in the same order
                // they are made.
                Object apiService = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", AuthRefreshTokenService.class), null, null);
                Object fetcher = context.get(TypeKeys.of(DrugPriceFetcher.class), null, null);
                Object otpApiClient = context.get(TypeKeys.of(OtpApiClient.class), null, null);
                Object accountApiClient = context.get(TypeKeys.of(AccountApiClient.class), null, null);
                Object registrationApi = context.get(TypeKeys.of(RegistrationApi.class), null, null);
                LocalStore localStore = (LocalStore) context.get(TypeKeys.of(LocalStore.class), null, null);
                return new CompositeRepository((AuthTokenApi) apiService, (DrugPriceFetcher) fetcher, (OtpApiClient) otpApiClient, (AccountApiClient) accountApiClient, (RegistrationApi) registrationApi, localStore);
            }
            case 16: {
                Scope context = (Scope) obj;
                // Here the AuthRefreshTokenService result is cast to AuthTokenApi at the lookup
                // itself.
                AuthTokenApi apiService = (AuthTokenApi) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", AuthRefreshTokenService.class), null, null);
                return new DefaultHandler(apiService);
            }
            case 17: {
                Scope context = (Scope) obj;
                // One DrugPriceFetcher lookup, wrapped in a FetcherRepository.
                DrugPriceFetcher fetcher = (DrugPriceFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                return new FetcherRepository(fetcher);
            }
            case 18: {
                Scope context = (Scope) obj;
                // One DrugPriceFetcher lookup, wrapped in a FetcherSource.
                DrugPriceFetcher fetcher = (DrugPriceFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                return new FetcherSource(fetcher);
            }
            case 19: {
                Scope context = (Scope) obj;
                // The only case whose first lookup is AccountApiClient. It also takes the
                // Application from the scope.
                Object accountApiClient = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", AccountApiClient.class), null, null);
                Object fetcher = context.get(TypeKeys.of(DrugPriceFetcher.class), null, null);
                Object service = context.get(TypeKeys.of(MedicalInfoSuggestionFetcher.class), null, null);
                Application application = (Application) context.get(TypeKeys.of(Application.class), null, null);
                return new AccountRepository((AccountApiClient) accountApiClient, (DrugPriceFetcher) fetcher, (MedicalInfoSuggestionFetcher) service, application);
            }
            case 20: {
                Scope context = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                // There are no dependencies to resolve, so the scope and parameters are checked
                // for null directly, under the same names the other cases pass to requireParams.
                NullChecks.checkNotNullParameter("$this$single", context);
                NullChecks.checkNotNullParameter("it", params);
                return new CheckoutValidationHelper();
            }
            case 21: {
                Scope context = (Scope) obj;
                Object fetcher = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                // The price fetcher and suggestion fetcher feed ClientDataSource in that order.
                MedicalInfoSuggestionFetcher service = (MedicalInfoSuggestionFetcher) context.get(TypeKeys.of(MedicalInfoSuggestionFetcher.class), null, null);
                return new ClientDataSource((DrugPriceFetcher) fetcher, service);
            }
            case 22: {
                Scope context = (Scope) obj;
                Object fetcher = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                Object service = context.get(TypeKeys.of(MedicalInfoSuggestionFetcher.class), null, null);
                Object apiService = context.get(TypeKeys.of(AuthRefreshTokenService.class), null, null);
                // StateHolder2 is resolved as the fourth argument of ApiRepository.
                StateHolder2 stateHolder = (StateHolder2) context.get(TypeKeys.of(StateHolder2.class), null, null);
                return new ApiRepository((DrugPriceFetcher) fetcher, (MedicalInfoSuggestionFetcher) service, (AuthTokenApi) apiService, stateHolder);
            }
            case 23: {
                Scope context = (Scope) obj;
                Object fetcher = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                Object service = context.get(TypeKeys.of(MedicalInfoSuggestionFetcher.class), null, null);
                Object application = context.get(TypeKeys.of(Application.class), null, null);
                // Sentinel is resolved as the last argument, as in the default case.
                Sentinel sentinel = (Sentinel) context.get(TypeKeys.of(Sentinel.class), null, null);
                return new PrescriptionRepository2((DrugPriceFetcher) fetcher, (MedicalInfoSuggestionFetcher) service, (Application) application, sentinel);
            }
            case 24: {
                Scope context = (Scope) obj;
                MedicalInfoSuggestionFetcher service = (MedicalInfoSuggestionFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", MedicalInfoSuggestionFetcher.class), null, null);
                // One suggestion-fetcher lookup, wrapped in a NetworkDataSource.
                return new NetworkDataSource(service);
            }
            case 25: {
                Scope context = (Scope) obj;
                Object fetcher = context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                Object localStore = context.get(TypeKeys.of(LocalStore.class), null, null);
                Application application = (Application) context.get(TypeKeys.of(Application.class), null, null);
                // Combines the price fetcher with LocalStore and the Application.
                return new LocalRepository((DrugPriceFetcher) fetcher, (LocalStore) localStore, application);
            }
            case 26: {
                Scope context = (Scope) obj;
                DrugPriceFetcher fetcher = (DrugPriceFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", DrugPriceFetcher.class), null, null);
                // One DrugPriceFetcher lookup, wrapped in a FetcherHandler.
                return new FetcherHandler(fetcher);
            }
            case 27: {
                Scope context = (Scope) obj;
                MedicalInfoSuggestionFetcher service = (MedicalInfoSuggestionFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", MedicalInfoSuggestionFetcher.class), null, null);
                // One suggestion-fetcher lookup, wrapped in a ForwardingHolder.
                return new ForwardingHolder(service);
            }
            case 28: {
                Scope context = (Scope) obj;
                MedicalInfoSuggestionFetcher service = (MedicalInfoSuggestionFetcher) context.get(StringBuilderAppendKt.requireParams(context, "$this$single", (ParametersHolder) obj2, "it", MedicalInfoSuggestionFetcher.class), null, null);
                // One suggestion-fetcher lookup, wrapped in a ServiceHandler.
                return new ServiceHandler(service);
            }
            default: {
                Scope context = (Scope) obj;
                // This is the only branch that passes the receiver name $this$viewModel instead of
                // $this$single. It builds the view model from five lookups: Application,
                // PrescriptionRepository, CartRepository, StateHolder2 and Sentinel.
                Object application = context.get(StringBuilderAppendKt.requireParams(context, "$this$viewModel", (ParametersHolder) obj2, "it", Application.class), null, null);
                Object prescriptionRepository = context.get(TypeKeys.of(PrescriptionRepository.class), null, null);
                Object wrapperSource = context.get(TypeKeys.of(CartRepository.class), null, null);
                Object stateHolder = context.get(TypeKeys.of(StateHolder2.class), null, null);
                Sentinel sentinel = (Sentinel) context.get(TypeKeys.of(Sentinel.class), null, null);
                return new AutoRefillViewModel2((Application) application, (PrescriptionRepository) prescriptionRepository, (CartRepository) wrapperSource, (StateHolder2) stateHolder, sentinel);
            }
        }
    }
}

/*
 * Builds one view model or helper object per call, chosen by the type fixed at construction.
 * Values 0 to 28 each pick their own constructor, and any other value falls to the
 * MedicineChestViewModel branch. Every branch first looks up an Application through
 * StringBuilderAppendKt.viewModelParameters, then pulls the remaining dependencies from the Koin
 * Scope by class, with a null qualifier and null parameters. Each branch ends in a constructor
 * call, so every invoke returns a newly created object. The class keeps no state besides type, so
 * one instance can serve repeated calls.
 */
package garteto;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.app.Application;
import kotlin.jvm.functions.Function2;

public final class ViewModelCreator implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int type;

    public ViewModelCreator(int i) {
        this.type = i;
    }

    /**
     * Callers must pass a Scope as scope and a ParametersHolder as it; anything else fails the casts
     * with ClassCastException. Each call resolves every dependency again from scope.
     */
    @Override
    public final Object invoke(Object scope, Object it) {
        // Java evaluates arguments left to right, so in each branch the lookups run in the order
        // written. If Koin cannot resolve one, it throws, and nothing after it is resolved or
        // built.
        switch (this.type) {
            // Type 0 resolves Application, Marker13, StateHolder2, Sentinel and PreferenceStore
            // and passes them in that order to NotificationViewModel; the locals named dispatcher
            // and exceptionManager hold the StateHolder2 and the Sentinel.
            case 0:
                // The key given to get here is whatever viewModelParameters returns for the scope,
                // the ParametersHolder and Application.class. This is the only place in each
                // branch that uses the ParametersHolder.
                Application resolve = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Marker13 marker13 = (Marker13) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Marker13.class), null, null);
                StateHolder2 dispatcher = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                Sentinel exceptionManager = (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
                PreferenceStore preferenceStore = (PreferenceStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
                return new NotificationViewModel(resolve, marker13, dispatcher, exceptionManager, preferenceStore);
            // Type 1 builds SortOptions from Application, Dispatcher, CheckoutValidationRepository
            // (held in sortSettings), PrescriptionRepository and CartRepository; CartRepository is
            // looked up inline as the last argument, after the others.
            case 1:
                Application application = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Dispatcher dispatcher2 = (Dispatcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null);
                CheckoutValidationRepository sortSettings = (CheckoutValidationRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CheckoutValidationRepository.class), null, null);
                PrescriptionRepository prescriptionRepository = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                return new SortOptions(application, dispatcher2, sortSettings, prescriptionRepository, (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null));
            // Type 2 builds AutoRefillViewModel with six arguments: Application,
            // RepositoryContract, ApiService2, CartRepository, PrescriptionRepository (in the
            // local apiService) and StateHolder2, the last one looked up inline.
            case 2:
                Application resolve2 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                RepositoryContract resolve3 = (RepositoryContract) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(RepositoryContract.class), null, null);
                ApiService2 apiService2 = (ApiService2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null);
                CartRepository cartRepository = (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null);
                PrescriptionRepository apiService = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                return new AutoRefillViewModel(resolve2, resolve3, apiService2, cartRepository, apiService, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 3 builds DpcViewModel with seven arguments. After Application, Marker11 and
            // PrescriptionRepository, the inline lookups run left to right as Clock,
            // CartRepository, StateHolder2 and then Sentinel.
            case 3:
                Application application1 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Marker11 marker11 = (Marker11) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Marker11.class), null, null);
                PrescriptionRepository apiService3 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                return new DpcViewModel(application1, marker11, apiService3, (Clock) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null), (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null), (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 4 builds PhoneNumberViewModel from Application, Dispatcher, StateHolder2 and
            // Sentinel, the same four types in the same order as type 11.
            case 4:
                Application application2 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Dispatcher dispatcher3 = (Dispatcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null);
                StateHolder2 stateHolder2 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new PhoneNumberViewModel(application2, dispatcher3, stateHolder2, (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 5 builds CoPayCalculator from Application and CartRepository; type 26 resolves
            // the same two for PaymentController.
            case 5:
                Application application3 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new CoPayCalculator(application3, (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null));
            // Type 6 needs only the Application, so its single lookup is the one made before
            // SimpleViewModel is built.
            case 6:
                return new SimpleViewModel((Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null));
            // Type 7 builds SubmitOrderViewModel from Application, CartRepository, ApiService2 and
            // StateHolder2, in that order.
            case 7:
                Application application4 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                CartRepository cartRepository2 = (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null);
                ApiService2 apiService22 = (ApiService2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null);
                return new SubmitOrderViewModel(application4, cartRepository2, apiService22, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 8 builds VaccineViewModel from Application, PriorAuthState,
            // PrescriptionRepository, StateHolder2 and Sentinel.
            case 8:
                Application application5 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                PriorAuthState priorAuthState = (PriorAuthState) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PriorAuthState.class), null, null);
                PrescriptionRepository prescriptionRepository2 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                StateHolder2 stateHolder21 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new VaccineViewModel(application5, priorAuthState, prescriptionRepository2, stateHolder21, (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 9 builds DashboardViewModel with six arguments: Application,
            // PrescriptionRepository, Sentinel, PrescriptionFetcher, PrescriptionCacheReader and
            // PreferenceStore, the last one looked up inline.
            case 9:
                Application application6 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                PrescriptionRepository prescriptionRepository3 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                Sentinel sentinel = (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
                PrescriptionFetcher prescriptionFetcher = (PrescriptionFetcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionFetcher.class), null, null);
                PrescriptionCacheReader prescriptionCacheReader = (PrescriptionCacheReader) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionCacheReader.class), null, null);
                return new DashboardViewModel(application6, prescriptionRepository3, sentinel, prescriptionFetcher, prescriptionCacheReader, (PreferenceStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
            // Type 10 resolves PrescriptionRepository before StateHolder2 but passes them to
            // ClaimHistoryOwner the other way round, with StateHolder2 second and
            // PrescriptionRepository third. Keep that argument order if the lookups are moved.
            case 10:
                Application application7 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                PrescriptionRepository prescriptionRepository4 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                StateHolder2 stateHolder22 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new ClaimHistoryOwner(application7, stateHolder22, prescriptionRepository4);
            // Type 11 builds SettingsViewModel from Application, Dispatcher, StateHolder2 and
            // Sentinel.
            case 11:
                Application application8 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Dispatcher dispatcher4 = (Dispatcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null);
                StateHolder2 stateHolder23 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new SettingsViewModel(application8, dispatcher4, stateHolder23, (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 12 builds PrescriptionFilterViewModel from Application, PrescriptionRepository,
            // FilterSelection and StateHolder2.
            case 12:
                Application application9 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                PrescriptionRepository prescriptionRepository5 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                FilterSelection filterSelection = (FilterSelection) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(FilterSelection.class), null, null);
                return new PrescriptionFilterViewModel(application9, prescriptionRepository5, filterSelection, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 13 builds ConfigRepository with StateHolder2 before Dispatcher, the reverse of
            // the Dispatcher-then-StateHolder2 order used by types 4, 11 and 20.
            case 13:
                Application application10 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                StateHolder2 stateHolder26 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                Dispatcher dispatcher5 = (Dispatcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null);
                return new ConfigRepository(application10, stateHolder26, dispatcher5);
            // Types 14, 16 and 17 share one shape, Application plus StateHolder2; here they go to
            // ConfigViewModel.
            case 14:
                Application application11 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new ConfigViewModel(application11, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 15 passes the Application alone to ApplicationViewModelFactory.
            case 15:
                return new ApplicationViewModelFactory((Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null));
            // Type 16 needs the same two dependencies as type 14, here for ViewModelFactory2.
            case 16:
                Application application12 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new ViewModelFactory2(application12, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 17 gives ToggleViewModel the Application and StateHolder2 as well.
            case 17:
                Application application13 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new ToggleViewModel(application13, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 18 builds FeedTypeViewModel from Application, MemberRepository and
            // StateHolder2.
            case 18:
                Application application14 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                MemberRepository memberRepository = (MemberRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MemberRepository.class), null, null);
                return new FeedTypeViewModel(application14, memberRepository, (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null));
            // Type 19 returns a ResultViewModel constructed from the Application.
            case 19:
                Application application25 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MemberRepository.class), null, null);
                ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                ResultViewModel resultViewModel = new ResultViewModel(application25);
                LazyKt.lazy(new LazyInitializerFactory(3));
                return resultViewModel;
            // Type 20 builds DashboardViewModel2 from Application, Dispatcher, CartRepository,
            // StateHolder2 and Sentinel.
            case 20:
                Application application15 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Dispatcher dispatcher6 = (Dispatcher) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null);
                CartRepository cartRepository3 = (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null);
                StateHolder2 stateHolder24 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new DashboardViewModel2(application15, dispatcher6, cartRepository3, stateHolder24, (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 21 builds HelpCenterViewModel; apiService4 holds the MemberRepository and store
            // holds the StateHolder2.
            case 21:
                Application application16 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                MemberRepository apiService4 = (MemberRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MemberRepository.class), null, null);
                StateHolder2 store = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new HelpCenterViewModel(application16, apiService4, store);
            // Type 22 builds MoreMenuViewModel from Application, StateHolder2 and Sentinel.
            case 22:
                Application application17 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                StateHolder2 store2 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                Sentinel exceptionManager2 = (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
                return new MoreMenuViewModel(application17, store2, exceptionManager2);
            // Type 23 builds SearchViewModel from Application, Clock, CartRepository, StateHolder2
            // and Sentinel.
            case 23:
                Application application18 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                Clock clock = (Clock) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
                CartRepository cartRepository4 = (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null);
                StateHolder2 stateHolder25 = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new SearchViewModel(application18, clock, cartRepository4, stateHolder25, (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null));
            // Type 24 makes the most lookups, eight in all, for LoginViewModel. Several locals are
            // named after other types: dispatcher7 holds MarkerInterface4, cartRepository5 holds
            // MemberRepository, apiService5 holds PrescriptionRepository, navigationTracker holds
            // StateHolder2 and member holds Sentinel.
            case 24:
                Application application19 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                MarkerInterface4 dispatcher7 = (MarkerInterface4) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MarkerInterface4.class), null, null);
                ApiService2 apiService23 = (ApiService2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null);
                MemberRepository cartRepository5 = (MemberRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MemberRepository.class), null, null);
                Preferences prefs = (Preferences) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null);
                PrescriptionRepository apiService5 = (PrescriptionRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PrescriptionRepository.class), null, null);
                StateHolder2 navigationTracker = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                Sentinel member = (Sentinel) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
                return new LoginViewModel(application19, dispatcher7, apiService23, cartRepository5, prefs, apiService5, navigationTracker, member);
            // Type 25 builds ResetPasswordRepository from Application and MarkerInterface4, the
            // same binding type that type 24 looks up.
            case 25:
                Application application20 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new ResetPasswordRepository(application20, (MarkerInterface4) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MarkerInterface4.class), null, null));
            case 26:
                // Type 26 builds PaymentController from Application and CartRepository.
                Application application21 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new PaymentController(application21, (CartRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null));
            // Type 27 builds AddDrugViewModel from Application and MedicineRepository.
            case 27:
                Application application22 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                return new AddDrugViewModel(application22, (MedicineRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MedicineRepository.class), null, null));
            // Type 28 builds NoteViewModel; the local activeMedicineChestFragment holds the
            // StateHolder2, not a fragment.
            case 28:
                Application application23 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                MedicineRepository store3 = (MedicineRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MedicineRepository.class), null, null);
                StateHolder2 activeMedicineChestFragment = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                return new NoteViewModel(application23, store3, activeMedicineChestFragment);
            // Reached for type 29 and for any value not listed, negatives included. It builds
            // MedicineChestViewModel from Application, MedicineRepository, StateHolder2 (in
            // moreResponseFragment) and PreferenceStore (in appState).
            default:
                Application application24 = (Application) ((Scope) scope).get(StringBuilderAppendKt.viewModelParameters((Scope) scope, "$this$viewModel", (ParametersHolder) it, "it", Application.class), null, null);
                MedicineRepository apiService6 = (MedicineRepository) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(MedicineRepository.class), null, null);
                StateHolder2 moreResponseFragment = (StateHolder2) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
                PreferenceStore appState = (PreferenceStore) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
                return new MedicineChestViewModel(application24, apiService6, moreResponseFragment, appState);
        }
    }
}

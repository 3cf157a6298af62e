/*
 * Builds one view model per invoke call, its type chosen by kind: scope is cast to a Koin Scope
 * and params to a ParametersHolder. Each branch first gets the Application through
 * DefinitionChecks.checkedClass, the only call that receives params, then asks the scope for every
 * further dependency by class with no qualifier and no parameters. Lookups run in the order
 * written and their results are cast and handed to the constructor. Every kind from 0 to 28 has
 * its own case, and any other value builds an AccessViewModel; nothing is kept between calls apart
 * from kind.
 */
package garteto;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.app.Application;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ViewModelFactory implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; its numbers are separate from LazyProvider2's kinds, since
     * ChangePasswordViewModel is kind 25 here but kind 7 there.
     */
    public final int kind;

    /**
     * Any int is accepted; only invoke compares it with the known kinds, and values without a case
     * fall to the default branch.
     */
    public ViewModelFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object scope, final Object params) {
        switch (this.kind) {
            default: {
                // Reached for kinds below 0 or above 28; an unknown kind raises no error and
                // builds an AccessViewModel from the Application and Preferences.
                return new AccessViewModel((Application)((Scope)scope).get(DefinitionChecks.checkedClass((Scope)scope, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (Preferences)((Scope)scope).get(ClassRefs.of(Preferences.class), null, null));
            }
            case 28: {
                final Scope context = (Scope)scope;
                // The Application lookup comes first in every case, before any other dependency is
                // resolved.
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                // Locals are held as Object and cast only at the constructor call below.
                final Object apiService = context.get(ClassRefs.of(ApiService2.class), null, null);
                // StateHolder2 is also asked for in cases 22, 15, 10, 7, 4, 3 and 0; each is a
                // fresh scope lookup, and whether they share one instance depends on how the class
                // is bound, not on this code.
                final Object stateHolder = context.get(ClassRefs.of(StateHolder2.class), null, null);
                // Casting scope gives the same object as context, so every lookup in this case
                // goes to one Scope.
                final Object sentinel = ((Scope)scope).get(ClassRefs.of(Sentinel.class), null, null);
                final Object marker = ((Scope)scope).get(ClassRefs.of(MarkerInterface4.class), null, null);
                final Object memberRepository = ((Scope)scope).get(ClassRefs.of(MemberRepository.class), null, null);
                final Object preferences = ((Scope)scope).get(ClassRefs.of(Preferences.class), null, null);
                final Object prescriptionRepository = ((Scope)scope).get(ClassRefs.of(PrescriptionRepository.class), null, null);
                final Object placeholderMarker = ((Scope)scope).get(ClassRefs.of(PlaceholderMarker.class), null, null);
                // The CoroutineScope is resolved by class like the other dependencies; this code
                // creates none of its own.
                final Object coroutineScope = ((Scope)scope).get(ClassRefs.of(CoroutineScope.class), null, null);
                final Object prescriptionFetcher = ((Scope)scope).get(ClassRefs.of(PrescriptionFetcher.class), null, null);
                // The location store (GeoLocationStore) is taken straight from the context like any other
                // dependency, not through a view model store. It is whatever instance the context
                // holds for that class, and case 7 gets it the same way.
                final Object pharmacySearch = ((Scope)scope).get(ClassRefs.of(GeoLocationStore.class), null, null);
                // The eleven results after the Application are cast only here, once every lookup
                // has run, so a bound instance of the wrong type raises ClassCastException after
                // the whole case has resolved.
                return new StartupViewModel(application, (ApiService2)apiService, (StateHolder2)stateHolder, (Sentinel)sentinel, (MarkerInterface4)marker, (MemberRepository)memberRepository, (Preferences)preferences, (PrescriptionRepository)prescriptionRepository, (PlaceholderMarker)placeholderMarker, (CoroutineScope)coroutineScope, (PrescriptionFetcher)prescriptionFetcher, (GeoLocationStore)pharmacySearch);
            }
            case 27: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object cartRepository = context.get(ClassRefs.of(CartRepository.class), null, null);
                // The SharedPreferences.Editor is whatever the scope binds for that class; nothing
                // here calls edit() on a SharedPreferences.
                return new AddPaymentViewModel(application, (CartRepository)cartRepository, (SharedPreferences.Editor)context.get(ClassRefs.of(SharedPreferences.Editor.class), null, null));
            }
            case 26: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object marker = context.get(ClassRefs.of(Marker13.class), null, null);
                final Object apiService = context.get(ClassRefs.of(ApiService2.class), null, null);
                // Dependencies resolve in argument order: Marker13, ApiService2, then Tagged3 and
                // Sentinel inline in the constructor call.
                return new SubmissionErrorViewModel(application, (Marker13)marker, (ApiService2)apiService, (Tagged3)context.get(ClassRefs.of(Tagged3.class), null, null), (Sentinel)context.get(ClassRefs.of(Sentinel.class), null, null));
            }
            case 25: {
                final Scope context = (Scope)scope;
                // Cases 25, 21 and 20 take the same two dependencies, the Application and a
                // MarkerInterface4, and differ only in the class they build.
                return new ChangePasswordViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (MarkerInterface4)context.get(ClassRefs.of(MarkerInterface4.class), null, null));
            }
            case 24: {
                // Cases 24 and 18 need only the Application, so no other lookup is made.
                return new AppSettingsViewModel((Application)((Scope)scope).get(DefinitionChecks.checkedClass((Scope)scope, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null));
            }
            case 23: {
                final Scope context = (Scope)scope;
                // MemberRepository is also asked for by cases 28, 17 and 2.
                return new AppViewModel2((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (MemberRepository)context.get(ClassRefs.of(MemberRepository.class), null, null));
            }
            case 22: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object accountRepository = context.get(ClassRefs.of(AccountRepository.class), null, null);
                final Object apiService = context.get(ClassRefs.of(ApiService2.class), null, null);
                // Case 22 adds both ApiService2 and StateHolder2 to the AccountRepository, where
                // case 13 adds only ApiService2 and case 15 only StateHolder2.
                return new AddressViewModel(application, (AccountRepository)accountRepository, (ApiService2)apiService, (StateHolder2)context.get(ClassRefs.of(StateHolder2.class), null, null));
            }
            case 21: {
                final Scope context = (Scope)scope;
                return new VaccineDetailViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (MarkerInterface4)context.get(ClassRefs.of(MarkerInterface4.class), null, null));
            }
            case 20: {
                final Scope context = (Scope)scope;
                return new ResetPasswordView((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (MarkerInterface4)context.get(ClassRefs.of(MarkerInterface4.class), null, null));
            }
            case 19: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                // Cases 19, 11, 9 and 8 each pair the Application with a PrescriptionRepository.
                return new ThemeViewModel(application, (PrescriptionRepository)context.get(ClassRefs.of(PrescriptionRepository.class), null, null));
            }
            case 18: {
                return new FontViewModel((Application)((Scope)scope).get(DefinitionChecks.checkedClass((Scope)scope, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null));
            }
            case 17: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object accountRepository = context.get(ClassRefs.of(AccountRepository.class), null, null);
                // AccountRepository is resolved before MemberRepository, and the constructor takes
                // them in that same order.
                return new SharedViewModel(application, (AccountRepository)accountRepository, (MemberRepository)context.get(ClassRefs.of(MemberRepository.class), null, null));
            }
            case 16: {
                final Scope context = (Scope)scope;
                // Case 16 resolves only ApiService2 beyond the Application.
                return new AddPhonePrefViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (ApiService2)context.get(ClassRefs.of(ApiService2.class), null, null));
            }
            case 15: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object accountRepository = context.get(ClassRefs.of(AccountRepository.class), null, null);
                // StateHolder2 is resolved last, after the Application and the AccountRepository.
                return new DetailsOwner(application, (AccountRepository)accountRepository, (StateHolder2)context.get(ClassRefs.of(StateHolder2.class), null, null));
            }
            case 14: {
                final Scope context = (Scope)scope;
                return new AccountValidationViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (AccountRepository)context.get(ClassRefs.of(AccountRepository.class), null, null));
            }
            case 13: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object accountRepository = context.get(ClassRefs.of(AccountRepository.class), null, null);
                return new AppViewModel(application, (AccountRepository)accountRepository, (ApiService2)context.get(ClassRefs.of(ApiService2.class), null, null));
            }
            case 12: {
                final Scope context = (Scope)scope;
                // Sentinel is the only extra dependency here; cases 28 and 26 resolve it too.
                return new NonMidTransferViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (Sentinel)context.get(ClassRefs.of(Sentinel.class), null, null));
            }
            case 11: {
                final Scope context = (Scope)scope;
                return new PriorAuthViewModel2((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (PrescriptionRepository)context.get(ClassRefs.of(PrescriptionRepository.class), null, null));
            }
            case 10: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object cartRepository = context.get(ClassRefs.of(CartRepository.class), null, null);
                // CartRepository is asked for by cases 27, 10 and 1; here it is paired with
                // StateHolder2.
                return new PrescriptionViewModel(application, (CartRepository)cartRepository, (StateHolder2)context.get(ClassRefs.of(StateHolder2.class), null, null));
            }
            case 9: {
                final Scope context = (Scope)scope;
                return new DrugRequestViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (PrescriptionRepository)context.get(ClassRefs.of(PrescriptionRepository.class), null, null));
            }
            case 8: {
                final Scope context = (Scope)scope;
                // Same dependency pair as case 9; only the class built differs.
                return new AddPrescriptionHolder((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (PrescriptionRepository)context.get(ClassRefs.of(PrescriptionRepository.class), null, null));
            }
            case 7: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object placeholderMarker = context.get(ClassRefs.of(PlaceholderMarker.class), null, null);
                final Object stateHolder = context.get(ClassRefs.of(StateHolder2.class), null, null);
                // GeoLocationStore is the last lookup, after PlaceholderMarker and StateHolder2,
                // matching the constructor's parameter order.
                return new LocationViewModel(application, (PlaceholderMarker)placeholderMarker, (StateHolder2)stateHolder, (GeoLocationStore)context.get(ClassRefs.of(GeoLocationStore.class), null, null));
            }
            case 6: {
                final Scope context = (Scope)scope;
                // Cases 6 and 5 take the same two dependencies, an Application and a
                // ShippingState (the shipping repository), and differ only in the type they build.
                return new ShippingTrackingViewModel((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (ShippingState)context.get(ClassRefs.of(ShippingState.class), null, null));
            }
            case 5: {
                final Scope context = (Scope)scope;
                return new ShippingTrackingHolder((Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null), (ShippingState)context.get(ClassRefs.of(ShippingState.class), null, null));
            }
            case 4: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object notificationSettings = context.get(ClassRefs.of(NotificationSettingsRepository.class), null, null);
                // Cases 4 and 3 differ only by ApiService2, which case 3 resolves before the
                // NotificationSettingsRepository; both end with StateHolder2.
                return new NotificationSettingsHolder(application, (NotificationSettingsRepository)notificationSettings, (StateHolder2)context.get(ClassRefs.of(StateHolder2.class), null, null));
            }
            case 3: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object apiService = context.get(ClassRefs.of(ApiService2.class), null, null);
                final Object notificationSettings = context.get(ClassRefs.of(NotificationSettingsRepository.class), null, null);
                return new NotificationSettingsViewModel(application, (ApiService2)apiService, (NotificationSettingsRepository)notificationSettings, (StateHolder2)context.get(ClassRefs.of(StateHolder2.class), null, null));
            }
            case 2: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object handler = context.get(ClassRefs.of(Handler2.class), null, null);
                // Handler2 is resolved before MemberRepository; no other case asks for Handler2.
                return new AppViewModel3(application, (Handler2)handler, (MemberRepository)context.get(ClassRefs.of(MemberRepository.class), null, null));
            }
            case 1: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object cartRepository = context.get(ClassRefs.of(CartRepository.class), null, null);
                // Two repository lookups follow the Application, cart first and then prescription.
                return new SearchHolder(application, (CartRepository)cartRepository, (PrescriptionRepository)context.get(ClassRefs.of(PrescriptionRepository.class), null, null));
            }
            case 0: {
                final Scope context = (Scope)scope;
                final Application application = (Application)context.get(DefinitionChecks.checkedClass(context, "$this$viewModel", (ParametersHolder)params, "it", Application.class), null, null);
                final Object marker = context.get(ClassRefs.of(MarkerInterface4.class), null, null);
                final Object stateHolder = context.get(ClassRefs.of(StateHolder2.class), null, null);
                // This case asks for PreferenceStore, a different class from the Preferences that
                // case 28 and the default branch resolve, so it receives whatever the scope binds
                // for PreferenceStore.
                return new ViewModelState(application, (MarkerInterface4)marker, (StateHolder2)stateHolder, (PreferenceStore)context.get(ClassRefs.of(PreferenceStore.class), null, null));
            }
        }
    }
}

/*
 * Implements a Kotlin one-argument function whose behaviour is fixed at construction by an integer
 * selector, so one class can stand in for many small lambdas. Depending on the selector, invoke
 * configures a kotlinx.serialization JsonBuilder, fills a Koin Module with factory definitions,
 * appends one type to a Koin BeanDefinition's secondary types, or reads a single value out of an
 * address, payment or medical-info model. Case 3 does most of the work: it pairs each class either
 * with a numbered builder object or with an inline lambda. The three private helpers shorten the
 * lambda form by resolving the root scope qualifier, dependencies and the Application from the
 * Koin scope passed to each lambda. An instance holds no state besides its final selector, so it
 * can be invoked any number of times; configuration branches return Unit and accessor branches
 * return the value they read.
 */
package garteto;

import android.app.Application;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.util.Collection;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

import kotlinx.serialization.json.JsonBuilder;
import kotlin.jvm.functions.Function1;

// Holds several one-argument lambdas; typeIndex picks which one runs.
public final class KoinModuleLambda implements Function1<Object, Object> {
    /**
     * Values 1 to 28 select a matching case in h. Any other value, negative ones included, falls
     * through to the default branch. Kind 0 was a library copy (KoinModuleLambdaLibraryCopies).
     */
    public final int typeIndex;

    /**
     * Accepts any int without checking it. A selector outside the handled cases is only noticed
     * when invoke runs the fallback branch, which casts its argument to MedicalInfoItem and throws
     * ClassCastException for any other type.
     */
    public KoinModuleLambda(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    /**
     * Each branch casts obj to the one type it expects before touching it, so pairing a selector
     * with the wrong argument type fails with ClassCastException before any side effect. A cast of
     * null succeeds in Java, so a null argument gets past the cast and is rejected by the non-null
     * check that follows instead.
     */
    @Override
    public final Object invoke(Object obj) {
        // Unit.INSTANCE is Kotlin's no-value result. Every configuration and check branch returns
        // it, so callers typed as Kotlin functions returning Unit receive the expected singleton
        // rather than null. Only cases 25 and 26 and the fallback return something else.
        Object unit = kotlin.Unit.INSTANCE;
        // The switch runs on every call rather than once at construction, but typeIndex is final,
        // so a given instance always takes the same branch.
        switch (this.typeIndex) {
            case 1:
                // Case 1 receives the builder as the receiver of a Json { } block and changes it
                // in place. kotlinx.serialization reads the builder's settings once that block
                // returns, so the Unit result carries nothing.
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                // "$this$Json" is only the label placed in the exception message when the receiver
                // is null; it does not change behaviour.
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                // With ignoreUnknownKeys, a JSON object that carries a property the target class
                // does not declare still decodes, with that property skipped. For example,
                // {"a":1,"extra":2} decoded into a class that has only a still yields a=1 instead
                // of failing.
                jsonBuilder.setIgnoreUnknownKeys(true);
                // Lenient mode relaxes the syntax the decoder accepts, such as unquoted keys and
                // string values. The two settings are independent, and both are on for every Json
                // built through this branch.
                jsonBuilder.setLenient(true);
                return unit;
            case 2:
                ((Long) obj).getClass();
                // The getClass call above is there only for its side effects: a null argument
                // throws NullPointerException and a non-Long throws ClassCastException. The value
                // itself is otherwise ignored, so any Long, including zero or a negative number,
                // returns Unit.
                return unit;
            // In case 3, obj is the Module being built. Every definition below is added to it
            // directly while this branch runs, so all of them exist once it returns and nothing is
            // left for a later call.
            case 3:
                // Registers the view models (Koin's viewModel { }: a FactoryInstanceFactory
                // indexed by its primary type). Of the 88 definitions, 61 have their factory in
                // the tree: ViewModelCreator (named DefinitionFactories here), ViewModelFactory
                // (MoreDefinitionFactories) and FactoryDispatcher's default kind (binding 10);
                // each binding's class is the one its factory index builds. The scope qualifier of
                // bindings 60 to 88 was read through a class not in the tree; viewModel { } takes
                // the root scope qualifier by default, and MFAActivity and the start screen
                // resolve these view models from the root scope. The 27 definitions built by
                // ExtraDefinitionFactories and PrimaryDefinitionFactories are left as comments:
                // neither those factories nor the classes they build are in the tree.
                Module koinModule = (Module) obj;
                IxriLix app = IxriLix.instance;
                // The null check comes before anything is indexed, so a null module throws without
                // registering a single definition.
                Intrinsics.checkNotNullParameter(koinModule, "$this$module");
                // Each factory class number here is used once within its class.
                // ViewModelCreator takes 9 and 20 first, then 0 to 8, 10 to 19 and 21 to 29, so
                // it covers 0 to 29 once each. ViewModelFactory also covers 0 to 29.
                // ExtraDefinitionFactories covers 0 to 25. Reusing a number gives two bindings the
                // same factory.
                ViewModelCreator factory1 = new ViewModelCreator(9);
                // This one qualifier value is reused for every definition up to AddressViewModel.
                // The scope qualifier is part of each definition's key, so an entry is only found
                // when resolving from a scope with a matching qualifier.
                Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                // The FactoryInstanceFactory wrapper is what builds a fresh object on every
                // lookup. Kind.Factory records the same fact inside the BeanDefinition, so the
                // definition's metadata and its instance factory agree.
                Kind factoryKind = Kind.Factory;
                // In every definition in this case the qualifier is null and the kind is
                // factoryKind. Only the scope, the class and the factory change.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(DashboardViewModel.class), null, factory1, factoryKind, Collections.emptyList())));
                // The number given to a builder object selects what it constructs when Koin later
                // calls it with the resolving scope and parameters. Nothing here checks that the
                // object built is a DashboardViewModel2, so a wrong number only shows up as a
                // ClassCastException where the caller uses the result.
                ViewModelCreator factory2 = new ViewModelCreator(20);
                // ModuleBinding2 (DashboardViewModel2) is registered twice: here in the root scope with
                // ViewModelCreator(20), and again as binding79 under scope79 with
                // ExtraDefinitionFactories(14). The two entries differ only in scope and factory.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(DashboardViewModel2.class), null, factory2, factoryKind, Collections.emptyList())));
                // ViewModelFactory numbers form their own range, separate from ViewModelCreator's,
                // so ViewModelFactory(1) and ViewModelCreator(1) are different selectors that can
                // build unrelated objects.
                ViewModelFactory factory3 = new ViewModelFactory(1);
                // For example, resolving SearchHolder from the root scope finds this entry.
                // Because the entry is a factory, each such request calls factory3 again and
                // receives a separate object.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SearchHolder.class), null, factory3, factoryKind, Collections.emptyList())));
                // If 12 here were changed to a number another ViewModelFactory binding already
                // uses, both classes would get the same builder, and one of the two lookups would
                // then receive an object of the wrong class.
                ViewModelFactory factory4 = new ViewModelFactory(12);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(NonMidTransferViewModel.class), null, factory4, factoryKind, Collections.emptyList())));
                // AppViewModel2 takes selector 23. AppViewModel and AppViewModel3 are separate
                // keys bound later through ViewModelFactory 13 and 2, and AppViewModel4 and
                // AppViewModel5 are bound through the viewModel helper instead of a numbered
                // builder.
                ViewModelFactory factory5 = new ViewModelFactory(23);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AppViewModel2.class), null, factory5, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory6 = new ExtraDefinitionFactories(4);
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding6.class), null, factory6, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory7 = new ExtraDefinitionFactories(15);
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding7.class), null, factory7, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory8 = new ExtraDefinitionFactories(24);
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding8.class), null, factory8, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory9 = new ExtraDefinitionFactories(25);
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding9.class), null, factory9, factoryKind, Collections.emptyList())));
                // FactoryDispatcher's default kind (29) is its one viewModel { } definition.
                FactoryDispatcher factory10 = new FactoryDispatcher(29);
                // FactoryDispatcher is a third builder class. Like the other two, it receives the
                // resolving scope and parameters when AutoRefillViewModel2 is requested, and its
                // selector does not interact with the numbers used by ViewModelCreator or
                // ViewModelFactory.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AutoRefillViewModel2.class), null, factory10, factoryKind, Collections.emptyList())));
                // From here ViewModelCreator's selectors run in ascending order, one class each,
                // which makes a gap or a repeated number easy to spot when adding a binding.
                ViewModelCreator factory11 = new ViewModelCreator(0);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), null, factory11, factoryKind, Collections.emptyList())));
                ViewModelCreator factory12 = new ViewModelCreator(1);
                // SortOptions is registered exactly as the view models are. The kind and the
                // instance factory, not the class name, decide that every request yields a new
                // object.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SortOptions.class), null, factory12, factoryKind, Collections.emptyList())));
                ViewModelCreator factory13 = new ViewModelCreator(2);
                // AutoRefillViewModel, AutoRefillViewModel2 (bound earlier through
                // FactoryDispatcher) and AutoRefillSharedViewModel (bound later through the
                // helper) are three separate keys; each lookup matches its exact class only.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AutoRefillViewModel.class), null, factory13, factoryKind, Collections.emptyList())));
                ViewModelCreator factory14 = new ViewModelCreator(3);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(DpcViewModel.class), null, factory14, factoryKind, Collections.emptyList())));
                ViewModelCreator factory15 = new ViewModelCreator(4);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PhoneNumberViewModel.class), null, factory15, factoryKind, Collections.emptyList())));
                ViewModelCreator factory16 = new ViewModelCreator(5);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(CoPayCalculator.class), null, factory16, factoryKind, Collections.emptyList())));
                ViewModelCreator factory17 = new ViewModelCreator(6);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SimpleViewModel.class), null, factory17, factoryKind, Collections.emptyList())));
                ViewModelCreator factory18 = new ViewModelCreator(7);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SubmitOrderViewModel.class), null, factory18, factoryKind, Collections.emptyList())));
                ViewModelCreator factory19 = new ViewModelCreator(8);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(VaccineViewModel.class), null, factory19, factoryKind, Collections.emptyList())));
                ViewModelCreator factory20 = new ViewModelCreator(10);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ClaimHistoryOwner.class), null, factory20, factoryKind, Collections.emptyList())));
                ViewModelCreator factory21 = new ViewModelCreator(11);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, factory21, factoryKind, Collections.emptyList())));
                ViewModelCreator factory22 = new ViewModelCreator(12);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PrescriptionFilterViewModel.class), null, factory22, factoryKind, Collections.emptyList())));
                ViewModelCreator factory23 = new ViewModelCreator(13);
                // ConfigRepository and ConfigViewModel take adjacent selectors 13 and 14. Both are
                // factory bindings, so each request for either builds a new object, and Koin
                // shares no instance between two such requests.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ConfigRepository.class), null, factory23, factoryKind, Collections.emptyList())));
                ViewModelCreator factory24 = new ViewModelCreator(14);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ConfigViewModel.class), null, factory24, factoryKind, Collections.emptyList())));
                ViewModelCreator factory25 = new ViewModelCreator(15);
                // ApplicationViewModelFactory is keyed by its own class. That key differs from
                // ApplicationViewModel, which is registered further down through the viewModel
                // helper, so the two entries never collide.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ApplicationViewModelFactory.class), null, factory25, factoryKind, Collections.emptyList())));
                ViewModelCreator factory26 = new ViewModelCreator(16);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ViewModelFactory2.class), null, factory26, factoryKind, Collections.emptyList())));
                ViewModelCreator factory27 = new ViewModelCreator(17);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ToggleViewModel.class), null, factory27, factoryKind, Collections.emptyList())));
                ViewModelCreator factory28 = new ViewModelCreator(18);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(FeedTypeViewModel.class), null, factory28, factoryKind, Collections.emptyList())));
                ViewModelCreator factory29 = new ViewModelCreator(19);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ResultViewModel.class), null, factory29, factoryKind, Collections.emptyList())));
                ViewModelCreator factory30 = new ViewModelCreator(21);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(HelpCenterViewModel.class), null, factory30, factoryKind, Collections.emptyList())));
                ViewModelCreator factory31 = new ViewModelCreator(22);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(MoreMenuViewModel.class), null, factory31, factoryKind, Collections.emptyList())));
                ViewModelCreator factory32 = new ViewModelCreator(23);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, factory32, factoryKind, Collections.emptyList())));
                ViewModelCreator factory33 = new ViewModelCreator(24);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, factory33, factoryKind, Collections.emptyList())));
                ViewModelCreator factory34 = new ViewModelCreator(25);
                // ResetPasswordRepository, with selector 25 here, and ResetPasswordView, with
                // ViewModelFactory 20 further down, are separate keys; changing one binding does
                // not affect lookups of the other.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ResetPasswordRepository.class), null, factory34, factoryKind, Collections.emptyList())));
                ViewModelCreator factory35 = new ViewModelCreator(26);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PaymentController.class), null, factory35, factoryKind, Collections.emptyList())));
                ViewModelCreator factory36 = new ViewModelCreator(27);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AddDrugViewModel.class), null, factory36, factoryKind, Collections.emptyList())));
                ViewModelCreator factory37 = new ViewModelCreator(28);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(NoteViewModel.class), null, factory37, factoryKind, Collections.emptyList())));
                ViewModelCreator factory38 = new ViewModelCreator(29);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(MedicineChestViewModel.class), null, factory38, factoryKind, Collections.emptyList())));
                // ViewModelFactory's ascending run starts here at 0. It skips 1, 12 and 23, which
                // the first bindings of this case already hold.
                ViewModelFactory factory39 = new ViewModelFactory(0);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ViewModelState.class), null, factory39, factoryKind, Collections.emptyList())));
                ViewModelFactory factory40 = new ViewModelFactory(2);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AppViewModel3.class), null, factory40, factoryKind, Collections.emptyList())));
                ViewModelFactory factory41 = new ViewModelFactory(3);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(NotificationSettingsViewModel.class), null, factory41, factoryKind, Collections.emptyList())));
                ViewModelFactory factory42 = new ViewModelFactory(4);
                // NotificationSettingsHolder and NotificationSettingsViewModel, one line up, are
                // distinct keys built by selectors 4 and 3; swapping the two numbers would swap
                // the objects the two classes resolve to.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(NotificationSettingsHolder.class), null, factory42, factoryKind, Collections.emptyList())));
                ViewModelFactory factory43 = new ViewModelFactory(5);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ShippingTrackingHolder.class), null, factory43, factoryKind, Collections.emptyList())));
                ViewModelFactory factory44 = new ViewModelFactory(6);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ShippingTrackingViewModel.class), null, factory44, factoryKind, Collections.emptyList())));
                ViewModelFactory factory45 = new ViewModelFactory(7);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(LocationViewModel.class), null, factory45, factoryKind, Collections.emptyList())));
                ViewModelFactory factory46 = new ViewModelFactory(8);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AddPrescriptionHolder.class), null, factory46, factoryKind, Collections.emptyList())));
                ViewModelFactory factory47 = new ViewModelFactory(9);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(DrugRequestViewModel.class), null, factory47, factoryKind, Collections.emptyList())));
                ViewModelFactory factory48 = new ViewModelFactory(10);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PrescriptionViewModel.class), null, factory48, factoryKind, Collections.emptyList())));
                ViewModelFactory factory49 = new ViewModelFactory(11);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(PriorAuthViewModel2.class), null, factory49, factoryKind, Collections.emptyList())));
                // The run skips 12 here because NonMidTransferViewModel already holds it, and
                // continues at 13.
                ViewModelFactory factory50 = new ViewModelFactory(13);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AppViewModel.class), null, factory50, factoryKind, Collections.emptyList())));
                ViewModelFactory factory51 = new ViewModelFactory(14);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AccountValidationViewModel.class), null, factory51, factoryKind, Collections.emptyList())));
                ViewModelFactory factory52 = new ViewModelFactory(15);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(DetailsOwner.class), null, factory52, factoryKind, Collections.emptyList())));
                ViewModelFactory factory53 = new ViewModelFactory(16);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AddPhonePrefViewModel.class), null, factory53, factoryKind, Collections.emptyList())));
                ViewModelFactory factory54 = new ViewModelFactory(17);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(SharedViewModel.class), null, factory54, factoryKind, Collections.emptyList())));
                ViewModelFactory factory55 = new ViewModelFactory(18);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(FontViewModel.class), null, factory55, factoryKind, Collections.emptyList())));
                ViewModelFactory factory56 = new ViewModelFactory(19);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ThemeViewModel.class), null, factory56, factoryKind, Collections.emptyList())));
                ViewModelFactory factory57 = new ViewModelFactory(20);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ResetPasswordView.class), null, factory57, factoryKind, Collections.emptyList())));
                ViewModelFactory factory58 = new ViewModelFactory(21);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(VaccineDetailViewModel.class), null, factory58, factoryKind, Collections.emptyList())));
                ViewModelFactory factory59 = new ViewModelFactory(22);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(AddressViewModel.class), null, factory59, factoryKind, Collections.emptyList())));
                // The remaining definitions each take a freshly obtained scope qualifier.
                ViewModelFactory factory60 = new ViewModelFactory(24);
                // Koin's registry exposes its root scope qualifier as a fixed value, so scope60
                // equals rootScope and this definition lands in the same root scope as those
                // above. The separate variable changes only how the source reads, not the key.
                Qualifier scope60 = ScopeRegistry.Companion.getRootScopeQualifier();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope60, Reflection.getOrCreateKotlinClass(AppSettingsViewModel.class), null, factory60, factoryKind, Collections.emptyList())));
                ViewModelFactory factory61 = new ViewModelFactory(25);
                Qualifier scope61 = ScopeRegistry.Companion.getRootScopeQualifier();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope61, Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), null, factory61, factoryKind, Collections.emptyList())));
                ViewModelFactory factory62 = new ViewModelFactory(26);
                Qualifier scope62 = ScopeRegistry.Companion.getRootScopeQualifier();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope62, Reflection.getOrCreateKotlinClass(SubmissionErrorViewModel.class), null, factory62, factoryKind, Collections.emptyList())));
                ViewModelFactory factory63 = new ViewModelFactory(27);
                Qualifier scope63 = ScopeRegistry.Companion.getRootScopeQualifier();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope63, Reflection.getOrCreateKotlinClass(AddPaymentViewModel.class), null, factory63, factoryKind, Collections.emptyList())));
                ViewModelFactory factory64 = new ViewModelFactory(28);
                Qualifier scope64 = ScopeRegistry.Companion.getRootScopeQualifier();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope64, Reflection.getOrCreateKotlinClass(StartupViewModel.class), null, factory64, factoryKind, Collections.emptyList())));
                ViewModelFactory factory65 = new ViewModelFactory(29);
                Qualifier scope65 = ScopeRegistry.Companion.getRootScopeQualifier();
                // AppSettingsViewModel through AccessViewModel take ViewModelFactory selectors 24
                // to 29 in order, which ends ViewModelFactory's run with every number from 0 to 29
                // assigned once among the live bindings.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope65, Reflection.getOrCreateKotlinClass(AccessViewModel.class), null, factory65, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory66 = new ExtraDefinitionFactories(0);
                Qualifier scope66 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope66, Reflection.getOrCreateKotlinClass(ScopedModuleBinding7.class), null, factory66, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory67 = new ExtraDefinitionFactories(1);
                Qualifier scope67 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope67, Reflection.getOrCreateKotlinClass(ScopedModuleBinding8.class), null, factory67, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory68 = new ExtraDefinitionFactories(2);
                Qualifier scope68 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope68, Reflection.getOrCreateKotlinClass(ScopedModuleBinding9.class), null, factory68, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory69 = new ExtraDefinitionFactories(3);
                Qualifier scope69 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope69, Reflection.getOrCreateKotlinClass(ScopedModuleBinding10.class), null, factory69, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory70 = new ExtraDefinitionFactories(5);
                Qualifier scope70 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope70, Reflection.getOrCreateKotlinClass(ScopedModuleBinding11.class), null, factory70, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory71 = new ExtraDefinitionFactories(6);
                Qualifier scope71 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope71, Reflection.getOrCreateKotlinClass(ScopedModuleBinding12.class), null, factory71, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory72 = new ExtraDefinitionFactories(7);
                Qualifier scope72 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope72, Reflection.getOrCreateKotlinClass(ScopedModuleBinding13.class), null, factory72, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory73 = new ExtraDefinitionFactories(8);
                Qualifier scope73 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope73, Reflection.getOrCreateKotlinClass(ScopedModuleBinding14.class), null, factory73, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory74 = new ExtraDefinitionFactories(9);
                Qualifier scope74 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope74, Reflection.getOrCreateKotlinClass(ScopedModuleBinding15.class), null, factory74, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory75 = new ExtraDefinitionFactories(10);
                Qualifier scope75 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope75, Reflection.getOrCreateKotlinClass(ScopedModuleBinding16.class), null, factory75, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory76 = new ExtraDefinitionFactories(11);
                Qualifier scope76 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope76, Reflection.getOrCreateKotlinClass(ScopedModuleBinding17.class), null, factory76, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory77 = new ExtraDefinitionFactories(12);
                Qualifier scope77 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope77, Reflection.getOrCreateKotlinClass(ScopedModuleBinding18.class), null, factory77, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory78 = new ExtraDefinitionFactories(13);
                Qualifier scope78 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope78, Reflection.getOrCreateKotlinClass(ScopedModuleBinding19.class), null, factory78, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory79 = new ExtraDefinitionFactories(14);
                Qualifier scope79 = ScopeRegistry.Companion.getRootScopeQualifier();
                // This is the second registration of ModuleBinding2, the only class in this case
                // that is bound twice. It is scoped by scope79, not by the root scope used for
                // binding2.
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope79, Reflection.getOrCreateKotlinClass(ModuleBinding2.class), null, factory79, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory80 = new ExtraDefinitionFactories(16);
                Qualifier scope80 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope80, Reflection.getOrCreateKotlinClass(ScopedModuleBinding20.class), null, factory80, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory81 = new ExtraDefinitionFactories(17);
                Qualifier scope81 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope81, Reflection.getOrCreateKotlinClass(ScopedModuleBinding21.class), null, factory81, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory82 = new ExtraDefinitionFactories(18);
                Qualifier scope82 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope82, Reflection.getOrCreateKotlinClass(ScopedModuleBinding22.class), null, factory82, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory83 = new ExtraDefinitionFactories(19);
                Qualifier scope83 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope83, Reflection.getOrCreateKotlinClass(ScopedModuleBinding23.class), null, factory83, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory84 = new ExtraDefinitionFactories(20);
                Qualifier scope84 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope84, Reflection.getOrCreateKotlinClass(ScopedModuleBinding24.class), null, factory84, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory85 = new ExtraDefinitionFactories(21);
                Qualifier scope85 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope85, Reflection.getOrCreateKotlinClass(ScopedModuleBinding25.class), null, factory85, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory86 = new ExtraDefinitionFactories(22);
                Qualifier scope86 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope86, Reflection.getOrCreateKotlinClass(ScopedModuleBinding26.class), null, factory86, factoryKind, Collections.emptyList())));
                // ExtraDefinitionFactories factory87 = new ExtraDefinitionFactories(23);
                Qualifier scope87 = ScopeRegistry.Companion.getRootScopeQualifier();
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope87, Reflection.getOrCreateKotlinClass(ScopedModuleBinding27.class), null, factory87, factoryKind, Collections.emptyList())));
                // The last definition is handed to the module directly.
                // PrimaryDefinitionFactories factory88 = new PrimaryDefinitionFactories(2);
                Qualifier scope88 = ScopeRegistry.Companion.getRootScopeQualifier();
                // Unlike the others, its KoinDefinition is not built: the factory is indexed alone.
                // BeanDefinition definition88 = new BeanDefinition(scope88, Reflection.getOrCreateKotlinClass(DirectModuleBinding.class), null, factory88, factoryKind, Collections.emptyList());
                // koinModule.indexPrimaryType(new FactoryInstanceFactory(definition88));
                // View models the screens resolve that none of the factories above builds.
                viewModel(koinModule, CartViewModel.class, (scope, params) -> new CartViewModel());
                // Helper-built definitions receive the resolving scope as their first lambda
                // argument and ignore the parameters. Java evaluates constructor arguments left to
                // right, so the Application is resolved first, then StateHolder2,
                // PlaceholderMarker and PasswordChangeState. The first lookup that fails throws,
                // and no AccountViewModel is built.
                viewModel(koinModule, AccountViewModel.class, (scope, params) -> new AccountViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class), (PlaceholderMarker) get(scope, PlaceholderMarker.class),
                        (PasswordChangeState) get(scope, PasswordChangeState.class)));
                // Each dependency is requested by the exact class written here.
                // DrugPriceRepositoryImpl must be the primary or a secondary type of some
                // definition visible from the scope; otherwise the lookup throws, even if an
                // interface it implements is bound.
                viewModel(koinModule, DrugPriceViewModel.class, (scope, params) -> new DrugPriceViewModel(application((Scope) scope),
                        (DrugPriceRepositoryImpl) get(scope, DrugPriceRepositoryImpl.class), (Sentinel) get(scope, Sentinel.class)));
                // LocationState is one of the types case 20 appends as a secondary type. That
                // mechanism lets a definition answer a request for a type other than its primary
                // one, which is what a lookup like this may depend on.
                viewModel(koinModule, PharmacyInfoViewModel.class, (scope, params) -> new PharmacyInfoViewModel(application((Scope) scope),
                        (LocationState) get(scope, LocationState.class), (StateHolder2) get(scope, StateHolder2.class),
                        (PasswordChangeState) get(scope, PasswordChangeState.class)));
                // BenefitProgressViewModel takes no Application. Its three dependencies, including
                // Dispatcher (a type case 17 appends as a secondary type), are fetched again for
                // each new instance, so any of them that is itself bound as a factory also yields
                // a new object each time.
                viewModel(koinModule, BenefitProgressViewModel.class, (scope, params) -> new BenefitProgressViewModel(
                        (Dispatcher) get(scope, Dispatcher.class), (StateHolder2) get(scope, StateHolder2.class), (Sentinel) get(scope, Sentinel.class)));
                viewModel(koinModule, FilterViewModel.class, (scope, params) -> new FilterViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class)));
                // LocalPriceViewModel asks for the same concrete DrugPriceRepositoryImpl class as
                // DrugPriceViewModel and TaxReportViewModel. Whether they share one instance
                // depends on that class's own definition kind, not on anything set here.
                viewModel(koinModule, LocalPriceViewModel.class, (scope, params) -> new LocalPriceViewModel(application((Scope) scope),
                        (DrugPriceRepositoryImpl) get(scope, DrugPriceRepositoryImpl.class)));
                // This definition is a factory, so every request for PriceViewModel repeats the
                // GeoLocationStore lookup. If GeoLocationStore is bound as a single, all
                // PriceViewModel instances share it.
                viewModel(koinModule, PriceViewModel.class, (scope, params) -> new PriceViewModel(application((Scope) scope),
                        (GeoLocationStore) get(scope, GeoLocationStore.class)));
                viewModel(koinModule, PriorAuthDetailsViewModel.class, (scope, params) -> new PriorAuthDetailsViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class)));
                // UserInfoViewModel pulls five dependencies. Marker13, PriorAuthState and
                // PrescriptionRepository are types that cases 15, 8 and 18 append as secondary
                // types, so removing those additions can make these lookups throw when no other
                // definition provides the type.
                viewModel(koinModule, UserInfoViewModel.class, (scope, params) -> new UserInfoViewModel(application((Scope) scope),
                        (Marker13) get(scope, Marker13.class), (Sentinel) get(scope, Sentinel.class), (StateHolder2) get(scope, StateHolder2.class),
                        (PriorAuthState) get(scope, PriorAuthState.class), (PrescriptionRepository) get(scope, PrescriptionRepository.class)));
                // MemberRepository is the type case 5 appends as a secondary type;
                // DependentViewModel further down requests it the same way.
                viewModel(koinModule, AppViewModel4.class, (scope, params) -> new AppViewModel4(application((Scope) scope),
                        (MemberRepository) get(scope, MemberRepository.class)));
                // DrugPriceFetcher is requested by class here and again by MyLetterViewModel,
                // EobViewModel and PillResultViewModel, so changing how that type is bound affects
                // all four screens at once.
                viewModel(koinModule, PrescriptionDetailViewModel.class, (scope, params) -> new PrescriptionDetailViewModel(application((Scope) scope),
                        (DrugPriceFetcher) get(scope, DrugPriceFetcher.class)));
                // A definition that needs only the Application still goes through the scope. It
                // throws if the container holds no Application definition, even though it takes no
                // other dependency.
                viewModel(koinModule, AutoRefillSharedViewModel.class, (scope, params) -> new AutoRefillSharedViewModel(application((Scope) scope)));
                viewModel(koinModule, AutoRefillDisplayHelper.class, (scope, params) -> new AutoRefillDisplayHelper(application((Scope) scope)));
                viewModel(koinModule, PrescriptionListViewModel.class, (scope, params) -> new PrescriptionListViewModel(application((Scope) scope),
                        (PrescriptionRepository) get(scope, PrescriptionRepository.class)));
                // DeleteAccountViewModel and EmailViewModel, below, both ask for AccountRepository
                // by class. Whether they share one instance depends on that type's own definition
                // kind, not on anything set here.
                viewModel(koinModule, DeleteAccountViewModel.class, (scope, params) -> new DeleteAccountViewModel(application((Scope) scope),
                        (AccountRepository) get(scope, AccountRepository.class)));
                viewModel(koinModule, ForgotPasswordViewModel.class, (scope, params) -> new ForgotPasswordViewModel(application((Scope) scope),
                        (ForgotPasswordRepositoryImpl) get(scope, ForgotPasswordRepositoryImpl.class)));
                viewModel(koinModule, EmailViewModel.class, (scope, params) -> new EmailViewModel(application((Scope) scope),
                        (AccountRepository) get(scope, AccountRepository.class)));
                // Logout: the stored session, its preferences editor and the main backend client.
                viewModel(koinModule, LogoutViewModel.class, (scope, params) -> new LogoutViewModel(application((Scope) scope),
                        (Marker13) get(scope, Marker13.class), (CartRepository) get(scope, CartRepository.class),
                        (AccountRepository) get(scope, AccountRepository.class), (StateHolder2) get(scope, StateHolder2.class),
                        (LocalStore) get(scope, LocalStore.class), (Sentinel) get(scope, Sentinel.class),
                        (PreferenceStore) get(scope, PreferenceStore.class), (BackendConfig) get(scope, BackendConfig.class),
                        ((android.content.SharedPreferences) get(scope, android.content.SharedPreferences.class)).edit(),
                        (io.ktor.client.HttpClient) ((Scope) scope).get(Reflection.getOrCreateKotlinClass(io.ktor.client.HttpClient.class),
                                new org.koin.core.qualifier.StringQualifier("cpp-client"), null)));
                viewModel(koinModule, RequestViewModel.class, (scope, params) -> new RequestViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class), (UserSettingsAccessApi) get(scope, UserSettingsAccessApi.class)));
                viewModel(koinModule, OrderStatusViewModel.class, (scope, params) -> new OrderStatusViewModel(application((Scope) scope),
                        (OrdersApi) get(scope, OrdersApi.class)));
                viewModel(koinModule, DocumentViewModel.class, (scope, params) -> new DocumentViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class)));
                // EventStreamViewModel resolves CartRepository before Dispatcher; both are types
                // that cases 7 and 17 append as secondary types.
                viewModel(koinModule, EventStreamViewModel.class, (scope, params) -> new EventStreamViewModel(
                        (CartRepository) get(scope, CartRepository.class), (Dispatcher) get(scope, Dispatcher.class)));
                // PriorAuthViewModel narrows the Application to IxriLix. That cast throws
                // ClassCastException if the Application bound in the container is some other
                // subclass, a mismatch the other view models would not notice because they accept
                // a plain Application.
                viewModel(koinModule, PriorAuthViewModel.class, (scope, params) -> new PriorAuthViewModel((IxriLix) application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class), (Sentinel) get(scope, Sentinel.class), (Clock) get(scope, Clock.class)));
                viewModel(koinModule, MyLetterViewModel.class, (scope, params) -> new MyLetterViewModel(application((Scope) scope),
                        (DrugPriceFetcher) get(scope, DrugPriceFetcher.class)));
                viewModel(koinModule, AppViewModel5.class, (scope, params) -> new AppViewModel5(application((Scope) scope)));
                // RefillViewModel takes no Application, so it still resolves when the container
                // has no Application definition, as long as CartRepository and SettingsRepository
                // are bound.
                viewModel(koinModule, RefillViewModel.class, (scope, params) -> new RefillViewModel(
                        (CartRepository) get(scope, CartRepository.class), (SettingsRepository) get(scope, SettingsRepository.class)));
                viewModel(koinModule, ProfileViewModel.class, (scope, params) -> new ProfileViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class), (AccountRepository) get(scope, AccountRepository.class)));
                // The shared access, settings, EOB, benefit highlight, address and vaccine screens.
                viewModel(koinModule, DependentViewModel.class, (scope, params) -> new DependentViewModel(application((Scope) scope),
                        (Preferences) get(scope, Preferences.class), (MemberRepository) get(scope, MemberRepository.class),
                        (StateHolder2) get(scope, StateHolder2.class), (Sentinel) get(scope, Sentinel.class)));
                // GrantAccessViewModel and ApplicationViewModel, below, each resolve Preferences,
                // a type case 6 appends as a secondary type. Both are factories, so each request
                // builds a new view model around whatever Preferences object that binding yields.
                viewModel(koinModule, GrantAccessViewModel.class, (scope, params) -> new GrantAccessViewModel(application((Scope) scope),
                        (Preferences) get(scope, Preferences.class)));
                viewModel(koinModule, ApplicationViewModel.class, (scope, params) -> new ApplicationViewModel(application((Scope) scope),
                        (Preferences) get(scope, Preferences.class)));
                viewModel(koinModule, EobViewModel.class, (scope, params) -> new EobViewModel(application((Scope) scope),
                        (DrugPriceFetcher) get(scope, DrugPriceFetcher.class)));
                viewModel(koinModule, TaxReportViewModel.class, (scope, params) -> new TaxReportViewModel(application((Scope) scope),
                        get(scope, DrugPriceRepositoryImpl.class)));
                // PlaceholderMarker, the type case 4 appends as a secondary type, is resolved
                // before StateHolder2, following the argument order.
                viewModel(koinModule, StateViewModel.class, (scope, params) -> new StateViewModel(application((Scope) scope),
                        (PlaceholderMarker) get(scope, PlaceholderMarker.class), (StateHolder2) get(scope, StateHolder2.class)));
                viewModel(koinModule, BenefitHighlightsViewModel.class, (scope, params) -> new BenefitHighlightsViewModel(application((Scope) scope),
                        (StateHolder2) get(scope, StateHolder2.class), (Sentinel) get(scope, Sentinel.class),
                        (ApiService) get(scope, DrugPriceFetcher.class)));
                // UserAccountViewModel and SavedDrugsViewModel take no arguments. Their
                // definitions never touch the scope and cannot fail on a missing dependency, yet
                // each request still builds a new instance.
                viewModel(koinModule, UserAccountViewModel.class, (scope, params) -> new UserAccountViewModel());
                viewModel(koinModule, SavedDrugsViewModel.class, (scope, params) -> new SavedDrugsViewModel());
                viewModel(koinModule, PillResultViewModel.class, (scope, params) -> new PillResultViewModel(application((Scope) scope),
                        (DrugPriceFetcher) get(scope, DrugPriceFetcher.class)));
                // This line is reached only after every registration above has completed; the
                // Module now holds all of them, and the Unit result carries no information.
                return unit;
            // In cases 4 to 24, obj is the definition handed to a singleOf options block; the
            // lambda edits it in place and returns Unit.
            case 4:
                // Cases 4 to 24 share one pattern (singleOf's bind<T>(): T added to the secondary
                // types) and differ only in the class.
                BeanDefinition beanDefinition = (BeanDefinition) obj;
                IxriLix app2 = IxriLix.instance;
                // A null definition throws here, before its secondary types are touched.
                Intrinsics.checkNotNullParameter(beanDefinition, "$this$singleOf");
                // CollectionsKt.plus builds a new list with PlaceholderMarker appended and leaves
                // the old list as it was, so the setter is what makes the change take effect. It
                // does not remove duplicates: running this lambda twice on one definition lists
                // PlaceholderMarker twice. For example, [] becomes [PlaceholderMarker], and [A]
                // becomes [A, PlaceholderMarker]. The (Collection) cast only selects the
                // Collection overload of plus.
                beanDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PlaceholderMarker.class)));
                return unit;
            // Case 5 appends MemberRepository, the type that the AppViewModel4 and
            // DependentViewModel lookups in case 3 request.
            case 5:
                BeanDefinition beanDefinition2 = (BeanDefinition) obj;
                IxriLix app3 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition2, "$this$singleOf");
                beanDefinition2.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition2.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(MemberRepository.class)));
                return unit;
            // Case 6 appends Preferences, the type requested by the DependentViewModel,
            // GrantAccessViewModel and ApplicationViewModel lookups in case 3.
            case 6:
                BeanDefinition beanDefinition3 = (BeanDefinition) obj;
                IxriLix app4 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition3, "$this$singleOf");
                beanDefinition3.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition3.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Preferences.class)));
                return unit;
            // Case 7 appends CartRepository, the type requested by the LogoutViewModel,
            // EventStreamViewModel and RefillViewModel lookups in case 3.
            case 7:
                BeanDefinition beanDefinition4 = (BeanDefinition) obj;
                IxriLix app5 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition4, "$this$singleOf");
                beanDefinition4.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition4.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(CartRepository.class)));
                return unit;
            // Case 8 appends PriorAuthState, which UserInfoViewModel's lookup in case 3 requests
            // by that exact type.
            case 8:
                BeanDefinition beanDefinition5 = (BeanDefinition) obj;
                IxriLix app6 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition5, "$this$singleOf");
                beanDefinition5.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition5.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PriorAuthState.class)));
                return unit;
            // A secondary type adds to a definition's keys rather than replacing its primary one.
            // After this runs, the definition answers requests both for its own class and for
            // ShippingState.
            case 9:
                BeanDefinition beanDefinition6 = (BeanDefinition) obj;
                IxriLix app7 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition6, "$this$singleOf");
                beanDefinition6.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition6.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ShippingState.class)));
                return unit;
            case 10:
                BeanDefinition beanDefinition7 = (BeanDefinition) obj;
                IxriLix app8 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition7, "$this$singleOf");
                beanDefinition7.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition7.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ProfileState.class)));
                return unit;
            case 11:
                BeanDefinition beanDefinition8 = (BeanDefinition) obj;
                IxriLix app9 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition8, "$this$singleOf");
                beanDefinition8.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition8.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(MarkerInterface4.class)));
                return unit;
            case 12:
                BeanDefinition beanDefinition9 = (BeanDefinition) obj;
                IxriLix app10 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition9, "$this$singleOf");
                beanDefinition9.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition9.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Handler2.class)));
                return unit;
            case 13:
                BeanDefinition beanDefinition10 = (BeanDefinition) obj;
                IxriLix app11 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition10, "$this$singleOf");
                beanDefinition10.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition10.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Marker11.class)));
                return unit;
            case 14:
                BeanDefinition beanDefinition11 = (BeanDefinition) obj;
                IxriLix app12 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition11, "$this$singleOf");
                beanDefinition11.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition11.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ApiService2.class)));
                return unit;
            // Case 15 appends Marker13, the type requested by the UserInfoViewModel and
            // LogoutViewModel lookups in case 3.
            case 15:
                BeanDefinition beanDefinition12 = (BeanDefinition) obj;
                IxriLix app13 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition12, "$this$singleOf");
                beanDefinition12.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition12.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Marker13.class)));
                return unit;
            case 16:
                BeanDefinition beanDefinition13 = (BeanDefinition) obj;
                IxriLix app14 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition13, "$this$singleOf");
                beanDefinition13.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition13.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PrescriptionState.class)));
                return unit;
            // Case 17 appends Dispatcher, the type requested by the BenefitProgressViewModel and
            // EventStreamViewModel lookups in case 3.
            case 17:
                BeanDefinition beanDefinition14 = (BeanDefinition) obj;
                IxriLix app15 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition14, "$this$singleOf");
                beanDefinition14.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition14.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Dispatcher.class)));
                return unit;
            // Case 18 appends PrescriptionRepository, the type requested by the UserInfoViewModel
            // and PrescriptionListViewModel lookups in case 3.
            case 18:
                BeanDefinition beanDefinition15 = (BeanDefinition) obj;
                IxriLix app16 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition15, "$this$singleOf");
                beanDefinition15.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition15.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PrescriptionRepository.class)));
                return unit;
            case 19:
                BeanDefinition beanDefinition16 = (BeanDefinition) obj;
                IxriLix app17 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition16, "$this$singleOf");
                beanDefinition16.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition16.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ReminderState.class)));
                return unit;
            // Case 20 appends LocationState, which PharmacyInfoViewModel resolves in case 3
            // between the Application and StateHolder2.
            case 20:
                BeanDefinition beanDefinition17 = (BeanDefinition) obj;
                IxriLix app18 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition17, "$this$singleOf");
                beanDefinition17.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition17.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(LocationState.class)));
                return unit;
            case 21:
                BeanDefinition beanDefinition18 = (BeanDefinition) obj;
                IxriLix app19 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition18, "$this$singleOf");
                beanDefinition18.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition18.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(DrugState.class)));
                return unit;
            case 22:
                BeanDefinition beanDefinition19 = (BeanDefinition) obj;
                IxriLix app20 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition19, "$this$singleOf");
                beanDefinition19.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition19.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Tagged3.class)));
                return unit;
            case 23:
                BeanDefinition beanDefinition20 = (BeanDefinition) obj;
                IxriLix app21 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition20, "$this$singleOf");
                beanDefinition20.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition20.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(OrderState.class)));
                return unit;
            // Case 24 is the last secondary-type case; the selectors after it read model values or
            // configure Json instead of editing a definition.
            case 24:
                BeanDefinition beanDefinition21 = (BeanDefinition) obj;
                IxriLix app22 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(beanDefinition21, "$this$singleOf");
                beanDefinition21.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition21.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(RepositoryContract.class)));
                return unit;
            case 25:
                // Case 25 maps an address model to its primary shipping entry, a projection a
                // caller can apply to each element. A null model throws at the check below instead
                // of producing null.
                UserInfoConsumerAddressModel addressModel = (UserInfoConsumerAddressModel) obj;
                IxriLix app23 = IxriLix.instance;
                Intrinsics.checkNotNull(addressModel);
                // The value is returned exactly as read, so a null primary shipping entry passes
                // through unchanged.
                return addressModel.getPrimaryShipping();
            case 26:
                // Case 26 turns a payment-methods model into its default-card flag; a null model
                // throws at the check below.
                PaymentMethodsModel paymentModel = (PaymentMethodsModel) obj;
                IxriLix app24 = IxriLix.instance;
                Intrinsics.checkNotNull(paymentModel);
                // The default-card value is checked with Intrinsics.checkNotNull after it is read and before it is
                // returned, just as the model itself is.
                Boolean defaultCard = paymentModel.getDefaultCard();
                Intrinsics.checkNotNull(defaultCard);
                // The result is the boxed Boolean the model holds. Because of the check above, a
                // Kotlin caller can unbox it to a primitive without meeting null.
                return defaultCard;
            case 27:
                // Case 27 applies the same two Json settings as case 1, so a Json built with
                // either selector behaves the same. Changing one branch leaves the other as it is.
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                IxriLix app25 = IxriLix.instance;
                Intrinsics.checkNotNullParameter(jsonBuilder2, "$this$Json");
                jsonBuilder2.setIgnoreUnknownKeys(true);
                jsonBuilder2.setLenient(true);
                return unit;
            case 28:
                // Case 28 only asserts that its argument is non-null. It reads nothing from the
                // Tagged4 and returns Unit, acting as a do-nothing callback that still rejects
                // null; an argument of any other type fails at the cast first.
                Intrinsics.checkNotNullParameter((Tagged4) obj, "it");
                return unit;
            default:
                // Unknown selectors also land in this branch, so an out-of-range typeIndex paired
                // with anything other than a MedicalInfoItem fails here with ClassCastException
                // rather than quietly returning Unit.
                MedicalInfoItem item = (MedicalInfoItem) obj;
                // Worked outcomes: a status of FALSE gives TRUE, TRUE gives FALSE, and null gives
                // FALSE, because areEqual treats null as equal only to null. Used as a filter
                // predicate, it keeps only items whose status is explicitly false.
                Intrinsics.checkNotNullParameter(item, "it");
                // The result comes from Intrinsics.areEqual applied to the message status and Boolean.FALSE,
                // boxed as a Boolean.
                return Boolean.valueOf(Intrinsics.areEqual(item.getMessageStatus(), Boolean.FALSE));
        }
    }

    // viewModel { definition }: a factory of the view model in the root scope.
    private static void viewModel(final Module module, final Class type, final Function2<Object, Object, Object> definition) {
        // Builds the same shape as the explicit registrations in case 3: root scope qualifier,
        // unnamed, factory kind and no secondary types, so each helper-registered class is found
        // only by its exact class. Koin calls definition with the resolving scope and its
        // parameter holder, which is why the lambdas in case 3 cast their first argument to Scope
        // and ignore the second.
        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, definition, Kind.Factory, Collections.emptyList())));
    }

    // get<T>() from the definition's scope.
    private static Object get(final Object scope, final Class type) {
        // Resolves an unnamed definition of the exact given type, with no parameters, from the
        // given scope; Koin throws when no definition visible there matches. The result is typed
        // Object, so each caller casts it, and a mismatch surfaces at that cast.
        return ((Scope) scope).get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    // androidApplication(): the Application Koin was started with.
    private static Application application(final Scope scope) {
        // Resolves the Application under its own class key, so the container must hold an
        // Application definition; without one, every helper-built view model that takes the
        // application throws when it is created. The result is cast only to
        // android.app.Application, so a caller that needs a subclass must cast again.
        return (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
    }
}

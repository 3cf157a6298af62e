package garteto;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.util.Collection;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlinx.serialization.json.JsonBuilder;

// Holds several one-argument lambdas; typeIndex picks which one runs.
public final class KoinModuleLambda implements qu2 {
    /**
     * Values 0 to 28 select a matching case in h. Any other value, negative ones included, falls
     * through to the default branch.
     */
    public final int typeIndex;

    /**
     * The index is fixed for the life of the instance, so one instance always runs the same branch
     * of h.
     */
    public KoinModuleLambda(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    /**
     * Casts obj to the type its case expects. An argument of another type throws
     * ClassCastException instead of being skipped.
     */
    @Override
    public final Object h(Object obj) {
        // Cases that produce no value return this shared object rather than null.
        Object unit = ux6.a;
        switch (this.typeIndex) {
            case 0:
                // True only when LogLevelChecks.isEmpty reports the body as not empty.
                ResponseBodyReader reader = (ResponseBodyReader) obj;
                ee3.q("it", reader);
                return Boolean.valueOf(!LogLevelChecks.isEmpty(reader.getBody()));
            case 1:
                // Case 27 sets the same two flags to true. Keep the two cases in step if both
                // builders are meant to match.
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                ee3.q("$this$Json", jsonBuilder);
                jsonBuilder.setIgnoreUnknownKeys(true);
                jsonBuilder.setLenient(true);
                return unit;
            case 2:
                ((Long) obj).getClass();
                return unit;
            case 3:
                // Registers 88 definitions, all of kind Factory (Koin's factory { }: a
                // FactoryInstanceFactory indexed by its primary type), in three groups: bindings 1
                // to 59 in the root scope, bindings 60 to 87 and binding 88 each with the scope
                // qualifier uw2.T() gives (not in the tree; not the root scope, since ModuleBinding2
                // is registered both in the root scope and under it).
                Module koinModule = (Module) obj;
                IxriLix app = IxriLix.instance;
                ee3.q("$this$module", koinModule);
                // Each factory class number here is used once within its class.
                // DefinitionFactories takes 9 and 20 first, then 0 to 8, 10 to 19 and 21 to 29, so
                // it covers 0 to 29 once each. MoreDefinitionFactories also covers 0 to 29.
                // ExtraDefinitionFactories covers 0 to 25. Reusing a number gives two bindings the
                // same factory.
                DefinitionFactories factory1 = new DefinitionFactories(9);
                Qualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                // In every definition in this case the qualifier is null and the kind is
                // factoryKind. Only the scope, the class and the factory change.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding1.class), null, factory1, factoryKind, Collections.emptyList())));
                DefinitionFactories factory2 = new DefinitionFactories(20);
                // ModuleBinding2 is registered twice: here in the root scope with
                // DefinitionFactories(20), and again as binding79 under scope79 with
                // ExtraDefinitionFactories(14). The two entries differ only in scope and factory.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding2.class), null, factory2, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory3 = new MoreDefinitionFactories(1);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding3.class), null, factory3, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory4 = new MoreDefinitionFactories(12);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding4.class), null, factory4, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory5 = new MoreDefinitionFactories(23);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding5.class), null, factory5, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory6 = new ExtraDefinitionFactories(4);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding6.class), null, factory6, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory7 = new ExtraDefinitionFactories(15);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding7.class), null, factory7, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory8 = new ExtraDefinitionFactories(24);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding8.class), null, factory8, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory9 = new ExtraDefinitionFactories(25);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding9.class), null, factory9, factoryKind, Collections.emptyList())));
                SharedDefinitionFactories factory10 = new SharedDefinitionFactories(29);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding10.class), null, factory10, factoryKind, Collections.emptyList())));
                DefinitionFactories factory11 = new DefinitionFactories(0);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding11.class), null, factory11, factoryKind, Collections.emptyList())));
                DefinitionFactories factory12 = new DefinitionFactories(1);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding12.class), null, factory12, factoryKind, Collections.emptyList())));
                DefinitionFactories factory13 = new DefinitionFactories(2);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding13.class), null, factory13, factoryKind, Collections.emptyList())));
                DefinitionFactories factory14 = new DefinitionFactories(3);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding14.class), null, factory14, factoryKind, Collections.emptyList())));
                DefinitionFactories factory15 = new DefinitionFactories(4);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding15.class), null, factory15, factoryKind, Collections.emptyList())));
                DefinitionFactories factory16 = new DefinitionFactories(5);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding16.class), null, factory16, factoryKind, Collections.emptyList())));
                DefinitionFactories factory17 = new DefinitionFactories(6);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding17.class), null, factory17, factoryKind, Collections.emptyList())));
                DefinitionFactories factory18 = new DefinitionFactories(7);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding18.class), null, factory18, factoryKind, Collections.emptyList())));
                DefinitionFactories factory19 = new DefinitionFactories(8);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding19.class), null, factory19, factoryKind, Collections.emptyList())));
                DefinitionFactories factory20 = new DefinitionFactories(10);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding20.class), null, factory20, factoryKind, Collections.emptyList())));
                DefinitionFactories factory21 = new DefinitionFactories(11);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding21.class), null, factory21, factoryKind, Collections.emptyList())));
                DefinitionFactories factory22 = new DefinitionFactories(12);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding22.class), null, factory22, factoryKind, Collections.emptyList())));
                DefinitionFactories factory23 = new DefinitionFactories(13);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding23.class), null, factory23, factoryKind, Collections.emptyList())));
                DefinitionFactories factory24 = new DefinitionFactories(14);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding24.class), null, factory24, factoryKind, Collections.emptyList())));
                DefinitionFactories factory25 = new DefinitionFactories(15);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding25.class), null, factory25, factoryKind, Collections.emptyList())));
                DefinitionFactories factory26 = new DefinitionFactories(16);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding26.class), null, factory26, factoryKind, Collections.emptyList())));
                DefinitionFactories factory27 = new DefinitionFactories(17);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding27.class), null, factory27, factoryKind, Collections.emptyList())));
                DefinitionFactories factory28 = new DefinitionFactories(18);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding28.class), null, factory28, factoryKind, Collections.emptyList())));
                DefinitionFactories factory29 = new DefinitionFactories(19);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding29.class), null, factory29, factoryKind, Collections.emptyList())));
                DefinitionFactories factory30 = new DefinitionFactories(21);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding30.class), null, factory30, factoryKind, Collections.emptyList())));
                DefinitionFactories factory31 = new DefinitionFactories(22);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding31.class), null, factory31, factoryKind, Collections.emptyList())));
                DefinitionFactories factory32 = new DefinitionFactories(23);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding32.class), null, factory32, factoryKind, Collections.emptyList())));
                DefinitionFactories factory33 = new DefinitionFactories(24);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding33.class), null, factory33, factoryKind, Collections.emptyList())));
                DefinitionFactories factory34 = new DefinitionFactories(25);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding34.class), null, factory34, factoryKind, Collections.emptyList())));
                DefinitionFactories factory35 = new DefinitionFactories(26);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding35.class), null, factory35, factoryKind, Collections.emptyList())));
                DefinitionFactories factory36 = new DefinitionFactories(27);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding36.class), null, factory36, factoryKind, Collections.emptyList())));
                DefinitionFactories factory37 = new DefinitionFactories(28);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding37.class), null, factory37, factoryKind, Collections.emptyList())));
                DefinitionFactories factory38 = new DefinitionFactories(29);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding38.class), null, factory38, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory39 = new MoreDefinitionFactories(0);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding39.class), null, factory39, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory40 = new MoreDefinitionFactories(2);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding40.class), null, factory40, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory41 = new MoreDefinitionFactories(3);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding41.class), null, factory41, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory42 = new MoreDefinitionFactories(4);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding42.class), null, factory42, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory43 = new MoreDefinitionFactories(5);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding43.class), null, factory43, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory44 = new MoreDefinitionFactories(6);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding44.class), null, factory44, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory45 = new MoreDefinitionFactories(7);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding45.class), null, factory45, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory46 = new MoreDefinitionFactories(8);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding46.class), null, factory46, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory47 = new MoreDefinitionFactories(9);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding47.class), null, factory47, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory48 = new MoreDefinitionFactories(10);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding48.class), null, factory48, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory49 = new MoreDefinitionFactories(11);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding49.class), null, factory49, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory50 = new MoreDefinitionFactories(13);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding50.class), null, factory50, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory51 = new MoreDefinitionFactories(14);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding51.class), null, factory51, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory52 = new MoreDefinitionFactories(15);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding52.class), null, factory52, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory53 = new MoreDefinitionFactories(16);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding53.class), null, factory53, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory54 = new MoreDefinitionFactories(17);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding54.class), null, factory54, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory55 = new MoreDefinitionFactories(18);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding55.class), null, factory55, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory56 = new MoreDefinitionFactories(19);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding56.class), null, factory56, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory57 = new MoreDefinitionFactories(20);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding57.class), null, factory57, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory58 = new MoreDefinitionFactories(21);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding58.class), null, factory58, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory59 = new MoreDefinitionFactories(22);
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootScope, Reflection.getOrCreateKotlinClass(ModuleBinding59.class), null, factory59, factoryKind, Collections.emptyList())));
                // The remaining definitions each take a freshly obtained scope qualifier.
                MoreDefinitionFactories factory60 = new MoreDefinitionFactories(24);
                // The value is fetched again for every definition instead of being stored once and
                // shared.
                Qualifier scope60 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope60, Reflection.getOrCreateKotlinClass(ScopedModuleBinding1.class), null, factory60, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory61 = new MoreDefinitionFactories(25);
                Qualifier scope61 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope61, Reflection.getOrCreateKotlinClass(ScopedModuleBinding2.class), null, factory61, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory62 = new MoreDefinitionFactories(26);
                Qualifier scope62 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope62, Reflection.getOrCreateKotlinClass(ScopedModuleBinding3.class), null, factory62, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory63 = new MoreDefinitionFactories(27);
                Qualifier scope63 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope63, Reflection.getOrCreateKotlinClass(ScopedModuleBinding4.class), null, factory63, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory64 = new MoreDefinitionFactories(28);
                Qualifier scope64 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope64, Reflection.getOrCreateKotlinClass(ScopedModuleBinding5.class), null, factory64, factoryKind, Collections.emptyList())));
                MoreDefinitionFactories factory65 = new MoreDefinitionFactories(29);
                Qualifier scope65 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope65, Reflection.getOrCreateKotlinClass(ScopedModuleBinding6.class), null, factory65, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory66 = new ExtraDefinitionFactories(0);
                Qualifier scope66 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope66, Reflection.getOrCreateKotlinClass(ScopedModuleBinding7.class), null, factory66, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory67 = new ExtraDefinitionFactories(1);
                Qualifier scope67 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope67, Reflection.getOrCreateKotlinClass(ScopedModuleBinding8.class), null, factory67, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory68 = new ExtraDefinitionFactories(2);
                Qualifier scope68 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope68, Reflection.getOrCreateKotlinClass(ScopedModuleBinding9.class), null, factory68, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory69 = new ExtraDefinitionFactories(3);
                Qualifier scope69 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope69, Reflection.getOrCreateKotlinClass(ScopedModuleBinding10.class), null, factory69, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory70 = new ExtraDefinitionFactories(5);
                Qualifier scope70 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope70, Reflection.getOrCreateKotlinClass(ScopedModuleBinding11.class), null, factory70, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory71 = new ExtraDefinitionFactories(6);
                Qualifier scope71 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope71, Reflection.getOrCreateKotlinClass(ScopedModuleBinding12.class), null, factory71, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory72 = new ExtraDefinitionFactories(7);
                Qualifier scope72 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope72, Reflection.getOrCreateKotlinClass(ScopedModuleBinding13.class), null, factory72, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory73 = new ExtraDefinitionFactories(8);
                Qualifier scope73 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope73, Reflection.getOrCreateKotlinClass(ScopedModuleBinding14.class), null, factory73, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory74 = new ExtraDefinitionFactories(9);
                Qualifier scope74 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope74, Reflection.getOrCreateKotlinClass(ScopedModuleBinding15.class), null, factory74, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory75 = new ExtraDefinitionFactories(10);
                Qualifier scope75 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope75, Reflection.getOrCreateKotlinClass(ScopedModuleBinding16.class), null, factory75, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory76 = new ExtraDefinitionFactories(11);
                Qualifier scope76 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope76, Reflection.getOrCreateKotlinClass(ScopedModuleBinding17.class), null, factory76, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory77 = new ExtraDefinitionFactories(12);
                Qualifier scope77 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope77, Reflection.getOrCreateKotlinClass(ScopedModuleBinding18.class), null, factory77, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory78 = new ExtraDefinitionFactories(13);
                Qualifier scope78 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope78, Reflection.getOrCreateKotlinClass(ScopedModuleBinding19.class), null, factory78, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory79 = new ExtraDefinitionFactories(14);
                Qualifier scope79 = uw2.T();
                // This is the second registration of ModuleBinding2, the only class in this case
                // that is bound twice. It is scoped by scope79, not by the root scope used for
                // binding2.
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope79, Reflection.getOrCreateKotlinClass(ModuleBinding2.class), null, factory79, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory80 = new ExtraDefinitionFactories(16);
                Qualifier scope80 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope80, Reflection.getOrCreateKotlinClass(ScopedModuleBinding20.class), null, factory80, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory81 = new ExtraDefinitionFactories(17);
                Qualifier scope81 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope81, Reflection.getOrCreateKotlinClass(ScopedModuleBinding21.class), null, factory81, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory82 = new ExtraDefinitionFactories(18);
                Qualifier scope82 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope82, Reflection.getOrCreateKotlinClass(ScopedModuleBinding22.class), null, factory82, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory83 = new ExtraDefinitionFactories(19);
                Qualifier scope83 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope83, Reflection.getOrCreateKotlinClass(ScopedModuleBinding23.class), null, factory83, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory84 = new ExtraDefinitionFactories(20);
                Qualifier scope84 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope84, Reflection.getOrCreateKotlinClass(ScopedModuleBinding24.class), null, factory84, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory85 = new ExtraDefinitionFactories(21);
                Qualifier scope85 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope85, Reflection.getOrCreateKotlinClass(ScopedModuleBinding25.class), null, factory85, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory86 = new ExtraDefinitionFactories(22);
                Qualifier scope86 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope86, Reflection.getOrCreateKotlinClass(ScopedModuleBinding26.class), null, factory86, factoryKind, Collections.emptyList())));
                ExtraDefinitionFactories factory87 = new ExtraDefinitionFactories(23);
                Qualifier scope87 = uw2.T();
                koinModule.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(scope87, Reflection.getOrCreateKotlinClass(ScopedModuleBinding27.class), null, factory87, factoryKind, Collections.emptyList())));
                // The last definition is handed to the module directly.
                PrimaryDefinitionFactories factory88 = new PrimaryDefinitionFactories(2);
                Qualifier scope88 = uw2.T();
                // Unlike the others, its KoinDefinition is not built: the factory is indexed alone.
                BeanDefinition definition88 = new BeanDefinition(scope88, Reflection.getOrCreateKotlinClass(DirectModuleBinding.class), null, factory88, factoryKind, Collections.emptyList());
                koinModule.indexPrimaryType(new FactoryInstanceFactory(definition88));
                return unit;
            case 4:
                // Cases 4 to 24 share one pattern (singleOf's bind<T>(): T added to the secondary
                // types) and differ only in the class.
                BeanDefinition beanDefinition = (BeanDefinition) obj;
                IxriLix app2 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition);
                // f is replaced by the value F0 returns, built from f cast to Collection and the
                // class. The list is not changed in place, so f must already hold a Collection or
                // the cast throws.
                beanDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PlaceholderMarker.class)));
                return unit;
            case 5:
                BeanDefinition beanDefinition2 = (BeanDefinition) obj;
                IxriLix app3 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition2);
                beanDefinition2.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition2.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(MemberRepository.class)));
                return unit;
            case 6:
                BeanDefinition beanDefinition3 = (BeanDefinition) obj;
                IxriLix app4 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition3);
                beanDefinition3.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition3.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Preferences.class)));
                return unit;
            case 7:
                BeanDefinition beanDefinition4 = (BeanDefinition) obj;
                IxriLix app5 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition4);
                beanDefinition4.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition4.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(CartRepository.class)));
                return unit;
            case 8:
                BeanDefinition beanDefinition5 = (BeanDefinition) obj;
                IxriLix app6 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition5);
                beanDefinition5.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition5.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PriorAuthState.class)));
                return unit;
            case 9:
                BeanDefinition beanDefinition6 = (BeanDefinition) obj;
                IxriLix app7 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition6);
                beanDefinition6.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition6.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ShippingState.class)));
                return unit;
            case 10:
                BeanDefinition beanDefinition7 = (BeanDefinition) obj;
                IxriLix app8 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition7);
                beanDefinition7.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition7.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ProfileState.class)));
                return unit;
            case 11:
                BeanDefinition beanDefinition8 = (BeanDefinition) obj;
                IxriLix app9 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition8);
                beanDefinition8.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition8.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(MarkerInterface4.class)));
                return unit;
            case 12:
                BeanDefinition beanDefinition9 = (BeanDefinition) obj;
                IxriLix app10 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition9);
                beanDefinition9.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition9.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Handler2.class)));
                return unit;
            case 13:
                BeanDefinition beanDefinition10 = (BeanDefinition) obj;
                IxriLix app11 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition10);
                beanDefinition10.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition10.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Marker11.class)));
                return unit;
            case 14:
                BeanDefinition beanDefinition11 = (BeanDefinition) obj;
                IxriLix app12 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition11);
                beanDefinition11.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition11.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ApiService2.class)));
                return unit;
            case 15:
                BeanDefinition beanDefinition12 = (BeanDefinition) obj;
                IxriLix app13 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition12);
                beanDefinition12.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition12.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Marker13.class)));
                return unit;
            case 16:
                BeanDefinition beanDefinition13 = (BeanDefinition) obj;
                IxriLix app14 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition13);
                beanDefinition13.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition13.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PrescriptionState.class)));
                return unit;
            case 17:
                BeanDefinition beanDefinition14 = (BeanDefinition) obj;
                IxriLix app15 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition14);
                beanDefinition14.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition14.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Dispatcher.class)));
                return unit;
            case 18:
                BeanDefinition beanDefinition15 = (BeanDefinition) obj;
                IxriLix app16 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition15);
                beanDefinition15.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition15.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(PrescriptionRepository.class)));
                return unit;
            case 19:
                BeanDefinition beanDefinition16 = (BeanDefinition) obj;
                IxriLix app17 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition16);
                beanDefinition16.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition16.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(ReminderState.class)));
                return unit;
            case 20:
                BeanDefinition beanDefinition17 = (BeanDefinition) obj;
                IxriLix app18 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition17);
                beanDefinition17.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition17.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(LocationState.class)));
                return unit;
            case 21:
                BeanDefinition beanDefinition18 = (BeanDefinition) obj;
                IxriLix app19 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition18);
                beanDefinition18.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition18.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(DrugState.class)));
                return unit;
            case 22:
                BeanDefinition beanDefinition19 = (BeanDefinition) obj;
                IxriLix app20 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition19);
                beanDefinition19.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition19.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(Tagged3.class)));
                return unit;
            case 23:
                BeanDefinition beanDefinition20 = (BeanDefinition) obj;
                IxriLix app21 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition20);
                beanDefinition20.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition20.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(OrderState.class)));
                return unit;
            case 24:
                BeanDefinition beanDefinition21 = (BeanDefinition) obj;
                IxriLix app22 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition21);
                beanDefinition21.setSecondaryTypes(CollectionsKt.plus((Collection) beanDefinition21.getSecondaryTypes(), Reflection.getOrCreateKotlinClass(RepositoryContract.class)));
                return unit;
            case 25:
                UserInfoConsumerAddressModel addressModel = (UserInfoConsumerAddressModel) obj;
                IxriLix app23 = IxriLix.instance;
                // The model's primary shipping value is returned as is, with no further check on
                // it.
                ee3.n(addressModel);
                return addressModel.getPrimaryShipping();
            case 26:
                PaymentMethodsModel paymentModel = (PaymentMethodsModel) obj;
                IxriLix app24 = IxriLix.instance;
                ee3.n(paymentModel);
                // The default-card value is checked with ee3.n after it is read and before it is
                // returned, just as the model itself is.
                Boolean defaultCard = paymentModel.getDefaultCard();
                ee3.n(defaultCard);
                return defaultCard;
            case 27:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                IxriLix app25 = IxriLix.instance;
                ee3.q("$this$Json", jsonBuilder2);
                jsonBuilder2.setIgnoreUnknownKeys(true);
                jsonBuilder2.setLenient(true);
                return unit;
            case 28:
                // Only the check on the argument runs, and the result is always the shared unit
                // value.
                ee3.q("it", (Tagged4) obj);
                return unit;
            default:
                // Every typeIndex outside 0 to 28 ends here, so the argument must be a
                // MedicalInfoItem.
                MedicalInfoItem item = (MedicalInfoItem) obj;
                ee3.q("it", item);
                // The result comes from ee3.j applied to the message status and Boolean.FALSE,
                // boxed as a Boolean.
                return Boolean.valueOf(ee3.j(item.getMessageStatus(), Boolean.FALSE));
        }
    }
}

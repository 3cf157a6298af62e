package garteto;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

import java.util.Collection;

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
                // Registers 88 definitions, all of kind Factory, in three groups. Bindings 1 to 59
                // go through i34.t with the root scope q26.y. Bindings 60 to 87 go through i34.q,
                // each with its own uw2.T() result. Binding 88 is added to the module directly.
                q94 koinModule = (q94) obj;
                IxriLix app = IxriLix.instance;
                ee3.q("$this$module", koinModule);
                // Each factory class number here is used once within its class.
                // DefinitionFactories takes 9 and 20 first, then 0 to 8, 10 to 19 and 21 to 29, so
                // it covers 0 to 29 once each. MoreDefinitionFactories also covers 0 to 29.
                // ExtraDefinitionFactories covers 0 to 25. Reusing a number gives two bindings the
                // same factory.
                DefinitionFactories factory1 = new DefinitionFactories(9);
                ce6 rootScope = q26.y;
                dk3 factoryKind = dk3.Factory;
                // In every definition in this case the third hg0 argument is null and the kind is
                // factoryKind. Only the scope, the class and the factory change.
                yg2 binding1 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding1.class), null, factory1, factoryKind), koinModule);
                // Each binding is wrapped with its module in hk3 before nj3.J. Every registration
                // from 1 to 87 follows this two-step pattern.
                nj3.J(new hk3(koinModule, binding1), null);
                DefinitionFactories factory2 = new DefinitionFactories(20);
                // ModuleBinding2 is registered twice: here in the root scope with
                // DefinitionFactories(20), and again as binding79 under scope79 with
                // ExtraDefinitionFactories(14). The two entries differ only in scope and factory.
                yg2 binding2 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding2.class), null, factory2, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding2), null);
                MoreDefinitionFactories factory3 = new MoreDefinitionFactories(1);
                yg2 binding3 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding3.class), null, factory3, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding3), null);
                MoreDefinitionFactories factory4 = new MoreDefinitionFactories(12);
                yg2 binding4 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding4.class), null, factory4, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding4), null);
                MoreDefinitionFactories factory5 = new MoreDefinitionFactories(23);
                yg2 binding5 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding5.class), null, factory5, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding5), null);
                ExtraDefinitionFactories factory6 = new ExtraDefinitionFactories(4);
                yg2 binding6 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding6.class), null, factory6, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding6), null);
                ExtraDefinitionFactories factory7 = new ExtraDefinitionFactories(15);
                yg2 binding7 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding7.class), null, factory7, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding7), null);
                ExtraDefinitionFactories factory8 = new ExtraDefinitionFactories(24);
                yg2 binding8 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding8.class), null, factory8, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding8), null);
                ExtraDefinitionFactories factory9 = new ExtraDefinitionFactories(25);
                yg2 binding9 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding9.class), null, factory9, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding9), null);
                SharedDefinitionFactories factory10 = new SharedDefinitionFactories(29);
                yg2 binding10 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding10.class), null, factory10, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding10), null);
                DefinitionFactories factory11 = new DefinitionFactories(0);
                yg2 binding11 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding11.class), null, factory11, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding11), null);
                DefinitionFactories factory12 = new DefinitionFactories(1);
                yg2 binding12 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding12.class), null, factory12, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding12), null);
                DefinitionFactories factory13 = new DefinitionFactories(2);
                yg2 binding13 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding13.class), null, factory13, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding13), null);
                DefinitionFactories factory14 = new DefinitionFactories(3);
                yg2 binding14 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding14.class), null, factory14, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding14), null);
                DefinitionFactories factory15 = new DefinitionFactories(4);
                yg2 binding15 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding15.class), null, factory15, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding15), null);
                DefinitionFactories factory16 = new DefinitionFactories(5);
                yg2 binding16 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding16.class), null, factory16, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding16), null);
                DefinitionFactories factory17 = new DefinitionFactories(6);
                yg2 binding17 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding17.class), null, factory17, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding17), null);
                DefinitionFactories factory18 = new DefinitionFactories(7);
                yg2 binding18 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding18.class), null, factory18, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding18), null);
                DefinitionFactories factory19 = new DefinitionFactories(8);
                yg2 binding19 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding19.class), null, factory19, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding19), null);
                DefinitionFactories factory20 = new DefinitionFactories(10);
                yg2 binding20 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding20.class), null, factory20, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding20), null);
                DefinitionFactories factory21 = new DefinitionFactories(11);
                yg2 binding21 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding21.class), null, factory21, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding21), null);
                DefinitionFactories factory22 = new DefinitionFactories(12);
                yg2 binding22 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding22.class), null, factory22, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding22), null);
                DefinitionFactories factory23 = new DefinitionFactories(13);
                yg2 binding23 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding23.class), null, factory23, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding23), null);
                DefinitionFactories factory24 = new DefinitionFactories(14);
                yg2 binding24 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding24.class), null, factory24, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding24), null);
                DefinitionFactories factory25 = new DefinitionFactories(15);
                yg2 binding25 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding25.class), null, factory25, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding25), null);
                DefinitionFactories factory26 = new DefinitionFactories(16);
                yg2 binding26 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding26.class), null, factory26, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding26), null);
                DefinitionFactories factory27 = new DefinitionFactories(17);
                yg2 binding27 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding27.class), null, factory27, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding27), null);
                DefinitionFactories factory28 = new DefinitionFactories(18);
                yg2 binding28 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding28.class), null, factory28, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding28), null);
                DefinitionFactories factory29 = new DefinitionFactories(19);
                yg2 binding29 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding29.class), null, factory29, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding29), null);
                DefinitionFactories factory30 = new DefinitionFactories(21);
                yg2 binding30 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding30.class), null, factory30, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding30), null);
                DefinitionFactories factory31 = new DefinitionFactories(22);
                yg2 binding31 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding31.class), null, factory31, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding31), null);
                DefinitionFactories factory32 = new DefinitionFactories(23);
                yg2 binding32 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding32.class), null, factory32, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding32), null);
                DefinitionFactories factory33 = new DefinitionFactories(24);
                yg2 binding33 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding33.class), null, factory33, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding33), null);
                DefinitionFactories factory34 = new DefinitionFactories(25);
                yg2 binding34 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding34.class), null, factory34, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding34), null);
                DefinitionFactories factory35 = new DefinitionFactories(26);
                yg2 binding35 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding35.class), null, factory35, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding35), null);
                DefinitionFactories factory36 = new DefinitionFactories(27);
                yg2 binding36 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding36.class), null, factory36, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding36), null);
                DefinitionFactories factory37 = new DefinitionFactories(28);
                yg2 binding37 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding37.class), null, factory37, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding37), null);
                DefinitionFactories factory38 = new DefinitionFactories(29);
                yg2 binding38 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding38.class), null, factory38, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding38), null);
                MoreDefinitionFactories factory39 = new MoreDefinitionFactories(0);
                yg2 binding39 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding39.class), null, factory39, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding39), null);
                MoreDefinitionFactories factory40 = new MoreDefinitionFactories(2);
                yg2 binding40 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding40.class), null, factory40, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding40), null);
                MoreDefinitionFactories factory41 = new MoreDefinitionFactories(3);
                yg2 binding41 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding41.class), null, factory41, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding41), null);
                MoreDefinitionFactories factory42 = new MoreDefinitionFactories(4);
                yg2 binding42 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding42.class), null, factory42, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding42), null);
                MoreDefinitionFactories factory43 = new MoreDefinitionFactories(5);
                yg2 binding43 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding43.class), null, factory43, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding43), null);
                MoreDefinitionFactories factory44 = new MoreDefinitionFactories(6);
                yg2 binding44 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding44.class), null, factory44, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding44), null);
                MoreDefinitionFactories factory45 = new MoreDefinitionFactories(7);
                yg2 binding45 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding45.class), null, factory45, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding45), null);
                MoreDefinitionFactories factory46 = new MoreDefinitionFactories(8);
                yg2 binding46 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding46.class), null, factory46, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding46), null);
                MoreDefinitionFactories factory47 = new MoreDefinitionFactories(9);
                yg2 binding47 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding47.class), null, factory47, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding47), null);
                MoreDefinitionFactories factory48 = new MoreDefinitionFactories(10);
                yg2 binding48 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding48.class), null, factory48, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding48), null);
                MoreDefinitionFactories factory49 = new MoreDefinitionFactories(11);
                yg2 binding49 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding49.class), null, factory49, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding49), null);
                MoreDefinitionFactories factory50 = new MoreDefinitionFactories(13);
                yg2 binding50 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding50.class), null, factory50, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding50), null);
                MoreDefinitionFactories factory51 = new MoreDefinitionFactories(14);
                yg2 binding51 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding51.class), null, factory51, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding51), null);
                MoreDefinitionFactories factory52 = new MoreDefinitionFactories(15);
                yg2 binding52 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding52.class), null, factory52, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding52), null);
                MoreDefinitionFactories factory53 = new MoreDefinitionFactories(16);
                yg2 binding53 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding53.class), null, factory53, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding53), null);
                MoreDefinitionFactories factory54 = new MoreDefinitionFactories(17);
                yg2 binding54 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding54.class), null, factory54, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding54), null);
                MoreDefinitionFactories factory55 = new MoreDefinitionFactories(18);
                yg2 binding55 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding55.class), null, factory55, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding55), null);
                MoreDefinitionFactories factory56 = new MoreDefinitionFactories(19);
                yg2 binding56 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding56.class), null, factory56, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding56), null);
                MoreDefinitionFactories factory57 = new MoreDefinitionFactories(20);
                yg2 binding57 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding57.class), null, factory57, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding57), null);
                MoreDefinitionFactories factory58 = new MoreDefinitionFactories(21);
                yg2 binding58 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding58.class), null, factory58, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding58), null);
                MoreDefinitionFactories factory59 = new MoreDefinitionFactories(22);
                yg2 binding59 = i34.t(new hg0(rootScope, rk5.a(ModuleBinding59.class), null, factory59, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding59), null);
                // The remaining definitions each take a freshly obtained scope qualifier.
                MoreDefinitionFactories factory60 = new MoreDefinitionFactories(24);
                // The value is fetched again for every definition instead of being stored once and
                // shared.
                ce6 scope60 = uw2.T();
                // Uses i34.q, where the root-scope bindings above use i34.t.
                yg2 binding60 = i34.q(new hg0(scope60, rk5.a(ScopedModuleBinding1.class), null, factory60, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding60), null);
                MoreDefinitionFactories factory61 = new MoreDefinitionFactories(25);
                ce6 scope61 = uw2.T();
                yg2 binding61 = i34.q(new hg0(scope61, rk5.a(ScopedModuleBinding2.class), null, factory61, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding61), null);
                MoreDefinitionFactories factory62 = new MoreDefinitionFactories(26);
                ce6 scope62 = uw2.T();
                yg2 binding62 = i34.q(new hg0(scope62, rk5.a(ScopedModuleBinding3.class), null, factory62, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding62), null);
                MoreDefinitionFactories factory63 = new MoreDefinitionFactories(27);
                ce6 scope63 = uw2.T();
                yg2 binding63 = i34.q(new hg0(scope63, rk5.a(ScopedModuleBinding4.class), null, factory63, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding63), null);
                MoreDefinitionFactories factory64 = new MoreDefinitionFactories(28);
                ce6 scope64 = uw2.T();
                yg2 binding64 = i34.q(new hg0(scope64, rk5.a(ScopedModuleBinding5.class), null, factory64, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding64), null);
                MoreDefinitionFactories factory65 = new MoreDefinitionFactories(29);
                ce6 scope65 = uw2.T();
                yg2 binding65 = i34.q(new hg0(scope65, rk5.a(ScopedModuleBinding6.class), null, factory65, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding65), null);
                ExtraDefinitionFactories factory66 = new ExtraDefinitionFactories(0);
                ce6 scope66 = uw2.T();
                yg2 binding66 = i34.q(new hg0(scope66, rk5.a(ScopedModuleBinding7.class), null, factory66, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding66), null);
                ExtraDefinitionFactories factory67 = new ExtraDefinitionFactories(1);
                ce6 scope67 = uw2.T();
                yg2 binding67 = i34.q(new hg0(scope67, rk5.a(ScopedModuleBinding8.class), null, factory67, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding67), null);
                ExtraDefinitionFactories factory68 = new ExtraDefinitionFactories(2);
                ce6 scope68 = uw2.T();
                yg2 binding68 = i34.q(new hg0(scope68, rk5.a(ScopedModuleBinding9.class), null, factory68, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding68), null);
                ExtraDefinitionFactories factory69 = new ExtraDefinitionFactories(3);
                ce6 scope69 = uw2.T();
                yg2 binding69 = i34.q(new hg0(scope69, rk5.a(ScopedModuleBinding10.class), null, factory69, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding69), null);
                ExtraDefinitionFactories factory70 = new ExtraDefinitionFactories(5);
                ce6 scope70 = uw2.T();
                yg2 binding70 = i34.q(new hg0(scope70, rk5.a(ScopedModuleBinding11.class), null, factory70, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding70), null);
                ExtraDefinitionFactories factory71 = new ExtraDefinitionFactories(6);
                ce6 scope71 = uw2.T();
                yg2 binding71 = i34.q(new hg0(scope71, rk5.a(ScopedModuleBinding12.class), null, factory71, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding71), null);
                ExtraDefinitionFactories factory72 = new ExtraDefinitionFactories(7);
                ce6 scope72 = uw2.T();
                yg2 binding72 = i34.q(new hg0(scope72, rk5.a(ScopedModuleBinding13.class), null, factory72, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding72), null);
                ExtraDefinitionFactories factory73 = new ExtraDefinitionFactories(8);
                ce6 scope73 = uw2.T();
                yg2 binding73 = i34.q(new hg0(scope73, rk5.a(ScopedModuleBinding14.class), null, factory73, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding73), null);
                ExtraDefinitionFactories factory74 = new ExtraDefinitionFactories(9);
                ce6 scope74 = uw2.T();
                yg2 binding74 = i34.q(new hg0(scope74, rk5.a(ScopedModuleBinding15.class), null, factory74, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding74), null);
                ExtraDefinitionFactories factory75 = new ExtraDefinitionFactories(10);
                ce6 scope75 = uw2.T();
                yg2 binding75 = i34.q(new hg0(scope75, rk5.a(ScopedModuleBinding16.class), null, factory75, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding75), null);
                ExtraDefinitionFactories factory76 = new ExtraDefinitionFactories(11);
                ce6 scope76 = uw2.T();
                yg2 binding76 = i34.q(new hg0(scope76, rk5.a(ScopedModuleBinding17.class), null, factory76, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding76), null);
                ExtraDefinitionFactories factory77 = new ExtraDefinitionFactories(12);
                ce6 scope77 = uw2.T();
                yg2 binding77 = i34.q(new hg0(scope77, rk5.a(ScopedModuleBinding18.class), null, factory77, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding77), null);
                ExtraDefinitionFactories factory78 = new ExtraDefinitionFactories(13);
                ce6 scope78 = uw2.T();
                yg2 binding78 = i34.q(new hg0(scope78, rk5.a(ScopedModuleBinding19.class), null, factory78, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding78), null);
                ExtraDefinitionFactories factory79 = new ExtraDefinitionFactories(14);
                ce6 scope79 = uw2.T();
                // This is the second registration of ModuleBinding2, the only class in this case
                // that is bound twice. It is scoped by scope79, not by the root scope used for
                // binding2.
                yg2 binding79 = i34.q(new hg0(scope79, rk5.a(ModuleBinding2.class), null, factory79, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding79), null);
                ExtraDefinitionFactories factory80 = new ExtraDefinitionFactories(16);
                ce6 scope80 = uw2.T();
                yg2 binding80 = i34.q(new hg0(scope80, rk5.a(ScopedModuleBinding20.class), null, factory80, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding80), null);
                ExtraDefinitionFactories factory81 = new ExtraDefinitionFactories(17);
                ce6 scope81 = uw2.T();
                yg2 binding81 = i34.q(new hg0(scope81, rk5.a(ScopedModuleBinding21.class), null, factory81, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding81), null);
                ExtraDefinitionFactories factory82 = new ExtraDefinitionFactories(18);
                ce6 scope82 = uw2.T();
                yg2 binding82 = i34.q(new hg0(scope82, rk5.a(ScopedModuleBinding22.class), null, factory82, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding82), null);
                ExtraDefinitionFactories factory83 = new ExtraDefinitionFactories(19);
                ce6 scope83 = uw2.T();
                yg2 binding83 = i34.q(new hg0(scope83, rk5.a(ScopedModuleBinding23.class), null, factory83, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding83), null);
                ExtraDefinitionFactories factory84 = new ExtraDefinitionFactories(20);
                ce6 scope84 = uw2.T();
                yg2 binding84 = i34.q(new hg0(scope84, rk5.a(ScopedModuleBinding24.class), null, factory84, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding84), null);
                ExtraDefinitionFactories factory85 = new ExtraDefinitionFactories(21);
                ce6 scope85 = uw2.T();
                yg2 binding85 = i34.q(new hg0(scope85, rk5.a(ScopedModuleBinding25.class), null, factory85, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding85), null);
                ExtraDefinitionFactories factory86 = new ExtraDefinitionFactories(22);
                ce6 scope86 = uw2.T();
                yg2 binding86 = i34.q(new hg0(scope86, rk5.a(ScopedModuleBinding26.class), null, factory86, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding86), null);
                ExtraDefinitionFactories factory87 = new ExtraDefinitionFactories(23);
                ce6 scope87 = uw2.T();
                yg2 binding87 = i34.q(new hg0(scope87, rk5.a(ScopedModuleBinding27.class), null, factory87, factoryKind), koinModule);
                nj3.J(new hk3(koinModule, binding87), null);
                // The last definition is handed to the module directly.
                PrimaryDefinitionFactories factory88 = new PrimaryDefinitionFactories(2);
                ce6 scope88 = uw2.T();
                // Unlike the others, this definition skips i34 and nj3.J. It is wrapped in a yg2
                // and passed to koinModule.a on its own.
                hg0 definition88 = new hg0(scope88, rk5.a(DirectModuleBinding.class), null, factory88, factoryKind);
                koinModule.a(new yg2(definition88));
                return unit;
            case 4:
                // Cases 4 to 24 share one pattern and differ only in the class passed to rk5.a.
                hg0 beanDefinition = (hg0) obj;
                IxriLix app2 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition);
                // f is replaced by the value F0 returns, built from f cast to Collection and the
                // class. The list is not changed in place, so f must already hold a Collection or
                // the cast throws.
                beanDefinition.f = dz0.F0((Collection) beanDefinition.f, rk5.a(PlaceholderMarker.class));
                return unit;
            case 5:
                hg0 beanDefinition2 = (hg0) obj;
                IxriLix app3 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition2);
                beanDefinition2.f = dz0.F0((Collection) beanDefinition2.f, rk5.a(MemberRepository.class));
                return unit;
            case 6:
                hg0 beanDefinition3 = (hg0) obj;
                IxriLix app4 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition3);
                beanDefinition3.f = dz0.F0((Collection) beanDefinition3.f, rk5.a(Preferences.class));
                return unit;
            case 7:
                hg0 beanDefinition4 = (hg0) obj;
                IxriLix app5 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition4);
                beanDefinition4.f = dz0.F0((Collection) beanDefinition4.f, rk5.a(CartRepository.class));
                return unit;
            case 8:
                hg0 beanDefinition5 = (hg0) obj;
                IxriLix app6 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition5);
                beanDefinition5.f = dz0.F0((Collection) beanDefinition5.f, rk5.a(PriorAuthState.class));
                return unit;
            case 9:
                hg0 beanDefinition6 = (hg0) obj;
                IxriLix app7 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition6);
                beanDefinition6.f = dz0.F0((Collection) beanDefinition6.f, rk5.a(ShippingState.class));
                return unit;
            case 10:
                hg0 beanDefinition7 = (hg0) obj;
                IxriLix app8 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition7);
                beanDefinition7.f = dz0.F0((Collection) beanDefinition7.f, rk5.a(ProfileState.class));
                return unit;
            case 11:
                hg0 beanDefinition8 = (hg0) obj;
                IxriLix app9 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition8);
                beanDefinition8.f = dz0.F0((Collection) beanDefinition8.f, rk5.a(MarkerInterface4.class));
                return unit;
            case 12:
                hg0 beanDefinition9 = (hg0) obj;
                IxriLix app10 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition9);
                beanDefinition9.f = dz0.F0((Collection) beanDefinition9.f, rk5.a(Handler2.class));
                return unit;
            case 13:
                hg0 beanDefinition10 = (hg0) obj;
                IxriLix app11 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition10);
                beanDefinition10.f = dz0.F0((Collection) beanDefinition10.f, rk5.a(Marker11.class));
                return unit;
            case 14:
                hg0 beanDefinition11 = (hg0) obj;
                IxriLix app12 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition11);
                beanDefinition11.f = dz0.F0((Collection) beanDefinition11.f, rk5.a(ApiService2.class));
                return unit;
            case 15:
                hg0 beanDefinition12 = (hg0) obj;
                IxriLix app13 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition12);
                beanDefinition12.f = dz0.F0((Collection) beanDefinition12.f, rk5.a(Marker13.class));
                return unit;
            case 16:
                hg0 beanDefinition13 = (hg0) obj;
                IxriLix app14 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition13);
                beanDefinition13.f = dz0.F0((Collection) beanDefinition13.f, rk5.a(PrescriptionState.class));
                return unit;
            case 17:
                hg0 beanDefinition14 = (hg0) obj;
                IxriLix app15 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition14);
                beanDefinition14.f = dz0.F0((Collection) beanDefinition14.f, rk5.a(Dispatcher.class));
                return unit;
            case 18:
                hg0 beanDefinition15 = (hg0) obj;
                IxriLix app16 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition15);
                beanDefinition15.f = dz0.F0((Collection) beanDefinition15.f, rk5.a(PrescriptionRepository.class));
                return unit;
            case 19:
                hg0 beanDefinition16 = (hg0) obj;
                IxriLix app17 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition16);
                beanDefinition16.f = dz0.F0((Collection) beanDefinition16.f, rk5.a(ReminderState.class));
                return unit;
            case 20:
                hg0 beanDefinition17 = (hg0) obj;
                IxriLix app18 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition17);
                beanDefinition17.f = dz0.F0((Collection) beanDefinition17.f, rk5.a(LocationState.class));
                return unit;
            case 21:
                hg0 beanDefinition18 = (hg0) obj;
                IxriLix app19 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition18);
                beanDefinition18.f = dz0.F0((Collection) beanDefinition18.f, rk5.a(DrugState.class));
                return unit;
            case 22:
                hg0 beanDefinition19 = (hg0) obj;
                IxriLix app20 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition19);
                beanDefinition19.f = dz0.F0((Collection) beanDefinition19.f, rk5.a(Tagged3.class));
                return unit;
            case 23:
                hg0 beanDefinition20 = (hg0) obj;
                IxriLix app21 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition20);
                beanDefinition20.f = dz0.F0((Collection) beanDefinition20.f, rk5.a(OrderState.class));
                return unit;
            case 24:
                hg0 beanDefinition21 = (hg0) obj;
                IxriLix app22 = IxriLix.instance;
                ee3.q("$this$singleOf", beanDefinition21);
                beanDefinition21.f = dz0.F0((Collection) beanDefinition21.f, rk5.a(RepositoryContract.class));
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

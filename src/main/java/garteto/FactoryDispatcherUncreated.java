/*
 * Holds two-argument functions picked by kind: kinds 0 to 6 act as Compose content lambdas that
 * either run their group or skip it, and every other kind acts as a Koin factory that builds
 * AutoRefillViewModel2 from a scope. Eight shared instances, KIND_0 to KIND_7, are made once when
 * the class loads. KIND_7 falls into the default branch, so it is the factory form. invoke reads
 * no state but kind, so one instance serves every call of its kind.
 */
package garteto;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.app.Application;

import androidx.compose.runtime.Composer;

/*
 * Cases 0 to 6 of FactoryDispatcher, moved out of it unchanged. No code in the tree creates these
 * cases, so this file stays out of the build (README's list).
 */

public final class FactoryDispatcherUncreated implements SuspendFunction2 {
    /**
     * These are the eight shared instances, one per kind. KIND_4 to KIND_7 are declared further
     * down, but Java lets the static block assign them first, because a plain assignment is not a
     * forward read.
     */
    public static final FactoryDispatcherUncreated KIND_0;
    public static final FactoryDispatcherUncreated KIND_1;
    public static final FactoryDispatcherUncreated KIND_2;
    public static final FactoryDispatcherUncreated KIND_3;
    static {
        // This runs once at class load, and each instance holds only its kind, so KIND_n.kind is
        // n.
        KIND_0 = new FactoryDispatcherUncreated(0);
        KIND_1 = new FactoryDispatcherUncreated(1);
        KIND_2 = new FactoryDispatcherUncreated(2);
        KIND_3 = new FactoryDispatcherUncreated(3);
        KIND_4 = new FactoryDispatcherUncreated(4);
        KIND_5 = new FactoryDispatcherUncreated(5);
        KIND_6 = new FactoryDispatcherUncreated(6);
        KIND_7 = new FactoryDispatcherUncreated(7);
    }

    /**
     * kind picks the branch of invoke: 0 to 6 give the composer branch, and any other value, 7
     * included, gives the view model factory.
     */
    public final int kind;
    public static final FactoryDispatcherUncreated KIND_4;
    public static final FactoryDispatcherUncreated KIND_5;
    public static final FactoryDispatcherUncreated KIND_6;
    public static final FactoryDispatcherUncreated KIND_7;

    public FactoryDispatcherUncreated(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Each composer branch casts obj to Composer and obj2 to Number, so a caller
                // passing other types gets a ClassCastException before the composer is touched.
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Kinds 0 to 6 are identical. shouldExecute gets a first argument that is false
                // only when the low two bits equal 2, then bit 0 of flags. For example, flags 2
                // gives (false, 0) and flags 3 gives (true, 1). When shouldExecute returns false,
                // the composer skips to the end of the group.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                // Unit comes back on both paths, so skipping the group is the only effect.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 6 lands here. KIND_7, and any other number given to the public
            // constructor, builds the view model rather than throwing.
            default: {
                // obj is the Koin scope the factory runs in, and obj2 holds the parameters the
                // view model was requested with.
                Scope context = (Scope) obj;
                // The Application is resolved with the key that requireParams returns from the
                // scope, the parameters and Application.class. The four other dependencies are
                // resolved by their type key alone, and every get passes no qualifier and no extra
                // parameters.
                Object application = context.get(StringBuilderAppendKt.requireParams(context, "$this$viewModel", (ParametersHolder) obj2, "it", Application.class), null, null);
                Object prescriptionRepository = context.get(TypeKeys.of(PrescriptionRepository.class), null, null);
                Object wrapperSource = context.get(TypeKeys.of(RepositoryWrapperSource.class), null, null);
                Object stateHolder = context.get(TypeKeys.of(StateHolder.class), null, null);
                Sentinel sentinel = (Sentinel) context.get(TypeKeys.of(Sentinel.class), null, null);
                // The resolved objects are cast to the constructor's parameter types here; the
                // sentinel was already cast when it was resolved.
                return new AutoRefillViewModel2((Application) application, (PrescriptionRepository) prescriptionRepository, (RepositoryWrapperSource) wrapperSource, (StateHolder) stateHolder, sentinel);
            }
        }
    }
}

/*
 * Builds an UpdateUserVaccineRequest from a fragment's user account store and a VaccineConfig as
 * the body of a coroutine. invoke makes a fresh copy through create and runs its invokeSuspend at
 * once with Unit; nothing suspends, and the request itself is the returned value. Both variant
 * values run the same field-by-field mapping, so the variant only travels along through create.
 */
package garteto;





import kotlin.Lazy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest;
import com.ixrilix.modules.vaccine.models.network.VaccineConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateVaccineCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * create keeps 0 as 0 and turns every other value into 1; for example, variant 7 yields copies
     * with variant 1.
     */
    public final int variant;
    /**
     * Its adapterLazy is read twice per run, once for the account name and once for the stored
     * user.
     */
    public final BaseVaccineFragment fragment;
    /**
     * May hold null, but invokeSuspend rejects a null config through checkNotNull before reading
     * any of its values.
     */
    public final VaccineConfig config;

    public UpdateVaccineCoroutine(BaseVaccineFragment baseVaccineFragment, VaccineConfig vaccineConfig, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.fragment = baseVaccineFragment;
        this.config = vaccineConfig;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        if (this.variant == 0) {
            VaccineConfig vaccineConfig = this.config;
            return new UpdateVaccineCoroutine(this.fragment, vaccineConfig, continuation, 0);
        }
        VaccineConfig vaccineConfig2 = this.config;
        return new UpdateVaccineCoroutine(this.fragment, vaccineConfig2, continuation, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.variant == 0) {
            // Either branch yields the finished request, because invokeSuspend returns it without
            // suspending.
            return ((UpdateVaccineCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
        return ((UpdateVaccineCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VaccineConfig config = this.config;
        BaseVaccineFragment baseVaccineFragment = this.fragment;
        if (this.variant == 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            // The value of adapterLazy is cast to UserAccountStore; any other type throws
            // ClassCastException here.
            String accountName = ((UserAccountStore) baseVaccineFragment.adapterLazy.getValue()).getAccountName();
            // Intrinsics.checkNotNull throws NullPointerException on a null config before any
            // field is read.
            Intrinsics.checkNotNull(config);
            int claimVerified = config.isClaimVerified();
            // dismissible stays a boxed Integer and may pass into the request as null, unlike
            // entityLevel.
            Integer dismissible = config.isDismissible();
            int pastRecommended = config.isPastRecommended();
            int recommended = config.isRecommended();
            int taken = config.isTaken();
            Integer entityLevel = config.getEntityLevel();
            // entityLevel must be non-null because it is unboxed into an int for the request.
            Intrinsics.checkNotNull(entityLevel);
            int entityLevelValue = entityLevel.intValue();
            // The stored user goes into the request as its master person id.
            String storedUser = DrugPriceUtils.toMasterPersonId(((UserAccountStore) baseVaccineFragment.adapterLazy.getValue()).getStoredUser());
            int vaccineDetailId = config.getVaccineDetailId();
            int vaccineVisible = config.isVaccineVisible();
            // Argument order matters: account name, the five status values, entity level, master
            // person id, detail id and visibility.
            return new UpdateUserVaccineRequest(accountName, claimVerified, dismissible, pastRecommended, recommended, taken, entityLevelValue, storedUser, vaccineDetailId, vaccineVisible);
        }
        // Variant 1 repeats the variant 0 body step for step, so both map the same fragment and
        // config in the same way.
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        String accountName2 = ((UserAccountStore) baseVaccineFragment.adapterLazy.getValue()).getAccountName();
        Intrinsics.checkNotNull(config);
        int claimVerified2 = config.isClaimVerified();
        Integer dismissible2 = config.isDismissible();
        int pastRecommended2 = config.isPastRecommended();
        int recommended2 = config.isRecommended();
        int taken2 = config.isTaken();
        Integer entityLevel2 = config.getEntityLevel();
        Intrinsics.checkNotNull(entityLevel2);
        int entityLevelValue2 = entityLevel2.intValue();
        String storedUser2 = DrugPriceUtils.toMasterPersonId(((UserAccountStore) baseVaccineFragment.adapterLazy.getValue()).getStoredUser());
        int vaccineDetailId2 = config.getVaccineDetailId();
        int vaccineVisible2 = config.isVaccineVisible();
        return new UpdateUserVaccineRequest(accountName2, claimVerified2, dismissible2, pastRecommended2, recommended2, taken2, entityLevelValue2, storedUser2, vaccineDetailId2, vaccineVisible2);
    }
}

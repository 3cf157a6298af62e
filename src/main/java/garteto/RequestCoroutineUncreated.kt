/*
 * Four suspend steps that start repository work with CoroutineLauncher.async, wait on the result
 * and post the outcome to a view model holder. The drug price step chains two async jobs: the
 * second is handed what the first produced. The member search and grant access steps each post
 * null on failure and data or SUCCESS on success. bindOrgConfiguration posts nothing; it reacts to
 * a NetworkResult by writing three flag flows and then, on success, calls onDone or onRetry after
 * a delay.
 */
package garteto

import android.util.Log
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import com.ixrilix.modules.usersettings.models.network.GrantAccessStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.SearchByUserNameAndMemberLookUpResponseModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/*
 * The suspend steps of RequestCoroutine (drug price, member search, grant access and org
 * configuration flows), moved out of it unchanged. No code in the tree calls them, so this file
 * stays out of the build (README's list); a step moves back unchanged once something calls it.
 */

/** Suspend steps of the drug price, member search, grant access and configuration flows. */
public object RequestCoroutineUncreated {

    public final suspend fun requestDrugPriceFlow(scope: TaskScope, vb: SubmitOrderResultHolder, f: PrescriptionViewModel2, model: DrugRequestModel) {
        val vs = vb
        val x = CoroutineLauncher.async(scope, null, e15(f, null, 0), 3)
        val y = ValueRef<QtyDaysResponse>()
        // y is filled only when the first result reports success; otherwise it is passed on below
        // unset.
        if (x.await().success) {
            y.value = x.awaitValue().data as QtyDaysResponse
        }
        // The second job starts only after the first has been awaited, so u05 always receives y in
        // its final state.
        val hq = CoroutineLauncher.async(scope, null, u05(model, y, f, null, 1), 3)
        val dq = hq.await()
        // A missing or unsuccessful price result posts null and returns, so the holder gets a
        // value on failure too.
        if (dq == null || !dq.success) {
            vs.post(null)
            return
        }
        val ktor = hq.awaitValue()?.data
        vs.post(ktor as DrugPriceResponse)
    }

    public final suspend fun sendChangeEmail(scope: TaskScope, hn: MemberSearchViewModel, s: String, s1: String, s2: String, s3: String) {
        // searchResult is read once; both the failure path and the success path post to its
        // current value.
        val v = hn.searchResult
        val x = CoroutineLauncher.async(scope, null, qd4(hn, s, s1, s2, s3, null), 3)
        // On failure null is posted, and the function returns before any data is read.
        if (!x.await().success) {
            v.value.post(null)
            return
        }
        val y = v.value
        y.post(x.awaitValue().data as SearchByUserNameAndMemberLookUpResponseModel)
    }

    public final suspend fun grantAccessStatus(scope: TaskScope, km: AccessViewModel, my: AccessRepository, model: GrantAccessStatusOnlyRequestModel, s1: String) {
        val t = km.grantAccessResult
        val x = CoroutineLauncher.async(scope, null, z(my, model, s1, null, 28), 3)
        val j = x.await()
        val status = j?.status()
        // Three cases count as failure and post null: no result, a result without a status, or a
        // status that StatusUtils.isSuccess rejects.
        if (j == null || status == null || !StatusUtils.isSuccess(status)) {
            t.value.post(null)
            return
        }
        val z1 = t.value
        val response = x.awaitValue()
        // A successful status with no value still posts null.
        if (response == null) {
            z1.post(null)
            return
        }
        val call = response.call()
        // a type description that cannot be built is passed on as null
        val kType: KType? = try {
            typeOf<ServerResponse>()
        } catch (e: Throwable) {
            null
        }
        // SUCCESS is posted only after this body read returns, so a read that throws posts
        // nothing.
        call.receiveBody(TypeInfo2(ServerResponse::class, kType)) as ServerResponse
        z1.post("SUCCESS")
    }

    public final suspend fun bindOrgConfiguration(uc: FlagStateFlow, le: StartupViewModel, ab: ConfigViewModel, onDone: () -> Unit, onRetry: () -> Unit, uc1: FlagStateFlow, uc2: FlagStateFlow, uc3: FlagStateFlow) {
        // The value must be NetworkSuccess, NetworkLoading, NetworkError or null. Null does
        // nothing, and any other type throws NoWhenBranchMatchedException.
        val value = uc.value as NetworkResult?
        if (value is NetworkSuccess) {
            // On success both uc1 and uc2 are cleared before the form state chooses which delayed
            // callback runs.
            uc1.value = false
            uc2.value = false
            // A ready form reads the stored configuration, waits 500 ms and calls onDone, even
            // when the code is not 200. A form that is not ready waits 2000 ms and calls onRetry.
            if ((le.state as FormState).isReady()) {
                val response: ConfigurationResponse? = CoroutineLauncher.configHolder().getConfiguration()
                val code = response?.status2?.code
                if (code != null && code == 200) {
                    val orgs = response!!.data?.orgConfigurations
                    if (orgs != null) {
                        for (configuration in response.data!!.orgConfigurations!!) {
                            if (configuration.configurationItem != null) {
                                configuration.configurationItem == "DAW_CODE_DPC"
                            }
                        }
                    }
                }
                delay(500L)
                onDone()
                return
            }
            delay(2000L)
            onRetry()
            return
        }
        if (value is NetworkLoading) {
            uc1.value = true
            return
        }
        if (value is NetworkError) {
            // An error clears uc1, sets uc2 and copies the payload into uc3; that payload must be
            // a String or the cast throws.
            uc1.value = false
            uc2.value = true
            uc3.value = (uc.value as NetworkResult).payload as String
            return
        }
        if (value != null) {
            throw NoWhenBranchMatchedException()
        }
    }
}

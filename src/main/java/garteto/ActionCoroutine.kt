package garteto

import androidx.compose.runtime.MutableState
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.models.DrawerAdapterModel
import androidx.compose.runtime.State
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.Continuation

/**
 * Effect and step blocks, chosen by kind. Kind 29 is the prior auth screen's prescriber effect
 * (PriorAuthDialogsKt, relaunched on each new prescriber search state): the screen's
 * prescriber-loading flag is set while the search is loading and cleared on a success, an error
 * or no state, as BackgroundTask kind 17 does for the submit. Kind 19 is the app client's response
 * validator (HttpPluginCallback). Kind 16 fills the drawer's model (MoreMenuViewModel.loadDrawerModel). [completion] is the launching
 * lambda's; callers pass null.
 */
class ActionCoroutine(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    /** For the blocks that capture one value. */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            29 -> {
                val state = (first as State<*>).value as DialogState?
                (second as MutableState<Boolean>).value = state is Failure
                return Unit
            }
            19 -> {
                // The app client's response validator (HttpPluginCallback 0): a 401 ends the
                // member's session through the client's logout callback (first) with the session
                // timeout logout type; any other status passes.
                val response = param as HttpResponse
                if (response.status.value == 401) {
                    (first as SuspendFunction2).invoke("Session Timeout", false)
                }
                return Unit
            }
            16 -> {
                // MoreMenuViewModel.loadDrawerModel: the drawer's groups and each group's children,
                // in the texts DrawerChildClickListener routes by.
                val resources = (first as MoreMenuViewModel).getResources()
                val model = second as DrawerAdapterModel
                fun texts(vararg ids: Int) = ids.map { resources.getString(it) }
                val groups = texts(R.string.h_group_my_prescriptions, R.string.h_group_benefit_highlights,
                    R.string.h_group_account_information_and_settings, R.string.h_group_other_resources)
                val children = HashMap<String, List<String>>()
                children[groups[0]] = texts(R.string.h_child_my_prescriptions_prescriptions, R.string.h_child_my_prescriptions_orders,
                    R.string.h_child_my_prescriptions_claims_history, R.string.h_child_my_prescriptions_drug_information,
                    R.string.h_child_my_prescriptions_vaccines, R.string.h_child_my_prescriptions_prior_authorizations,
                    R.string.h_child_my_prescriptions_tax_reports)
                children[groups[1]] = texts(R.string.h_child_benefit_highlights_benefit_highlights, R.string.h_child_medicine_chest)
                children[groups[2]] = texts(R.string.h_child_account_and_settings_id_card, R.string.h_child_account_and_settings_manage_profile,
                    R.string.h_child_account_and_settings_user_settings, R.string.h_child_account_and_settings_notification_settings,
                    R.string.h_child_account_and_settings_paperless_delivery_settings, R.string.h_child_account_and_settings_change_password,
                    R.string.h_child_account_and_settings_walk_through_settings, R.string.h_child_account_and_settings_sign_out)
                children[groups[3]] = texts(R.string.h_child_other_resources_documents, R.string.h_child_other_resources_my_letters,
                    R.string.h_child_other_resources_help_center, R.string.h_child_other_resources_med_impact_direct_support,
                    R.string.h_child_other_resources_med_impact_direct_specialty, R.string.h_child_other_resources_send_feedback,
                    R.string.h_child_other_resources_exceptions_appeals_grievances, R.string.h_child_other_resources_extra_menu,
                    R.string.h_child_other_resources_privacy_policy, R.string.h_child_other_resources_disclaimer)
                model.drawerListHeader = groups
                model.drawerListChild = children
                return Unit
            }
            else -> throw IllegalStateException("ActionCoroutine kind $kind is not written yet")
        }
    }
}

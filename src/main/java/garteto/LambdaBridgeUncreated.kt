/*
 * Routes a two-argument callback to screen logic chosen by kind. The cases load reminders, draw
 * Compose content, show an update notice, edit or save dashboard settings, open drug-price
 * details, open a store listing, request a graph date range, set reminder time text and remove a
 * cart entry. The kind is fixed at construction, and target is the object each case acts on. Every
 * handled case returns VoidResult.INSTANCE except 14, which passes both arguments to a new
 * LambdaBridge with the same kind and target. Any unknown kind throws IllegalArgumentException.
 */
package garteto

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.view.EOBActivity
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.component.MCReminderField
import java.util.Calendar

/*
 * Kinds 2, 4, 5, 6, 7, 8, 9, 10, 13, 15, 18, 19, 20, 27 of LambdaBridge, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * One Function2 callback that switches on kind. Each kind casts target, p1 and p2 to its own types, so a
 * mismatched argument throws ClassCastException. Kinds that were renamed library internals live in
 * LambdaBridgeLibraryCopies, out of the build.
 */
class LambdaBridgeUncreated(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : AutoRefillCallBack {

    /**
     * The first argument is ignored.
     */
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    /**
     * Login always uses kind 14 with the callback as target. The activity argument is not kept.
     */
    constructor(activity: LaunchComposeActivity, callback: NavigationController) : this(14, callback)

    /**
     * The caller must pair kind with matching p1 and p2 types, because their meaning depends
     * entirely on the case chosen.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {

            2 -> {
                val __this0 = target as MedicineChestFragment
                val response = p1 as MedicineChestListResponse
                val successResponse: Boolean = p2 as Boolean

                if (successResponse) {
                    // reloadPending is static, so clearing it affects the class as a whole, not
                    // only this fragment.
                    MedicineChestFragment.reloadPending = false
                    __this0.showReminders(successResponse, response)
                } else if (AppEnvironment.getInstance().isDummyDataEnabled()) {
                    val jsonString = CommonUtils.readDummyJson("dummy_mc_calnotification_response")
                    val obj = SharedHelpers.buildJson(JsonSetup(7))
                        .decode(jsonString, MedicineChestListResponse.Companion.serializer()) as MedicineChestListResponse
                    __this0.showReminders(true, obj)
                } else {
                    // A plain failure also clears reloadPending and passes false with the original
                    // response.
                    MedicineChestFragment.reloadPending = false
                    __this0.showReminders(successResponse, response)
                }
                VoidResult.INSTANCE
            }
            4 -> {
                val __this0 = target as SectionModel
                val composer = p1 as ComposerHandle
                p2 as Int

                // The composer's changed int is ignored, and flags are always rebuilt from 1.
                SectionContent.draw(__this0, composer, ComposeFlags.changedFlags(1))
                VoidResult.INSTANCE
            }
            5 -> {
                val __this0 = target as AppInfoFragment
                val isUpdateAvailable = p1 as Boolean
                val updateAvailableVersion = p2 as String

                // newVersionText is visible only when an update exists. updateAvailableVersion
                // fills the format slot of the new_version_info string.
                if (isUpdateAvailable) {
                    (__this0.requireBinding() as AppInfoBinding).newVersionText.visibility = View.VISIBLE
                    (__this0.requireBinding() as AppInfoBinding).newVersionText.text =
                        String.format(__this0.requireHostContext().getString(R.string.new_version_info), updateAvailableVersion)
                    VoidResult.INSTANCE
                } else {
                    (__this0.requireBinding() as AppInfoBinding).newVersionText.visibility = View.GONE
                    VoidResult.INSTANCE
                }
            }
            6 -> {
                val __this0 = target as DashboardCustomizer
                val position = p1 as Int
                val visibility = p2 as Boolean
                // Position must be within the list. The item is replaced by a copy with the new
                // visibility, and the list is assigned back.
                val mutableList = CollectionHelpers.toArrayList(__this0.dashboardItems)
                // An out-of-range position throws IndexOutOfBoundsException before the assignment
                // back to dashboardItems runs, so the stored list is not replaced.
                val item = mutableList[position] as CustomizeDashboardData
                mutableList[position] = item.copy(visibility)
                __this0.dashboardItems = mutableList
                VoidResult.INSTANCE
            }

            7 -> {
                val __this0 = target as DashboardSettingsWidget
                val list = p1 as List<CustomizeDashboardData?>
                val isForPopup = p2 as Boolean

                // Only the popup path saves, and only when a settings listener is set.
                if (isForPopup) {
                    val listener = __this0.settingsListener
                    if (listener != null) {
                        // The view model is reached through the listener's owner. A listener that
                        // is not a SettingsListenerImpl, or an owner that is not a
                        // DashboardFragment, fails the cast.
                        val viewModel = ((listener as SettingsListenerImpl).owner as DashboardFragment).dashboardViewModel()
                        // The save runs as a coroutine in the view model's scope, and the callback
                        // returns without waiting for it.
                        CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null,
                            UpdateDashboardTask(viewModel, list, null), 3)
                    }
                }
                VoidResult.INSTANCE
            }
            8 -> {
                val __this0 = target as CardModel
                val composer = p1 as ComposerHandle
                p2 as Int

                // Flags are handled as in kind 4; only the drawing function and the model type
                // differ.
                CardContent.draw(__this0, composer, ComposeFlags.changedFlags(1))
                VoidResult.INSTANCE
            }
            9 -> {
                val __this0 = target as DrugPriceMapFragment
                val item = p1 as DrugPriceRow
                val position = p2 as Int

                // Details open by position within drugPrices, and the tapped item itself is
                // unused. The map flag name and the current search criteria are passed along.
                DrugPriceNavigation.openDetails(__this0.hostActivity(), __this0.drugPrices, position, null, null,
                    "is_map_view", __this0.searchCriteria(), __this0.argumentsBundle, 56)
                VoidResult.INSTANCE
            }
            10 -> {
                val __this0 = target as MailOrderPriceFragment
                val item = p1 as DrugPriceRow
                val position = p2 as Int

                // Same navigation as kind 9, but with the mail-order flag name and no search
                // criteria.
                DrugPriceNavigation.openDetails(__this0.hostActivity(), __this0.drugPrices, position, null, null,
                    "IS_MAILORDER", null, __this0.argumentsBundle, 56)
                VoidResult.INSTANCE
            }

            13 -> {
                val __this0 = target as ComposableBlock
                val composer = p1 as ComposerHandle
                p2 as Int

                // Argument order differs from kinds 4 and 8: the flags come first and the composer
                // second.
                __this0.content(ComposeFlags.changedFlags(1), composer)
                VoidResult.INSTANCE
            }

            15 -> {
                val __this0 = target as CompletionAction
                val context = p1 as Context
                val applicationId = p2 as String

                // Opens the store listing for applicationId, then runs the completion action.
                context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
                // Runs only after startActivity returns. If startActivity throws, for example
                // because no activity handles the view intent, the completion action is skipped.
                __this0.invoke()
                VoidResult.INSTANCE
            }
            18 -> {
                val __this0 = target as MCGraphActivity
                val startCalendar = p1 as Calendar
                val endCalendar = p2 as Calendar

                // With paging disabled the range is neither stored nor requested.
                if (__this0.pagingEnabled) {
                    // The requested range is stored on the activity before the request is
                    // launched.
                    __this0.lastStartCalendar = startCalendar
                    __this0.lastEndCalendar = endCalendar
                    val value = (__this0.lazyViewModel as LazyHolder).value as GraphViewModel
                    // Both ends go through the same formatter, so the request carries two strings
                    // in one format.
                    val beginDate = CommonUtils.formatFullDate(startCalendar)
                    val endDate = CommonUtils.formatFullDate(endCalendar)
                    CoroutineLauncher.launch(
                        ViewModelScope.get(value),
                        null,
                        null,
                        ViewModelRequest(value, beginDate, endDate, null, 8),
                        3,
                    )
                    // Called right after the launch returns, so it runs before the request can
                    // have finished.
                    __this0.showProgressOverlay(false)
                }
                VoidResult.INSTANCE
            }
            19 -> {
                val __this0 = target as MCReminderField
                val hour = p1 as String
                val min = p2 as String

                // Joined with no separator, e.g. "08" and "30" give "0830".
                __this0.selectedText = "$hour$min"
                __this0.updatePillTimeText()
                VoidResult.INSTANCE
            }

            20 -> {
                val __this0 = target as CartFragment
                val orderCartDetail = p1 as OrderCartDetail
                val position = p2 as Int

                (__this0.hostActivity()?.application as IxriLix).refillPrescriptionList.removeAt(position)
                // The entry is removed first and the adapter notified after. The checkout button
                // stays enabled only while entries remain, so removing the only entry disables it.
                // Only position picks the entry; orderCartDetail is unused.
                __this0.cartAdapter?.notifyItemsChanged()
                (__this0.requireBinding() as CartBinding).checkoutButton.isEnabled =
                    !(__this0.hostActivity()?.application as IxriLix).refillPrescriptionList.isEmpty()
                VoidResult.INSTANCE
            }
            27 -> {
                val __this0 = target as ScreenModel
                val composer = p1 as ComposerHandle
                p2 as Int

                // Model first, then composer, as in kinds 4 and 8, with flags again rebuilt from
                // 1.
                ComposeFlags.drawScreen(__this0, composer, ComposeFlags.changedFlags(1))
                VoidResult.INSTANCE
            }
            // The login constructor's kind: LambdaBridge runs its login.
            14 -> LambdaBridge(kind, target).invoke(p1, p2)
            // The other kinds were library internals (LambdaBridgeLibraryCopies); no caller makes them.
            else -> throw IllegalArgumentException("No LambdaBridgeUncreated kind $kind")
        }
    }
}

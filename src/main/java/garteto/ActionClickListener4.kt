/*
 * Routes one view click to the screen code it belongs to, picking the branch from the listener's
 * kind. Each branch reads the row or screen held in target and the extra value held in payload,
 * then forwards the tapped item to a callback, changes selection state, or opens another screen or
 * dialog. Nothing is kept between clicks, so each click reads the current fields of its target and
 * payload. Several kinds share one branch shape: a filter tap flips the view's selected state and
 * then reports the filter key, value and new state.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.claimhistory.models.ClaimItemData
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.eob.model.ClarityId
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField
import kotlinx.serialization.json.Json

/**
 * The kind value picks the branch, and target and payload are cast to the types that branch
 * expects. A mismatched pair throws ClassCastException only when the view is clicked. The kinds
 * nothing creates (and the savings branch for any other kind) are in ActionClickListener4Uncreated.
 */
class ActionClickListener4(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Only the listed kinds act; any other kind value makes the click do nothing here.
     */
    override  fun onClick(v: View ) {
       when (kind){
           // The adapter's visibleIndices slot is called as a single-argument item callback, and
           // nothing is called when the row has no tutorial or the slot is null.
           0 -> (target as BarcodeTutorialItemBindingImpl).let { holder ->
               val binding = payload as MultiViewTypeAdapter
               holder.tutorial?.let {item ->
                   (binding.visibleIndices as ((Any?) -> Unit)?)?.invoke(item)
               }
           }
           // Position 0 is the select-all header row; other positions are claim rows, and the
           // header's flag is kept equal to whether every claim row is selected.
           4 -> (target as ClaimDrugAdapter).let { holder ->
               val binding = payload as ClaimFilterViewHolder

               if (binding.bindingAdapterPosition == 0) {
                   // A null flag counts as unselected, so a header whose flag is null or false
                   // selects all rows, and a header whose flag is true clears them.
                   holder.selectAll((holder.items[binding.bindingAdapterPosition] as ClaimItemData).isSelected != true)
               } else {
                   // Tapping any claim row first clears the header, and the header is set again
                   // below only if this tap completes the set.
                   holder.clearFirstSelection()
                   // The list is rebuilt with a copy of the tapped row, so the other rows keep
                   // their objects; a null flag flips to true.
                   holder.items.mapIndexed { rowIndex, s ->
                       if (rowIndex == binding.bindingAdapterPosition) (s as ClaimItemData).copy(isSelected = (holder.items[binding.bindingAdapterPosition] as ClaimItemData).isSelected != true) else s
                   }.also {
                       holder.items = it

                       // For example, with a header and three claims where rows 1 and 3 are
                       // already selected, selecting row 2 makes the count 3, which equals size -
                       // 1, so the header is marked selected.
                       if ((it[binding.bindingAdapterPosition] as ClaimItemData).isSelected == true) {
                           var count = 0
                           /**
                            * 1 because, we need to exclude the header one
                            */
                           for (index in 1 until holder.items.size) {
                               if ((holder.items[index] as ClaimItemData).isSelected == true) {
                                   count++
                               }
                           }

                           if (count == holder.items.size - 1) {
                               holder.items.mapIndexed { rowIndex, s ->
                                   if (rowIndex == 0) (s as ClaimItemData).copy(isSelected = true) else s
                               }.also {result->
                                   holder.items = result
                               }
                           } else holder.clearFirstSelection()
                       } else {
                           // Unselecting a row means not all rows are selected, so the header
                           // stays cleared.
                           holder.clearFirstSelection()
                       }
                   }
               }
               /**
                * This call refresh UI
                */
               holder.notifyDataSetChanged()
           }
           // Opens the detail screen for the tapped claim and passes the current filter data along
           // with it.
           5 -> (target as ClaimHistoryFragment).let { holder ->
               val binding = payload as ClaimInformation

               Analytics.trackEvent(holder, "claim_list_item_selected", null, null, 6)

               val intent = Intent(holder.requireContext(), ClaimDetailActivity::class.java).apply {
                   val bundle = Bundle()
                   bundle.putParcelable("Filtered", holder.filterData)
                   bundle.putParcelable("CLAIM_INFORMATION", binding)
                   // The drug label shown on the detail screen is formatted from the claim's
                   // product info here, not on the detail screen.
                   bundle.putString("DrugLabelName", ClaimHistoryFragment.formatDrugName(holder, binding.productInfo))
                   this.putExtras(bundle)
               }

               // Request code 1000 is the code the fragment gets back when the detail screen
               // returns its result.
               holder.startActivityForResult(
                   intent,
                   1000
               )
           }
           // The target may be null, and the tap does nothing when the pharmacy or its website URL
           // is null; payload is passed to the tracked event as a string.
           7 -> (target as PharmacyLocateResult?).let {
               val binding = payload as String?
               /**
                * Add the event tracking
                **/
               it?.pharmacyWebsiteUrl?.let { websiteUrl ->
                   IxriLix.trackEvent(AppContext.context(), "website_click", null, binding, 2)

                   // The dialog helper is created on first use and then reused for later taps.
                   if (DialogUtils.instance == null) {
                       DialogUtils.instance = DialogUtils()
                   }
                   // The theme is set before the dialog is built, so this dialog uses the app's
                   // alert style.
                   DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                   (DialogUtils.instance as DialogUtils)
                       .showLeaveSiteDialog(
                           UrlDialogAction(
                               websiteUrl, 0
                           ),
                           "DOCUMENTS",
                           AppContext.context().applicationContext
                       )
               }
           }
           // Hands the row's document to the adapter's click listener; a null document or listener
           // skips it.
           8 -> (target as DocumentItemBinding).let { holder ->
               val binding = payload as SearchResultAdapter

               holder.document?.let { document ->
                   binding.clickListener?.invoke(document)
               }
           }
           // The view's selected state is flipped before the callback, so the callback receives
           // the state after the tap.
           10 -> (target as PrescriptionFilterAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               holder.callbacks.invoke(holder.filterKey, binding, v.isSelected)
           }
           // The adapter's data slot is called as a two-argument document callback; a null
           // clarityId throws NullPointerException here.
           11 -> (target as PharmacyListAdapter).let { holder ->
               val binding = payload as EOBData

               (holder.data as (ClarityId, String) -> Unit).invoke(
                   binding.clarityId!!,
                   binding.documentName?.replace(
                       " ",
                       "_"
                   ) + "_Document_" + CommonUtils.getExpiryYear(binding.startDate)
               )
           }
           // Passes the gallery row's image path to the same item callback slot used by kind 0.
           12 -> (target as GalleryItemBindingImpl).let { holder ->
               val binding = payload as MultiViewTypeAdapter

               holder.imagePath?.let { s ->
                   (binding.visibleIndices as ((Any?) -> Unit)?)?.invoke(s)
               }
           }
           // Same filter toggle as kind 10, on another filter list.
           13 -> (target as PrescriptionFilterAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               holder.callbacks.invoke(holder.filterKey, binding, v.isSelected)
           }
           // Taps count only while the view is clickable, so a disabled day field ignores them
           // entirely.
           14 -> (target as MCSpecificDayField).let { holder ->
               val binding = payload as BoundView

               if (v.isClickable) {
                   holder.selectionChanged = true

                   // Marks the field as changed and sets the change flag to true, which readers of
                   // changeData can observe.
                   holder.changeData?.value = true

                   // A null enabledFlag counts as false, so the first tap on an unset view enables
                   // it.
                   val isChecked = !(binding.enabledFlag ?: false)

                   binding.setInteractionEnabled(isChecked)
               }
           }
           // Passes a letter row's document to the adapter's item callback.
           15 -> (target as InflateMyLetterItemBinding).let { holder ->
               val binding = payload as MultiViewTypeAdapter

               // Title rows, where titleView is true, are ignored. So is a null document, because
               // comparing null to false is not true.
               if (holder.document?.titleView == false) {
                   (binding.visibleIndices as ((Any?) -> Unit)?)?.invoke(holder.document!!)
               }
           }
           // Hands the pill identifier of the row to the adapter's click listener, which is called
           // with one untyped argument.
           17 -> (target as PillIdentifierItemBinding).let { holder ->
               val binding = payload as SearchResultAdapter

               holder.pillIdentifier?.let { identifier ->
                   (binding.clickListener as ((Any?) -> Unit)?)?.invoke(identifier)
               }
           }
           // Forwards the row's attribute item, skipping rows whose mItem is null.
           18 -> (target as PillAttributeItemBinding).let { holder ->
               val binding = payload as MultiViewTypeAdapter

               holder.mItem?.let { pillAttributesItem ->
                   (binding.visibleIndices as ((Any?) -> Unit)?)?.invoke(pillAttributesItem)
               }
           }
           // Forwards the row's pill attributes, skipping rows whose pillAttributes is null.
           19 -> (target as PillAttributesItemBinding).let { holder ->
               val binding = payload as MultiViewTypeAdapter

               holder.pillAttributes?.let { pillAttribute ->
                   (binding.visibleIndices as ((Any?) -> Unit)?)?.invoke(pillAttribute)
               }
           }
           // The value string is payload, and the flipped selected state is passed as the third
           // argument.
           20 -> (target as SelectionListAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               // In the filter mode the adapter's viewModel slot holds the filter key.
               (holder.listener as ComposableContent2).invoke(holder.viewModel as String?,
                   binding,
                   v.isSelected)
           }
           // Same filter toggle as kinds 10 and 13.
           21 -> (target as PrescriptionFilterAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               holder.callbacks.invoke(holder.filterKey, binding, v.isSelected)
           }
           22 -> (target as DrugInfoBindingBase).let { item ->
               val binding = payload as PrescriptionItemAdapter
               // Runs only when the row has a prescription and the adapter has a listener.
               item.prescription?.let { drugItem ->
                   binding.listener?.let {
                       // The row's tap flips its box (which takes no taps itself), whose state the
                       // listener reads.
                       item.iconView.toggle()
                       it.onCheckChanged(item.iconView, drugItem)
                   }
               }
           }
           // Same filter toggle as kind 10.
           24 -> (target as PrescriptionFilterAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !(v.isSelected)

               holder.callbacks.invoke(holder.filterKey, binding, v.isSelected)
           }
           // In this kind target holds the price and payload holds the filter adapter, which is
           // the reverse of the string filter kinds.
           25 -> (target as Price).let { price ->
               val binding = payload as PrescriptionFilterAdapter
               v.isSelected = !v.isSelected

               // The price is sent as a JSON string, so the callback keeps the same key, value and
               // state shape used by the string filters.
               val jsonData = Json.encodeToString(Price.Companion.serializer(), price)

               binding.callbacks.invoke(binding.filterKey, jsonData, v.isSelected)
           }
           // The view's tag must hold the row index as decimal text; a non-numeric tag throws
           // NumberFormatException and an index past the list's end throws
           // IndexOutOfBoundsException.
           26 -> (target as ProfileContactsFragment).let { holder ->
               val binding = payload as ArrayList<UserInfoConsumerPhoneModel>

               holder.openPhoneScreen(binding[(v.tag as String).toInt()])
           }
           // Same filter toggle as kind 10.
           27 -> (target as PrescriptionFilterAdapter).let { holder ->
               val binding = payload as String?
               v.isSelected = !v.isSelected

               holder.callbacks.invoke(holder.filterKey, binding, v.isSelected)
           }
       }
    }
}

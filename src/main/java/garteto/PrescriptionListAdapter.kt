/*
 * Binds PrescriptionItem rows into data-bound list items. onCreateViewHolder inflates the
 * prescription_list_item layout in the host fragment's context and wraps it in a
 * PrescriptionViewHolder, and the item count follows the size of prescriptions. onBindViewHolder
 * reads the item at the given position and themes it with the primaryColor and lightColor of the
 * injected AppConfig. It then sets the margins, the price, the status and the visibility of each
 * part from the item's flags, attaches the click listeners, and finally builds the auto-refill
 * section from prescriptionListViewModel and the item's AutoRefillDisplayState. Switch changes go
 * back to the view model with the row's position.
 */
package garteto

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import garteto.KoinComponent
import org.koin.core.component.inject

import com.ixrilix.IxriLix
import com.ixrilix.common.component.theme.ThemeSwitchCompat
import com.ixrilix.cpp.R

import java.util.ArrayList
import java.util.Locale

/**
 * Binds prescription rows. Holders are recycled, so each bind resets every view state it may have
 * changed on an earlier row. Root taps open the detail (ClickHandler3 12), the refill label goes to secondaryHandler,
 * and the included row action to actionFunction.
 */
class PrescriptionListAdapter(
    val host                      : PrescriptionListFragment,
    var prescriptions             : ArrayList<PrescriptionItem>,
    val prescriptionListViewModel : AutoRefillViewModel2,
    val actionFunction            : ActionFunction3,
    val primaryHandler            : PrescriptionHandler,
    val secondaryHandler          : PrescriptionHandler
) : RecyclerAdapterBase(), KoinComponent
{
    // Set to true when any bound auto-refill switch is touched. Binding never sets it back to
    // false.
    @JvmField var ignored          : Boolean                           = false

    /** The auto-refill toggle of ToggleCheckedListener's last kind; the rows bound here report theirs to prescriptionListViewModel. */
    @JvmField var toggleListener: ((Prescription2, Boolean, Int) -> Unit)? = null
    // Koin's inject() is lazy, so both values are resolved on first access rather than when the
    // adapter is built.
    val appConfig        : AppConfig by inject()
    val userAccountStore : UserAccountStore by inject()

    /** The add-icon tap of a row hands the row's prescription on here (PrescriptionClickHandler 0). */
    val prescriptionListener : PrescriptionHandler get() = primaryHandler

    /** The check-price tap of a row hands its drug request on here (PrescriptionClickHandler 1). */
    val pricingListener  : PrescriptionHandler get() = secondaryHandler

    /** The screen a row tap starts the detail from (ClickHandler3 12), for its result (101). */
    val launcher         : PrescriptionListFragment get() = host

    /** Where the list's sort option stands, which the detail screen hands back. */
    val sortState        : AutoRefillViewModel2 get() = prescriptionListViewModel

    // Gives the text view's compound drawables one tint for every state. The same int is supplied
    // for the enabled, disabled, unchecked and pressed state sets, so the drawables look the same
    // in each of them.
    fun tintText(textView : TextView, colorFloat : Int)
    {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )
        // Holds one color per entry of states. ColorStateList pairs the two arrays by index, so
        // both must stay at length four.
        val color = intArrayOf(colorFloat, colorFloat, colorFloat, colorFloat)
        val myrx = ColorStateList(states, color)
        TextViewCompat.setCompoundDrawableTintList(textView, myrx)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): PagingSourceBase
    {
        // attachToRoot is false because RecyclerView attaches the holder view itself.
        // requireContext throws if the host fragment is not attached.
        val pa: PrescriptionListItemBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    host.requireContext()
                ), R.layout.prescription_list_item, group, false as Boolean) as PrescriptionListItemBinding
        return PrescriptionViewHolder(pa)
    }

    override fun getItemCount(): Int { return prescriptions.size }

    override fun onBindViewHolder(holder: PagingSourceBase, position: Int)
    {
        val prescriptionViewHolder   : PrescriptionViewHolder   = holder               as PrescriptionViewHolder
        val prescriptionItem         : PrescriptionItem         = prescriptions.get(position)

        // The !! throws for an item that has no drug, so every item in prescriptions must carry
        // one.
        prescriptionViewHolder.binding.drug = prescriptionItem.drug!!
        // Every row is bound with isExpiring set to true, whatever the item holds.
        prescriptionViewHolder.binding.isExpiring = true
        prescriptionViewHolder.binding.priceLabel.setTextColor(appConfig.primaryColor)

        tintText(prescriptionViewHolder.binding.txtCheckprice, appConfig.lightColor)
        tintText(prescriptionViewHolder.binding.statusNew, appConfig.lightColor)

        // With 5 items, only position 4 is the last row. It gets a bottom margin of 250 px when
        // the app reports a bottom overlay, otherwise 40 px. All other rows are set back to 0, so
        // a recycled holder does not keep the last row's margin.
        if ((prescriptions.size - 1)== position)
        {
            if (IxriLix.getInstance().hasBottomOverlay)
            {
                val offset = (prescriptionViewHolder.binding.recycler.layoutParams as RecyclerView.LayoutParams)
                offset.bottomMargin = 250
            }
            else
            {
                val offset = (prescriptionViewHolder.binding.recycler.layoutParams as RecyclerView.LayoutParams)
                offset.bottomMargin = 40
            }
        }
        else
        {
            val offset = (prescriptionViewHolder.binding.recycler.layoutParams as RecyclerView.LayoutParams)
            offset.bottomMargin = 0
        }

        prescriptionViewHolder.binding.dividerView.visibility = prescriptionItem.showDivider.toVisibility()

        val sequence  : String? = prescriptionItem.drugPrice
        // A null or empty price shows the pricing_unavailable text and leaves the styling to
        // ResultUtils.markUnavailable. A present price sets the color, the 12 sp size, the font
        // and the compound drawables explicitly, which overwrites any styling left on this view by
        // the row it showed before.
        if (sequence == null || sequence.length == 0)
        {
            prescriptionViewHolder.binding.price.text = prescriptionViewHolder.binding.price.context.resources.getString(R.string.pricing_unavailable)
            ResultUtils.markUnavailable(prescriptionViewHolder.binding.price)
        }
        else
        {
            // drugPrice fills the placeholder in the value_with_doller string resource.
            prescriptionViewHolder.binding.price.text = String.format(prescriptionViewHolder.binding.price.context.resources.getString(R.string.value_with_doller) , prescriptionItem.drugPrice)
            prescriptionViewHolder.binding.price.setTextColor(prescriptionViewHolder.binding.price.context.getColor(R.color.secondary_gray))
            prescriptionViewHolder.binding.price.textSize = 12.0f
            val fontFamily: Typeface? = ResourcesCompat.getFont(prescriptionViewHolder.binding.price.context, R.font.roboto_regular)

            prescriptionViewHolder.binding.price.typeface = fontFamily
            prescriptionViewHolder.binding.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // isActive has three states. True shows "Active" with the primary tint, false shows
        // "Inactive" with a gray tint, and null clears the text, the color filter and the icon so
        // that no stale status remains.
        val isActive  : Boolean? = prescriptionItem.isActive
        if (isActive == true)
        {
            prescriptionViewHolder.binding.statusText.text = "Active"
            prescriptionViewHolder.binding.statusIcon.setColorFilter(appConfig.primaryColor, PorterDuff.Mode.SRC_IN)
            prescriptionViewHolder.binding.statusIcon.setImageDrawable(
                prescriptionViewHolder.binding.statusText.context.getDrawable(
                    R.drawable.ic_prescription_active_tag)
            )
        }
        else if (isActive == false)
        {
            prescriptionViewHolder.binding.statusIcon.setColorFilter(prescriptionViewHolder.binding.price.context.getColor(R.color.secondary_gray_new), PorterDuff.Mode.SRC_IN)
            prescriptionViewHolder.binding.statusText.text = "Inactive"
            prescriptionViewHolder.binding.statusIcon.setImageDrawable(
                prescriptionViewHolder.binding.statusText.context.getDrawable(R.drawable.ic_prescription_inactive_tag)
            )
        }
        else
        {
            prescriptionViewHolder.binding.statusIcon.setColorFilter(null)
            prescriptionViewHolder.binding.statusText.text = ""
            prescriptionViewHolder.binding.statusIcon.setImageDrawable(null)
        }

        prescriptionViewHolder.binding.refillLabel.visibility = prescriptionItem.showRefill.toVisibility()
        prescriptionViewHolder.binding.refillLabel.setTextColor(appConfig.primaryColor)
        prescriptionViewHolder.binding.drugName.text = prescriptionItem.drugName
        prescriptionViewHolder.binding.refillsRemaining.visibility = prescriptionItem.showRemaining.toVisibility()
        prescriptionViewHolder.binding.refillsRemaining.text = prescriptionItem.remainingText
        prescriptionViewHolder.binding.refillDate.visibility = prescriptionItem.showRefillDate.toVisibility()
        prescriptionViewHolder.binding.refillDate.setSecondaryColor(appConfig.primaryColor)
        prescriptionViewHolder.binding.statusNew.visibility = prescriptionItem.showStatusNew.toVisibility()
        prescriptionViewHolder.binding.statusNew.text = prescriptionItem.status?.uppercase(Locale.getDefault())
        prescriptionViewHolder.binding.dateText.text = prescriptionItem.dateText
        prescriptionViewHolder.binding.subText.text = prescriptionItem.subText
        prescriptionViewHolder.binding.actionButton.visibility = prescriptionItem.showAction.toVisibility()
        prescriptionViewHolder.binding.actionLabel.visibility = prescriptionItem.showAction.toVisibility()
        prescriptionViewHolder.binding.txtCheckprice.visibility = prescriptionItem.showCheckPrice.toVisibility()
        // Whether the included row content is visible is decided per item by the view model, not
        // by a flag on the item.
        prescriptionViewHolder.binding.includeRow.rowContent.visibility = prescriptionListViewModel.rowVisibility(prescriptionItem)
        val root1 = prescriptionViewHolder.binding.root
        // The drug is stored as the view's tag. txtCheckprice and statusNew receive the same tag
        // before their PrescriptionClickHandler listeners are attached.
        root1.setTag(prescriptionItem.drug)

        // The listeners here are replaced on every bind and capture the position and item of this
        // bind.
        prescriptionViewHolder.binding.root.setOnClickListener(ClickHandler3(this, position, prescriptionItem, 12))

        prescriptionViewHolder.binding.includeRow.rowAction.setOnClickListener {
            actionFunction.invoke(prescriptionItem, prescriptionViewHolder, position)
        }

        prescriptionViewHolder.binding.refillLabel.setOnClickListener {
            secondaryHandler.onAction(prescriptionItem)
        }

        prescriptionViewHolder.binding.setAutoRefill(prescriptionItem.isAutoRefill)

        // The drawables are cleared before the showStatusNewIcon step, so when both flags are true
        // the add icon is the one that stays.
        if (prescriptionItem.showStatusNew)
        {
            prescriptionViewHolder.binding.statusNew.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (prescriptionItem.showCheckPrice)
        {
            prescriptionViewHolder.binding.txtCheckprice.setTag(prescriptionItem.drug)
            prescriptionViewHolder.binding.txtCheckprice.setOnClickListener(PrescriptionClickHandler(this, 1))
        }

        if (prescriptionItem.showAction)
        {
            prescriptionViewHolder.binding.actionLabel.setText(prescriptionItem.refillText)
        }

        if (prescriptionItem.showStatusNewIcon)
        {
            prescriptionViewHolder.binding.statusNew.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add, 0, 0, 0)
            prescriptionViewHolder.binding.statusNew.setTag(prescriptionItem.drug)
            prescriptionViewHolder.binding.statusNew.setOnClickListener(PrescriptionClickHandler(this, 0))
        }

        // When isEnabled is false the switch container is simply shown and the auto-refill views
        // are not touched. When it is true the container is hidden first, and the null and
        // NOT_DISPLAY_AUTO_REFILL_SWITCH states below show it again.
        if (!prescriptionListViewModel.isEnabled(prescriptionItem))
        {
            prescriptionViewHolder.binding.switchContainer.visibility = View.VISIBLE
        }
        else
        {
            prescriptionViewHolder.binding.switchContainer.visibility = View.GONE

            val autoRefillStatus: AutoRefillDisplayState? = prescriptionItem.autoRefillStatus
            val drug: CartItem? = prescriptionItem.drug

            val binding: ItemAutoRefillSwitchBinding = prescriptionViewHolder.binding.switchBinding
            val container: View = prescriptionViewHolder.binding.switchContainer

            drug?.rxId.orEmpty()

            // The null state and NOT_DISPLAY_AUTO_REFILL_SWITCH both hide the switch row and show
            // the container. ON and OFF show the switch with its label. NOT_ELIGIBLE shows the
            // content text in place of the switch.
            when (autoRefillStatus) {
                null -> {
                    binding.rowLayout.visibility = View.GONE
                    container.visibility = View.VISIBLE
                }
                AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_ON, AutoRefillDisplayState.DISPLAY_AUTO_REFILL_SWITCH_WITH_OFF -> {
                    binding.rowLayout.visibility = View.VISIBLE
                    binding.switchView.visibility = View.VISIBLE
                    binding.container.visibility = View.VISIBLE
                    binding.container.text =
                        IxriLix.getInstance().resources.getString(R.string.auto_refill_enabled)
                    binding.container.textSize = 16.0f
                    binding.contentLayout.visibility = View.GONE
                    val switchCompat: ThemeSwitchCompat = binding.container
                    // The !! throws when the item has no drug, although the onBindViewHolder entry
                    // has already required one.
                    val autoRefillInfo: AutoRefillInfo? = drug!!.autoRefillInfo
                    // The old listener is removed before setChecked. On a recycled holder, setting
                    // the state in code would otherwise report a change for the previous row to
                    // onAutoRefillChanged.
                    switchCompat.setOnCheckedChangeListener(null)
                    // A null autoRefillInfo shows the switch as off.
                    switchCompat.setChecked(if (autoRefillInfo != null) autoRefillInfo.autoRefillEnabled else false)
                    // When autoFillEligible is true, the switch is clickable at full opacity and
                    // switchView is not. When it is false, the switch is dimmed to 0.5, not
                    // clickable, and switchView takes the clicks.
                    val isPending: Boolean = drug.autoFillEligible
                    binding.switchView.setClickable(!isPending)
                    switchCompat.setClickable(isPending)
                    switchCompat.setAlpha(if (isPending) 1.0f else 0.5f)
                    // Returning false does not consume the touch, so the switch still handles it
                    // normally after ignored is set.
                    switchCompat.setOnTouchListener { _, _ ->
                        ignored = true
                        false
                    }
                    // Reports the drug, the position captured at bind time and the new checked
                    // state to the view model.
                    switchCompat.setOnCheckedChangeListener { _, isChecked ->
                        prescriptionListViewModel.onAutoRefillChanged(drug, position, isChecked)
                    }
                }
                AutoRefillDisplayState.NOT_DISPLAY_AUTO_REFILL_SWITCH -> {
                    binding.rowLayout.visibility = View.GONE
                    container.visibility = View.VISIBLE
                }
                AutoRefillDisplayState.DISPLAY_AUTO_REFILL_NOT_ELIGIBLE_TEXT -> {
                    binding.rowLayout.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                    binding.switchView.visibility = View.GONE
                }
            }
        }
    }
}

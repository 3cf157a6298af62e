/*
 * Renders one pharmacy price option as a card-style row by inflating a data-bound layout into this
 * LinearLayout and filling it from a DrugDetails value. Colors come from the injected
 * SettingsRepository, and the highlighted flag switches the title, labels, prices and stroke
 * borders between its light and primary colors. setSavingsOption and setButton only store a value
 * or wire up the button, so setSavingsOption must be called before bindDetails for its option to
 * affect the detail rows. Missing prices are shown with the unavailable text, with no border.
 */
package garteto

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.api.DrugDetails
import com.ixrilix.modules.savings.models.SavingListItem
import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity
import garteto.KoinComponent
import org.koin.core.component.inject

class SavingsPharmacyView(activity: SavingComparisonActivity) : LinearLayout(activity), KoinComponent {

    /**
     * Stays null until setSavingsOption runs, and is only read when bindDetails builds the detail
     * rows; with null, no row is flagged.
     */
    private var savingsOption : Int? = null

    /**
     * Both fields are resolved lazily through Koin on first access.
     */
    private val config : SettingsRepository by inject()
    private val profileData : Sentinel by inject()

    /**
     * Inflated at construction and attached to this view, since attachToParent is true.
     */
    private val binding: SavingsPharmacyViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.savings_pharmacy_view, this, true)

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel for positive values: at
     * density 2.0, 16dp gives 32.5, which becomes 32, and at density 1.5, 6dp gives 9.5, which
     * becomes 9.
     */
    public fun dpToPx(dp : Int) : Int {
        val displayMetrics = resources.displayMetrics
        val px = (dp.toFloat() * displayMetrics.density + 0.5f).toInt()
        return px
    }

    fun bindDetails(totalState: Boolean, highlighted: Boolean, title: String, details: DrugDetails?) {

        val drugItem : SavingListItem = SavingListItem(title, details?.brandName, false)

        binding.titleView.text = details?.brandName ?: context.resources.getString(R.string.na_only)

        binding.titleView.setTextColor(if(highlighted) config.lightColor else config.primaryColor)

        if (highlighted) {
            binding.perDayLabel.setTextColor(config.lightColor)
            binding.savingsLabel.setTextColor(config.lightColor)
        }
        else {
            binding.perDayLabel.setTextColor(config.primaryColor)
            binding.savingsLabel.setTextColor(config.primaryColor)
        }

        binding.costPerDayText.setTypeface(null, Typeface.BOLD)
        binding.costText.setTypeface(null, Typeface.BOLD)


        // Simplifies to highlighted, with totalState false and isMid() true. When totalState is
        // true, the last clause short-circuits, so the UserAccountStore cast is only reached for a
        // highlighted row with totalState false.
        if (highlighted && (!totalState || config.featureSuppression.drugPriceCheck != 1 )
                && (!totalState && (profileData as UserAccountStore).isMid())) {
            binding.button.visibility = View.VISIBLE
        } else {
            binding.button.visibility = View.GONE
        }

        val costPerDay : Double? = details?.costPerDay

        if (costPerDay != null) {
            val bgShape = getResources().getDrawable(R.drawable.green_border)
            binding.costPerDayText.setBackground(bgShape)

            // mutate() detaches this drawable's state from other drawables loaded from the same
            // resource, so the stroke change does not spill over to them. The branch below then
            // sets the final stroke color.
            val bgShapeDrawable = binding.costPerDayText.getBackground() as? GradientDrawable
            bgShapeDrawable?.mutate();
            bgShapeDrawable?.setStroke(4, config.lightColor)
            binding.costPerDayText.setPadding(dpToPx(16),dpToPx(6),dpToPx(16),dpToPx(6))

            if(highlighted) {
                binding.costPerDayText.setTextColor(config.lightColor)
                (binding.costPerDayText.getBackground() as GradientDrawable).setStroke(4, config.lightColor)
            } else {
                binding.costPerDayText.setTextColor(config.primaryColor)
                (binding.costPerDayText.getBackground() as GradientDrawable).setStroke(4, config.primaryColor)
            }

            binding.costPerDayText.text = CommonUtils.formatPrice(costPerDay)
        } else {
            // With no price, the border and left padding are removed before the unavailable text
            // is set.
            binding.costPerDayText.setBackground(null)
            binding.costPerDayText.setPadding(0,dpToPx(6),dpToPx(16),dpToPx(6))

            binding.costPerDayText.setTextColor(resources.getColor(R.color.secondary_gray))
            binding.costPerDayText.text = resources.getString(R.string.pricing_unavailable)
            ResultUtils.hide(binding.costPerDayText)
        }

        binding.highlighted = highlighted

        // The savings area is hidden only when both the savings percentage and the per-day savings
        // are null.
        val savedAmountVisible : Boolean = details?.costPerDaySavingsPercent != null || details?.costPerDaySavings != null
        binding.savingsHidden = !savedAmountVisible

        // Builds the Pharmacy, Dosage, Quantity and Days rows, or an empty list when details is
        // null. Each row's flag follows savingsOption: 2 flags Dosage and Quantity, 3 flags
        // Quantity and Days, and 4 or 5 flags Pharmacy.
        binding.recyclerView.adapter = SavingsListAdapter(context, !highlighted, java.util.ArrayList<SavingListItem>().also { list ->

            details?.apply {

                list.add(SavingListItem("Pharmacy",
                        pharmacyName,
                        savingsOption == 4 || savingsOption == 5))

                list.add(SavingListItem("Dosage",
                        strengthDescription,
                        savingsOption == 2 ))

                list.add(SavingListItem("Quantity",
                        quantityDispensed?.toString(),
                        savingsOption == 3 || savingsOption == 2))

                list.add(SavingListItem("Days",
                        daysSupply?.toString(),
                        savingsOption == 3))

            }
        } , costPerDay,details?.cost);

        val cost: Double? = details?.cost

        // Same border, padding and color handling as the cost-per-day block above, applied to the
        // total cost.
        if (cost != null) {
            val bgShape = getResources().getDrawable(R.drawable.green_border)
            binding.costText.setBackground(bgShape)

            val bgShapeDrawable = binding.costText.getBackground() as? GradientDrawable
            bgShapeDrawable?.mutate();
            bgShapeDrawable?.setStroke(4, config.lightColor)
            binding.costText.setPadding(dpToPx(16),dpToPx(6),dpToPx(16),dpToPx(6))

            if(highlighted) {
                binding.costText.setTextColor(config.lightColor)
                (binding.costText.getBackground() as GradientDrawable).setStroke(4, config.lightColor)
            } else {
                binding.costText.setTextColor(config.primaryColor)
                (binding.costText.getBackground() as GradientDrawable).setStroke(4, config.primaryColor)
            }

            binding.costText.text = CommonUtils.formatPrice(cost)
        } else {
            binding.costText.setPadding(0,dpToPx(6),dpToPx(16),dpToPx(6))
            binding.costText.setBackground(null)
            binding.costText.setText(resources.getString(R.string.pricing_unavailable))
            binding.costText.setTextColor(resources.getColor(R.color.secondary_gray))
            ResultUtils.hide(binding.costText)
        }

        binding.savingsPercentText.setTextColor(config.lightColor)
        binding.percentLabel.setTextColor(config.lightColor)

        // If the formatter yields null, no percent sign is appended and the text is set to null.
        binding.savingsPercentText.text = CommonUtils.formatNumberTrimmed(details?.costPerDaySavingsPercent)?.plus("%")

        binding.savingsPerDayText.setTextColor(config.lightColor)

        val savingsFormat : String = resources.getString(R.string.savings_per_day)

        // The formatted savings price is substituted into the savings_per_day string, and the
        // result is parsed as HTML so any markup in that resource is rendered.
        binding.savingsPerDayText.text = Html.fromHtml(String.format(savingsFormat, CommonUtils.formatPrice(details?.costPerDaySavings)))

    }


    /**
     * Only sets the label and listener; whether the button shows is decided in bindDetails.
     */
    fun setButton(text: String, clickListener: View.OnClickListener){
        binding.button.text = text
        binding.button.setOnClickListener(clickListener)
    }

    fun setSavingsOption(option: Int) {
        savingsOption = option
    }
}

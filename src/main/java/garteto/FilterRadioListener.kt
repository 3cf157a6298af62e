/*
 * Routes RadioGroup check changes into screen state, picking the branch by filterKind. Kinds 0 to
 * 3 cast target to PharmacyFilterActivity and set the search radius, the plan preference, the
 * 24-hour opening filter or the retail versus Choice 90 supply. Any other kind casts target to
 * MemberInfoFragment and records a reason index. The pharmacy branches mark the filters as changed
 * before they read the checked button, so a change is recorded even when the lookup finds no
 * button.
 */
package garteto

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ixrilix.cpp.R
import com.ixrilix.modules.pharmacylocator.model.PharmacySupply
import com.ixrilix.modules.pharmacylocator.views.filter.PharmacyFilterActivity

class FilterRadioListener(
    private val filterKind: Int,
    private val target: Any
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int
    )
    {
        // A target whose type does not match its kind fails the cast with a ClassCastException.
        when (filterKind) {
            0 -> {
                (target as PharmacyFilterActivity).let {

                    it.markFiltersChanged()
                    val radioButton = group.findViewById<RadioButton>(checkedId)
                    if (radioButton != null) {
                        // The radius is the label's first space-separated token read as an
                        // integer, so a label such as "25 x" gives 25.
                        val taggedValue = radioButton.text.toString()
                        // set up local search radius from tagged value
                        it.searchRadius =
                            taggedValue.split(" ".toRegex())
                                .toTypedArray()[0].toInt()
                    }
                }
            }
            1 -> {
                (target as PharmacyFilterActivity).let {
                    it.markFiltersChanged()
                    // Any other checked id, including -1 after the group is cleared, sets this to
                    // false.
                    it.isPlanPreferred = (checkedId == R.id.plan_preferred)
                }

            }
            2 -> {
                (target as PharmacyFilterActivity).let {
                    it.markFiltersChanged()
                    val radioButton = group.findViewById<RadioButton>(checkedId)
                    if (radioButton != null) {
                        val taggedValue = radioButton.text.toString()
                        // A label that matches neither text leaves open24Hours unchanged; the
                        // 24-hour label is compared against the string resource, ignoring case.
                        if (taggedValue.equals("All", ignoreCase = true)) {
                            it.open24Hours = false
                        } else if (taggedValue.equals(
                                it.getString(R.string.twenty_four_hour_only), ignoreCase = true
                            )
                        ) {
                            it.open24Hours = true
                        }
                    }
                }
            }
            3 -> {
                (target as PharmacyFilterActivity).let {
                    it.markFiltersChanged()
                    val radioButton = group.findViewById<RadioButton>(checkedId)
                    if (radioButton != null) {
                        val taggedValue = radioButton.text.toString()
                        if (taggedValue.equals("Retail", ignoreCase = true)) {
                            // The two flags are always set opposite to each other; copy runs only
                            // on an existing supply, so a null pharmacySupply stays null.
                            it.pharmacySupply =
                                it.pharmacySupply?.copy(choice90 = "N", retail = "Y")

                        } else if (taggedValue.equals("Choice 90", ignoreCase = true)) {
                            it.pharmacySupply =
                                it.pharmacySupply?.copy(choice90 = "Y", retail = "N")
                        }
                    }
                }
            }
            else -> {
                (target as MemberInfoFragment).let {
                    (it.binding as CoordinationOfBenefitsBinding).messageView.visibility =
                        View.GONE
                    // The message view was hidden just above and is shown again only for the
                    // emergency choice.
                    it.hasSelectedReason = true
                    // The ids map to indices 0 to 5 in this order; an unmatched id keeps the
                    // previous index, but hasSelectedReason is still set to true.
                    if (checkedId == R.id.rb_coordination_of_benefits_radio_label) {
                        it.selectedReasonIndex = 0
                    } else if (checkedId == R.id.rb_discount_card_label) {
                        it.selectedReasonIndex = 1
                    } else if (checkedId == R.id.rb_health_plan_label) {
                        it.selectedReasonIndex = 2
                    } else if (checkedId == R.id.rb_not_participating_label) {
                        it.selectedReasonIndex = 3
                    } else if (checkedId == R.id.rb_unable_process_label) {
                        it.selectedReasonIndex = 4
                    } else if (checkedId == R.id.rb_emergency_label) {
                        it.selectedReasonIndex = 5
                        (it.binding as CoordinationOfBenefitsBinding).messageView.visibility =
                            View.VISIBLE
                    }
                }
            }
        }
    }
}

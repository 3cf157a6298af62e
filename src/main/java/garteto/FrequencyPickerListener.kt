package garteto

import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField

/**
 * The frequency field's wheel picker choices, by kind (FrequencyClickListener's times-a-day picker
 * is kind 1): kind 1 takes the picked count as the field's doses a day and rebuilds its dose rows.
 */
class FrequencyPickerListener(private val field: MCFrequencyField, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (kind == 1) field.setPerDayCount((item as String).toInt(), true)
    }
}

package garteto

import android.widget.CompoundButton

/**
 * The listener of PrescriptionItemAdapter's rows: a row's check box was tapped for its
 * prescription (ActionClickListener4 kind 22 hands both on).
 */
interface PrescriptionCheckListener {
    fun onCheckChanged(checkBox: CompoundButton, item: Prescription2)
}

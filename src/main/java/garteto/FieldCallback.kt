package garteto

import com.ixrilix.modules.medicinechest.views.component.MCReminderField

/**
 * The pill reminder field's minute pick from PrescriptionSortFragment's picker (kind 19): the
 * picked minute ("05" to "60") becomes the minutes of the field's HHmm reminder time, whose
 * characters 2 and 3 the picker opens on, and the shown time is refreshed.
 */
class FieldCallback(private val kind: Int, private val field: MCReminderField) : MinuteSelectionHandler {
    override fun invoke(minute: Any?) {
        when (kind) {
            19 -> {
                field.selectedText = (field.selectedText?.takeIf { it.length == 4 }?.take(2) ?: "00") + (minute as String)
                field.updatePillTimeText()
            }
            else -> throw IllegalStateException("FieldCallback kind $kind is created by no code")
        }
    }
}

package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity

/**
 * The active chest page's add-drug panel: the primary card picks a drug from the prescriptions,
 * the secondary card searches a new drug (the add screen, request 1007, which the page's result
 * handler reads). The panel opens and closes itself on the toggle.
 */
class AddDrugChoiceListener(private val fragment: ActiveMedicineChestFragment) : ClickListener3 {

    override fun onToggleClick(view: View) {
    }

    override fun onPrimaryClick(view: View) {
        fragment.openPrescriptionPicker()
    }

    override fun onSecondaryClick(view: View) {
        val intent = Intent(fragment.activity, MCAddDrugActivity::class.java)
        intent.putExtra("search_option", "option_search_drug")
        fragment.startActivityForResult(intent, 1007)
    }
}

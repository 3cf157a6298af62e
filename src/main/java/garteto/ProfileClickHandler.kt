package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity
import com.ixrilix.modules.useraccount.views.activities.AddressActivity

/**
 * The profile tab's button clicks, picked by kind: 0 adds an address, 1 adds a phone number, and
 * any other kind opens the ID card screen.
 */
class ProfileClickHandler(private val fragment: ProfileContactsFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.activity, AddressActivity::class.java).apply {
                    putExtra("CHANGE_TYPE", "new")
                    putExtra("ADDRESS_COUNT", fragment.addressCount)
                }
                fragment.startActivityForResult(intent, 201)
            }
            1 -> fragment.openPhoneScreen(null)
            else -> fragment.startActivity(Intent(fragment.requireContext(), BenefitCardActivity::class.java))
        }
    }
}

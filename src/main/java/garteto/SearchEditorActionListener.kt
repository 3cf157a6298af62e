/*
 * Routes keyboard editor actions from several screens through one listener, where kind decides
 * which screen type target is cast to. On the zip search screen, a GO action checks the entry,
 * hides the keyboard and opens the result activity for a result. On the pharmacy search screen, a
 * GO action checks the fields and swaps in a PharmacyLocatorFragment. On the password screens,
 * DONE or NEXT hides the toolbar.
 */
package garteto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpcnew.ui.savings.changepharmacy.CPResultActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity

/**
 * kind must match the real type of target, or the cast in onEditorAction throws
 * ClassCastException.
 */
class SearchEditorActionListener(val kind: Int, val target: Any) :
        TextView.OnEditorActionListener {

    /**
     * Returns true only when kind 0 or 3 gets a GO action, consuming it. Every other case returns
     * false, so the TextView still runs its default handling.
     */
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val bp = target as ZipSearchFragment
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    val zipCode = bp.binding.edtZipcode.text
                    // A blank entry, such as "   ", shows a toast and opens nothing, but the
                    // action still counts as handled.
                    if (zipCode != null && zipCode.isBlank()) {
                        CommonUtils.showToast(0, bp.getString(R.string.please_enter_location))
                    } else {
                        // The keyboard is hidden only when the fragment is attached and some view
                        // has focus.
                        if (bp.activity != null) {
                            val imm = bp.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            if (bp.activity?.getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(
                                    bp.activity?.currentFocus?.windowToken, 0
                                )
                            }
                        }
                        val resultIntent = Intent(bp.activity, CPResultActivity::class.java)
                        val bundle = Bundle()
                        // After a search has started, the last location is sent instead of the
                        // typed address. The flag is then cleared, so the next GO sends the typed
                        // text.
                        if (bp.searchStarted) {
                            bundle.putParcelable("MORE LOCATIONS", bp.viewModel.lastLocation)
                            bp.searchStarted = false
                        } else {
                            bundle.putString(
                                "ADDRESS",
                                bp.binding.edtZipcode.text.toString().trim()
                            )
                        }
                        bundle.putString(
                            "pharmacy_selected",
                            bp.binding.pharmacyName.text.toString().trim()
                        )
                        // The zip text goes out as its own extra in both branches, next to
                        // whatever the bundle carries.
                        resultIntent.putExtra(
                            "zipcode",
                            bp.binding.edtZipcode.text.toString().trim()
                        )
                        resultIntent.putExtras(bundle)
                        bp.startActivityForResult(resultIntent, 205)
                    }
                    return true
                }
                return false
            }
            1 -> {
                val af = target as ChangePasswordActivity
                // Returning false lets the normal NEXT or DONE behaviour, such as moving focus,
                // still happen after the toolbar is hidden.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    af.toolbar?.visibility = View.GONE
                }
                return false
            }
            3 -> {
                val j = target as PharmacySearchFragment
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    val arguments = j.arguments
                    // In transfer mode, both city and pharmacy name are required. City is checked
                    // first, so only one toast shows per attempt.
                    if (arguments != null && arguments.getBoolean("is_transfer_a_prescription_search")) {
                        if (j.binding.etCity.getText().toString().isBlank()) {
                            CommonUtils.showToast(0, j.getString(R.string.enter_valid_address))
                        } else if (j.binding.etPharmacy.getText().toString().isBlank()) {
                            CommonUtils.showToast(0, j.getString(R.string.please_enter_pharmacy_name))
                        } else {
                            AnalyticsTracker.trackEvent(
                                j,
                                "updatepharmacy_searchcta",
                                screenName = "NON MID TRANSFER PRESCRIPTION PAGE"
                            )
                            val newFragment: PharmacyLocatorFragment = PharmacyLocatorFragment()
                            val bundle = Bundle()
                            // trim { it <= ' ' } removes control characters as well as spaces from
                            // both ends.
                            val yt1 = j.binding.etPharmacy.text.toString().trim { it <= ' ' }
                            bundle.putString("pharmacy_name", yt1)
                            val yt2 = j.binding.etCity.text.toString().trim { it <= ' ' }
                            bundle.putString("pharmacy_location", yt2)
                            bundle.putBoolean("is_transfer_a_prescription_search", true)
                            newFragment.arguments = bundle
                            // The safe calls mean nothing is committed if the fragment has lost
                            // its activity. The back stack entry lets Back return to the search
                            // screen.
                            val fragmentTransaction: FragmentTransaction? = j.activity?.supportFragmentManager?.beginTransaction()
                            fragmentTransaction?.replace(
                                R.id.home_frag_container,
                                newFragment,
                                PharmacyLocatorFragment::class.java.name
                            )
                            fragmentTransaction?.addToBackStack(null)
                            fragmentTransaction?.commit()
                            DrugPriceUtils.hideKeyboard(j.activity)
                        }
                    } else {
                        if (j.binding.etCity.getText().toString().isBlank()) {
                            CommonUtils.showToast(0, j.getString(R.string.please_enter_valid_address))
                        } else {
                            val yt1 = j.binding.etCity.text.toString().trim { it <= ' ' }
                            // The typed city is compared with the postal code of the last known
                            // location. For example, typing "12345" when that code is "12345"
                            // sends the location and zip code with manuallySearched false. Typing
                            // "Springfield" sends null for both, with manuallySearched true.
                            val isZipSame = yt1 == j.viewModel.getPostalCode(j.viewModel.lastLocation)
                            val isManuallySearched = !isZipSame
                            DrugPriceUtils.hideKeyboard(j.activity)
                            val yt2 = j.binding.etPharmacy
                            val newFragment = PharmacyLocatorFragment()
                            val bundle = Bundle()
                            val ytPharName = yt2.text.toString().trim { it <= ' ' }
                            bundle.putString("pharmacyName", ytPharName)
                            bundle.putString("manualSearchLocation", yt1)
                            bundle.putParcelable("geoLocation", if (isZipSame) j.viewModel.lastLocation else null)
                            bundle.putString(
                                "currentLocationZipCode",
                                if (isZipSame) j.viewModel.getPostalCode(j.viewModel.lastLocation) else null
                            )
                            bundle.putString("navigatePage", "PharmacySearch")
                            bundle.putBoolean("manuallySearched", isManuallySearched)
                            newFragment.arguments = bundle
                            // This cast assumes the host is HomeActivity and throws otherwise. No
                            // back stack entry is added, so Back does not return to this search.
                            val fragmentTransaction = (j.activity as HomeActivity).supportFragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.home_frag_container, newFragment, "pharmacy-map")
                            fragmentTransaction.commit()
                        }
                    }
                    // Any GO action is consumed here, even when a check failed and only a toast
                    // was shown.
                    return true
                } else {
                    return false
                }

            }
            6 -> {
                val bf = target as SetNewPasswordFragment
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    bf.binding.toolbar.visibility = View.GONE
                }
                return false
            }
            else -> {
                // Every kind not matched above, not only one value, lands here and is cast to
                // TempPwdChangeActivity.
                val af = target as TempPwdChangeActivity
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    af.toolbar?.visibility = View.GONE
                }
                return false
            }
        }
    }
}

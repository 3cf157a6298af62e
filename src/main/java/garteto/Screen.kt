package garteto

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixrilix.cpp.R

/**
 * The screens the drug price search form opens in the home container: the price result (the
 * pharmacy price tabs, DrugRequestHandler, as the other price searches open it) and the pharmacy
 * finder (PharmacyLocatorFragment).
 */
enum class Screen {
    DRUG_PRICE_RESULT_SCREEN,
    FIND_PHARMACY_SCREEN
}

/**
 * Puts the screen's fragment in the home container, with the bundle as its arguments. With
 * clearBackStack the entries stacked so far are popped first, so Back leaves the new screen for
 * the screen under them; otherwise Back brings the current screen back.
 */
fun FragmentActivity.navigateTo(screen: Screen, clearBackStack: Boolean, bundle: Bundle? = null) {
    val fragment = when (screen) {
        Screen.DRUG_PRICE_RESULT_SCREEN -> DrugRequestHandler()
        Screen.FIND_PHARMACY_SCREEN -> PharmacyLocatorFragment()
    }
    fragment.arguments = bundle
    if (clearBackStack) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    supportFragmentManager.beginTransaction().apply {
        replace(R.id.home_frag_container, fragment, fragment.javaClass.name)
        if (!clearBackStack) addToBackStack(null)
    }.commit()
}

package garteto

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). It was a
 * kind of ActionFunction that no app class creates: Compose's typeface resolution with its cache
 * chain (0). The app uses the real library. The body is unchanged, under its old kind number.
 */
class ActionFunctionLibraryCopies(private val caseIndex: Int, private val receiver: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each branch casts receiver and arguments to its own types, so a caller passing the wrong
        // shapes for caseIndex gets a ClassCastException.
        when (caseIndex) {
            0 -> {
                // Resolves a typeface and keeps non-immutable results in the loader's cache chain.
                val loader = receiver as TypefaceLoader
                val fontFamily = p1 as FontFamilyKey?
                val fontWeight = p2 as qp2
                val fontStyle = p3 as FontStyleValue
                val fontSynthesis = p4 as FontSynthesisValue
                val state = (loader.fontResolver as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyle.value, fontSynthesis.value)
                // Immutable states are returned as is. Any other state is wrapped and prepended to
                // the loader's cache chain, with the previous head linked behind it.
                return if (state !is ImmutableLoginEnabledState) {
                    val entry = IncludedLayouts(state, loader.cache)
                    loader.cache = entry
                    entry.value as Typeface
                } else {
                    state.value as Typeface
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

package garteto

import android.content.Context
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData

/** Static helpers the app's Java views call under this name. */
object CoroutineRunner {

    /**
     * Puts a medicine chest drug's frequency in its display form before a drug card binds it: the
     * cards compare it with the display strings (R.string.as_needed_item...), while the server
     * sends the server form (R.string.as_needed_item_server...), as the edit screen maps it. A
     * value that is neither form stays as it is.
     */
    @JvmStatic
    fun applyDrugInfo(data: MCDrugInfoData, context: Context) {
        val pairs = listOf(
            R.string.as_needed_item_server to R.string.as_needed_item,
            R.string.every_day_item_server to R.string.every_day_item,
            R.string.specific_days_item_server to R.string.specific_days_item,
            R.string.cycle_item_server to R.string.cycle_item,
            R.string.birth_control_item_server to R.string.birth_control_item,
        )
        val match = pairs.firstOrNull { (server, _) -> context.getString(server) == data.frequency }
        if (match != null) {
            data.frequency = context.getString(match.second)
        }
    }
}

package garteto

import com.ixrilix.modules.useraccount.models.response.Datum

/**
 * The profile the consumer sheet shows as picked (Datum is equal by guid).
 */
object ConsumerSelection {

    var selected: Datum? = null
        private set

    @JvmStatic
    fun select(datum: Datum?) {
        selected = datum
    }

    @JvmStatic
    fun isSelected(datum: Datum?): Boolean = datum != null && datum == selected
}

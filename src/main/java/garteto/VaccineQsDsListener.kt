package garteto

/**
 * The vaccine detail's days-supply (kind 0) and quantity (kind 1) dialogs' pick, as the dialog hands
 * it on (a number as text): the fragment keeps it and loads the prices again with it.
 */
class VaccineQsDsListener(val fragment: VaccineDetailFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val picked = (value as String).toDouble()
        if (kind == 0) fragment.daySupply = picked.toInt() else fragment.quantity = picked
        fragment.getVaccineData()
        return Unit
    }
}

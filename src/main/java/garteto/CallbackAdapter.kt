package garteto

/**
 * The units and time picker's hour wheel: turning past 11 to 12 (or back) switches AM and PM, as
 * the time picker's does (MultiTypeDelegate kind 23).
 */
class CallbackAdapter(val fragment: UnitTimePickerFragment) : PositionListener {

    override fun onPositionChanged(from: Int, to: Int) {
        if ((from == 10 && to == 11) || (from == 11 && to == 10)) {
            val period = fragment.binding.periodWheel
            period.setSelectedPosition(if (period.selectedItemPosition == 0) 1 else 0, true)
        }
    }
}

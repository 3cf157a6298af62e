package garteto

/** Shared tooltip settings. color is the close setting of the white tooltips (see TooltipBuilder.textColor). */
class TooltipTheme private constructor() {
    // A touch inside or outside closes the tooltip, and the touch is used up.
    val color: Int = TooltipBuilder.CLOSE_ON_TOUCH_INSIDE or TooltipBuilder.CLOSE_ON_TOUCH_OUTSIDE or TooltipBuilder.CONSUME_TOUCH

    companion object {
        @JvmField
        val INSTANCE = TooltipTheme()
    }
}

package garteto

/** How a tooltip's content is made: a line of text, or the builder's legend layout. */
enum class TooltipStyles {
    DEFAULT_MODE,
    LEGEND_MODE
}

package garteto

/** Where a tooltip sits relative to its anchor view. */
enum class TooltipPosition {
    TOP,
    BOTTOM
}

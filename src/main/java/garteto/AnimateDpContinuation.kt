/*
 * Moves the view model's dp state to target, returning at once when the current value already
 * equals it and calling plain animateTo when shouldAnimate is false. Otherwise it picks a spec:
 * incoming when initialValue is one of four marker kinds, else an outgoing spec chosen by the
 * anchor the current value sits on.
 */
package garteto

internal suspend fun AccessFlowViewModel.animateDp(
    target: Float,
    shouldAnimate: Boolean,
    anchors: DpAnchors,
    initialValue: Marker12?
) {
    val current = (dpState.value as DpValue).value

    if (DpValue.equalsValue(current, target)) {
        return
    }

    if (!shouldAnimate) {
        animateTo(DpValue(target))
        return
    }

    val value = (dpState.value as DpValue).value

    // Marker matching the value the animation starts from.
    val marker = when {
        DpValue.equalsValue(value, anchors.lower) -> TimedMarker(0L)
        DpValue.equalsValue(value, anchors.middle) -> ShortMarker()
        DpValue.equalsValue(value, anchors.upper) -> LongMarker()
        else -> null
    }

    val spec = when {
        // initialValue takes precedence over the start marker. For example, a value on
        // anchors.middle with a null initialValue gives ShortMarker, so shortOutgoing is used.
        initialValue != null -> when (initialValue) {
            is TimedMarker, is SourceDelegate2, is ShortMarker, is LongMarker -> AnimationSpecs.incoming
            else -> null
        }

        marker != null -> when (marker) {
            is TimedMarker, is SourceDelegate2 -> AnimationSpecs.outgoing
            is ShortMarker -> AnimationSpecs.shortOutgoing
            is LongMarker -> AnimationSpecs.outgoing
            else -> null
        }

        else -> null
    }

    if (spec != null) {
        animateToWithSpec(DpValue(target), spec)
    } else {
        animateTo(DpValue(target))
    }
}

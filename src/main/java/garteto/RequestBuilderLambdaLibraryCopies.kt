package garteto

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of RequestBuilderLambda that no app class creates: a parser's node registration (1), a
 * Compose host's composition-local update (4) and a text selection handle's info (6). The app
 * uses the real libraries. Bodies are unchanged.
 */
class RequestBuilderLambdaLibraryCopies(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            1 -> {
                val builder = target as ParseContext
                val node = input as ContentNode
                // The result is cast to non-null String, so the call throws when the lookup yields
                // null, for example when names has no first entry.
                val key = CollectionUtils.firstOrNull(builder.names) as String
                builder.addNode(key, node)
                VoidResult.INSTANCE
            }
            4 -> {
                val host = target as ComposeHost
                val value = input as CompositionValue
                // The controller gets the composition value together with the host's current value
                // of the composition local, read when this call runs.
                host.controller.update(value, LocalsReader.currentValue(host, AndroidCompositionLocals_androidKt.b))
                VoidResult.INSTANCE
            }
            6 -> {
                val timer = target as ElapsedTimeSource
                val event = input as Event2
                // The handle info is a cursor handle anchored in the middle, and it carries the
                // elapsed time read at the moment of the event.
                val timeSource = SelectionHandleInfo(HandleKind.Cursor, timer.getElapsed(), HandleAnchor.Middle, true)
                event.put(SelectionHandleDefaults.HandleInfoTag, timeSource)
                VoidResult.INSTANCE
            }
            else -> throw IllegalArgumentException()
        }
}

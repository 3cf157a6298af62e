package garteto

import android.content.Context
import android.content.ContextWrapper

import androidx.compose.ui.platform.LocalContext

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of LambdaDispatcher2 that no app class reaches: a range's toString (3), saved-state view
 * model factories (4, 5, 11), NavController and NavHost internals (6, 8-10, 12-17: context
 * unwrapping, destination hierarchy, start destination, default fade transitions, entry key) and
 * Compose's overscroll factory (23). The app uses the real libraries. Bodies are unchanged.
 */
class LambdaDispatcher2LibraryCopies(val kind: Int) : Function1<Any?, Any?> {
  public override operator fun invoke(p1: Any?): Any? {
    when (kind) {
      3 -> {
        // Formats a half-open range, so start 2 and end 5 give "[2, 5)".
        return (("[" + (p1 as HalfOpenRange).start + ", ") + (p1 as HalfOpenRange).end + ")")
      }
      4 -> {
        return ViewModelInit(SavedStateHandles.create(p1 as CreationExtras))
      }
      5 -> {
        return ViewModelFactory(SavedStateHandles.create(p1 as CreationExtras))
      }
      6 -> {
        // Unwraps just one level: a ContextWrapper gives its base context, and any other Context
        // gives null.
        return when (val context = p1 as Context) {
            is ContextWrapper -> context.baseContext;
            else -> null
        }
      }
      8 -> {
        // The parent is returned only when this destination is the parent's start destination; a
        // root with no parent, or any other child, gives null.
        return when {
            (p1 as NavDestination).parent != null && (p1 as NavDestination).parent.nodes.startId == (p1 as NavDestination).details.id -> (p1 as NavDestination).parent;
            else -> null
        }
      }
      9 -> {
        return when {
            (p1 as NavDestination).parent != null && (p1 as NavDestination).parent.nodes.startId == (p1 as NavDestination).details.id -> (p1 as NavDestination).parent;
            else -> null
        }
      }
      10 -> {
        return (p1 as NavDestination).details.id
      }
      11 -> {
        (p1 as CreationExtras)
        return NavStoreViewModel()
      }
      12 -> {
        return (p1 as NavDestination).parent
      }
      13 -> {
        // Only a NavDestinationNode has child nodes; it yields the child found by its own start
        // id, and anything else yields null.
        return when {
            (p1 as NavDestination) is NavDestinationNode -> (p1 as NavDestinationNode).nodes.findNode((p1 as NavDestinationNode).nodes.startId);
            else -> null
        }
      }
      14 -> {
        return FadeTransitions.fadeIn(AnimationSpecs.tween(700, 6, null), 2)
      }
      15 -> {
        val destination = ((p1 as TransitionScope).currentEntry() as MeasureScope3).destination as ComposeDestination
        // Walks the destination's hierarchy; nothing is done per node.
        for (node in DestinationHierarchy.of(destination)) {
        }
        return null
      }
      16 -> {
        return FadeTransitions.fadeOut(AnimationSpecs.tween(700, 6, null), 2)
      }
      17 -> {
        return (p1 as MeasureScope3).key
      }
      23 -> {
        val node = (p1 as LocalConsumerNode) as ScopeImpl
        val context = CompositionLocalReads.currentValueOf(node, LocalContext) as Context
        val density = CompositionLocalReads.currentValueOf(node, UiCompositionLocals.LocalDensity) as Density
        // Without an overscroll colour config no factory is built, and null is returned.
        val rgb = CompositionLocalReads.currentValueOf(node, OverscrollLocals.LocalOverscrollConfig) as ColorSpec?
        return if (rgb != null) OverscrollEdgeEffectFactory(context, density, rgb.color, rgb.padding) else null
      }
      else -> throw IllegalArgumentException("no library copy for kind " + kind)
    }
  }
}

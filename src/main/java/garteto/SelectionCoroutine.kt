package garteto

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts from the initial down event, then updates target on each event until every pointer is
 * released.
 */
suspend fun syncSelection(target: bi, scope: dh6) {
  val down = xi6.c(scope, 2) as h55
  target.h = down.a
  target.b = down.c
  // Follow the tracked pointer, else the first pressed one, until no pointer is pressed
  while (true) {
    val event = cc1.b(scope) as b55

    val changes = event.a as List<h55>
    val list = ArrayList<h55>(changes.size)
    for (index in 0 until changes.size) {
      val change = changes[index]
      if (change.d) list.add(change)
    }

    var match: h55? = null
    for (index in 0 until list.size) {
      val candidate = list[index]
      if (xw2.v(candidate.a, target.h)) {
        match = candidate
        break
      }
    }
    // Falls back only when the tracked id has lifted; on an empty list nothing is updated.
    if (match == null) match = list.firstOrNull() as h55?

    if (match != null) {
      target.h = match.a
      target.b = match.c
    }

    // The position in b is left as the last pressed pointer's value when tracking ends.
    if (list.isEmpty()) {
      // -1 marks that no pointer is tracked
      target.h = -1L
      break
    }
  }
}

/**
 * Emits the view before its descendants, giving parent-first order.
 */
suspend fun yieldViewTree(builder: z16, view: View) {
  builder.c(view)
  if (view is ViewGroup) {
    val iterator = qq1(o0(9, view))

    // Hand the descendant iterator to the sequence builder and suspend until it is drained
    if (iterator.r.hasNext()) {
      suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        builder.s = iterator
        builder.q = 2
        builder.t = continuation
        COROUTINE_SUSPENDED
      }
    }
  }
}

/*
 * Serves three kinds of request from a Compose owner view through one single-argument function,
 * chosen by kind. Kind 0 turns a key event into a focus move, kind 1 runs an action on the owner
 * view's handler thread, and any other kind builds a TextInputConnection for the given scope. For
 * key events, focus first moves among the owner's Compose nodes. If that fails for next or
 * previous, the handler looks for an Android view outside the owner and hands it the focus
 * rectangle. Failing that, the Compose focus is cleared and moved again without the embedded
 * rectangle.
 */
package garteto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

/**
 * kind is fixed at construction, so each instance serves one of the three requests; the argument
 * passed to invoke must match it, or a cast throws.
 */
class ComposeViewInteropHandler(
    val composeOwner: ComposeOwner,
    val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(argument: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when a kind-0 handler gets anything other
                // than KeyInput.
                val event = (argument as KeyInput).nativeKeyEvent
                val key = keyOf(event)

                // Keys without an entry give null, and the event is then reported as not handled.
                // Up and down share their codes with page up and page down.
                val direction = when {
                    Keys.same(key, Keys.NAVIGATE_PREVIOUS) -> {
                        MoveDirection(2)
                    }
                    Keys.same(key, Keys.NAVIGATE_NEXT) -> {
                        MoveDirection(1)
                    }
                    Keys.same(key, Keys.TAB) -> {
                        // Shift+Tab produces the same code as NAVIGATE_PREVIOUS (2), and plain Tab
                        // the same as NAVIGATE_NEXT (1).
                        MoveDirection(if (event.isShiftPressed) 2 else 1)
                    }
                    Keys.same(key, Keys.DIRECTION_RIGHT) -> {
                        MoveDirection(4)
                    }
                    Keys.same(key, Keys.DIRECTION_LEFT) -> {
                        MoveDirection(3)
                    }
                    Keys.same(key, Keys.DIRECTION_UP) || Keys.same(key, Keys.PAGE_UP) -> {
                        MoveDirection(5)
                    }
                    Keys.same(key, Keys.DIRECTION_DOWN) || Keys.same(key, Keys.PAGE_DOWN) -> {
                        MoveDirection(6)
                    }
                    Keys.same(key, Keys.DIRECTION_CENTER) || Keys.same(key, Keys.ENTER) ||
                        Keys.same(key, Keys.NUMPAD_ENTER) -> {
                        MoveDirection(7)
                    }
                    Keys.same(key, Keys.BACK) || Keys.same(key, Keys.ESCAPE) -> {
                        MoveDirection(8)
                    }
                    else -> null
                }

                if (direction != null) {
                    val value = direction.value
                    // Only events whose type code is 2 move focus; every other type falls through
                    // to return false.
                    if (eventTypeOf(event) == 2) {
                        val viewDirection = toViewFocusDirection(value)
                        val embeddedViewFocusRect = composeOwner.embeddedViewFocusRect
                        val focusOwner = composeOwner.focusOwner
                        // A null result from moveFocus counts as handled, as does true.
                        val moved = (focusOwner as DefaultFocusController).moveFocus(value, embeddedViewFocusRect) {
                            it.requestFocus(direction)
                        }
                        if (moved ?: true) {
                            return true
                        }

                        // Only next and previous may move the focus to views outside this owner
                        if (!(value == 1 || value == 2)) {
                            return false
                        }

                        // With no matching view direction, the outside search is skipped and
                        // control goes straight to clearing the focus.
                        if (viewDirection != null) {
                            val focusFinder = ViewFocusFinder.perThread.get()!!
                            var nextFocus: View? = composeOwner
                            // A null result ends the loop through the while condition, and
                            // reaching the owner ends it through break. A view nested in the owner
                            // becomes the new starting point, and any other view is the answer.
                            search@ while (nextFocus != null) {
                                val rootView = composeOwner.rootView as ViewGroup
                                nextFocus = focusFinder.findNextFocus(viewDirection, nextFocus, rootView)
                                if (nextFocus == null) {
                                    continue
                                }
                                if (nextFocus == composeOwner) {
                                    break
                                }
                                // A view inside this owner is skipped and the search goes on from it
                                var parent = nextFocus.parent
                                while (parent != null) {
                                    if (parent === composeOwner) {
                                        continue@search
                                    }
                                    parent = parent.parent
                                }
                                break
                            }
                            // Coming back to the owner means no view outside it was found.
                            if (nextFocus == composeOwner) {
                                nextFocus = null
                            }
                            if (nextFocus != null) {
                                // Throws IllegalStateException with "Invalid rect" when the owner
                                // has no embedded focus rectangle.
                                val composeRect = checkNotNull(
                                    embeddedViewFocusRect?.let { toAndroidRect(it) }
                                ) {
                                    "Invalid rect"
                                }
                                val rootView = composeOwner.rootView as ViewGroup
                                // Rectangle needs to be in the coordinate system of the owner's coordinates
                                rootView.offsetDescendantRectToMyCoords(composeOwner, composeRect)
                                // Rectangle needs to be in the coordinate system of the next focus
                                rootView.offsetRectIntoDescendantCoords(nextFocus, composeRect)

                                // If the outside view refuses the focus, handling continues with
                                // the Compose-side fallback below.
                                if (requestViewFocus(nextFocus, viewDirection, composeRect)) {
                                    return true
                                }
                            }
                        }

                        // When clearing the focus is refused, the event is consumed and the focus
                        // stays where it is.
                        if (!(composeOwner.focusOwner as DefaultFocusController).clearFocus(value, false, false)) {
                            return true
                        }

                        // The second move passes no rectangle; as with the first, a null result
                        // counts as consumed.
                        val consumed = (composeOwner.focusOwner as DefaultFocusController).moveFocus(value, null) {
                            it.requestFocus(direction)
                        }
                        return consumed ?: true
                    }
                }
                return false
            }
            1 -> {
                val action = argument as () -> Unit
                val view: View = composeOwner
                val handler = view.handler
                // When already on the looper of the view's handler, the action runs at once;
                // otherwise it is queued to run later on that handler.
                if (handler?.looper === Looper.myLooper()) {
                    action()
                } else {
                    view.handler?.post { action() }
                }
                // Kind 1 always returns Unit, so callers get no result from the action.
                return Unit
            }
            else -> {
                val scope = argument as SessionScope
                // Each call makes a new connection; an argument that is not a SessionScope throws
                // ClassCastException.
                return TextInputConnection(composeOwner, composeOwner.textInputService, scope)
            }
        }
    }
}

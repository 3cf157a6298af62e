package garteto

import android.app.Application

/*
 * Kinds 17, 18, 22 of DispatchingFunction0, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * A [Function0] whose body is chosen by [caseIndex]; [target] is the value the chosen body works on.
 */
class DispatchingFunction0Uncreated(
    val caseIndex: Int, val target: Any?
) : Function0<Any?> {
  /**
   * Each index maps to one fixed body, and each body casts target to its own type. A target of any
   * other type throws ClassCastException. Indexes that were renamed library internals live in
   * DispatchingFunction0LibraryCopies, out of the build.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
      17 -> {
        val r = target as SubBaseActivity
        return r.binding as ScreenBinding
      }
      18 -> {
        val r = target as SubBaseFragment
        return r.binding as ScreenBinding
      }
      22 -> {
        return target as ResultHolder
      }
      else -> {
        val r = target as AddressViewModel
        return r.getApplication<Application>().resources
      }
    }
  }
}

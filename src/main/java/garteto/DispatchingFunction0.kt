package garteto

import android.app.Application
import java.util.UUID

/**
 * A [Function0] whose body is chosen by [caseIndex]; [target] is the value the chosen body works on.
 */
class DispatchingFunction0(
    val caseIndex: Int, val target: Any?
) : Function0<Any?> {
  /**
   * Each index maps to one fixed body, and each body casts target to its own type. A target of any
   * other type throws ClassCastException. Indexes that were renamed library internals live in
   * DispatchingFunction0LibraryCopies, out of the build.
   */
  override fun invoke(): Any? {
    when (caseIndex) {
      1 -> {
        val repo = (target as AutoRefillViewModel2)
        // The isMid flag picks the date pattern: the full date-time pattern when set, the compact
        // yyyyMMdd form otherwise.
        return if ((repo.profileData as UserAccountStore).isMid) {
          "yyyy-MM-dd'T'HH:mm:ss"
        } else {
          "yyyyMMdd"
        }
      }
      2 -> {
        target as Holder2
        return UUID.randomUUID().toString()
      }
      else -> {
        val r = target as AddressViewModel
        return r.getApplication<Application>().resources
      }
    }
  }
}

package garteto

/**
 * One-argument callbacks chosen by kind. Kind 10 is the login screen's remember-me check box: it
 * stores the choice under is_remember_me_enabled, which the sign-in reads to decide whether the
 * credentials are kept.
 */
class IndexedLambda(@JvmField val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        when (kind) {
            10 -> {
                val checked = argument as Boolean
                CoroutineLauncher.preferences().edit().putBoolean("is_remember_me_enabled", checked).apply()
            }
            // GeoLocationStore's Json builders for the stored device and search locations (read 22
            // and 25, written 23 and 24): the default settings, as the store reads back what it wrote.
            22, 23, 24, 25 -> Unit
            else -> throw IllegalArgumentException("IndexedLambda kind $kind")
        }
    }
}

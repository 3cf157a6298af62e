package garteto


/*
 * Kind 8 (the one-target form; the two-target kind 8 stays) of IndexedRunnable, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates this kind, so this file stays out of the build (README's list).
 */

/**
 * Runs one of many unrelated actions chosen by kind. The type that target must have depends on
 * kind, and a mismatch fails the cast with ClassCastException. Kinds that were renamed library
 * internals live in IndexedRunnableLibraryCopies, out of the build.
 */
class IndexedRunnableUncreated(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            8 -> (target as SearchBarFragment).setExpanded(true)
        }
    }
}

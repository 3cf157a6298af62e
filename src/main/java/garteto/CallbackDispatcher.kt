package garteto

class CallbackDispatcher {

    @JvmField
    val handlers = xc4(arrayOfNulls<jk0>(16))

    // Runs every registered entry in turn, each one given a provider of the same rect.
    suspend fun dispatchAll(rect: qi5?) {
        val vector = handlers
        val entries = vector.q
        val size = vector.s
        // Only the first s slots are read, since the backing array q can be longer than the live
        // count.
        for (index in 0 until size) {
            val entry = entries[index] as jk0
            hg7.m(entry, d3(9, rect))
        }
    }
}

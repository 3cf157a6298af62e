/*
 * Lazily yields the owned LongBitSet's members when iterated: first each entry of values, if
 * present, then every set bit of lowWord as base plus index, then of highWord as base plus 64 plus
 * index.
 */
package garteto

internal class LongBitSetFlow(
    private val owner: LongBitSet
) {
    fun asSequence(): Sequence<Long> = sequence {
        val highWord = owner.highWord
        val base = owner.base
        val lowWord = owner.lowWord
        owner.values?.forEach { k ->
            yield(k)
        }
        if (lowWord != 0L) {
            for (i in 0 until 64) {
                val bit = 1L shl i
                if ((bit and lowWord) != 0L) { // push if bit is set
                    yield(i + base)
                }
            }
        }
        if (highWord != 0L) {
            for (i in 0 until 64) {
                val bit = 1L shl i
                if ((bit and highWord) != 0L) { // push if bit is set
                    // For example, bit 3 of highWord with base 100 yields 167.
                    yield(i + 64 + base)
                }
            }
        }
    }
}

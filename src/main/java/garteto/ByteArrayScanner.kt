/*
 * Suspend block that walks the 8-byte words of source.r.a. For each byte below 128 it passes the
 * entry at the matching index of source.r.b to its collector, one entry per suspension. Its scan
 * position is kept in fields between suspensions, so each resume continues at the next byte.
 * invoke starts a fresh copy built by m.
 */
package garteto

class ByteArrayScanner(
    val source: qc4,
    val sink: xv2,
    continuation: Continuation<Any?>?
) : gq5(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0
    var collector: Any? = null
    var currentSink: xv2? = null
    var currentSource: qc4? = null
    var words: LongArray? = null
    var lastWordIndex = 0
    var wordIndex = 0
    var byteCount = 0
    var byteIndex = 0
    var word: Long = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (m(o as z16?, o1 as Continuation<Any?>?) as ByteArrayScanner).q(Unit)
    }

    override fun m(o: Any?, ma: Continuation<Any?>?): Continuation<Any?> {
        val created = ByteArrayScanner(source, sink, ma)
        created.collector = o
        return created
    }

    override fun q(o: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var byteIndex = 0
        var byteCount = 0
        var word = 0L
        var wordIndex: Int
        val lastWordIndex: Int
        val words: LongArray
        val currentSource: qc4
        val currentSink: xv2
        val scope: z16
        // True when the search continues from the start of a word.
        var scanWords = true
        // label 0 starts at the first word; label 1 restores the saved locals and moves past the
        // byte just handed over.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            byteIndex = this.byteIndex
            byteCount = this.byteCount
            word = this.word
            wordIndex = this.wordIndex
            lastWordIndex = this.lastWordIndex
            words = this.words!!
            currentSource = this.currentSource!!
            currentSink = this.currentSink!!
            scope = collector as z16
            ResultKt.throwOnFailure(o)
            scanWords = false
            // Continue with the next byte of the current word.
            do {
                // Each step shifts the next byte into the low 8 bits and stops at one below 128.
                // Running out of bytes moves to the next word only for a full 8-byte word that is
                // not the last one; otherwise the scan ends.
                word = word shr 8
                if (++byteIndex >= byteCount) {
                    if (byteCount == 8 && wordIndex != lastWordIndex) {
                        wordIndex++
                        scanWords = true
                        break
                    }
                    return Unit
                }
            } while ((word and 0xffL) >= 128L)
        } else {
            ResultKt.throwOnFailure(o)
            scope = collector as z16
            currentSource = source
            words = currentSource.r.a
            // The final element of words is never scanned, and with fewer than two elements
            // nothing is emitted; for 3 words, indexes 0 and 1 are scanned.
            lastWordIndex = words.size - 2
            if (lastWordIndex < 0) {
                return Unit
            }
            currentSink = sink
            wordIndex = 0
        }
        if (scanWords) {
            scan@ while (true) {
                word = words[wordIndex]
                // Skip words whose bytes all have the high bit set.
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    byteIndex = 0
                    // The last scanned word gets 7 bytes and each earlier one 8. With wordIndex 2
                    // and lastWordIndex 2 the difference is 0, its inverse is negative, ushr 31
                    // gives 1, and byteCount is 7.
                    byteCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    while (byteIndex < byteCount) {
                        if ((word and 0xffL) < 128L) {
                            break@scan
                        }
                        word = word shr 8
                        byteIndex++
                    }
                    if (byteCount != 8) {
                        return Unit
                    }
                }
                if (wordIndex == lastWordIndex) {
                    return Unit
                }
                wordIndex++
            }
        }
        // Slot is 8 times the word index plus the byte index, so word 1, byte 3 gives 11; it is
        // stored in currentSink.r and indexes the key.
        val slot = (wordIndex shl 3) + byteIndex
        currentSink.r = slot
        val key = currentSource.r.b[slot]
        // The whole scan state is saved before suspending so that the label 1 branch resumes at
        // this byte.
        collector = scope
        this.currentSink = currentSink
        this.currentSource = currentSource
        this.words = words
        this.lastWordIndex = lastWordIndex
        this.wordIndex = wordIndex
        this.word = word
        this.byteCount = byteCount
        this.byteIndex = byteIndex
        label = 1
        scope.c(key, this)
        return suspended
    }
}

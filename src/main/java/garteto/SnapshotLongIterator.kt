package garteto

private suspend fun z16<Long>.yieldSlots(value: LongStateHolder, map: SnapshotHolder) {
    val map2 = value.table
    val keys = map2.keys
    var slot = map2.head
    // Int.MAX_VALUE ends the chain, so an empty table yields nothing.
    while (slot != Int.MAX_VALUE) {
        // the next slot index is stored in bits 31-61 of the entry
        val nextSlot = (keys[slot] shr 31).toInt().and(Int.MAX_VALUE)
        map.index = slot
        c(value.table.values[slot])
        slot = nextSlot
    }
}

/*
 * Maps int keys to object values with open addressing. Each slot has one control byte, eight
 * packed per long in controlWords. A byte below 128 marks a used slot and holds 7 hash bits; 128
 * marks empty, 254 deleted, and 255 is the sentinel at index mask. Lookups scan eight control
 * bytes at a time from a probe offset and compare stored keys only where the hash bits match.
 * findIndex both finds and reserves slots, rehashing in place or growing when growthLeft is spent;
 * put and remove build on the same probe.
 */
package garteto;

// Open-addressing int-keyed map; one control byte per slot, probed in groups of 8.
public final class IntObjectHashMap
extends ProbeHashMap {
    /**
     * Number of empty slots that inserts may still fill before findIndex must rehash or grow. It
     * is reset to TableSizing.maxLoad(mask) minus size and is not charged when an insert reuses a
     * deleted slot.
     */
    public int growthLeft;

    /**
     * Starts from the shared empty arrays, then allocates room through TableSizing.capacityFor. A
     * negative capacity is rejected; zero is accepted.
     */
    public IntObjectHashMap(int capacity) {
        controlWords = TableSizing.emptyControl;
        keys = EmptySlots.emptySlots;
        values = EmptyArrays.emptyObjects;
        boolean valid = capacity >= 0;
        if (!valid) {
            StateFlowFactory.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        this.allocate(TableSizing.capacityFor(capacity));
    }

    /**
     * Empties the map but keeps its capacity. Control words are refilled and the sentinel is
     * rewritten, values are nulled, and growthLeft returns to the full budget. Keys stay in their
     * slots, since only control bytes decide which slots are used.
     */
    public final void clear() {
        size = 0;
        long[] control = this.controlWords;
        // The shared empty table has no slots, so it is neither refilled nor given a sentinel.
        if (control != TableSizing.emptyControl) {
            ArrayHelpers.fill(control, -9187201950435737472L);
            long[] current = this.controlWords;
            int capacity = this.mask;
            int word = capacity >> 3;
            long value = current[word];
            // Example: mask 15 gives word 15 >> 3 = 1 and shift (15 & 7) << 3 = 56, so the top
            // byte of word 1 becomes 255.
            long sentinel = 255L << ((capacity & 7) << 3);
            current[word] = value & ~sentinel | sentinel;
        }
        Object[] values = this.values;
        ArrayHelpers.fillRange(0, this.mask, null, values);
        this.growthLeft = TableSizing.maxLoad(this.mask) - size;
    }

    /**
     * Returns the slot for key and creates it when the key is absent. In that case size grows by
     * one and the control byte is written, but keys and values are not, so the caller must store
     * them, as put does. A lookup of a missing key therefore always changes the map.
     */
    public final int findIndex(int key) {
        // hash1, the upper 25 bits, picks where probing starts. hash2, the low 7 bits, is what a
        // used slot's control byte holds, so one byte compare screens out most non-matching keys.
        int scrambled = key * -862048943;
        int hash = scrambled ^ scrambled << 16;
        int hash1 = hash >>> 7;
        int hash2 = hash & 0x7f;
        int mask = this.mask;
        int probeOffset = hash1 & mask;
        int probeIndex = 0;
        while (true) {
            long[] control = this.controlWords;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[word] >>> shift;
            // Gathers the 8 control bytes starting at probeOffset from two adjacent words. When
            // shift is 0 the mask term is 0 and drops the second word. Without it, Java's long
            // shift by 64, which shifts by 0, would OR in the whole next word.
            long group = -(long) shift >> 63 & control[word + 1] << 64 - shift | low;
            long hashBits = hash2;
            long matches = group ^ hashBits * 72340172838076673L;
            // Each set bit flags a byte that may equal hash2. Flags can be false, so the stored
            // key is compared before returning.
            for (long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
                // The bit position divided by 8 gives the byte within the group: a flag at bit 23
                // is byte 2, so the slot is probeOffset + 2, wrapped by mask.
                int index = probeOffset + (Long.numberOfTrailingZeros(bits) >> 3) & mask;
                if (this.keys[index] == key) {
                    return index;
                }
            }
            // the group has an empty slot, so the key is absent: insert it
            if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
                // Deleted and sentinel bytes do not pass the empty test above, so probing runs
                // past them. findFirstEmptySlot may still return a deleted slot for reuse.
                int target = this.findFirstEmptySlot(hash1);
                int zero;
                // Only filling a slot that is not deleted uses up growth budget, so with
                // growthLeft at 0 an insert can still reuse a deleted slot without restructuring.
                if (this.growthLeft == 0 && (this.controlWords[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                    int capacity = this.mask;
                    // many deleted slots: rehash in place, otherwise grow the table
                    if (capacity > 8 && Long.compare(this.size * 32L ^ 0x8000000000000000L, capacity * 25L ^ 0x8000000000000000L) <= 0) {
                        long[] meta = this.controlWords;
                        int cap = this.mask;
                        int[] keys = this.keys;
                        Object[] values = this.values;
                        int wordCount = cap + 7 >> 3;
                        // Per word, each used byte becomes 254 and every other byte becomes 128.
                        // From here 254 means an entry still waiting to be placed, and each former
                        // deleted slot is now empty.
                        for (int w = 0; w < wordCount; w++) {
                            long high = meta[w] & 0x8080808080808080L;
                            meta[w] = 0xfefefefefefefefeL & ~high + (high >>> 7);
                        }
                        int lastIndex = ArrayHelpers.lastIndex(meta);
                        int beforeLast = lastIndex - 1;
                        // Restores 255 in the top byte of the next-to-last word and copies word 0
                        // into the last word, which mirrors the first slots for group reads that
                        // wrap past the end.
                        meta[beforeLast] = meta[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                        meta[lastIndex] = meta[0];
                        int slot = 0;
                        // Walks the slots in order and places each pending (254) entry; empty and
                        // already placed slots are skipped.
                        while (slot != cap) {
                            int slotWord = slot >> 3;
                            long slotBits = meta[slotWord];
                            int slotShift = (slot & 7) << 3;
                            long slotControl = slotBits >> slotShift & 0xffL;
                            if (slotControl == 128L || slotControl != 254L) {
                                slot++;
                                continue;
                            }
                            int movedScrambled = keys[slot] * -862048943;
                            int movedHash = movedScrambled ^ movedScrambled << 16;
                            int movedHash1 = movedHash >>> 7;
                            int newSlot = this.findFirstEmptySlot(movedHash1);
                            int probeStart = movedHash1 & cap;
                            // If the new slot falls in the same 8-slot probe group as the current
                            // one, counted from the entry's probe start, lookups reach both at the
                            // same step. The entry then stays put, and only its hash byte is
                            // written back.
                            if ((newSlot - probeStart & cap) / 8 == (slot - probeStart & cap) / 8) {
                                meta[slotWord] = (long) (movedHash & 0x7f) << slotShift | meta[slotWord] & ~(255L << slotShift);
                                // Word 0 may just have changed, so the mirrored last word is
                                // refreshed from it.
                                meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                slot++;
                                continue;
                            }
                            int newWord = newSlot >> 3;
                            long newBits = meta[newWord];
                            int newShift = (newSlot & 7) << 3;
                            // An empty target takes the entry, and the slot it leaves becomes
                            // empty.
                            if ((newBits >> newShift & 0xffL) == 128L) {
                                meta[newWord] = newBits & ~(255L << newShift) | (long) (movedHash & 0x7f) << newShift;
                                meta[slotWord] = meta[slotWord] & ~(255L << slotShift) | 128L << slotShift;
                                keys[newSlot] = keys[slot];
                                keys[slot] = 0;
                                values[newSlot] = values[slot];
                                values[slot] = null;
                            } else {
                                // Otherwise the target still holds a pending entry. The two are
                                // swapped and the moved one is marked placed; slot-- makes the
                                // loop handle the entry now sitting at this slot.
                                meta[newWord] = (long) (movedHash & 0x7f) << newShift | newBits & ~(255L << newShift);
                                int swappedKey = keys[newSlot];
                                keys[newSlot] = keys[slot];
                                keys[slot] = swappedKey;
                                Object swappedValue = values[newSlot];
                                values[newSlot] = values[slot];
                                values[slot] = swappedValue;
                                slot--;
                            }
                            meta[meta.length - 1] = meta[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            slot++;
                        }
                        zero = 0;
                        // No deleted slots remain after the rehash, so the budget follows from
                        // size alone.
                        this.growthLeft = TableSizing.maxLoad(this.mask) - this.size;
                    } else {
                        zero = 0;
                        // allocate keeps size, so growthLeft already counts the entries copied in
                        // below. Only used bytes (below 128) are carried over; deleted slots are
                        // dropped.
                        int newCapacity = TableSizing.nextCapacity(this.mask);
                        long[] oldControl = this.controlWords;
                        int[] oldKeys = this.keys;
                        Object[] oldValues = this.values;
                        int oldCapacity = this.mask;
                        this.allocate(newCapacity);
                        long[] newControl = this.controlWords;
                        int[] newKeys = this.keys;
                        Object[] newValues = this.values;
                        int newMask = this.mask;
                        for (int i = 0; i < oldCapacity; i++) {
                            if ((oldControl[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                                int movedKey = oldKeys[i];
                                int rehashScrambled = movedKey * -862048943;
                                int rehash = rehashScrambled ^ rehashScrambled << 16;
                                int dest = this.findFirstEmptySlot(rehash >>> 7);
                                int destWord = dest >> 3;
                                int destShift = (dest & 7) << 3;
                                // The chained assignment writes the updated word to its own index
                                // and to the mirror index. With mask 15, slot 2 gives ((2 - 7) &
                                // 15) + 7 = 18 and 18 >> 3 = 2, the last word. Slot 10 gives (3 +
                                // 7) >> 3 = 1, its own word.
                                newControl[(dest - 7 & newMask) + (newMask & 7) >> 3] = newControl[destWord] = newControl[destWord] & ~(255L << destShift)
                                        | (long) (rehash & 0x7f) << destShift;
                                newKeys[dest] = movedKey;
                                newValues[dest] = oldValues[i];
                            }
                        }
                    }
                    // The table has changed, so the free slot found earlier no longer applies.
                    target = this.findFirstEmptySlot(hash1);
                } else {
                    zero = 0;
                }
                this.size++;
                int growth = this.growthLeft;
                long[] targetControl = this.controlWords;
                int targetWord = target >> 3;
                long targetBits = targetControl[targetWord];
                int targetShift = (target & 7) << 3;
                // growthLeft drops only when an empty (128) slot is filled; reusing a deleted slot
                // leaves it unchanged.
                this.growthLeft = growth - ((targetBits >> targetShift & 0xffL) == 128L ? 1 : zero);
                int targetMask = this.mask;
                targetControl[(target - 7 & targetMask) + (targetMask & 7) >> 3] = targetControl[targetWord] = targetBits & ~(255L << targetShift) | hashBits << targetShift;
                return target;
            }
            probeIndex += 8;
            // After each miss the offset advances by 8, then 16, then 24 slots and so on, masked.
            // With mask 63 and start 5 the groups begin at 5, 13, 29 and 53.
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    /**
     * Returns the first slot on hash1's probe sequence whose byte has the high bit set and the low
     * bit clear, which is an empty or deleted slot; used bytes and the 255 sentinel are excluded.
     * It returns only once such a byte is found.
     */
    public final int findFirstEmptySlot(int hash1) {
        int mask = this.mask;
        int probeOffset = hash1 & mask;
        int probeIndex = 0;
        while (true) {
            long[] control = this.controlWords;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[word] >>> shift;
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long empty = group & ~group << 7 & 0x8080808080808080L;
            if (empty != 0L) {
                return probeOffset + (Long.numberOfTrailingZeros(empty) >> 3) & mask;
            }
            probeIndex += 8;
            probeOffset = probeOffset + probeIndex & mask;
        }
    }

    /**
     * Replaces all three arrays with empty ones and recomputes growthLeft from the current size,
     * so a growing caller must copy entries in afterwards. A positive request is normalized by
     * TableSizing and raised to at least 7 slots; 0 or less gives a table with no slots.
     */
    public final void allocate(int capacity) {
        int max;
        if (capacity > 0) {
            max = Math.max(7, TableSizing.normalizeCapacity(capacity));
        } else {
            max = 0;
        }
        this.mask = max;
        long[] control;
        if (max == 0) {
            control = TableSizing.emptyControl;
        } else {
            // Rounds up to whole words with room for an extra word, so a group read near the end
            // still has a second word. Example: mask 7 gives (7 + 15) & ~7 = 16, which is 2 words;
            // mask 15 gives 3 words.
            control = new long[(max + 15 & ~7) >> 3];
            ArrayHelpers.fill(control, -9187201950435737472L);
        }
        this.controlWords = control;
        int word = max >> 3;
        long value = control[word];
        long sentinel = 255L << ((max & 7) << 3);
        control[word] = value & ~sentinel | sentinel;
        this.growthLeft = TableSizing.maxLoad(this.mask) - this.size;
        this.keys = new int[max];
        this.values = new Object[max];
    }

    /**
     * Removes key and returns its value, or null when the key is absent; a stored null value also
     * comes back as null. It uses the same probe as findIndex and ends the search at a group
     * holding an empty byte.
     */
    public final Object remove(int key) {
        int scrambled = -862048943 * key;
        int hash = scrambled ^ scrambled << 16;
        int hash2 = hash & 0x7f;
        int mask = this.mask;
        int probeOffset = hash >>> 7 & mask;
        int probeIndex = 0;
        while (true) {
            long[] control = this.controlWords;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = control[word] >>> shift;
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = hash2 * 72340172838076673L ^ group;
            long bits = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (bits != 0L) {
                    index = (Long.numberOfTrailingZeros(bits) >> 3) + probeOffset & mask;
                    if (this.keys[index] != key) {
                        bits &= bits - 1L;
                        continue;
                    }
                } else {
                    // No candidate matched. If the group has no empty byte the key may lie further
                    // on, so probing continues; otherwise the key is absent.
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    this.size--;
                    long[] removeControl = this.controlWords;
                    int removeMask = this.mask;
                    int indexWord = index >> 3;
                    int indexShift = (index & 7) << 3;
                    // mark the slot as deleted
                    removeControl[(index - 7 & removeMask) + (removeMask & 7) >> 3] = removeControl[indexWord] = removeControl[indexWord] & ~(255L << indexShift) | 254L << indexShift;
                    Object[] values = this.values;
                    Object value = values[index];
                    values[index] = null;
                    // The key stays in keys; only the control byte says whether the slot is used.
                    return value;
                }
                return null;
            }
        }
    }

    /**
     * Inserts or overwrites: findIndex returns the existing slot or reserves a new one, and the
     * key and value are stored there.
     */
    public final void put(int key, Object value) {
        int index = this.findIndex(key);
        this.keys[index] = key;
        this.values[index] = value;
    }

    /**
     * Requests room for 6 entries.
     */
    public IntObjectHashMap() {
        this(6);
    }
}

/*
 * Stores int keys in an open-addressed table whose one-byte control codes are packed eight to a
 * long: 0x80 marks empty, 0xFE deleted, 0xFF the sentinel, and a byte below 0x80 a full slot
 * carrying seven bits of its key's hash. insert, contains and remove hash a key once into a start
 * position and that tag, then test eight control bytes per round, moving 8, 16, 24 positions
 * further each time, until they meet the key or an empty byte. allocate, findInsertSlot and
 * markDeleted keep the control words and their mirrored leading bytes consistent, while size and
 * growthLeft decide when insert must rehash or grow.
 */
package garteto;

public final class IntHashSet {

    /**
     * One control byte per slot, then the sentinel at index bucketMask, then a copy of the leading
     * bytes, so an eight-byte load that starts near the end reads the wrapped-around codes without
     * extra checks.
     */
    public long[] control;
    /**
     * Keys indexed by slot; an entry means something only where its control byte is below 0x80.
     */
    public int[] slots;

    /**
     * Serves both as the mask applied to every probe position and as the slot count; allocate puts
     * the sentinel at this index, so it is never handed out as a slot.
     */
    public int bucketMask;
    public int size;
    /**
     * Slots that may still be filled from empty before insert must make room; filling a deleted
     * slot does not use it up, and markDeleted does not give it back.
     */
    public int growthLeft;

    public IntHashSet() {
        this(6);
    }

    public IntHashSet(int capacity) {
        control = TableSizing.emptyControl;
        slots = EmptySlots.emptySlots;
        // Zero passes this check; only a negative capacity is rejected.
        if (capacity < 0) {
            Preconditions.throwIllegalArgument("Capacity must be a positive value.");
            throw null;
        }
        int normalized = TableSizing.normalizeCapacity(capacity);
        allocate(normalized);
    }

    public final boolean insert(int key) {
        int originalSize = size;

        // Multiplying by an odd constant and folding the low half into the high half spreads the
        // key's bits; the upper 25 bits pick the start position and the low 7 become the tag
        // stored in the control byte.
        int h = key * 0xcc9e2d51;
        h ^= h << 16;
        int ctrlHash = h >>> 7;
        int ctrl = h & 0x7F;

        int mask = bucketMask;
        int index = ctrlHash & mask;
        int round = 0;

        while (true) {
            // Bit offset of index inside its control word; e.g. index 11 reads word 1 with shift
            // 24.
            int shift = (index & 7) << 3;

            long double0 = (control[index >> 3] >>> shift);
            long double1 = (control[(index >> 3) + 1] << 64 - shift);
            // low is all ones when shift is nonzero and zero when it is 0, because a Java shift by
            // 64 is a shift by 0 and would otherwise OR the whole next word over the group.
            long low = -(long) shift >> 63;
            long group = double0 | (double1 & low);

            long ctrlBits = ctrl;
            // Bytes equal to the tag become zero in xor, and the subtract-and-mask trick sets the
            // high bit of each such zero byte; a rare false hit can appear, so every hit is
            // confirmed against slots.
            long xor = group ^ ctrlBits * 0x0101010101010101L;
            long hits = xor - 0x0101010101010101L & ~xor & 0x8080808080808080L;

            while (true) {
                int slot;
                if (hits != 0L) {
                    // The lowest set high bit gives the byte offset inside the group, masking
                    // wraps it back into the table, and clearing that bit with hits & (hits - 1)
                    // moves on to the next candidate.
                    slot = index + (Long.numberOfTrailingZeros(hits) >> 3) & mask;
                    if (slots[slot] != key) {
                        hits = hits & (hits - 1);
                        continue;
                    }
                } else {
                    // no empty slot in this group: keep probing
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        // A byte has bit 7 set and bit 1 clear only when it is 0x80, so the test
                        // looks for an empty byte; deleted and sentinel bytes do not end the
                        // probe. round grows by 8 each time, giving offsets 8, 24, 48 from the
                        // start.
                        round += 8;
                        index = index + round & mask;
                        break;
                    }
                    // The key is absent; the first empty or deleted slot on its probe path becomes
                    // the candidate.
                    slot = findInsertSlot(ctrlHash);
                    // Room is needed only when no growth is left and the candidate is empty;
                    // reusing a 0xFE slot does not change how many slots are taken.
                    if (growthLeft == 0 && ((control[slot >> 3] >> ((slot & 7) << 3)) & 0xFF) != 0xFE) {
                        int capacity = bucketMask;
                        // Rehash in place when the table is larger than 8 and at most 25/32 full;
                        // e.g. bucketMask 15 with 11 keys gives 352 <= 375 and rehashes, while 12
                        // keys gives 384 > 375 and grows.
                        if (capacity > 8 && Long.compareUnsigned(size * 32L, capacity * 25L) <= 0) {
                            // rehash in place, reclaiming deleted slots
                            long[] ctrlArr = control;
                            int cap = bucketMask;
                            int[] slotArr = slots;

                            int groupCount = cap + 7 >> 3;
                            for (int g = 0; g < groupCount; g++) {
                                // For a byte whose high bit is set, ~full gives 0x7F and adding 1
                                // gives 0x80; for a full byte ~full gives 0xFF, masked to 0xFE; no
                                // byte carries into its neighbour.
                                long full = ctrlArr[g] & 0x8080808080808080L;
                                // empty and deleted bytes become empty, full bytes become deleted
                                ctrlArr[g] = 0xFEFEFEFEFEFEFEFEL & (~full + (full >>> 7));
                            }
                            int lastIndex = ArrayUtils.lastIndex(ctrlArr);
                            int beforeLast = lastIndex - 1;
                            // The sweep also turned the sentinel into 0x80, so the top byte of the
                            // second-to-last word is set back to 0xFF (with bucketMask 15 the
                            // array has 3 words and byte 15 is the top of word 1), and the mirror
                            // word is recopied from word 0.
                            ctrlArr[beforeLast] = ctrlArr[beforeLast] & 0x00FFFFFFFFFFFFFFL | 0xFF00000000000000L;
                            ctrlArr[lastIndex] = ctrlArr[0];

                            int j = 0;
                            // After the sweep each 0xFE byte marks a key not yet placed.
                            while (j != cap) {
                                int word = j >> 3;
                                long value = ctrlArr[word];
                                int byteShift = (j & 7) << 3;
                                long state = value >> byteShift & 0xFFL;
                                // Only 0xFE bytes, the keys still awaiting placement, are handled;
                                // empty bytes and keys already placed are skipped.
                                if (state == 0x80L || state != 0xFEL) {
                                    j++;
                                    continue;
                                }

                                int h2 = slotArr[j] * 0xcc9e2d51;
                                int hash2 = h2 ^ h2 << 16;
                                int ctrlHash2 = hash2 >>> 7;
                                int target = findInsertSlot(ctrlHash2);
                                int start = ctrlHash2 & cap;
                                // If the new slot lies in the same probe group as the current one,
                                // counted from the key's start, a lookup reaches it in the same
                                // round, so the key stays and only its tag is written; e.g. start
                                // 4, j 6, target 9 gives 0 == 0.
                                if ((target - start & cap) / 8 == (j - start & cap) / 8) {
                                    ctrlArr[word] = ctrlArr[word] & ~(0xFFL << byteShift)
                                            | (long) (hash2 & 0x7F) << byteShift;
                                    // Every control change refreshes the trailing copy of word 0,
                                    // keeping its top byte 0x80.
                                    ctrlArr[ctrlArr.length - 1] = 0x8000000000000000L
                                            | (ctrlArr[0] & 0x00FFFFFFFFFFFFFFL);
                                    j++;
                                    continue;
                                }

                                int targetWord = target >> 3;
                                long targetValue = ctrlArr[targetWord];
                                int targetShift = (target & 7) << 3;
                                // Target is empty: move the key there and free position j.
                                if ((targetValue >> targetShift & 0xFFL) == 0x80L) {
                                    ctrlArr[targetWord] = targetValue & ~(0xFFL << targetShift)
                                            | (long) (hash2 & 0x7F) << targetShift;
                                    ctrlArr[word] = ctrlArr[word] & ~(0xFFL << byteShift) | 0x80L << byteShift;
                                    slotArr[target] = slotArr[j];
                                    slotArr[j] = 0;
                                } else {
                                    // Target still holds an unplaced key: swap the two keys, mark
                                    // the target full, and step j back so the key swapped into j
                                    // is handled next.
                                    ctrlArr[targetWord] = (long) (hash2 & 0x7F) << targetShift
                                            | targetValue & ~(0xFFL << targetShift);
                                    int tmp = slotArr[target];
                                    slotArr[target] = slotArr[j];
                                    slotArr[j] = tmp;
                                    j--;
                                }
                                ctrlArr[ctrlArr.length - 1] = 0x8000000000000000L
                                        | (ctrlArr[0] & 0x00FFFFFFFFFFFFFFL);
                                j++;
                            }
                            // Recomputed from the capacity, since the rehash removed every
                            // tombstone.
                            growthLeft = TableSizing.growthCapacity(bucketMask) - size;
                        } else {
                            // grow the table and move every full slot over
                            int newBucket = TableSizing.nextCapacity(bucketMask);
                            long[] oldGroups = control;
                            int[] oldSlots = slots;
                            int oldBucket = bucketMask;

                            // allocate replaces control and slots and sets growthLeft from the
                            // unchanged size, so the reinsertion below never adjusts growthLeft;
                            // the old arrays survive only in these locals.
                            allocate(newBucket);
                            long[] newCtrl = control;
                            int[] newSlots = slots;
                            int newMask = bucketMask;

                            for (int j = 0; j < oldBucket; j++) {
                                // Bytes below 0x80 are full; their keys are rehashed with the same
                                // formula and dropped into the first free slot, with no key
                                // comparison because the keys are already distinct.
                                if (((oldGroups[j >> 3] >> ((j & 7) << 3)) & 0xFF) < 0x80) {
                                    int k = oldSlots[j];
                                    int slot4 = k * 0xcc9e2d51;
                                    slot4 ^= slot4 << 16;
                                    int slot5 = findInsertSlot(slot4 >>> 7);
                                    int word5 = slot5 >> 3;
                                    int shift5 = (slot5 & 7) << 3;

                                    // The word is stored at its own index and at the index of its
                                    // mirror. For bucketMask 15 and slot 3, (3 - 7) & 15 is 12,
                                    // plus 7 is 19, word 2, so word 0 is also copied into word 2;
                                    // for slot 10 the expression gives 10 and both stores hit word
                                    // 1.
                                    newCtrl[((slot5 - 7) & newMask) + (newMask & 7) >> 3] = newCtrl[word5] =
                                            (newCtrl[word5] & ~(0xFFL << shift5)) | (((long) slot4 & 0x7F) << shift5);
                                    newSlots[slot5] = k;
                                }
                            }
                        }
                        // Probe positions have changed, so the slot is searched again in the
                        // rebuilt table.
                        slot = findInsertSlot(ctrlHash);
                    }
                    size++;
                    int growth = growthLeft;
                    long[] ctrlArr = control;
                    int word = slot >> 3;
                    long value = ctrlArr[word];
                    int slotShift = (slot & 7) << 3;
                    // Only an empty slot consumes growth; a reused deleted slot does not.
                    growthLeft = growth - ((value >> slotShift & 0xFFL) == 0x80L ? 1 : 0);

                    int newMask = bucketMask;
                    // Same double store as in the grow loop, keeping the mirrored leading bytes in
                    // step.
                    ctrlArr[((slot - 7) & newMask) + (newMask & 7) >> 3] = ctrlArr[word] =
                            (value & ~(0xFFL << slotShift)) | (ctrlBits << slotShift);
                }
                // When the key was already present this rewrites the same value, and the unchanged
                // size makes the result false.
                slots[slot] = key;
                return size != originalSize;
            }
        }
    }

    /**
     * Runs the same probe as insert without changing anything; true only when a slot's stored key
     * equals key.
     */
    public final boolean contains(int key) {
        int hash = key * 0xcc9e2d51;
        int value = hash ^ hash << 16;
        int low = value & 0x7F;

        int mask = bucketMask;
        int pos = (value >>> 7) & mask;
        int step = 0;

        while (true) {
            int shift = (pos & 7) << 3;
            // Same unaligned eight-byte load as in insert, with the next word masked out when the
            // shift is 0.
            long data = (control[(pos >> 3) + 1] << 64 - shift & -(long) shift >> 63) | control[pos >> 3] >>> shift;
            long cmp = ((long) low * 0x0101010101010101L) ^ data;
            long hits = ~cmp & cmp - 0x0101010101010101L & 0x8080808080808080L;

            while (true) {
                int slot;
                if (hits != 0L) {
                    slot = (Long.numberOfTrailingZeros(hits) >> 3) + pos & mask;
                    if (slots[slot] != key) {
                        hits &= hits - 1;
                        continue;
                    }
                } else {
                    // An empty byte ends the probe chain, so the key cannot lie further on;
                    // deleted bytes do not end it.
                    if ((data & ~data << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        pos = (pos + step) & mask;
                        break;
                    }
                    slot = -1;
                }
                return slot >= 0;
            }
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe path of a 25-bit hash: word & (~word <<
     * 7) keeps bytes with bit 7 set and bit 0 clear, which matches 0x80 and 0xFE but not the 0xFF
     * sentinel or full bytes. It loops until such a byte turns up.
     */
    public final int findInsertSlot(int hash) {
        int mask = bucketMask;
        int pos = hash & mask;
        int step = 0;

        while (true) {
            int shiftLeft = (pos & 7) << 3;
            long high = (control[pos >> 3] >>> shiftLeft);
            long lowShift = (-(long) shiftLeft) >> 63;
            long word = high | ((control[(pos >> 3) + 1] << (64 - shiftLeft)) & lowShift);

            long hits = word & ((~word << 7) & 0x8080808080808080L);
            if (hits != 0) {
                int zeros = Long.numberOfTrailingZeros(hits) >> 3;
                return (pos + zeros) & mask;
            }

            step += 8;
            pos = (pos + step) & mask;
        }
    }

    public final void allocate(int cap) {
        // Any positive request below 7 is raised to 7; 0 keeps the shared empty control array.
        int c = cap > 0 ? Math.max(7, TableSizing.roundUpPow2(cap)) : 0;
        bucketMask = c;

        // Room for bucketMask + 1 control bytes plus the mirrored bytes, rounded to whole words;
        // e.g. 7 gives 2 words and 15 gives 3, all starting as 0x80.
        control = (c == 0) ? TableSizing.emptyControl : new long[(c + 15 & (~0x7)) >> 3];
        if (c != 0) {
            ArrayUtils.fill(control, (long) 0x8080808080808080L);
        }

        // Sets the byte at index bucketMask to 0xFF, the sentinel that no probe treats as empty or
        // free.
        long bit = 0xFFL << ((c & 7) << 3);
        control[c >> 3] = (control[c >> 3] & ~bit) | bit;

        // size is subtracted so the count stays right when insert resizes a table that still holds
        // size keys.
        growthLeft = TableSizing.growthCapacity(bucketMask) - size;
        slots = new int[c];
    }

    public final boolean remove(int key) {
        int hash = key * 0xcc9e2d51;
        hash = hash ^ (hash << 16);
        int low7 = hash & 0x7F;

        int mask = bucketMask;
        int pos = (hash >>> 7) & mask;
        int stride = 0;

        boolean removed = false;

        while (true) {
            int shift = (pos & 7) << 3;

            long ctrl = (control[(pos >> 3) + 1] << (64 - shift) & -(long) shift >> 63) | control[pos >> 3] >>> shift;

            long cmp = (0x0101010101010101L * low7) ^ ctrl;
            long hits = ~cmp & (cmp - 0x0101010101010101L) & 0x8080808080808080L;

            while (true) {
                int slotIndex;
                if (hits != 0L) {
                    slotIndex = (Long.numberOfTrailingZeros(hits) >> 3) + pos & mask;
                    if (slots[slotIndex] != key) {
                        hits &= (hits - 1);
                        continue;
                    }
                } else {
                    if ((ctrl & ~ctrl << 6 & 0x8080808080808080L) == 0L) {
                        stride += 8;
                        pos = (pos + stride) & mask;
                        break;
                    }
                    slotIndex = -1;
                }

                if (slotIndex >= 0) {
                    removed = true;
                }

                if (removed) {
                    // The slot becomes a tombstone rather than empty, so probe chains that passed
                    // through it still reach keys further on.
                    markDeleted(slotIndex);
                }

                return removed;
            }
        }
    }

    /**
     * Decrements size but leaves growthLeft alone, since the 0xFE byte still occupies the slot;
     * the double store keeps the mirror current.
     */
    public final void markDeleted(int index) {
        size--;
        long[] ctrl = control;
        int mask = bucketMask;
        int word = index >> 3;
        int shift = (index & 7) << 3;
        ctrl[((index - 7) & mask) + (mask & 7) >> 3] = ctrl[word] =
                (ctrl[word] & ~(0xFFL << shift)) | (0xFEL << shift);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int[] slotArr = slots;
        long[] ctrl = control;
        int pos = 0;
        // last is the final word holding real slots; the word after it is the mirror and is not
        // scanned.
        int count = 0, last = ctrl.length - 2;

        if (last >= 0) {
            while (true) {
                long current = ctrl[pos];
                long mask = 0x8080808080808080L;
                // Skips words whose eight bytes are all empty or deleted (bit 7 set, bit 0 clear).
                if ((~current << 7 & current & mask) != mask) {
                    // ~(pos - last) >>> 31 is 1 only once pos reaches last, so the last word reads
                    // 7 bytes and leaves out its top byte; e.g. with bucketMask 7, word 0 reads
                    // slots 0 to 6.
                    int bits = 8 - (~(pos - last) >>> 31);
                    for (int i = 0; i < bits; i++) {
                        if ((current & 0xFFL) < 0x80) {
                            int val = slotArr[(pos << 3) + i];
                            if (count == -1) {
                                sb.append("...");
                                String res = sb.toString();
                                return res;
                            }
                            // Keys appear in slot order, not insertion order, separated by commas,
                            // as in [4, 1, 9].
                            if (count != 0) sb.append(", ");
                            sb.append(val);
                            count++;
                        }
                        current >>= 8;
                    }

                    if (bits != 8) break;
                }
                if (pos == last) break;
                pos++;
            }
        }

        sb.append("]");
        String result = sb.toString();
        return result;
    }

    @Override
    public final int hashCode() {
        // Sum of all keys, wrapping on overflow; the sum does not depend on slot order, so sets
        // holding the same keys hash alike whatever their layout.
        int h = 0;
        int[] slotArr = slots;
        long[] ctrl = control;
        int last = ctrl.length - 2;
        int pos = 0;

        if (last >= 0) {
            long current;
            while (true) {
                current = ctrl[pos];
                long mask = 0x8080808080808080L;
                if ((~current << 7 & current & mask) != mask) {
                    int bits = 8 - (~(pos - last) >>> 31);
                    for (int i = 0; i < bits; i++) {
                        if ((current & 0xFF) < 0x80) {
                            int val = slotArr[(pos << 3) + i];
                            h += val;
                        }
                        current >>= 8;
                    }
                    if (bits != 8) break;
                }
                if (pos == last) {
                    break;
                }
                pos++;
            }
        }
        return h;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
            return result;
        }
        if (!(obj instanceof IntHashSet)) {
            result = false;
            return result;
        }
        IntHashSet other = (IntHashSet) obj;
        // With equal sizes and no duplicate keys, every key here being in other means both sets
        // hold the same keys.
        if (other.size != size) {
            result = false;
            return result;
        }

        int last = control.length - 2;
        int pos = 0;
        int[] slotArr = slots;
        long[] ctrl = control;

        if (last >= 0) {
            while (true) {
                long current = ctrl[pos];
                long mask = 0x8080808080808080L;
                if ((~current << 7 & current & mask) != mask) {
                    int bits = 8 - (~(pos - last) >>> 31);
                    int i = 0;
                    while (i < bits) {
                        if ((current & 0xFF) < 0x80) {
                            int idx = (pos << 3) + i;
                            int key = slotArr[idx];
                            if (!other.contains(key)) {
                                result = false;
                                return result;
                            }
                        }
                        current >>= 8;
                        i++;
                    }
                    if (bits != 8) {
                        result = true;
                        return result;
                    }
                }
                if (pos == last) {
                    result = true;
                    return result;
                }
                pos++;
            }
        }
        result = true;
        return result;
    }
}

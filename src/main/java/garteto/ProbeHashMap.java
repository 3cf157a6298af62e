/*
 * An open-addressing map from int keys to objects, with a probed group of eight slots for each
 * step. A lookup scrambles the key, matches its low seven hash bits against eight control bytes at
 * once with word-wide bit arithmetic, and confirms candidates against the keys array. Probing
 * stops at a group that holds an empty slot. equals, hashCode and toString walk the control words
 * to visit full slots in slot order and read keys and values at the same index. The arrays,
 * capacity and size are filled elsewhere and must agree with one another.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProbeHashMap {
    /**
     * Holds one control byte per slot and eight slots to a long, lowest byte first. A byte below
     * 0x80 marks a full slot and holds its key's low seven hash bits. A byte with the top bit set
     * and bit 1 clear marks an empty slot, which ends a lookup.
     */
    public long[] controlWords;
    /**
     * keys and values run parallel to the slots: slot i keeps its key at keys[i] and its value at
     * values[i].
     */
    public int[] keys;
    public Object[] values;
    /**
     * Serves as the mask for every slot index, so slots run from 0 to capacity. A value made of
     * all one bits, such as 15, keeps every slot reachable.
     */
    public int capacity;
    /**
     * Counts the stored entries. equals compares it first, and toString uses it to decide where
     * separators go.
     */
    public int size;

    /**
     * Probes group by group from the key's hashed start slot until it finds a slot with the same
     * key or reaches a group that has an empty slot.
     */
    public final boolean containsKey(int key) {
        // Multiplying by an odd constant and folding the low 16 bits into the high half spreads
        // the key's bits. Key 0 hashes to 0, so it matches control byte 0 and starts at slot 0.
        int scrambled = -862048943 * key;
        int hash = scrambled ^ scrambled << 16;
        // Low 7 bits are matched against the control bytes, the rest picks the start slot
        int lowHash = hash & 0x7f;
        int mask = this.capacity;
        // hash >>> 7 drops the matching bits and the mask wraps the start slot. With capacity 15
        // and hash 0x480, lowHash is 0 and the start slot is 9.
        int probeOffset = hash >>> 7 & mask;
        int probeIndex = 0;
        while (true) {
            long[] ctrl = this.controlWords;
            // wordIndex is the long that holds the start byte, and shift is that byte's bit
            // offset; start slot 9 gives word 1 and shift 8.
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> shift;
            // Eight control bytes starting at probeOffset
            long group = ctrl[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            // Multiplying lowHash by the constant with a 1 in every byte copies it into all eight
            // bytes. The XOR then leaves a zero byte wherever the control byte equals lowHash.
            long matchBits = lowHash * 72340172838076673L ^ group;
            // Zero-byte test: subtracting one from every byte, then masking with ~matchBits and
            // the high bits, sets a byte's high bit when that byte is zero. Borrows can add false
            // candidates, which the key comparison below rejects.
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    // The lowest candidate bit divided by 8 gives a byte offset in the group. Bit
                    // 15 gives offset 1, so from start slot 9 the candidate is slot 10.
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (keys[index] != key) {
                        // A candidate holding another key is dropped by clearing the lowest set
                        // bit, and the next candidate in the group is tried.
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // Keep probing while the group has no empty slot
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // The step grows by 8 each round, so with capacity 63 the start slots run
                        // 9, 17, 33, 57. A missing key returns only once a group with an empty
                        // slot is reached.
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    index = -1;
                }
                return index >= 0;
            }
        }
    }

    /**
     * Uses the same probe as containsKey and returns the value in the matching slot.
     */
    public final Object get(int key) {
        int scrambled = -862048943 * key;
        int hash = scrambled ^ scrambled << 16;
        // Low 7 bits are matched against the control bytes, the rest picks the start slot
        int lowHash = hash & 0x7f;
        int mask = this.capacity;
        int probeOffset = hash >>> 7 & mask;
        int probeIndex = 0;
        while (true) {
            long[] ctrl = this.controlWords;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long low = ctrl[wordIndex] >>> shift;
            // Eight control bytes starting at probeOffset
            long group = ctrl[wordIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matchBits = lowHash * 72340172838076673L ^ group;
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                int index;
                if (matches != 0L) {
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                    if (keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // Keep probing while the group has no empty slot
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    index = -1;
                }
                // A miss and a key stored with a null value both return null; containsKey tells
                // the two apart.
                if (index >= 0) {
                    return values[index];
                }
                return null;
            }
        }
    }

    /**
     * Two maps are equal when their sizes match and each entry here has an equal value under the
     * same key in the other map. The other map is read through other.get, so capacities and slot
     * layouts may differ. With equal sizes and unique keys, this one-way check leaves no extra
     * entry in the other map.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProbeHashMap)) {
            return false;
        }
        ProbeHashMap other = (ProbeHashMap) o;
        if (other.size != size) {
            return false;
        }
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] ctrl = this.controlWords;
        // The walk visits control words 0 through length - 2. Fewer than two words leaves nothing
        // to visit, and the maps count as equal.
        int lastWord = ctrl.length - 2;
        if (lastWord >= 0) {
            int index = 0;
            while (true) {
                long word = ctrl[index];
                // Skip words whose slots are all empty
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Words before the last hold 8 slots. On the last word ~(index - lastWord) >>>
                    // 31 is 1, so only 7 slots are read there.
                    int slotCount = 8 - (~(index - lastWord) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 0x80 marks a full slot
                        if ((0xffL & word) < 128L) {
                            int slotIndex = (index << 3) + slot;
                            int key = keys[slotIndex];
                            Object value = values[slotIndex];
                            if (value == null) {
                                // A null value matches only when the other map holds the key with
                                // a null value: get must return null and containsKey must be true.
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(other.get(key))) {
                                return false;
                            }
                        }
                        // Moves the next slot's control byte into the low byte for the full-slot
                        // test.
                        word >>= 8;
                    }
                    // Only the last word has fewer than 8 slots, so the walk ends there.
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (index == lastWord) {
                    return true;
                }
                index++;
            }
        }
        return true;
    }

    /**
     * Sums the value hash XOR the key over all full slots. Addition ignores order, so equal maps
     * hash alike whatever their layout. A null value adds just its key; key 5 with a null value
     * adds 5. Fewer than two control words give 0.
     */
    @Override
    public final int hashCode() {
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] ctrl = this.controlWords;
        int lastWord = ctrl.length - 2;
        if (lastWord >= 0) {
            int index = 0;
            int hash = 0;
            while (true) {
                long word = ctrl[index];
                // Skip words whose slots are all empty
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int j = 8 - (~(index - lastWord) >>> 31);
                    for (int i = 0; i < j; i++) {
                        // A control byte below 0x80 marks a full slot
                        if ((0xffL & word) < 128L) {
                            int slotIndex = (index << 3) + i;
                            int key = keys[slotIndex];
                            Object value = values[slotIndex];
                            hash += (value != null ? value.hashCode() : 0) ^ key;
                        }
                        word >>= 8;
                    }
                    if (j != 8) {
                        return hash;
                    }
                }
                if (index == lastWord) {
                    return hash;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * Prints entries in slot order as key=value, for example {1=a, 2=b}. An empty map prints {}
     * without walking the control words.
     */
    @Override
    public final String toString() {
        if (size == 0) {
            return "{}";
        }
        final StringBuilder stringBuilder = new StringBuilder("{");
        int[] keys = this.keys;
        Object[] values = this.values;
        long[] ctrl = this.controlWords;
        int lastWord = ctrl.length - 2;
        if (lastWord >= 0) {
            int index = 0;
            int count = 0;
            while (true) {
                long word = ctrl[index];
                // Skip words whose slots are all empty
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int num = 8 - (~(index - lastWord) >>> 31);
                    for (int n = 0; n < num; n++) {
                        // A control byte below 0x80 marks a full slot
                        if ((0xffL & word) < 128L) {
                            int slotIndex = (index << 3) + n;
                            int key = keys[slotIndex];
                            Object value = values[slotIndex];
                            stringBuilder.append(key);
                            stringBuilder.append("=");
                            // A map stored as its own value prints as (this), so its toString does
                            // not call itself without end.
                            if (value == this) {
                                value = "(this)";
                            }
                            stringBuilder.append(value);
                            count++;
                            // Comparing the running count with size leaves no separator after the
                            // last entry.
                            if (count < size) {
                                stringBuilder.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (num != 8) {
                        break;
                    }
                }
                if (index == lastWord) {
                    break;
                }
                index++;
            }
        }
        String result = stringBuilder.append('}').toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}

/*
 * Collects values per type bit in a ten-entry array through setSlot and replays them through
 * applySlots. Subclasses supply build, applyMerged and applyOuter, while the three inner hooks do
 * nothing unless overridden.
 */
package garteto;

public abstract class AbstractSlotChain {
    public final de7 fallback;
    public ec3[] slots;

    public AbstractSlotChain() {
        // The default fallback is built from a null de7.
        this(new de7((de7) null));
    }

    public AbstractSlotChain(de7 fallback) {
        this.fallback = fallback;
    }

    public abstract de7 build();

    public abstract void applyMerged(ec3 insets);

    public void applyInnerEnd(ec3 insets) {
    }

    public void applyInnerStart(ec3 insets) {
    }

    public void applyInnerTop(ec3 insets) {
    }

    public abstract void applyOuter(ec3 insets);

    /**
     * Does nothing before setSlot has created the array; otherwise applyMerged gets maxOf of slots
     * 0 and 1, with an empty slot replaced by fallback insetsFor(1) or insetsFor(2), and only
     * filled slots reach the inner hooks.
     */
    public final void applySlots() {
        ec3 insets;
        ec3[] insetsArr = this.slots;
        if (insetsArr != null) {
            ec3 insets2 = insetsArr[0];
            ec3 insets3 = insetsArr[1];
            de7 fallback = this.fallback;
            if (insets3 == null) {
                insets = fallback.impl.insetsFor(2);
            } else {
                insets = insets3;
            }
            applyMerged(ec3.maxOf(insets2 == null ? fallback.impl.insetsFor(1) : insets2, insets));
            ec3 insets4 = this.slots[InsetTypeIndex.indexFor(16)];
            if (insets4 != null) {
                applyInnerStart(insets4);
            }
            ec3 insets5 = this.slots[InsetTypeIndex.indexFor(32)];
            if (insets5 != null) {
                applyInnerEnd(insets5);
            }
            ec3 insets6 = this.slots[InsetTypeIndex.indexFor(64)];
            if (insets6 != null) {
                applyInnerTop(insets6);
            }
        }
    }

    public void setSlot(int i, ec3 insets) {
        if (this.slots == null) {
            this.slots = new ec3[10];
        }
        // Walks the ten bits from 1 to 512 and stores the value under each set one, so a mask of
        // 48 fills the slots for 16 and 32.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((i & i2) != 0) {
                this.slots[InsetTypeIndex.indexFor(i2)] = insets;
            }
        }
    }
}

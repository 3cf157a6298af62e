/*
 * Change operation that moves a group inside a slot table. It reads an offset from crossData index
 * 0 and takes the group found that many sibling groups after the writer's current group. That
 * group is moved to the current position, together with its five-int records in groups, its data
 * in slots, and the anchors pointing into it. An active insert or a negative offset is reported
 * through ComposeRuntime.error, and an offset of 0 changes nothing. DEFAULT is a shared instance
 * built with 1, 0 and 2.
 */
package garteto;

import java.util.ArrayList;

public final class GroupMoveChange extends GroupChange {
    public static final GroupMoveChange DEFAULT = new GroupMoveChange(1, 0, 2);

    public GroupMoveChange(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(CrossData crossData, Applier applier, SlotWriter slotWriter, RememberManager rememberManager, CoroutineContextLike coroutineContextLike) {
        int i = crossData.get(0);
        if (slotWriter.insertCount != 0) {
            ComposeRuntime.error("Cannot move a group while inserting");
        }
        if (i < 0) {
            ComposeRuntime.error("Parameter offset is out of bounds");
        }
        if (i != 0) {
            int i2 = slotWriter.currentGroup;
            int i3 = slotWriter.parent;
            int i4 = slotWriter.currentGroupEnd;
            int i5 = i2;
            // Each step adds the size stored at offset 3 of a group's record to reach the next
            // sibling. Example: with the current group at 10, sibling sizes 3 and 2, and offset 2,
            // the walk lands at 15, provided that stays within currentGroupEnd.
            for (int i6 = i; i6 > 0; i6--) {
                i5 += slotWriter.groups[(slotWriter.groupIndexOf(i5) * 5) + 3];
                if (i5 > i4) {
                    ComposeRuntime.error("Parameter offset is out of bounds");
                }
            }
            // i7 is the size of the group being moved, and i8 below is the index just past it.
            int i7 = slotWriter.groups[(slotWriter.groupIndexOf(i5) * 5) + 3];
            int dataIndexOf = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupIndexOf(slotWriter.currentGroup));
            int dataIndexOf2 = slotWriter.dataIndexOf(slotWriter.groups, slotWriter.groupIndexOf(i5));
            int[] iArr = slotWriter.groups;
            int i8 = i5 + i7;
            int dataIndexOf3 = slotWriter.dataIndexOf(iArr, slotWriter.groupIndexOf(i8));
            // i9 is the number of data slots the moved group owns, measured from its data start to
            // the data start of the group after it.
            int i9 = dataIndexOf3 - dataIndexOf2;
            slotWriter.updateNodeCount(i9, Math.max(slotWriter.currentGroup - 1, 0));
            slotWriter.updateGroupEnd(i7);
            int[] iArr2 = slotWriter.groups;
            int i10 = slotWriter.groupIndexOf(i8) * 5;
            // Copies i7 five-int records, starting at the record for index i8, to the record
            // position of the current group i2.
            GapBuffer.move(slotWriter.groupIndexOf(i2) * 5, i10, (i7 * 5) + i10, iArr2, iArr2);
            if (i9 > 0) {
                Object[] objArr = slotWriter.slots;
                int i11 = slotWriter.slotIndexOf(dataIndexOf2 + i9);
                // The moved group's slot data is copied the same way to the current group's data
                // start, and only when it has slots.
                System.arraycopy(objArr, i11, objArr, dataIndexOf, slotWriter.slotIndexOf(dataIndexOf3 + i9) - i11);
            }
            int i12 = dataIndexOf2 + i9;
            int i13 = i12 - dataIndexOf;
            int i14 = slotWriter.slotsGapStart;
            int i15 = slotWriter.slotsGapLen;
            int length = slotWriter.slots.length;
            int i16 = slotWriter.slotsGapOwner;
            int i17 = i2 + i7;
            // Each moved record's data anchor at offset 4 is rebased by i13, the distance its data
            // moved. It is adjusted first against the gap values read before the loop, then
            // against the writer's current gap.
            for (int i18 = i2; i18 < i17; i18++) {
                int groupIndexOf = slotWriter.groupIndexOf(i18);
                iArr2[(groupIndexOf * 5) + 4] = SlotWriter.adjustIndex(SlotWriter.adjustIndex(slotWriter.dataIndexOf(iArr2, groupIndexOf) - i13, i16 < groupIndexOf ? 0 : i14, i15, length), slotWriter.slotsGapStart, slotWriter.slotsGapLen, slotWriter.slots.length);
            }
            int i19 = i8 + i7;
            int anchorsSize = slotWriter.anchorsSize();
            // Anchors inside the old range from i8 up to but excluding i19 are removed, so they
            // can be reinserted at their new places; collection runs only when the search result
            // is non-negative.
            int binarySearchIndex = SearchUtils.binarySearchIndex(slotWriter.anchors, i8, anchorsSize);
            ArrayList arrayList = new ArrayList();
            if (binarySearchIndex >= 0) {
                while (binarySearchIndex < slotWriter.anchors.size()) {
                    LocationHolder locationHolder = (LocationHolder) slotWriter.anchors.get(binarySearchIndex);
                    int anchorLocation = slotWriter.anchorLocation(locationHolder);
                    if (anchorLocation < i8 || anchorLocation >= i19) {
                        break;
                    }
                    arrayList.add(locationHolder);
                    slotWriter.anchors.remove(binarySearchIndex);
                }
            }
            int i20 = i2 - i8;
            int size = arrayList.size();
            for (int i21 = 0; i21 < size; i21++) {
                LocationHolder locationHolder2 = (LocationHolder) arrayList.get(i21);
                // Each collected anchor is shifted by i20, which is i2 minus i8. Locations at or
                // past groupGapStart are stored as -(anchorsSize - location); smaller ones are
                // stored as is.
                int anchorLocation2 = slotWriter.anchorLocation(locationHolder2) + i20;
                if (anchorLocation2 >= slotWriter.groupGapStart) {
                    locationHolder2.location = -(anchorsSize - anchorLocation2);
                } else {
                    locationHolder2.location = anchorLocation2;
                }
                int binarySearchIndex2 = SearchUtils.binarySearchIndex(slotWriter.anchors, anchorLocation2, anchorsSize);
                slotWriter.anchors.add(binarySearchIndex2, locationHolder2);
            }
            // After reinsertion, no anchor may remain in the range of length i7 starting at i8.
            if (slotWriter.containsAnchors(i8, i7)) {
                ComposeRuntime.error("Unexpectedly removed anchors");
            }
            slotWriter.updateAnchors(i3, slotWriter.currentGroupEnd, i2);
            if (i9 > 0) {
                slotWriter.moveSlots(i12, i9, i8 - 1);
            }
        }
    }
}

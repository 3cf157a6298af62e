/*
 * One invoke carries two unrelated behaviours selected by kind, and the two list fields hold
 * different element types in each. With kind 0 the argument is a DrugItem and the result a
 * Boolean; with any other kind the argument is a LayoutPlacementHelper, both lists hold Pair2
 * entries, and the result is Unit.
 */
package garteto;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;
import java.util.List;

public final class ValueMatcher implements Continuation3 {
    /**
     * Under kind 0 it holds id strings; otherwise it holds Pair2 entries of a PlaceableBox and an
     * IntOffset, and may be null.
     */
    public final List allowedIds;
    /**
     * Under kind 0 it holds type strings; otherwise it holds Pair2 entries of a PlaceableBox and
     * an offset provider, and may be null.
     */
    public final List excludedTypes;
    public final int kind; // 0: prescription filter, any other value: placement pass

    public ValueMatcher(List allowedIds, List excludedTypes, int kind) {
        this.kind = kind;
        this.allowedIds = allowedIds;
        this.excludedTypes = excludedTypes;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // true unless the prescription's id is in the first list or its type is in the second
                DrugItem targetDrug = (DrugItem) obj;

                // A null id yields true without either list being checked.
                Long idObj = targetDrug.id;
                boolean hasValidId;
                if (idObj != null) {
                    // The id becomes its decimal string before lookup, so id 42 is matched against
                    // "42", never against a Long.
                    String idStr = String.valueOf(idObj.longValue());
                    if (!allowedIds.contains(idStr)) {
                        String typeStr = targetDrug.type;
                        // A null type passes the type check.
                        hasValidId = (typeStr != null) ? !excludedTypes.contains(typeStr) : true;
                    } else {
                        hasValidId = false;
                    }
                } else {
                    hasValidId = true;
                }
                return Boolean.valueOf(hasValidId);
            }
            default: {
                // places each item at its offset; items of the second list get theirs from a provider, or zero
                LayoutPlacementHelper placement = (LayoutPlacementHelper) obj;

                // A null list is skipped; every entry of the first list is placed before any entry
                // of the second.
                if (allowedIds != null) {
                    int size = allowedIds.size();
                    for (int i = 0; i < size; i++) {
                        Pair2 topComponent = (Pair2) allowedIds.get(i);
                        PlaceableBox part1 = (PlaceableBox) topComponent.first;
                        IntOffset offset = (IntOffset) topComponent.second;
                        long pos = offset.packedValue;
                        LayoutPlacementHelper.placeAtOffset(placement, part1, pos);
                    }
                }

                if (excludedTypes != null) {
                    int size = excludedTypes.size();
                    for (int i = 0; i < size; i++) {
                        Pair2 centerComponent = (Pair2) excludedTypes.get(i);
                        PlaceableBox part1 = (PlaceableBox) centerComponent.first;
                        Function0 offsetFn = (Function0) centerComponent.second;
                        long pos;
                        if (offsetFn != null) {
                            // The provider is called on every placement pass, so the offset
                            // reflects its value at that moment.
                            IntOffset offset = (IntOffset) offsetFn.invoke();
                            pos = offset.packedValue;
                        } else {
                            pos = 0L;
                        }
                        LayoutPlacementHelper.placeAtOffset(placement, part1, pos);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}

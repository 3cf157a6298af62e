/*
 * Runs one of three actions on a stored long, chosen by kind. Kind 0 builds a draw modifier for a
 * density scope, kind 1 records cursor selection-handle info on an event, and any other kind
 * stores the long in a storage bundle under a fixed key. Both fields are final, so each instance
 * always runs the same branch.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
public final class ActionRunner implements Function1 {
    public final int kind;
    public final long value;

    public ActionRunner(int i, long j) {
        this.kind = i;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.value;
        switch (this.kind) {
            case 0:
                DensityScope densityScope = (DensityScope) obj;
                // Half of the width, which is packed into the upper 32 bits of the size.
                float intBitsToFloat = Float.intBitsToFloat((int) (densityScope.densityHolder.getSize() >> 32)) / 2.0F;
                // Half the width is used twice: as the command's first argument and as the radius
                // passed to withRadius. The stored long goes into the inner draw lambda.
                return densityScope.newDrawModifier(new DrawCommand(intBitsToFloat, BoxContainer.withRadius(densityScope, intBitsToFloat), new DrawLambda(5, j), 0));
            case 1:
                Event2 event2 = (Event2) obj;
                DebugInfoTag debugInfoTag2 = SelectionHandleDefaults.HandleInfoTag;
                HandleKind handleKind = HandleKind.Cursor;
                HandleAnchor anchor = HandleAnchor.Middle;
                // The handle info pairs the Cursor kind and Middle anchor with the stored long and
                // the flag true.
                event2.set(debugInfoTag2, new SelectionHandleInfo(handleKind, j, anchor, true));
                return Unit.INSTANCE;
            default:
                MutableStorageBundle mutableStorageBundle = (MutableStorageBundle) obj;
                mutableStorageBundle.put(StorageEntryWriter.ENTRY_KEY, j);
                // This branch returns null, while case 1 returns Unit.INSTANCE.
                return null;
        }
    }
}

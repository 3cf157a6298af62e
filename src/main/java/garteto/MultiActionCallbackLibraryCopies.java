/*
 * A single ValueCallback whose kind picks the work, with target, argument and index taking a
 * different meaning in each branch; invoke always returns Unit. Kind 3 walks a tracked-instance
 * map's metadata words and drops observations whose recorded token no longer matches index. Kind 4
 * places a child offset by a clamped scroll value. Kind 5, like any other kind, updates a text
 * scroller from the cursor rectangle and places the child shifted by the scroller's offset.
 */
package garteto;

import kotlin.Unit;

/*
 * Cases 3, 4 and 5 (the default) of MultiActionCallback, moved out of it unchanged: renamed copies of
 * library internals (the Compose runtime's stale-observation cleanup of a recompose scope, the
 * scroll node's and the text field's vertical scroll placement) that no app class creates. This
 * file stays out of the build (README's list); the app uses the real libraries.
 */

public final class MultiActionCallbackLibraryCopies implements ValueCallback {
    public final int kind;
    public final Object target;
    /**
     * In kind 3 this is the token each tracked value is compared with, in kind 4 the upper clamp
     * for the scroll value, and in the default branch the size passed to scrollerPosition.update.
     */
    public final int index;
    public final Object argument;

    public MultiActionCallbackLibraryCopies(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        Object obj2 = this.argument;
        Object obj3 = this.target;
        switch (i) {
            case 3:
                RecomposeScope recomposeScope = (RecomposeScope) obj3;
                ObjectIntHashMap trackedInstances = (ObjectIntHashMap) obj2;
                CompositionBase composition = (CompositionBase) obj;
                // Cleanup runs only when the scope's token still equals index, its tracked map is
                // the one passed in, and composition is an ObservingComposition; otherwise nothing
                // changes.
                if (recomposeScope.currentToken == i2 && Checks.areEqual(trackedInstances, recomposeScope.trackedInstances) && composition instanceof ObservingComposition) {
                    long[] metadata = trackedInstances.metadata;
                    // No group is scanned when metadata has fewer than two words.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Skip groups whose eight slots are all empty or deleted
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group but the last scans 8 slots and the last scans 7:
                                // when group equals lastGroup, ~0 >>> 31 is 1.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte below 128 marks a full slot, whose entry sits at
                                    // group * 8 + slot, so group 1, slot 3 is entry 11.
                                    if ((word & 0xffL) < 128L) {
                                        int slotIndex = (group << 3) + slot;
                                        Object instance = trackedInstances.keys[slotIndex];
                                        // An entry is stale when the token recorded for it differs
                                        // from index.
                                        boolean stale = trackedInstances.values[slotIndex] != i2;
                                        if (stale) {
                                            ObservingComposition observingComposition = (ObservingComposition) composition;
                                            ObjectScatterMap observations = observingComposition.observations;
                                            RuntimeHelpers.removeScope(observations, instance, recomposeScope);
                                            if (instance instanceof DerivedStateValue) {
                                                DerivedStateValue derivedState = (DerivedStateValue) instance;
                                                // The derived state leaves derivedStates only once
                                                // no observation of it remains.
                                                if (!observations.containsKey(derivedState)) {
                                                    RuntimeHelpers.removeKey(observingComposition.derivedStates, derivedState);
                                                }
                                                ObjectScatterMap trackedDependencies = recomposeScope.trackedDependencies;
                                                if (trackedDependencies != null) {
                                                    trackedDependencies.remove(instance);
                                                }
                                            }
                                        }
                                        if (stale) {
                                            // The entry is removed only after the cleanup above
                                            // has finished using its key.
                                            trackedInstances.removeValueAt(slotIndex);
                                        }
                                    }
                                    // Shifts the next slot's control byte into the low eight bits.
                                    word >>= 8;
                                }
                                // A scan shorter than 8 means the last group has just been
                                // handled, so the walk ends.
                                if (slotCount != 8) {
                                    return unit;
                                }
                            }
                            if (group == lastGroup) {
                                return unit;
                            }
                            group++;
                        }
                    }
                }
                return unit;
            case 4:
                int h = ((Layout2) obj3).scrollState.valueState.getIntValue();
                // The scroll value is clamped to the range 0 to index and then negated: 150 with
                // an index of 100 gives -100, and -5 gives 0.
                int i4 = -(h < 0 ? 0 : h <= i2 ? h : i2);
                boolean z = ((Layout2) obj3).isReversed;
                // When not reversed the offset goes in the first coordinate; when reversed it goes
                // in the second.
                int i5 = z ? 0 : i4;
                int i6 = z ? i4 : 0;
                PlaceableBox placeableBox = (PlaceableBox) obj2;
                LayoutPlacementHelper layoutPlacementHelper = (LayoutPlacementHelper) obj;
                // reverseScrolling is true only for this one placement and is reset right after
                // it.
                layoutPlacementHelper.reverseScrolling = true;
                LayoutPlacementHelper.placeRelativeWithLayer(layoutPlacementHelper, placeableBox, i5, i6);
                layoutPlacementHelper.reverseScrolling = false;
                return unit;
            default:
                VerticalScrollModifier verticalScrollModifier = (VerticalScrollModifier) obj3;
                PlaceableBox placeable = (PlaceableBox) obj2;
                LayoutPlacementHelper placementHelper = (LayoutPlacementHelper) obj;
                int cursorOffset = verticalScrollModifier.cursorOffset;
                TextScrollerPosition scrollerPosition = verticalScrollModifier.scrollerPosition;
                TransformedTextValue transformedText = verticalScrollModifier.transformedText;
                TextLayoutProxy layoutProxy = (TextLayoutProxy) verticalScrollModifier.layoutResultProvider.invoke();
                // The cursor rectangle is measured within the child's width, using the layout
                // result only when the provider returns one.
                BoundsRect cursorRect = CursorGeometry.getCursorRectInScroller(placementHelper, cursorOffset, transformedText, layoutProxy != null ? layoutProxy.layoutResult : null, false, placeable.width);
                scrollerPosition.update(ScrollOrientation.Vertical, cursorRect, i2, placeable.height);
                // The child moves by the negated offset rounded to whole pixels: an offset of 12.6
                // places it at -13.
                LayoutPlacementHelper.placeRelative(placementHelper, placeable, 0, Math.round(-scrollerPosition.offsetState.getFloatValue()));
                return unit;
        }
    }

    /**
     * Fixes kind at 5, so invoke always takes the default branch; index is the size later passed
     * to scrollerPosition.update.
     */
    public MultiActionCallbackLibraryCopies(VerticalScrollModifier verticalScrollModifier, PlaceableBox placeableBox, int i) {
        this.kind = 5;
        this.target = verticalScrollModifier;
        this.argument = placeableBox;
        this.index = i;
    }
}

/*
 * Turns pointer gesture events into selection changes on a CacheOwner, with kind choosing one of
 * two behaviours. Kind 0, from the two-argument constructor, drags an existing selection handle,
 * and startHandle picks the start or end handle. Kind 1, from the one-argument constructor, reacts
 * to a press and drag on the text itself, placing the cursor or growing a selection. Both keep
 * drag state in CacheOwner fields, where dragBeginPosition plus the running dragTotalDistance
 * gives currentDragPosition. Kind 0's onDrag builds on the begin point set in onStart, and kind 1
 * starts in onDown and ends through onStop or onCancel.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelectionCallbacks implements TextSelectionListener {
    public final int kind;
    public final CacheOwner editor;
    /**
     * For kind 0, this picks which handle is dragged. For kind 1, it starts true and is cleared
     * once a press off the text or a drag changes the selection; reset restores previousSelection
     * only while it is still true.
     */
    public boolean startHandle;

    public TextSelectionCallbacks(CacheOwner editor) {
        this.kind = 1;
        this.editor = editor;
        this.startHandle = true;
    }

    public TextSelectionCallbacks(CacheOwner editor, boolean startHandle) {
        this.kind = 0;
        this.editor = editor;
        this.startHandle = startHandle;
    }

    private final void resetDragA() {
    }

    private final void resetDragB() {
    }

    private final void skipToOffset(long skipTo) {
    }

    private final void resetDragC() {
    }

    @Override
    public final void onStop() {
        // Kind 0 only clears the drag fields and calls updateToolbar(true); kind 1 also rebuilds
        // handle visibility through reset.
        switch (this.kind) {
            case 0: {
                CacheOwner cacheOwner = this.editor;
                cacheOwner.draggingHandle.setValue(null);
                cacheOwner.currentDragPosition.setValue(null);
                cacheOwner.updateToolbar(true);
                return;
            }
            default:
                reset();
                return;
        }
    }

    @Override
    public final void onDown(long offset) {
        switch (this.kind) {
            case 0:
                break;
            default: {
                CacheOwner cacheOwner = this.editor;
                ObservableValue draggingHandle = cacheOwner.draggingHandle;
                // The press is ignored while the editor is disabled or a handle is already being
                // dragged. Otherwise draggingHandle is claimed as SelectionEnd and
                // previousRawOffset is reset to -1 before any selection work.
                if (cacheOwner.isEnabled() && (DragHandle) draggingHandle.getValue() == null) {
                    draggingHandle.setValue(DragHandle.SelectionEnd);
                    cacheOwner.previousRawOffset = -1;
                    this.startHandle = true;
                    cacheOwner.requestFocus();
                    InputFieldState cursorAnimationState = cacheOwner.fieldState;
                    LayoutGeometry geometryAccessor;
                    // A press on laid-out text runs updateSelection and keeps the result as
                    // previousSelection. Otherwise the press maps to a text offset and sends a
                    // range with equal ends; for example, a mapped offset of 7 becomes the range
                    // 7..7.
                    if (cursorAnimationState != null && (geometryAccessor = cursorAnimationState.getLayoutGeometry()) != null && geometryAccessor.isPositionOnText(offset)) {
                        // Empty text leaves the switch here, so the drag fields below are not
                        // reset for this press while draggingHandle stays SelectionEnd.
                        if (cacheOwner.currentValue().text.content.length() == 0) {
                            break;
                        }
                        cacheOwner.showCursor(false);
                        long selection = CacheOwner.updateSelection(cacheOwner, FieldValue.copy(cacheOwner.currentValue(), null, mo6.b, 5), offset, true, false, LetterFileHelper.DEFAULT_ADJUSTMENT, true);
                        cacheOwner.previousSelection = new mo6(selection);
                    } else {
                        InputFieldState cursorAnimationState2 = cacheOwner.fieldState;
                        if (cursorAnimationState2 != null) {
                            LayoutGeometry geometryAccessor2 = cursorAnimationState2.getLayoutGeometry();
                            if (geometryAccessor2 != null) {
                                int value = geometryAccessor2.getOffsetForPosition(true, offset);
                                // offsetMapper.mapOffset adjusts the layout offset before
                                // packRange builds a range with equal ends.
                                int mappedOffset = cacheOwner.offsetMapper.mapOffset(value);
                                FieldValue newValue = CacheOwner.createValue(cacheOwner.currentValue().text, ViewModelScope.packRange(mappedOffset, mappedOffset));
                                cacheOwner.showCursor(false);
                                FeedbackPerformer feedbackPerformer = cacheOwner.feedbackPerformer;
                                if (feedbackPerformer != null) {
                                    feedbackPerformer.perform(9);
                                }
                                // The new value is pushed through valueListener rather than
                                // updateSelection, and its selection is saved as oldSelection.
                                cacheOwner.valueListener.onValueChanged(newValue);
                                long newSelection = newValue.selection;
                                cacheOwner.oldSelection = new mo6(newSelection);
                            }
                        }
                        // This runs even when no layout was available, so reset will not restore
                        // previousSelection after this press.
                        this.startHandle = false;
                    }
                    // Drag tracking restarts at the press point with zero distance covered.
                    cacheOwner.setHandleState(CacheState.None);
                    cacheOwner.dragBeginPosition = offset;
                    cacheOwner.currentDragPosition.setValue(new FloatPacking(offset));
                    cacheOwner.dragTotalDistance = 0L;
                }
                break;
            }
        }
    }


    @Override
    public final void onStart() {
        switch (this.kind) {
            case 0: {
                boolean startHandle = this.startHandle;
                DragHandle handle = startHandle ? DragHandle.SelectionStart : DragHandle.SelectionEnd;
                CacheOwner cacheOwner = this.editor;
                cacheOwner.draggingHandle.setValue(handle);
                // The handle's current position is converted and, when layout geometry exists,
                // translated to become dragBeginPosition. Without geometry, only draggingHandle is
                // set.
                long rawOffset = PositionConverter.convert(cacheOwner.getHandlePosition(startHandle));
                InputFieldState cursorAnimationState = cacheOwner.fieldState;
                if (cursorAnimationState != null) {
                    LayoutGeometry geometryAccessor = cursorAnimationState.getLayoutGeometry();
                    if (geometryAccessor != null) {
                        long rawOffset2 = cacheOwner.dragBeginPosition = geometryAccessor.translatePosition(rawOffset);
                        cacheOwner.currentDragPosition.setValue(new FloatPacking(rawOffset2));
                        cacheOwner.dragTotalDistance = 0L;
                        cacheOwner.previousRawOffset = -1;
                        InputFieldState cursorAnimationState2 = cacheOwner.fieldState;
                        if (cursorAnimationState2 != null) {
                            cursorAnimationState2.handleDragged.setValue(Boolean.TRUE);
                        }
                        cacheOwner.updateToolbar(false);
                    }
                }
                return;
            }
            // Kind 1 sets up its drag in onDown instead.
            default:
                return;
        }
    }

    @Override
    public final void onDrag(long delta) {
        switch (this.kind) {
            case 0: {
                CacheOwner cacheOwner = this.editor;
                // Each event adds its delta to dragTotalDistance and rebuilds the position as
                // dragBeginPosition plus that total with FloatPacking.add, rather than moving from
                // the last position.
                long totalDistance = cacheOwner.dragTotalDistance = FloatPacking.add(cacheOwner.dragTotalDistance, delta);
                long position = FloatPacking.add(cacheOwner.dragBeginPosition, totalDistance);
                cacheOwner.currentDragPosition.setValue(new FloatPacking(position));
                FieldValue value = cacheOwner.currentValue();
                FloatPacking ownCandidatesOffset = cacheOwner.getCurrentDragPosition();
                Intrinsics.checkNotNull(ownCandidatesOffset);
                // Moves the handle chosen by startHandle, using HANDLE_ADJUSTMENT.
                CacheOwner.updateSelection(cacheOwner, value, ownCandidatesOffset.packedValue, false, this.startHandle, LetterFileHelper.HANDLE_ADJUSTMENT, true);
                cacheOwner.updateToolbar(false);
                return;
            }
            default: {
                AdjustmentMode adjustment = LetterFileHelper.DEFAULT_ADJUSTMENT;
                CacheOwner cacheOwner = this.editor;
                // A drag on a disabled editor or on empty text does nothing, not even a toolbar
                // update.
                if (cacheOwner.isEnabled() && cacheOwner.currentValue().text.content.length() != 0) {
                    cacheOwner.dragTotalDistance = FloatPacking.add(cacheOwner.dragTotalDistance, delta);
                    InputFieldState cursorAnimationState = cacheOwner.fieldState;
                    if (cursorAnimationState != null) {
                        LayoutGeometry geometryAccessor = cursorAnimationState.getLayoutGeometry();
                        if (geometryAccessor != null) {
                            long dragStartPosition = FloatPacking.add(cacheOwner.dragBeginPosition, cacheOwner.dragTotalDistance);
                            cacheOwner.currentDragPosition.setValue(new FloatPacking(dragStartPosition));
                            long initialSelection;
                            selection: {
                                // Without a previous selection, a drag that leaves the text adjusts by offset.
                                if (cacheOwner.previousSelection == null) {
                                    FloatPacking ownCandidatesOffset = cacheOwner.getCurrentDragPosition();
                                    Intrinsics.checkNotNull(ownCandidatesOffset);
                                    if (!geometryAccessor.isPositionOnText(ownCandidatesOffset.packedValue)) {
                                        int startOffset = cacheOwner.offsetMapper.mapOffset(geometryAccessor.getOffsetForPosition(true, cacheOwner.dragBeginPosition));
                                        OffsetMapper offsetMapper = cacheOwner.offsetMapper;
                                        FloatPacking currentOffset = cacheOwner.getCurrentDragPosition();
                                        Intrinsics.checkNotNull(currentOffset);
                                        // If the mapped offsets at the drag's start point and
                                        // current point match, SAME_OFFSET_ADJUSTMENT is used;
                                        // otherwise the default applies. For example, both points
                                        // mapping to 4 picks SAME_OFFSET_ADJUSTMENT.
                                        AdjustmentMode mode = startOffset == offsetMapper.mapOffset(geometryAccessor.getOffsetForPosition(true, currentOffset.packedValue)) ? LetterFileHelper.SAME_OFFSET_ADJUSTMENT : adjustment;
                                        FieldValue value = cacheOwner.currentValue();
                                        FloatPacking dragOffset = cacheOwner.getCurrentDragPosition();
                                        Intrinsics.checkNotNull(dragOffset);
                                        initialSelection = CacheOwner.updateSelection(cacheOwner, value, dragOffset.packedValue, false, false, mode, true);
                                        // Leaves the labelled block with this result, skipping the
                                        // on-text path below.
                                        break selection;
                                    }
                                }
                                mo6 previousSelection = cacheOwner.previousSelection;
                                // The start comes from the upper 32 bits of previousSelection.a;
                                // for example, 0x0000000500000009 gives 5. Without a previous
                                // selection, it comes from the raw offset under the drag's begin
                                // point.
                                int initialSelectionStart = previousSelection != null ? (int) (previousSelection.a >> 32) : geometryAccessor.getOffsetForPosition(false, cacheOwner.dragBeginPosition);
                                FloatPacking ownCandidatesOffset = cacheOwner.getCurrentDragPosition();
                                Intrinsics.checkNotNull(ownCandidatesOffset);
                                int currentRawOffset = geometryAccessor.getOffsetForPosition(false, ownCandidatesOffset.packedValue);
                                // With no earlier selection, a drag that has not left its starting
                                // character returns early, so the toolbar is not updated.
                                if (cacheOwner.previousSelection == null && initialSelectionStart == currentRawOffset) {
                                    return;
                                }
                                FieldValue value = cacheOwner.currentValue();
                                FloatPacking dragOffset = cacheOwner.getCurrentDragPosition();
                                Intrinsics.checkNotNull(dragOffset);
                                initialSelection = CacheOwner.updateSelection(cacheOwner, value, dragOffset.packedValue, false, false, adjustment, true);
                            }
                            // Any selection that differs from previousSelection clears
                            // startHandle, so reset keeps the dragged selection instead of
                            // restoring the old one.
                            if (!mo6.a(initialSelection, cacheOwner.previousSelection)) {
                                this.startHandle = false;
                            }
                        }
                    }
                    // This runs even without layout geometry, after only the distance was
                    // accumulated.
                    cacheOwner.updateToolbar(false);
                }
                return;
            }
        }
    }

    /**
     * Ends a kind 1 gesture. It clears the drag state and sets the handle state to Cursor or
     * Selection from mo6.c of the current selection. It then shows the start and end handles only
     * for a non-collapsed selection and the cursor handle only for a collapsed one, each also
     * requiring isHandleVisible.
     */
    public void reset() {
        CacheOwner cacheOwner = this.editor;
        cacheOwner.draggingHandle.setValue(null);
        cacheOwner.currentDragPosition.setValue(null);
        cacheOwner.updateToolbar(true);
        boolean collapsed = mo6.c(cacheOwner.currentValue().selection);
        cacheOwner.setHandleState(collapsed ? CacheState.Cursor : CacheState.Selection);
        InputFieldState cursorAnimationState = cacheOwner.fieldState;
        if (cursorAnimationState != null) {
            cursorAnimationState.showStartHandle.setValue(Boolean.valueOf(!collapsed && CoroutineRunner.isHandleVisible(cacheOwner, true)));
        }
        InputFieldState cursorAnimationState2 = cacheOwner.fieldState;
        if (cursorAnimationState2 != null) {
            cursorAnimationState2.showEndHandle.setValue(Boolean.valueOf(!collapsed && CoroutineRunner.isHandleVisible(cacheOwner, false)));
        }
        InputFieldState cursorAnimationState3 = cacheOwner.fieldState;
        if (cursorAnimationState3 != null) {
            cursorAnimationState3.showCursorHandle.setValue(Boolean.valueOf(collapsed && CoroutineRunner.isHandleVisible(cacheOwner, true)));
        }
        // previousSelection is restored only while startHandle is true, and it is cleared
        // afterwards either way, so these two steps must stay in this order.
        if (this.startHandle) {
            CacheOwner.restoreSelection(cacheOwner, cacheOwner.previousSelection);
        }
        cacheOwner.previousSelection = null;
    }

    @Override
    public final void onCancel() {
        // Kind 0 ignores cancel; kind 1 cleans up exactly as it does on stop.
        switch (this.kind) {
            case 0:
                break;
            default:
                reset();
                break;
        }
    }


    @Override
    public final void onUp() {
        // Kind 0 cleans up the same way as in its onStop; kind 1 ignores up and relies on onStop
        // or onCancel.
        switch (this.kind) {
            case 0: {
                CacheOwner cacheOwner = this.editor;
                cacheOwner.draggingHandle.setValue(null);
                cacheOwner.currentDragPosition.setValue(null);
                cacheOwner.updateToolbar(true);
                return;
            }
            default:
                return;
        }
    }
}

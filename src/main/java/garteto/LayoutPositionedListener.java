/*
 * Receives the field's layout coordinates and stores them on the selection state and its layout
 * result. When enabled, it recomputes toolbar and handle visibility for the current cache state,
 * reports focus through SelectionHelper, then sends fresh inner and outer bounds to the handle
 * session. All reads and writes go through the shared SelectionState, and invoke returns
 * UnitValue.INSTANCE.
 */
package garteto;

// Updates handle visibility and the focused text bounds once the field has been positioned.
public final class LayoutPositionedListener implements UnaryFunction {
    public final SelectionState state;
    public final boolean enabled;
    public final StateSource dataSource;
    public final CacheOwner selectionModel;
    public final ValueHolder valueHolder;
    public final Callbacks callbacks;

    public LayoutPositionedListener(final SelectionState state, final boolean enabled, final StateSource dataSource, final CacheOwner selectionModel, final ValueHolder valueHolder, final Callbacks callbacks) {
        this.state = state;
        this.enabled = enabled;
        this.dataSource = dataSource;
        this.selectionModel = selectionModel;
        this.valueHolder = valueHolder;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(final Object o) {
        final SelectionState state2 = this.state;
        final MutableValue cursorHandle = state2.cursorHandleVisible;
        // The argument must be a VisitorContext; any other type fails the cast.
        final VisitorContext coordinates = state2.layoutCoordinates = (VisitorContext) o;
        final BoundsClamper layoutResult = state2.getLayoutResult();
        if (layoutResult != null) {
            layoutResult.innerCoordinates = coordinates;
        }
        // When disabled, only the coordinates are recorded.
        if (this.enabled) {
            final CacheState cacheState = state2.getCacheState();
            final CacheState selection = CacheState.Selection;
            final CacheOwner selectionModel = this.selectionModel;
            final ValueHolder valueHolder = this.valueHolder;
            if (cacheState == selection) {
                // The toolbar shows only when both the state's toolbarVisible and the data
                // source's flag are true; if either is false, it is hidden.
                if ((Boolean) state2.toolbarVisible.getValue() && (Boolean) ((StateSourceImpl) this.dataSource).flag.getValue()) {
                    selectionModel.showToolbar();
                } else {
                    selectionModel.hideToolbar();
                }
                // isHandleVisible is asked with true for the start handle and false for the end
                // handle.
                final boolean startVisible = CoroutineRunner.isHandleVisible(selectionModel, true);
                state2.startHandleVisible.setValue(startVisible);
                final boolean endVisible = CoroutineRunner.isHandleVisible(selectionModel, false);
                state2.endHandleVisible.setValue(endVisible);
                // In Selection state the cursor handle follows RangeUtils.isCollapsed of the
                // current selection.
                cursorHandle.setValue(RangeUtils.isCollapsed(valueHolder.selection));
            }
            else if (state2.getCacheState() == CacheState.Cursor) {
                // In Cursor state only the cursor handle changes, using the start-handle check;
                // other states leave every handle as it was.
                cursorHandle.setValue(CoroutineRunner.isHandleVisible(selectionModel, true));
            }
            final Callbacks callbacks = this.callbacks;
            SelectionHelper.notifyFocus(state2, valueHolder, callbacks);
            // The layout result is read again rather than reused, since notifyFocus runs between
            // the two reads.
            final BoundsClamper currentLayout = state2.getLayoutResult();
            if (currentLayout != null) {
                final HandleFactory handleFactory = state2.handleFactory;
                if (handleFactory != null && state2.hasFocus()) {
                    final VisitorContext inner = currentLayout.innerCoordinates;
                    if (inner != null && inner.isAttached()) {
                        final VisitorContext outer = currentLayout.outerCoordinates;
                        if (outer != null) {
                            final Kind layoutValue = currentLayout.layoutValue;
                            final CoroutineStep coroutineStep = new CoroutineStep(3, inner);
                            final Bounds innerBounds = SelectionHelper.boundsOf(inner);
                            final Bounds outerBounds = inner.boundsIn(outer, false);
                            // Bounds reach the session only when the service's active session is
                            // this same factory; otherwise the update is dropped.
                            if (Checks.areEqual((HandleFactory) handleFactory.service.activeSession.get(), handleFactory)) {
                                handleFactory.session.updateLayout(valueHolder, callbacks, layoutValue, coroutineStep, innerBounds, outerBounds);
                            }
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}

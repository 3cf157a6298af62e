/*
 * One three-argument function whose kind picks a routine. The default kind measures a child at a
 * fixed size clamped to the constraints, and kind 18 measures with a dimension from a supplier.
 * Kinds 14 and 17 release job state, kind 4 applies a text selection change, and kind 1
 * upper-cases a substring in a locale. The constructor's target is captured state that each branch
 * casts, while the three invoke arguments are cast per branch. Both measure branches return a
 * component built from the measured width and height, with an empty map and a placement step.
 */
package garteto;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of ActionFunction3 that no app class creates: Compose layout measure blocks for a fixed
 * size (default) and a dimension read through a supplier (18), coroutine cancellation handlers
 * (14, 17), Compose text field selection (4) and Compose's locale-aware upper-casing (1). The
 * app uses the real libraries. Bodies are unchanged, under their old kind numbers.
 */
public final class ActionFunction3LibraryCopies implements TriFunction {
    public final int kind;
    public final Object target;

    public ActionFunction3LibraryCopies(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The three arguments change type per kind, and target4 is the state captured at construction;
     * each branch casts both to its own types.
     */
    @Override
    public final Object invoke(Object target, Object target2, Object target3) {
        final int kind = this.kind;
        final EmptyMaps emptyMap = EmptyMaps.EMPTY;
        final kotlin.Unit unit = VoidResult.INSTANCE;
        final Object target4 = this.target;
        switch (kind) {
            case 18:
                final Supplier supplier = (Supplier)target4;
                final ComponentFactory componentFactory2 = (ComponentFactory)target;
                final LazyItemMeasurer lazyItemMeasurer2 = (LazyItemMeasurer)target2;
                final ConstraintMath constraintMath2 = (ConstraintMath)target3;
                // The supplier is read on every measure call. A NaN dimension gives 0 pixels, and
                // any other value is converted with toPx.
                final float value2 = ((Dimension)supplier.invoke()).value;
                final long r2 = constraintMath2.packed;
                final PlaceableBox measure2 = lazyItemMeasurer2.measure(ConstraintMath.copy(constraintMath2.packed, 0, 0, ConstraintsFactory.pack(Dimension.equals(value2, Float.NaN) ^ true ? componentFactory2.toPx(value2) : 0, r2), 0, 11));
                return componentFactory2.createComponent(measure2.measuredWidth, measure2.measuredHeight, emptyMap, new PlacementStep(measure2, 7));
            case 17:
                final ProgressTracker progressTracker = (ProgressTracker)target4;
                final Throwable throwable2 = (Throwable)target;
                final kotlin.Unit voidResult2 = (kotlin.Unit)target2;
                final ExecutionContext executionContext3 = (ExecutionContext)target3;
                // Kind 17 ignores all three arguments and only disposes the tracker.
                progressTracker.dispose();
                return unit;
            case 14:
                final CoroutineJob coroutineJob = (CoroutineJob)target4;
                final Throwable throwable = (Throwable)target;
                final kotlin.Unit voidResult = (kotlin.Unit)target2;
                final ExecutionContext executionContext2 = (ExecutionContext)target3;
                // Kind 14 clears the job's stored handle before releasing it, again ignoring the
                // arguments.
                CoroutineJob.handle.set(coroutineJob, null);
                coroutineJob.release(null);
                return unit;
            case 4:
                final SelectionHandler selectionHandler = (SelectionHandler)target4;
                int start = (int)target;
                int end = (int)target2;
                final boolean booleanValue2 = (boolean)target3;
                // Offsets that are not yet transformed are mapped first.
                if (!booleanValue2) {
                    start = selectionHandler.offsetMapping.originalToTransformed(start);
                }
                if (!booleanValue2) {
                    end = selectionHandler.offsetMapping.originalToTransformed(end);
                }
                boolean b4;
                // A disabled handler returns false without touching the selection.
                if (selectionHandler.isEnabled) {
                    final long selection = selectionHandler.selection.range;
                    final int defaultRange = TextRangeDefaults.DEFAULT;
                    // The current range packs start in the high 32 bits and end in the low 32, so
                    // 0x0000000300000007 is start 3, end 7. An unchanged range returns false and
                    // calls no onChange.
                    if (start != (int)(selection >> 32) || end != (int)(0xFFFFFFFFL & selection)) {
                        // Both ends must lie between 0 and the text length. For a five-character
                        // text, 2..6 fails, hides the handles and returns false.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= selectionHandler.selection.content.text.length()) {
                            // Dragging is set only for untransformed offsets spanning a range; a
                            // collapsed or already transformed selection hides the handles
                            // instead.
                            if (!booleanValue2 && start != end) {
                                selectionHandler.handles.setDragging(true);
                            }
                            else {
                                selectionHandler.handles.setShowing(false);
                                selectionHandler.handles.setState(CacheState.None);
                            }
                            // The text stays the same and only the range changes, after which true
                            // is returned.
                            selectionHandler.fieldState.onChange.invoke(new TextSelectionChange(selectionHandler.selection.content, RangeUtils.range(start, end), null));
                            b4 = true;
                        }
                        else {
                            selectionHandler.handles.setShowing(false);
                            selectionHandler.handles.setState(CacheState.None);
                            b4 = false;
                        }
                    }
                    else {
                        b4 = false;
                    }
                }
                else {
                    b4 = false;
                }
                return b4;
            case 1:
                final LocaleSelector localeSelector = (LocaleSelector)target4;
                // The substring runs from the second argument up to, but not including, the third.
                final String substring = ((String)target).substring((int)target2, (int)target3);
                NullChecks.checkExpression("substring(...)", substring);
                // With no locales in the selector, the current default locale is used; otherwise
                // the selector resolves one.
                final String uppercase = substring.toUpperCase((localeSelector.locales.isEmpty() ? ViewCompatHolder.IMPL.current().defaultLocale() : localeSelector.resolveLocale()).locale);
                NullChecks.checkExpression("toUpperCase(...)", uppercase);
                return uppercase;
            default:
                final FixedSizeState fnState = (FixedSizeState)target4;
                final ComponentFactory componentFactory = (ComponentFactory)target;
                final LazyItemMeasurer lazyItemMeasurer = (LazyItemMeasurer)target2;
                final ConstraintMath constraintMath = (ConstraintMath)target3;
                // The fixed size packs width high and height low, and each is clamped to the
                // constraint's minimum and maximum. A width of 500 under a 0..300 constraint
                // therefore measures at 300.
                final long size = fnState.size;
                final int coerceIn = Preconditions.coerceIn((int)(size >> 32), ConstraintMath.minWidth(constraintMath.packed), ConstraintMath.maxWidth(constraintMath.packed));
                final long r = constraintMath.packed;
                final PlaceableBox measure = lazyItemMeasurer.measure(ConstraintMath.copy(r, coerceIn, 0, Preconditions.coerceIn((int)(size & 0xFFFFFFFFL), ConstraintMath.minHeight(r), ConstraintMath.maxHeight(r)), 0, 10));
                return componentFactory.createComponent(measure.measuredWidth, measure.measuredHeight, emptyMap, new PlacementStep(measure, 8));
        }
    }

    /**
     * Builds a kind 14 handler. The waiter is not stored, so only the job is released on
     * completion.
     */
    public ActionFunction3LibraryCopies(final CoroutineJob target, final JobWaiter waiter) {
        this.kind = 14;
        this.target = target;
    }
}

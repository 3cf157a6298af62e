/*
 * Renders an expanded panel as a composable. It requires a finite expandedHeight, keeps derived
 * objects in the composer's remembered slots across recompositions, and chains tint drawing,
 * semantics and pointer modifiers onto state.modifier. It then emits a layout node for that chain
 * and draws the panel contents through renderPanel. When the composer skips the body, it leaves
 * the group untouched. In every case it registers a lambda that re-runs Content with the same
 * arguments.
 */
package garteto;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import unnamed.CompositeKeyUpdater;

public final class ExpandedPanelContent {
    public static final ExpandedPanelContent INSTANCE = new ExpandedPanelContent();

    public final void Content(final PanelState state, CompositionRecorder $composer, final int $changed) {
        float f = state.expandedHeight;
        $composer.startRestartGroup(2137486921);
        // Sets bit value 4 when the composer sees a changed state and 2 when it does not. Example:
        // $changed 0 with an unchanged state gives 2, and since (2 & 3) == 2 the body may be
        // skipped.
        int i = $changed | ($composer.changed(state) ? 4 : 2);
        if ($composer.shouldExecute(i & 1, (i & 3) != 2)) {
            PanelColors panelColors = state.colors;
            // The raw-bit test is the IEEE 754 finiteness check: masking off the sign and
            // comparing against the infinity bit pattern rejects both infinities. Example:
            // Float.POSITIVE_INFINITY fails here and reaches the throw below.
            if (!Float.isNaN(f) && (Float.floatToRawIntBits(f) & Integer.MAX_VALUE) < 2139095040) {
                boolean colorsChanged = $composer.changed(panelColors) | $composer.changed(null);
                Object tintState = $composer.rememberedValue();
                // The lazy tint is rebuilt only when the colors change or on first composition.
                // Otherwise the remembered one is reused.
                if (colorsChanged || tintState == ComposerEmpty.EMPTY) {
                    tintState = AppContext.lazyState(new LazyProvider2LibraryCopies(12, state));
                    $composer.updateRememberedValue(tintState);
                }
                // Animates toward the tint color, so a color change is shown gradually rather than
                // at once.
                LazyValue animatedTint = ColorAnimationKt.colorAnimation(((ColorTint) ((kotlin.Lazy) tintState).getValue()).color, AnimationDefaults.spec(Effects.DefaultEffects, $composer), $composer);
                ComposableContent headlineContent = CoroutineLauncher.rememberLambda(-1658896622, new ContentLambda(2, state), $composer);
                // An empty replace group is opened and closed at once. It keeps the group
                // structure stable between compositions.
                $composer.startReplaceGroup(690108113);
                $composer.endGroup(false);
                ComposeModifier2 modifierThen = state.modifier.then(IdentityModifier.INSTANCE);
                boolean tintChanged = $composer.changed(animatedTint);
                Object drawBlock = $composer.rememberedValue();
                // The draw block holds the animated tint, so it is rebuilt whenever that value
                // changes. A stale block would keep drawing the old color.
                if (tintChanged || drawBlock == ComposerEmpty.EMPTY) {
                    drawBlock = new ColorOrAlphaMapper(animatedTint, 0);
                    $composer.updateRememberedValue(drawBlock);
                }
                ComposeModifier2 drawModifier = androidx.compose.ui.draw.a.a(modifierThen, (UnaryFunction) drawBlock);
                Object semanticsBlock = $composer.rememberedValue();
                // The semantics block, the pointer handler and the item lambda have no inputs.
                // Each is created on first composition and reused afterwards.
                if (semanticsBlock == ComposerEmpty.EMPTY) {
                    semanticsBlock = new ItemFilter(29);
                    $composer.updateRememberedValue(semanticsBlock);
                }
                ComposeModifier2 semanticsModifier = SemanticsModifierFactory.create(drawModifier, false, (UnaryFunction) semanticsBlock);
                Object pointerHandler = $composer.rememberedValue();
                if (pointerHandler == ComposerEmpty.EMPTY) {
                    pointerHandler = NoOpPointerHandler.ZERO;
                    $composer.updateRememberedValue(pointerHandler);
                }
                ComposeModifier2 pointerModifier = PointerInputModifiers.create(semanticsModifier, UnitHolder.INSTANCE, (PointerInputEventHandler) pointerHandler);
                LayoutPolicy layoutPolicy = LayoutPolicies.create(DefaultKeyType.START, false);
                int keyHash = HttpClientFactory.currentKeyHash($composer);
                LocalValueMap localValues = $composer.currentLocals();
                ComposeModifier2 materializedModifier = CoroutineRunner.materialize($composer, pointerModifier);
                ComposeConstructors.Companion.getClass();
                DefaultsHolder2 nodeConstructor = NodeUpdaters.CONSTRUCTOR;
                $composer.startNode();
                // On first composition a new node is created from the constructor. Afterwards the
                // existing node is reused and only its properties are updated.
                if ($composer.inserting) {
                    $composer.createNode(nodeConstructor);
                } else {
                    $composer.useNode();
                }
                RuntimeChecks.applyUpdate(layoutPolicy, $composer, NodeUpdaters.SET_MEASURE_POLICY);
                RuntimeChecks.applyUpdate(localValues, $composer, NodeUpdaters.SET_LOCALS);
                KeyHashSetter setKeyHash = NodeUpdaters.SET_KEY_HASH;
                // The key hash is written only on insertion or when it differs from the remembered
                // one. This avoids redundant updates.
                if ($composer.inserting || !RuntimeChecks.areEqual($composer.rememberedValue(), keyHash)) {
                    CompositeKeyUpdater.update(keyHash, $composer, keyHash, setKeyHash);
                }
                RuntimeChecks.applyUpdate(materializedModifier, $composer, NodeUpdaters.SET_MODIFIER);
                ExpandedHeader expandedHeader = state.header;
                ComposeModifier2 headerModifier = FocusAnimations.decorate(CoroutineRunner.applyModifier(IdentityModifier.INSTANCE, new ExpandedHeaderLambda(6, expandedHeader)));
                int i2 = i & 14;
                // (i & 14) == 4 holds when the state was flagged as changed. In that case the
                // dismiss block is rebuilt around the new state.
                boolean stateChanged = i2 == 4;
                Object dismissBlock = $composer.rememberedValue();
                if (stateChanged || dismissBlock == ComposerEmpty.EMPTY) {
                    dismissBlock = new PanelBlock(state);
                    $composer.updateRememberedValue(dismissBlock);
                }
                DismissCallback dismissCallback = (DismissCallback) dismissBlock;
                long primaryColor = panelColors.primaryColor;
                long secondaryColor = panelColors.secondaryColor;
                long tertiaryColor = panelColors.tertiaryColor;
                long quaternaryColor = panelColors.quaternaryColor;
                ComposableContent titleContent = state.titleContent;
                UninitializedMarker leadingMarker = state.leadingMarker;
                UninitializedMarker trailingMarker = state.trailingMarker;
                PanelMeasure panelMeasure = PanelMeasures.DEFAULT;
                ComposableContent trailingContent = state.trailingContent;
                float f2 = state.expandedHeight;
                Object itemBlock = $composer.rememberedValue();
                if (itemBlock == ComposerEmpty.EMPTY) {
                    itemBlock = new ItemLambda(2);
                    $composer.updateRememberedValue(itemBlock);
                }
                ConstantsHolder3.renderPanel(headerModifier, dismissCallback, primaryColor, secondaryColor, quaternaryColor, tertiaryColor, titleContent, leadingMarker, trailingMarker, (Producer) itemBlock, panelMeasure, trailingContent, headlineContent, f2, $composer, 0);
                // Closes the node group opened by startNode.
                $composer.endGroup(true);
            } else {
                // Reached when expandedHeight is NaN or infinite.
                throw new IllegalArgumentException("The expandedHeight is expected to be specified and finite");
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // A null scope means nothing needs restarting. Otherwise the lambda re-runs Content with
        // the same state and $changed.
        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ItemClickLambda(this, state, $changed, 5);
        }
    }
}

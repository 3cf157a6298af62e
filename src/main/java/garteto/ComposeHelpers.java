/*
 * Composable helpers that each follow one pattern. Each opens a restart group and builds a dirty
 * mask from the caller's changed bits plus composer change checks. It then runs its body or skips
 * to the group end. Finally it attaches a restart lambda that captures the same arguments, so the
 * scope can be re-run. Lambdas and resolved values are cached with rememberedValue and
 * updateRememberedValue. They are rebuilt only when the relevant dirty bits or change checks
 * report a change, or when the slot still holds ComposerEmpty.EMPTY.
 */
package garteto;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ComposeHelpers {
    /**
     * Shared flags object passed to ComposeSurface.Surface by SectionWithLabel.
     */
    public static final WindowFlags defaultSlotState = new WindowFlags(14);

    /**
     * Builds and remembers an update lambda over the callbacks, the context and the host state,
     * and hands it to GraphModifier2.
     */
    public static final void ContextAwareBox(HostState hostState, HostCallbacks callbacks, UiComposer composer, int changed) {
        composer.startRestartGroup(1904307118);
        // Each parameter gets a bit pair. hostState sets 4 when changed and 2 otherwise. callbacks
        // sets 32 when changed and 16 otherwise. The caller's changed bits are ORed in.
        int dirty = (composer.changed(hostState) ? 4 : 2) | changed | (composer.changedInstance(callbacks) ? 32 : 16);
        // 0x13 covers bit 0 and the "unchanged" bits 2 and 16. The value equals 18 only when both
        // parameters are unchanged and bit 0 is clear, and only then may the body be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context;
            // The context is only read on API 28 and above.
            if (Build.VERSION.SDK_INT >= 28) {
                composer.startReplaceableGroup(-1009462744);
                context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1009413640);
                composer.endReplaceableGroup(false);
                context = null;
            }
            // (dirty & 0xe) == 4 means hostState was reported changed. A new or different context
            // also invalidates the cached lambda.
            boolean invalid = composer.changedInstance(callbacks) | (dirty & 0xe) == 4 | composer.changedInstance(context);
            Object update = composer.rememberedValue();
            if (invalid || update == ComposerEmpty.EMPTY) {
                update = new HostUpdateLambda(8, callbacks, context, hostState);
                composer.updateRememberedValue(update);
            }
            GraphModifier2.GraphModifier2(null, null, (Lambda1) update, composer, 0, 3);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, its block is set to re-run this function with the same
        // arguments.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new HostRestartLambda(hostState, callbacks, changed, 6);
        }
    }

    /**
     * Resolves a theme attribute to a drawable, remembers the id, and draws it in a default-sized
     * box. A tint lambda is used only for a specified color.
     */
    public static final void ThemedTint(int attr, long color, UiComposer composer, int changed) {
        composer.startRestartGroup(-1240244237);
        int dirty;
        // The composer is asked about attr only when the caller left bits 0x6 clear. Otherwise the
        // caller's bits are trusted. Color does the same with bits 0x30.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changedInt(attr) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedLong(color) ? 32 : 16;
        }
        ScopeUpdate scope;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            // The resolved id is recomputed when attr changed or the consumed context differs from
            // the last one.
            boolean invalid = (dirty & 0xe) == 4 | composer.changed(context);
            Object resourceId = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (invalid || resourceId == empty) {
                // Resolves the theme attribute to a drawable resource id, -1 if unset.
                TypedArray attrs = context.obtainStyledAttributes(new int[]{attr});
                resourceId = attrs.getResourceId(0, -1);
                attrs.recycle();
                composer.updateRememberedValue(resourceId);
            }
            int drawableId = ((Number) resourceId).intValue();
            // With no drawable the group ends early and no box is drawn. The restart lambda gets 0
            // as its third argument here, versus 1 at the normal end.
            if (drawableId == -1) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new TintRestartLambda(attr, changed, 0, color);
                    // Returning here keeps endRestartGroup from being called a second time below.
                    return;
                }
                return;
            }
            Modifier2 painter = StateFlowFactory.create(drawableId, composer);
            // (dirty & 0x70) == 32 means color was reported changed, so the remembered tint is
            // rebuilt.
            boolean colorChanged = (dirty & 0x70) == 32;
            Object colorFilter = composer.rememberedValue();
            if (colorChanged || colorFilter == empty) {
                // 16 is the unspecified color: no tint then.
                if (color == 16L) {
                    colorFilter = null;
                } else {
                    colorFilter = new TintLambda(5, color);
                }
                composer.updateRememberedValue(colorFilter);
            }
            // May be null when the color is unspecified; the box then draws the painter untinted.
            TintLambda tint = (TintLambda) colorFilter;
            TintBox.Box(androidx.compose.ui.draw.a.d(androidx.compose.foundation.layout.c.g(IdentityModifier.INSTANCE, Dimens.defaultSize), painter, Colors.defaultScale, 0.0F,
                    tint, 22), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new TintRestartLambda(attr, changed, 1, color);
    }

    /**
     * Composes a Surface with a remembered slot provider, a remembered getter over the host state,
     * and a composable label built from the callbacks and state.
     */
    public static final void SectionWithLabel(HostState hostState, SectionCallbacks callbacks, Lambda0 onAction, UiComposer composer, int changed) {
        composer.startRestartGroup(-2040393164);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects an instance comparison (changedInstance) rather than
            // equality (changed) for hostState. Bit 0x40 does the same for callbacks.
            dirty = (((changed & 8) == 0 ? composer.changed(hostState) : composer.changedInstance(hostState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(callbacks) : composer.changedInstance(callbacks)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onAction) ? 256 : 128;
        }
        // 0x93 is bit 0 plus the three "unchanged" bits 2, 16 and 128. Skipping is allowed only
        // when the masked value is 146, that is, when all three parameters are unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            boolean callbacksChanged = (dirty & 0x70) == 32 || (dirty & 0x40) != 0 && composer.changed(callbacks) || (dirty & 0x380) == 256;
            Object slotProvider = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The provider is rebuilt when callbacks or onAction change, so the lambda captured in
            // it stays current.
            if (callbacksChanged || slotProvider == empty) {
                slotProvider = new SlotProvider(new MultiTypeHolderLibraryCopies(23, new ProvideLambda(5, callbacks, onAction)));
                composer.updateRememberedValue(slotProvider);
            }
            SlotProvider provider = (SlotProvider) slotProvider;
            // The getter captures hostState, so it is rebuilt whenever hostState changes.
            boolean stateChanged = (dirty & 0xe) == 4 || (dirty & 8) != 0 && composer.changedInstance(hostState);
            Object stateLambda = composer.rememberedValue();
            if (stateChanged || stateLambda == empty) {
                stateLambda = new IndexedThunk(14, hostState);
                composer.updateRememberedValue(stateLambda);
            }
            Lambda0 stateGetter = (Lambda0) stateLambda;
            ComposableContent label = CoroutineLauncher.composableLambda(1315155414, new LabelLambda(1, callbacks, hostState), composer);
            ComposeSurface.Surface(provider, stateGetter, defaultSlotState, label, composer, 3456, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionLambda(hostState, callbacks, onAction, changed, 5);
        }
    }

    /**
     * Wraps content in ProvideTextStyle with the default text style and the given modifier.
     */
    public static final void ContentSurface(ComposeModifier2 modifier, ComposableContent content, UiComposer composer, int changed) {
        composer.startRestartGroup(1392105195);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            TextStyleHolder textStyle = TextDefaults.Default;
            ComposableContent defaultContent = ContentDefaults.EMPTY;
            // The content bits move from 0x30 up into 0x1c00, and the modifier bits keep 0xe plus
            // the constant 0x1b0. For example, dirty 36 (both changed) gives 2048 | 4 | 0x1b0 =
            // 2484.
            BindingAdapters.ProvideTextStyle(modifier, textStyle, content, composer, dirty << 6 & 0x1c00 | (dirty & 0xe | 0x1b0));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeBlock(modifier, content, changed, 2);
        }
    }
}

/*
 * Packs several Compose lambdas of the shape (receiver, composer, flags) into one Function3 and
 * picks the body by id; four shared instances cover ids 0 to 3, and any other id takes the default
 * branch. Id 0 and the default branch open a composer group, cache a value with remember, close
 * the group and return a modifier-related result. Ids 1 and 2 follow the composer's skip protocol
 * and return Unit. Id 3 does nothing.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;


import kotlin.Unit;
import java.util.WeakHashMap;

public final class ComposeLambdaSpec implements Function3 {
    public static final ComposeLambdaSpec LAMBDA_0 = new ComposeLambdaSpec(0);
    public static final ComposeLambdaSpec LAMBDA_1 = new ComposeLambdaSpec(1);
    public static final ComposeLambdaSpec LAMBDA_2 = new ComposeLambdaSpec(2);
    public static final ComposeLambdaSpec LAMBDA_3 = new ComposeLambdaSpec(3);
    /**
     * Fixed at construction; selects the branch taken in invoke.
     */
    public final int id;

    public ComposeLambdaSpec(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object flags) {
        switch (this.id) {
            case 0: {
                ComposeModifier2 composed = (ComposeModifier2) receiver;
                Composer composer = (Composer) composerArg;
                ((Number) flags).intValue();
                composer.startGroup(-2126899193);
                long color = ((TintState) composer.consume(TintModifier.KEY)).color;
                // Reads the tint color from the composer, then reuses the remembered ActionRunner
                // unless the color changed or nothing is stored yet, so a new runner is made only
                // on first composition or a color change.
                boolean changed = composer.changed(color);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new ActionRunner(0, color);
                    composer.updateRememberedValue(rememberedValue);
                }
                // The remembered runner is passed on as a Function1, and the result is chained
                // after the receiver modifier.
                ComposeModifier2 then = composed.then(androidx.compose.ui.draw.a.b(IdentityModifier.INSTANCE, (Function1) rememberedValue));
                // Closes the group opened by startGroup before returning, keeping the two calls
                // balanced.
                composer.endGroup(false);
                return then;
            }
            case 1: {
                ComposeScope itemsIndexed = (ComposeScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                // With nothing to compose, skipping to the group end is the only work; e.g. flags
                // 16 make (flags & 17) equal 16, so the second argument is false.
                if (!composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ContextMenuColors contextMenuColors = (ContextMenuColors) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flags).intValue();
                // When neither bit of mask 6 is set, the receiver's change state is unknown and is
                // worked out here: 4 if the instance changed, 2 if not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changedInstance(contextMenuColors) ? 4 : 2;
                }
                // The second argument is false only when bit 1 is set and bits 0 and 4 are clear,
                // e.g. flags 18 give 18; flags 20, where 4 marks a changed receiver, give 16, so
                // it is true.
                if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    // Renders the content with a modifier chain sized from Dimens.paddingTop and
                    // Dimens.cornerRadius, using the receiver's iconColor and
                    // ViewModelScope.shape.
                    ContextMenuContent.render(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.h(IdentityModifier.INSTANCE, 0.0f, Dimens.paddingTop, 1).then(androidx.compose.foundation.layout.c.a), Dimens.cornerRadius), contextMenuColors.iconColor, ViewModelScope.shape), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MeasureScope3 measureScope3 = (MeasureScope3) receiver;
                Composer composer = (Composer) composerArg;
                ((Number) flags).intValue();
                // Unboxes the flags and returns Unit without emitting anything.
                return Unit.INSTANCE;
            }
            default: {
                ComposeModifier2 composed = (ComposeModifier2) receiver;
                Composer composer = (Composer) composerArg;
                ((Number) flags).intValue();
                composer.startGroup(359872873);
                WeakHashMap cacheMap = ViewTreeCache.cacheMap;
                // Looks up the current ViewTreeCache; a ViewCacheOwner is rebuilt from its entry
                // only when that instance changed or nothing is remembered, otherwise the stored
                // owner is returned.
                ViewTreeCache currentCache = RetryPolicy.currentCache$ui_release(composer);
                boolean changedInstance = composer.changedInstance(currentCache);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new ViewCacheOwner(currentCache.entry);
                    composer.updateRememberedValue(rememberedValue);
                }
                ViewCacheOwner viewCacheOwner = (ViewCacheOwner) rememberedValue;
                composer.endGroup(false);
                return viewCacheOwner;
            }
        }
    }
}

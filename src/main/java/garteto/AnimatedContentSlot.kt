/*
 * Renders one target state's content inside an animated content transition, as a lambda that takes
 * a scope, a composer and change flags. When it runs, it remembers a disposable effect keyed on
 * the transition, the target state and the transition scope. It then records the scope's size in
 * the shared sizeMap under the target state. Last, it remembers an item scope and passes it, with
 * the target state, to the content lambda.
 */
package garteto

import androidx.compose.runtime.Composer

class AnimatedContentSlot(
    val transition: ComposerEmpty,
    val targetState: Any?,
    val scopeImpl: ContentTransitionScope,
    val content: ContentLambda
) : LambdaBase(3),
    Function3<TextElement, Composer, Int, Unit> {
    override fun invoke(scope: TextElement, composer: Composer, flags: Int) {
        var skipping = flags

        // If neither 0b0100 nor 0b0010 is set, the scope's change status is unknown and is
        // computed here. Bit 0b1000 selects instance comparison, and the result sets 0b0100 when
        // changed or 0b0010 when not.
        if (skipping and 0b0110 == 0) {
            val scopeChanged =
                if (skipping and 0b1000 == 0) composer.changed(scope) else composer.changedInstance(scope)
            skipping = skipping or (if (scopeChanged) 0b0100 else 0b0010)
        }
        // The group may be skipped only when the masked flags equal exactly 0b10010, meaning the
        // scope is unchanged, bit 0b10000 is set and bit 0b0001 is clear.
        if (composer.shouldExecute(skipping and 0b10011 != 0b10010, skipping and 0b0001)) {
            val inputsChanged = composer.changed(transition) or
                composer.changedInstance(targetState) or
                composer.changedInstance(scopeImpl)
            var disposeEffect = composer.rememberedValue()
            // The effect is rebuilt when any key changed or when nothing has been remembered in
            // this slot yet.
            if (inputsChanged || disposeEffect === Composer.Empty) {
                disposeEffect = AnimatedContentEffect(1, transition, targetState, scopeImpl)
                composer.updateRememberedValue(disposeEffect)
            }
            @Suppress("UNCHECKED_CAST")
            EffectHandlers.disposableEffect(scope, disposeEffect as Function1<Any?, Any?>, composer)
            // Records this scope's size for the target state
            scopeImpl.sizeMap.put(targetState, (scope as AnimatedVisibilityScopeImpl).size)
            // The item scope is created once per slot and is never rebuilt, even when the inputs
            // change.
            var itemScope = composer.rememberedValue()
            if (itemScope === Composer.Empty) {
                itemScope = AnimatedContentItemScope()
                composer.updateRememberedValue(itemScope)
            }
            content.render(itemScope as AnimatedContentItemScope, targetState, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

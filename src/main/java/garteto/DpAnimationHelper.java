/*
 * Runs a value animation from inside a composition. animateDp wraps a float in zw1 with the
 * ResponseChecks.h converter and the label "DpAnimation". animateValue reads back a state holder,
 * an animatable, a channel and two blocks with composer.K, and builds any of them that come back
 * as the ComposerEmpty.a marker before passing them to composer.g0. A qk effect built from the
 * channel and target goes to CoroutineJobs.i, and a SavingsCoroutine built from the channel,
 * animatable, spec and listener goes to CoroutineJobs.e.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public abstract class DpAnimationHelper
{
    public static final int INITIAL_VALUE;
    
    static {
        INITIAL_VALUE = 0;
        final Object ignored = za7.a;
        ResponseStatusUtils.V(0.0f, 0.0f, new zw1(0.1f), 3);
        Float.floatToRawIntBits(0.5f);
        Float.floatToRawIntBits(0.5f);
        Float.floatToRawIntBits(0.5f);
        Float.floatToRawIntBits(0.5f);
    }
    
    public static final LazyValue animateDp(final float value, final gb6 spec, final q41 composer) {
        return animateValue(new zw1(value), ResponseChecks.h, spec, "DpAnimation", composer, 0);
    }
    
    public static final LazyValue animateValue(final Object targetValue, final AnimationContext converter, final gb6 spec, final String label, final q41 composer, final int flags) {
        // Each K result is compared with the ComposerEmpty.a marker, and a new object is built and
        // passed to g0 only on that marker, so the casts below rely on these reads keeping this
        // order.
        Object stateValue = composer.K();
        final UninitializedMarker empty = ComposerEmpty.a;
        if (stateValue == empty) {
            stateValue = AppContainer.E(null);
            composer.g0(stateValue);
        }
        final LazyValue state = (FlagStateFlow)stateValue;
        Object animatableValue = composer.K();
        if (animatableValue == empty) {
            animatableValue = new AccessFlowViewModel(targetValue, converter, null);
            composer.g0(animatableValue);
        }
        final AccessFlowViewModel animatable = (AccessFlowViewModel)animatableValue;
        final FlagStateFlow updatedListener = AppContainer.M(null, composer);
        final FlagStateFlow updatedSpec = AppContainer.M(spec, composer);
        Object channelValue = composer.K();
        if (channelValue == empty) {
            channelValue = kt7.a(-1, 6, null);
            composer.g0(channelValue);
        }
        final xs0 channel = (xs0)channelValue;
        // The non-short-circuit | makes every composer.h call run on each pass; the send effect is
        // rebuilt whenever their combined result is true or no effect is stored yet.
        final boolean targetChanged = composer.h(channel) | composer.h(targetValue);
        Object sendEffect = composer.K();
        if (targetChanged || sendEffect == empty) {
            sendEffect = new qk(1, channel, targetValue);
            composer.g0(sendEffect);
        }
        CoroutineJobs.i((ou2)sendEffect, composer);
        final boolean changed = composer.h(channel) | composer.h(animatable) | composer.f(updatedSpec) | composer.f(updatedListener);
        Object launchBlock = composer.K();
        if (changed || launchBlock == empty) {
            final SavingsCoroutine block = new SavingsCoroutine(channel, animatable, updatedSpec, updatedListener, null, 0);
            composer.g0(block);
            launchBlock = block;
        }
        CoroutineJobs.e(channel, composer, (Function2)launchBlock);
        final LazyValue value = (LazyValue)state.getValue();
        // A null state value falls back to the animatable's field c.
        return value == null ? animatable.c : value;
    }
}

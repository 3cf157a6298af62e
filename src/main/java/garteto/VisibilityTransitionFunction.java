/*
 * One class that acts as four visibility-animation functions, chosen by variant. Each function
 * reads the enter and exit specs it was built with. Variants 0 and 2 map a transition segment to
 * an animation spec. Variants 1 and 3 map a VisibilityState to a target alpha float. States
 * outside the first three ordinals throw UnmatchedBranchException.
 */
package garteto;

public final class VisibilityTransitionFunction extends ArityLambda implements UnaryFunction {
    public final int variant;
    public final EnterTransitionSpec enter;
    public final ExitTransitionSpec exit;

    public VisibilityTransitionFunction(EnterTransitionSpec enterTransition, ExitTransitionSpec exitTransition, int i) {
        super(1);
        this.variant = i;
        this.enter = enterTransition;
        this.exit = exitTransition;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                TransitionSegment transitionSegment = (TransitionSegment) obj;
                VisibilityState preEnter = VisibilityState.PreEnter;
                VisibilityState visible = VisibilityState.Visible;
                FiniteSpec spec;
                // An entering segment uses the enter spec's own animation spec and an exiting
                // segment uses the exit spec's. If either is missing, or for any other segment,
                // the shared default is used.
                if (transitionSegment.isTransitioning(preEnter, visible)) {
                    TransitionInfo transitionInfo = enter.data.info;
                    if (transitionInfo != null) {
                        spec = transitionInfo.spec;
                        if (spec != null) {
                            return spec;
                        }
                    }
                    spec = TransitionDefaults.defaultSpec;
                } else if (transitionSegment.isTransitioning(visible, VisibilityState.PostExit)) {
                    TransitionInfo transitionInfo = exit.data.info;
                    if (transitionInfo != null) {
                        spec = transitionInfo.spec;
                        if (spec != null) {
                            return spec;
                        }
                    }
                    spec = TransitionDefaults.defaultSpec;
                } else {
                    spec = TransitionDefaults.defaultSpec;
                }
                return spec;
            }
            case 1: {
                // Ordinal 1 always gives 1. Ordinal 0 gives 0 when the enter spec has transition
                // info and 1 otherwise, and ordinal 2 does the same with the exit spec. Example:
                // enter info set and ordinal 0 gives 0, so the view starts transparent.
                int ordinal = ((VisibilityState) obj).ordinal();
                float alpha = 0.0F;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new UnmatchedBranchException(false);
                        }
                        if (exit.data.info == null) {
                            alpha = 1.0F;
                        }
                    } else {
                        alpha = 1.0F;
                    }
                } else if (enter.data.info == null) {
                    alpha = 1.0F;
                }
                return alpha;
            }
            case 2: {
                TransitionSegment transitionSegment = (TransitionSegment) obj;
                VisibilityState preEnter = VisibilityState.PreEnter;
                VisibilityState visible = VisibilityState.Visible;
                SpecBase spec;
                // All three branches return the same default spec, so the segment does not change
                // the result.
                if (transitionSegment.isTransitioning(preEnter, visible)) {
                    spec = TransitionDefaults.defaultSpec;
                } else if (transitionSegment.isTransitioning(visible, VisibilityState.PostExit)) {
                    TransitionData data = exit.data;
                    spec = TransitionDefaults.defaultSpec;
                } else {
                    spec = TransitionDefaults.defaultSpec;
                }
                return spec;
            }
            default: {
                int ordinal = ((VisibilityState) obj).ordinal();
                // Every state with ordinal 0, 1 or 2 gives 1.0; only other ordinals reach the
                // throw.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        throw new UnmatchedBranchException(false);
                    }
                    TransitionData data = exit.data;
                }
                return 1.0F;
            }
        }
    }
}

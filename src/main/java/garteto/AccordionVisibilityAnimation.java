package garteto;

/**
 * Fixed enter and exit transitions for an accordion. Equality covers all five fields.
 */
public final class AccordionVisibilityAnimation {
    public final boolean visible;
    public final ComposeModifier2 modifier;
    public final EnterAnimation enter;
    public final ExitAnimation exit;
    public final String label;

    public AccordionVisibilityAnimation(ComposeModifier2 modifier) {
        EnterAnimation enterBuilder = DefaultTransitions.enter(null, 3);
        // 4294967297L packs the size 1 x 1 into one long
        SizeAnimationSpec enterSpec = ResponseStatusHelper.createSizeSpec(0.0F, 400.0F, new SizeConstraint(4294967297L), 1);
        VerticalAlignment enterKey = Alignments.BOTTOM;
        // With BOTTOM as the key this picks BOTTOM_CENTER. The other branches apply only to other
        // keys.
        BoxAlignment enterAlignment = enterKey.equals(Alignments.TOP)
                ? Alignments.TOP_CENTER
                : (enterKey.equals(Alignments.BOTTOM) ? Alignments.BOTTOM_CENTER : Alignments.CENTER);
        // Enter and exit differ only in the lambda ids 28 and 29.
        TransitionLambda enterTransition = new TransitionLambda(1, 28);
        EnterAnimation enter = enterBuilder.plus(
                new EnterAnimation(new TransitionConfig(null, new SizeChange(enterAlignment, enterTransition, enterSpec), null, null, 59))
        );

        ExitAnimation exitBuilder = DefaultTransitions.exit(null, 3);
        // Same packing as the enter spec: (1L << 32) | 1 = 4294967297.
        SizeAnimationSpec exitSpec = ResponseStatusHelper.createSizeSpec(0.0F, 400.0F, new SizeConstraint(4294967297L), 1);
        VerticalAlignment exitKey = Alignments.BOTTOM;
        BoxAlignment exitAlignment = exitKey.equals(Alignments.TOP)
                ? Alignments.TOP_CENTER
                : (exitKey.equals(Alignments.BOTTOM) ? Alignments.BOTTOM_CENTER : Alignments.CENTER);
        TransitionLambda exitTransition = new TransitionLambda(1, 29);
        ExitAnimation exit = exitBuilder.plus(
                new ExitAnimation(new TransitionConfig(null, new SizeChange(exitAlignment, exitTransition, exitSpec), null, null, 59))
        );

        Intrinsics.q("modifier", modifier);
        // This constructor always yields a visible animation.
        this.visible = true;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.label = "AnimatedVisibility";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccordionVisibilityAnimation)) {
            return false;
        }
        AccordionVisibilityAnimation animation = (AccordionVisibilityAnimation) other;
        return this.visible == animation.visible
                && Intrinsics.areEqual(this.modifier, animation.modifier)
                && Intrinsics.areEqual(this.enter, animation.enter)
                && Intrinsics.areEqual(this.exit, animation.exit)
                && Intrinsics.areEqual(this.label, animation.label);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int base = this.visible ? 1231 : 1237;
        base = base * 31 + this.modifier.hashCode();
        // Hashing uses enter.data and exit.data, while equals compares enter and exit. The two
        // agree only while those types base equality on data.
        base = base * 31 + this.enter.data.hashCode();
        base = base * 31 + this.exit.data.hashCode();
        return base * 31 + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils2.appendTwo(
                new StringBuilder()
                        .append("AccordionVisibilityAnimation(visible=")
                        .append(this.visible)
                        .append(", modifier=")
                        .append(this.modifier)
                        .append(", enter=")
                        .append(this.enter)
                        .append(", exit=")
                        .append(this.exit)
                        .append(", label="),
                this.label,
                ")"
        );
    }
}

/*
 * Bundles the arguments for one animated-visibility call as a value: a visible flag fixed at true,
 * the caller's modifier, enter and exit transitions from AccordionTransitions, and a constant
 * label. Equality, hashing and the string form all cover the same five fields, so two instances
 * built with equal modifiers compare equal and hash alike.
 */
package garteto;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class AccordionVisibilityAnimation {
    public final boolean visible;
    public final Modifier modifier;
    public final EnterTransition enter;
    public final ExitTransition exit;
    public final String label;

    /**
     * The modifier is the only input; every other field is fixed or drawn from
     * AccordionTransitions.
     */
    public AccordionVisibilityAnimation(Modifier modifier) {
        // fadeIn() plus expandVertically from the bottom; exit mirrors it (AccordionTransitions).
        EnterTransition enter = AccordionTransitions.enter();
        ExitTransition exit = AccordionTransitions.exit();

        // Kotlin's null check throws before any field is set, so a null modifier never yields a
        // half-built instance.
        Intrinsics.checkNotNullParameter(modifier, "modifier");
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
        // Compares field by field in declaration order; Intrinsics.areEqual treats two nulls as
        // equal.
        return this.visible == animation.visible
                && Intrinsics.areEqual(this.modifier, animation.modifier)
                && Intrinsics.areEqual(this.enter, animation.enter)
                && Intrinsics.areEqual(this.exit, animation.exit)
                && Intrinsics.areEqual(this.label, animation.label);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each later field
        // is folded in with a multiplier of 31.
        int base = this.visible ? 1231 : 1237;
        base = base * 31 + this.modifier.hashCode();
        // The transitions hash (and compare) by their data.
        base = base * 31 + this.enter.hashCode();
        base = base * 31 + this.exit.hashCode();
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

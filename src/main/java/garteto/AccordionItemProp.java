/*
 * Immutable value holder for one accordion item, carrying a visibility animation, a click callback
 * of type ou2 and a composable content lambda. equals, hashCode and toString also fold in the
 * shared Modifier.Companion, so two instances can differ only in their three fields.
 */
package garteto;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class AccordionItemProp {
    public final AccordionVisibilityAnimation accordionVisibilityAnimation;
    public final ou2 onClick;
    public final ComposableLambda content;

    public AccordionItemProp(AccordionVisibilityAnimation accordionVisibilityAnimation, ou2 onClick, ComposableLambda content) {
        // Only onClick is checked here. The animation and content are stored unchecked, but equals
        // and hashCode call methods on both, so they must be non-null there.
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.accordionVisibilityAnimation = accordionVisibilityAnimation;
        this.onClick = onClick;
        this.content = content;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccordionItemProp)) {
            return false;
        }
        AccordionItemProp accordionItemProp = (AccordionItemProp)object;
        Modifier modifier = Modifier.Companion;
        // This compares the constant Modifier.Companion with itself, so the test always passes and
        // the modifier never makes two instances unequal.
        if (!modifier.equals(modifier)) {
            return false;
        }
        if (!this.accordionVisibilityAnimation.equals(accordionItemProp.accordionVisibilityAnimation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClick, accordionItemProp.onClick)) {
            return false;
        }
        if (!this.content.equals(accordionItemProp.content)) return false;
        return true;
    }

    public final int hashCode() {
        Modifier modifier = Modifier.Companion;
        // Terms are combined with int overflow wrapping. For example, with the modifier, onClick
        // and content hashes all 0 and the animation hash 1, the result is (1 * 31) * 961 * 31 =
        // 923521.
        return this.content.hashCode() + (this.onClick.hashCode() + (this.accordionVisibilityAnimation.hashCode() + (modifier.hashCode() * 31)) * 31) * 961 * 31;
    }

    public final String toString() {
        Modifier modifier = Modifier.Companion;
        AccordionVisibilityAnimation accordionVisibilityAnimation = this.accordionVisibilityAnimation;
        ou2 onClick = this.onClick;
        ComposableLambda content = this.content;
        StringBuilder stringBuilder = new StringBuilder("AccordionItemProp(modifier=");
        stringBuilder.append(modifier);
        stringBuilder.append(", accordionVisibilityAnimation=");
        stringBuilder.append(accordionVisibilityAnimation);
        stringBuilder.append(", onClick=");
        stringBuilder.append(onClick);
        // leadingIcon and trailingIcon are written as literal nulls, because the class holds no
        // such fields.
        stringBuilder.append(", leadingIcon=null, trailingIcon=null, content=");
        stringBuilder.append(content);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}

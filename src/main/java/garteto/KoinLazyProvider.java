/*
 * Supplier that, on each invoke, asks a themed view's Koin instance for the StateHolder2 object in
 * the root scope, with null qualifier and null parameters. caseIndex, given together with the
 * target at construction, decides which view class the target is cast to. Indices 0 to 12, 14 and
 * 15 each name one themed class, and every other value casts to the vertical text view class.
 * Because each branch makes the same lookup, only the cast differs, and an index that does not
 * match the target's class throws ClassCastException on invoke.
 */
package garteto;


import com.ixrilix.common.component.VerticalIxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeConstraintLayout;
import com.ixrilix.common.component.theme.ThemeEditText;
import com.ixrilix.common.component.theme.ThemeFloatingActionButton;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeImageViewStateBased;
import com.ixrilix.common.component.theme.ThemeLinearLayout;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.common.component.theme.ThemeTabLayout;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.common.component.theme.ThemeView;
import com.ixrilix.common.component.theme.ThemedBGTextView;
import com.ixrilix.common.component.theme.revamp.ThemeTabLayoutNew;

public final class KoinLazyProvider implements Supplier {
    /**
     * Must agree with the runtime class of target; both are fixed after construction.
     */
    public final int caseIndex;
    public final Object target;

    /**
     * Nothing is looked up here, and no result is cached, so every invoke performs a fresh lookup
     * through the target.
     */
    public KoinLazyProvider(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The lookup chain is getKoin, then the scope registry, then the root scope, then
                // get by the StateHolder2 Kotlin class.
                return ((ThemeCheckBox) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1:
                return ((ThemeCircleProgressBar) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 2:
                return ((ThemeConstraintLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 3:
                return ((ThemeEditText) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 4:
                return ((ThemeFloatingActionButton) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 5:
                return ((ThemeImageView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 6:
                return ((ThemeImageViewStateBased) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 7:
                return ((ThemeLinearLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 8:
                return ((ThemeRadioButton) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 9:
                return ((ThemeTabLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 10:
                return ((ThemeTabLayoutNew) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 11:
                return ((ThemeTextViewDrawableOnly) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 12:
                return ((ThemeTextViewWithDrawable) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            // Index 13, like 16 to 19, has no case label of its own and reaches the default
            // branch.
            case 14:
                return ((ThemeView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 15:
                return ((ThemedBGTextView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            // Case 20 shares the default branch.
            case 20:
            default:
                return ((VerticalIxriLixTextView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
        }
    }
}

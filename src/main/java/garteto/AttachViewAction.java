/*
 * Callback that links an Android view holder to its layout node in one of three ways, chosen by
 * kind. Kind 0 registers the pair with a ComposeOwner in both lookup maps, adds the holder as a
 * child and makes the wrapped view its child. Kind 1 only calls TypefaceConsumer.attach. Other
 * kinds also attach, flag the owner for layout, refresh the holder's on-screen position and frame
 * time, and re-apply stored insets when either has changed.
 */
package garteto;

import android.view.View;
import android.view.WindowInsets;

public final class AttachViewAction extends LambdaBase implements Continuation3 {
    public final a87 view;
    public final im3 layoutNode;
    /**
     * Branch selector for invoke: 0 registers, 1 attaches, and any other value attaches and
     * refreshes position.
     */
    public final int kind;

    public AttachViewAction(final a87 androidViewHolder, final im3 layoutNode, final int i) {
        super(1);
        this.kind = i;
        this.view = androidViewHolder;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        im3 layoutNode = this.layoutNode;
        a87 androidViewHolder = this.view;
        switch (kind) {
            case 0:
                ou4 owner = (ou4) obj;
                // Owners that are not a ComposeOwner skip registration, but the wrapped view is
                // still added below.
                ComposeOwner composeOwner = owner instanceof ComposeOwner ? (ComposeOwner) owner : null;
                if (composeOwner != null) {
                    // Holder-to-node and node-to-holder maps are both filled, so either side can
                    // be looked up from the other.
                    composeOwner.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().put(androidViewHolder, layoutNode);
                    composeOwner.getAndroidViewsHandler$ui_release().addView(androidViewHolder);
                    composeOwner.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder().put(layoutNode, androidViewHolder);
                    androidViewHolder.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    ViewCompatState.setDelegate(androidViewHolder, new ViewDelegate(composeOwner, layoutNode, composeOwner));
                }
                // The wrapped view is added only when the holder is not already its parent, so
                // running this again does not add it twice.
                if (androidViewHolder.getView().getParent() != androidViewHolder) {
                    androidViewHolder.addView(androidViewHolder.getView());
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                LayoutPlacementHelper placementInteropView = (LayoutPlacementHelper) obj;
                TypefaceConsumer.attach(androidViewHolder, layoutNode);
                return kotlin.Unit.INSTANCE;
            default:
                VisitorContext delegate = (VisitorContext) obj;
                TypefaceConsumer.attach(androidViewHolder, layoutNode);
                ((ComposeOwner) androidViewHolder.s).pendingLayout = true;
                // D is updated in place by getLocationOnScreen, so the old x and y are read out
                // first. Example: (10, 20) before and (10, 25) after gives i2 != iArr[1], and the
                // insets are re-applied.
                int[] iArr = androidViewHolder.D;
                int i = iArr[0];
                int i2 = iArr[1];
                androidViewHolder.getView().getLocationOnScreen(iArr);
                // The previous frame time is saved before E is overwritten with the delegate's
                // frame time.
                long j = androidViewHolder.E;
                long j2 = androidViewHolder.E = delegate.getFrameTime();
                de7 insets = androidViewHolder.F;
                // Re-dispatch insets only when the view moved or its timestamp changed
                if (insets != null && (i != iArr[0] || i2 != iArr[1] || !SizeConstraint.areEqual(j, j2))) {
                    // When the derived WindowInsets is null, nothing is dispatched to the wrapped
                    // view.
                    WindowInsets windowInsets = androidViewHolder.m(insets).g();
                    if (windowInsets != null) {
                        androidViewHolder.getView().dispatchApplyWindowInsets(windowInsets);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

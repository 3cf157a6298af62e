/*
 * Acts as a one-argument function whose behavior depends on the mode given at construction and
 * which works on a stored a87 view. Mode 0 detaches that view. When the argument is a gg, the view
 * is removed from that gg's Android views handler, and both handler maps lose their entries. In
 * every case the view's children are then removed. Any other mode treats the argument as a
 * MotionEvent and forwards it to the view, returning whether the view handled it.
 */
package garteto;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import kotlin.jvm.functions.Function1;

public final class ViewHolderAction extends Lambda implements Function1<Object, Object> {
    public final int mode;
    public final a87 view;

    public ViewHolderAction(a87 viewGroup, int i) {
        super(1);
        this.mode = i;
        this.view = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                ou4 owner = (ou4) obj;
                gg composeView;
                if (owner instanceof gg) {
                    composeView = (gg) owner;
                } else {
                    composeView = null;
                }
                a87 viewGroup = this.view;
                if (composeView != null) {
                    composeView.getAndroidViewsHandler$ui_release().removeViewInLayout(viewGroup);
                    HashMap<im3, ul> layoutNodeToHolder = composeView.getAndroidViewsHandler$ui_release()
                            .getLayoutNodeToHolder();
                    // Removing from holderToLayoutNode first yields the layout node, which is the
                    // key then removed from layoutNodeToHolder, so both maps drop the pair.
                    Object layoutNode = composeView.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().remove(viewGroup);
                    iv6.r(layoutNodeToHolder).remove(layoutNode);
                    viewGroup.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
                viewGroup.removeAllViewsInLayout();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                MotionEvent event = (MotionEvent) obj;
                int actionMasked = event.getActionMasked();
                View view = this.view;
                boolean dispatchTouchEvent;
                switch (actionMasked) {
                    // Actions 0 to 6 are MotionEvent's DOWN through POINTER_UP touch actions;
                    // others, such as hover move (7) or scroll (8), take the generic-motion path.
                    case 0: case 1: case 2: case 3: case 4: case 5: case 6:
                        dispatchTouchEvent = view.dispatchTouchEvent(event);
                        break;
                    default:
                        dispatchTouchEvent = view.dispatchGenericMotionEvent(event);
                        break;
                }
                return dispatchTouchEvent;
            }
        }
    }
}

/*
 * One lambda class with two behaviours, chosen by mode, both acting on a shared DragState. Mode 0
 * flags a drag and runs the state's callback. Any other mode draws the state's group offset by its
 * start point. Both return Unit.
 */
package garteto;


import kotlin.Unit;
public final class DragStateLambda extends LambdaBase implements Continuation3 {
    public final int mode;
    public final DragState owner;

    public DragStateLambda(DragState dragState, int mode) {
        super(1);
        this.mode = mode;
        this.owner = dragState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                // The argument is only cast, not used, yet a non-VObject still throws
                // ClassCastException.
                VObject it = (VObject) p0;
                DragState dragState = this.owner;
                // Set before the callback runs, so the callback already sees dragging as true.
                dragState.dragging = true;
                ((NoArgFunction) dragState.callback).invoke();
                return Unit.INSTANCE;
            default:
                DrawContext scope = (DrawContext) p0;
                DragState dragState2 = this.owner;
                VGroup vGroup = dragState2.group;
                float startX = dragState2.startX;
                float startY = dragState2.startY;
                ImageLoader imageLoader = scope.getImageLoader();
                // Read before save and handed, with the loader, to the finally step.
                long size = imageLoader.getSize();
                imageLoader.getCanvas().save();
                try {
                    ((FeatureHost) imageLoader.host).translate(startX, startY, 0L);
                    // The finally step runs even if the group's draw throws.
                    vGroup.draw(scope);
                } finally {
                    StringFormatter.restore(imageLoader, size);
                }
                return Unit.INSTANCE;
        }
    }
}

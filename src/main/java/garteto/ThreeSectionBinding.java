/*
 * Base data binding for a layout with three sections, top, middle and bottom, each exposed as a
 * RelativeLayout, a RecyclerView and an ImageView. The constructor only stores the view references
 * it is given and passes 0 and the binding component to ViewDataBinding. It binds no data itself.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeSectionBinding extends ViewDataBinding {
    public final ImageView imageBottom;
    public final ImageView imageMiddle;
    public final ImageView imageTop;
    public final RelativeLayout layoutBottom;
    public final RelativeLayout layoutMiddle;
    public final RelativeLayout layoutTop;
    public final RecyclerView recyclerBottom;
    public final RecyclerView recyclerMiddle;
    public final RecyclerView recyclerTop;

    /**
     * The middle section takes its image before its recycler, while the top and bottom sections
     * take the recycler first. Callers must follow this exact order, because swapping views of the
     * same type compiles silently.
     */
    public ThreeSectionBinding(DataBindingComponent bindingComponent, View root, RelativeLayout layoutTopView, RecyclerView recyclerTopView, ImageView imageTopView, RelativeLayout layoutMiddleView, ImageView imageMiddleView, RecyclerView recyclerMiddleView, RelativeLayout layoutBottomView, RecyclerView recyclerBottomView, ImageView imageBottomView) {
        super(0, root, bindingComponent);

        this.layoutTop = layoutTopView;
        this.recyclerTop = recyclerTopView;
        this.imageTop = imageTopView;
        this.layoutMiddle = layoutMiddleView;
        this.imageMiddle = imageMiddleView;
        this.recyclerMiddle = recyclerMiddleView;
        this.layoutBottom = layoutBottomView;
        this.recyclerBottom = recyclerBottomView;
        this.imageBottom = imageBottomView;
    }

}

/*
 * Abstract binding for a labels block that only holds the layout's root, four DpcLabelTextView
 * labels and an expand button image, all fixed at construction.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.dpcnew.widget.DpcLabelTextView;

public abstract class DpcLabelsBinding
extends ViewDataBinding {
    public final AppCompatImageView expandButtonImage;
    public final DpcLabelTextView middleLabel;
    public final DpcLabelTextView topLabel;
    public final ConstraintLayout rootLayout;
    public final DpcLabelTextView summaryLabel;
    public final DpcLabelTextView bottomLabel;

    /**
     * The four labels arrive in top, middle, bottom and summary order and are stored that way; a
     * caller passing them in another order mislabels them without any error.
     */
    public DpcLabelsBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, DpcLabelTextView dpcLabelTextView, DpcLabelTextView dpcLabelTextView2, DpcLabelTextView dpcLabelTextView3, DpcLabelTextView dpcLabelTextView4, AppCompatImageView appCompatImageView) {
        super(0, view, bindingComponent);
        this.rootLayout = constraintLayout;
        this.topLabel = dpcLabelTextView;
        this.middleLabel = dpcLabelTextView2;
        this.bottomLabel = dpcLabelTextView3;
        this.summaryLabel = dpcLabelTextView4;
        this.expandButtonImage = appCompatImageView;
    }
}

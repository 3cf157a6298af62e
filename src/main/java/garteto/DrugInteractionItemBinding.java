package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.drugsearch.api.DrugInteractionItem;

/**
 * Row binding with four text cells and a divider. drugInteraction holds the bound item and is
 * assigned after construction.
 */
public abstract class DrugInteractionItemBinding extends ViewDataBinding3 {
    public final View divider;
    public final AppCompatTextView firstText;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView secondText;
    public DrugInteractionItem drugInteraction;
    public final AppCompatTextView thirdText;

    public DrugInteractionItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, View divider) {
        super(0, root, bindingComponent);

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }
}

/*
 * A view-binding base that holds the views of a drug entry form. It has text inputs for name,
 * dosage, form, quantity, note, price and unit, an autocomplete search field, an image and a
 * progress bar. The constructor passes the view and the binding component to BaseViewHolder2 with
 * 0 as the first argument, then stores each view as given.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;

public abstract class DrugFormBinding extends BaseViewHolder2 {
    public final IxriLixTextInputEditText nameInput;
    public final IxriLixTextInputEditText dosageInput;
    public final IxriLixTextInputEditText formInput;
    public final ImageView drugImage;
    public final IxriLixAutoCompleteTextView searchInput;
    public final IxriLixTextInputEditText quantityInput;
    public final IxriLixTextInputEditText noteInput;
    public final ThemeCircleProgressBar progressBar;
    public final IxriLixTextInputEditText priceInput;
    public final IxriLixTextInputEditText unitInput;

    /**
     * Arguments are positional and seven of them share one input type, so swapping two of them
     * compiles but binds the wrong views.
     */
    public DrugFormBinding(final BindingComponent bindingComponent, final View view, final IxriLixTextInputEditText nameInput, final IxriLixTextInputEditText dosageInput, final IxriLixTextInputEditText formInput, final ImageView drugImage, final IxriLixAutoCompleteTextView searchInput, final IxriLixTextInputEditText quantityInput, final IxriLixTextInputEditText noteInput, final ThemeCircleProgressBar progressBar, final IxriLixTextInputEditText priceInput, final IxriLixTextInputEditText unitInput) {
        super(0, view, bindingComponent);
        this.nameInput = nameInput;
        this.dosageInput = dosageInput;
        this.formInput = formInput;
        this.drugImage = drugImage;
        this.searchInput = searchInput;
        this.quantityInput = quantityInput;
        this.noteInput = noteInput;
        this.progressBar = progressBar;
        this.priceInput = priceInput;
        this.unitInput = unitInput;
    }
}

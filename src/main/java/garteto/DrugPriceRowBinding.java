/*
 * Holds the views of a card row that shows one DrugPriceRow's name, dosage, quantity, price,
 * subtotal and total. Three ConstraintLayout Group views let related sections be shown or hidden
 * as a unit. The abstract bind is left to a subclass, which pushes a row's values into these
 * views; drugPriceRow is not assigned in this class.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

public abstract class DrugPriceRowBinding extends ViewDataBinding3 {
    public final CardView cardView;
    public final Group detailGroup;
    public final Group footerGroup;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dosageText;
    public final Group priceGroup;
    public final AppCompatTextView quantityText;
    public DrugPriceRow drugPriceRow;
    public final ConstraintLayout root;
    public final AppCompatTextView subtotalText;
    public final AppCompatTextView totalText;

    public DrugPriceRowBinding(BindingComponent bindingComponent, View root, ConstraintLayout root2, Group group, Group group2, Group group3, CardView cardView, AppCompatTextView nameText, AppCompatTextView priceText, AppCompatTextView dosageText, AppCompatTextView quantityText, AppCompatTextView subtotalText, AppCompatTextView totalText) {
        super(0, root, bindingComponent);
        // The constructor's parameter order differs from the field order. The first Group goes to
        // priceGroup, the second to detailGroup and the third to footerGroup, so callers must pass
        // them in that order.
        this.root = root2;
        this.priceGroup = group;
        this.detailGroup = group2;
        this.footerGroup = group3;
        this.cardView = cardView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.dosageText = dosageText;
        this.quantityText = quantityText;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
    }

    public abstract void bind(DrugPriceRow drugPriceRow);
}

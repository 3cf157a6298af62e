/*
 * Abstract data binding for one pill identifier list item. It keeps the button, card, pill image
 * and five text views passed to it. Subclasses hold the pillIdentifier and favorite data and
 * implement setFavorite to push them into those views.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;

public abstract class PillIdentifierItemBinding extends ViewDataBinding {
    public final AppCompatImageView ivDrugPill;
    public final IxriLixTextView tvDescription;
    public final IxriLixTextView tvDosage;
    public final IxriLixTextView tvDrugName;
    public final IxriLixTextView tvImprint;
    public final ThemeButton themeButton;
    public final IxriLixCardView cardView;
    public final IxriLixTextView tvManufacturer;
    public PillIdentifier pillIdentifier;
    /**
     * This is boxed, so null is a third state besides true and false, and it must not be unboxed
     * without a check.
     */
    public Boolean favorite;

    /**
     * Callers pass views by position. Several share the type IxriLixTextView, so a reordered
     * parameter list still compiles but binds the wrong views.
     */
    public PillIdentifierItemBinding(DataBindingComponent bindingComponent, View view,
                                        ThemeButton themeButton,
                                        IxriLixCardView cardView,
                                        AppCompatImageView ivDrugPill,
                                        IxriLixTextView tvDescription,
                                        IxriLixTextView tvDosage,
                                        IxriLixTextView tvDrugName,
                                        IxriLixTextView tvImprint,
                                        IxriLixTextView tvManufacturer) {
        super(0, view, bindingComponent);
        // Assignments follow constructor order rather than declaration order, and each view lands
        // in the field of the same name.
        this.themeButton = themeButton;
        this.cardView = cardView;
        this.ivDrugPill = ivDrugPill;
        this.tvDescription = tvDescription;
        this.tvDosage = tvDosage;
        this.tvDrugName = tvDrugName;
        this.tvImprint = tvImprint;
        this.tvManufacturer = tvManufacturer;
    }

    /**
     * Nothing in this class reads favorite, so implementations decide how the value reaches the
     * views.
     */
    abstract public void setFavorite(Boolean fav);
}

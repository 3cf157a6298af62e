package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;

/**
 * Holds the views of one pill identifier item; subclasses supply setFavorite.
 */
public abstract class PillIdentifierItemBinding extends x77 {
    public final AppCompatImageView imageView;
    public final IxriLixTextView nameText;
    public final IxriLixTextView descriptionText;
    public final IxriLixTextView dosageText;
    public final IxriLixTextView priceText;
    public final ThemeButton themeButton;
    public final IxriLixCardView cardView;
    public final IxriLixTextView statusText;
    /**
     * Both stay null from the constructor until they are set.
     */
    public PillIdentifier pillIdentifier;
    public Boolean favorite;

    /**
     * Callers pass views by position. Several share the type IxriLixTextView, so a reordered
     * parameter list still compiles but binds the wrong views.
     */
    public PillIdentifierItemBinding(fk1 bindingComponent, View view,
                                        ThemeButton themeButton,
                                        IxriLixCardView cardView,
                                        AppCompatImageView imageView,
                                        IxriLixTextView nameText,
                                        IxriLixTextView descriptionText,
                                        IxriLixTextView dosageText,
                                        IxriLixTextView priceText,
                                        IxriLixTextView statusText) {
        super(0, view, bindingComponent);
        this.themeButton = themeButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.dosageText = dosageText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    /**
     * The parameter is a Boolean, so null can be passed as well as true and false.
     */
    abstract public void setFavorite(Boolean fav);
}

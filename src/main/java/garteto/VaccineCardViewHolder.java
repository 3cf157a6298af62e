/*
 * Holds the card view and the recommended-vaccine widget for a vaccine card. It passes 0, the root
 * view and the binding component to BaseViewHolder2, and because it is abstract it can only be
 * used through a subclass.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

public abstract class VaccineCardViewHolder extends BaseViewHolder2
{
    public final IxriLixCardView cardView;
    public final VaccineRecommendedWidget recommendedWidget;
    
    public VaccineCardViewHolder(final BindingComponent bindingComponent, final View view, final IxriLixCardView cardView, final VaccineRecommendedWidget recommendedWidget) {
        super(0, view, bindingComponent);
        this.cardView = cardView;
        this.recommendedWidget = recommendedWidget;
    }
}

/*
 * Abstract base for a pharmacy locate list row. It keeps the row's views, which the subclass
 * constructor passes in ready-made, together with the shown result and three state flags.
 * Subclasses put data on screen through bindResult and bindContent and apply the flags through
 * setFavoriteState, setOpenState and setPreferredState. This class only stores references and
 * leaves all binding logic to them.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public abstract class AbstractPharmacyLocateViewHolder extends BaseViewHolder2 {
    public final ThemeButton actionButton;
    // The row's arrow (CompactItemViewHolder hides it); pharmacy_locator_list_item has none, so null.
    public View arrowView;
    public final AppCompatTextView addressView;
    /**
     * Binding of the included header layout, kept beside the row's own views.
     */
    public final PharmacyLocatorItemHeaderBinding binding;
    public final IxriLixCardView cardView;
    public final ThemeTextView directionsView;
    public final AppCompatTextView distanceUnit;
    public final ThemeTextViewWithDrawable distanceView;
    public final ThemeTextViewDrawableOnly favoriteView;
    public final TextView hoursView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView phoneView;
    public final ThemeTextViewWithDrawable statusView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * Stores each view reference as given, with no null checks, and passes a fixed 1, the item
     * view and the binding component to BaseViewHolder2. arrowView is not a parameter, so
     * subclasses set it.
     */
    public AbstractPharmacyLocateViewHolder(BindingComponent dataBindingComponent, View itemView, ThemeButton actionButton, IxriLixCardView cardView, PharmacyLocatorItemHeaderBinding binding, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView addressView, ThemeTextViewWithDrawable statusView, TextView hoursView, AppCompatTextView phoneView, ThemeTextViewWithDrawable distanceView, ThemeTextView directionsView, AppCompatTextView distanceUnit, ThemeTextViewDrawableOnly favoriteView) {
        super(1, itemView, dataBindingComponent);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.binding = binding;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.addressView = addressView;
        this.statusView = statusView;
        this.hoursView = hoursView;
        this.phoneView = phoneView;
        this.distanceView = distanceView;
        this.directionsView = directionsView;
        this.distanceUnit = distanceUnit;
        this.favoriteView = favoriteView;
    }

    /**
     * These are boxed Booleans, so each flag can be null as well as true or false, and the
     * matching setter takes the same type.
     */
    public Boolean preferredState;
    public StateHolder2 stateHolder;
    /**
     * bindResult receives a PharmacyLocateResult, but whether it is stored here is left to the
     * subclass.
     */
    public PharmacyLocateResult pharmacyLocateResult;

    /**
     * Takes no arguments, so an implementation can only work from what the holder already has.
     */
    public abstract void bindContent();

    public abstract void bindResult(PharmacyLocateResult result);

    public Boolean favoriteState;
    public Boolean openState;

    public abstract void setFavoriteState(Boolean favorite);

    public abstract void setOpenState(Boolean open);

    public abstract void setPreferredState(Boolean preferred);
}

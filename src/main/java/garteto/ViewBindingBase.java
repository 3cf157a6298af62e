package garteto;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;

/**
 * The base of the bindings that share this name: the pharmacy card (PharmacyItemBinding, the
 * savings pharmacy widget's binding), the friend request row and the sort row. The pharmacy card's
 * views are kept for the widget; the other layouts leave them null.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final Group mapRow;
    public final ThemeImageView icon;
    public final ThemeImageView pharmacyRow;
    public final AppCompatTextView addressView;
    public final AppCompatTextView phoneView;
    public final IxriLixTextView bestPriceBadge;
    public final ThemeTextView changeButton;
    public final AppCompatTextView distanceView;
    public final AppCompatTextView pharmacyNameView;
    public final DpcMailOrderLinkWidget mailOrderLink;

    /** The pharmacy card, its views in the generated order (group3 ... widget_mail_order_link). */
    protected ViewBindingBase(Object bindingComponent, View root, Group mapRow, ThemeImageView icon, ThemeImageView pharmacyRow, AppCompatTextView addressView, AppCompatTextView phoneView, IxriLixTextView bestPriceBadge, ThemeTextView changeButton, AppCompatTextView distanceView, AppCompatTextView pharmacyNameView, DpcMailOrderLinkWidget mailOrderLink) {
        super(0, root, bindingComponent);
        this.mapRow = mapRow;
        this.icon = icon;
        this.pharmacyRow = pharmacyRow;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.bestPriceBadge = bestPriceBadge;
        this.changeButton = changeButton;
        this.distanceView = distanceView;
        this.pharmacyNameView = pharmacyNameView;
        this.mailOrderLink = mailOrderLink;
    }

    /** The friend request row; no caller reads its views through this base. */
    protected ViewBindingBase(Object bindingComponent, View root, RelativeLayout accept, RelativeLayout buttons, IxriLixTextView name, IxriLixTextView email) {
        this(bindingComponent, root, null, null, null, null, null, null, null, null, null, null);
    }

    /** The sort row; no caller reads its views through this base. */
    protected ViewBindingBase(Object bindingComponent, View root, AppCompatImageView tickMark, AppCompatTextView sortName) {
        this(bindingComponent, root, null, null, null, null, null, null, null, null, null, null);
    }
}

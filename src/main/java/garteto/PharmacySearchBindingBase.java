package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixEditText;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

/**
 * Views of the pharmacy search layout (pharmacy_search_fragment): the city or zip code field, the
 * pharmacy name field and the locate-me control. PharmacySearchBinding passes them in.
 */
public abstract class PharmacySearchBindingBase extends BaseViewHolder2 {
    public final IxriLixEditText etCity;
    public final IxriLixEditText etPharmacy;
    public final ThemeTextViewWithDrawable ivLocation;

    public PharmacySearchBindingBase(Object bindingComponent, View root, IxriLixEditText etCity, IxriLixEditText etPharmacy,
            ThemeTextViewWithDrawable ivLocation) {
        // The layout observes no fields.
        super(0, root, bindingComponent);
        this.etCity = etCity;
        this.etPharmacy = etPharmacy;
        this.ivLocation = ivLocation;
    }
}

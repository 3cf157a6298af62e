package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.AddressItem;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

/**
 * Constructor order is button, input, input layout, dropdown, title, error, description, footer.
 * Three arguments share IxriLixTextView, so a swap among them still compiles. viewModel stays
 * null until assigned.
 */
public abstract class PriorAuthFormBinding extends ViewDataBinding {
    public final PriorAuthDropdown dropdownField;
    public final ThemeTextView errorText;
    public final IxriLixTextView footerText;
    public final IxriLixTextView descriptionText;
    public final PriorAuthInput inputField;
    public final PriorAuthInputLayout inputLayout;
    public final ThemeButton submitButton;
    public final IxriLixTextView titleText;
    public SubmitOrderViewModel viewModel;

    public PriorAuthFormBinding(DataBindingComponent bindingComponent, View view, ThemeButton themeButton, PriorAuthInput priorAuthInput, PriorAuthInputLayout priorAuthInputLayout, PriorAuthDropdown priorAuthDropdown, IxriLixTextView ixriLixTextView, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView2, IxriLixTextView ixriLixTextView3) {
        super(4, view, bindingComponent);
        this.submitButton = themeButton;
        this.inputField = priorAuthInput;
        this.inputLayout = priorAuthInputLayout;
        this.dropdownField = priorAuthDropdown;
        this.titleText = ixriLixTextView;
        this.errorText = themeTextView;
        this.descriptionText = ixriLixTextView2;
        this.footerText = ixriLixTextView3;
    }

    /** The submit-order screen's shipping options list. */
    public static final class PriorAuthDropdown {
        public final RecyclerView recyclerView;

        public PriorAuthDropdown(View options) {
            this.recyclerView = options.findViewById(R.id.recycler_view);
        }
    }

    /**
     * The submit-order screen's shipping address row (its tap opens the address list): the address
     * lines and the city, state and zip, as the address list's rows show them.
     */
    public static final class PriorAuthInputLayout {
        public final TextView addressText;
        public final TextView cityText;

        public PriorAuthInputLayout(View row) {
            this.addressText = row.findViewById(R.id.tv_address_line_1);
            this.cityText = row.findViewById(R.id.tv_address_line_2);
        }

        /** Shows the address as AddressItemBinding joins it. */
        public void bind(AddressItem address) {
            String address1 = address.getAddress1();
            String address2 = address.getAddress2();
            String zip = CommonUtils.getZipPrefix(address.getZipcode());
            addressText.setText((address1 != null ? address1 : addressText.getResources().getString(R.string.na_only)) + " " + (address2 != null ? address2 : ""));
            cityText.setText((address.getCity() != null ? address.getCity() : "") + " " + (address.getState() != null ? address.getState() : "") + " " + (zip != null ? zip : ""));
        }
    }

    /**
     * The submit-order screen's payment method row: the card's name, its type and masked number,
     * its expiry, and the card-type and FSA icons (the screen sets both icons itself).
     */
    public static final class PriorAuthInput {
        public final ImageView cardIconView;
        public final ImageView fsaIconView;
        public final TextView cardNameText;
        public final TextView cardDetailsText;
        public final TextView expiryText;

        public PriorAuthInput(View row) {
            this.cardIconView = row.findViewById(R.id.iv_card_type);
            this.fsaIconView = row.findViewById(R.id.iv_fsa_card);
            this.cardNameText = row.findViewById(R.id.tv_consumer_name);
            this.cardDetailsText = row.findViewById(R.id.tv_card_details);
            this.expiryText = row.findViewById(R.id.tv_card_number);
        }

        /** Shows the method's texts as the payment method list's cards do. */
        public void bind(PaymentMethodsModel method) {
            String notAvailable = cardNameText.getResources().getString(R.string.na_only);
            String name = method.getCardName();
            String type = method.getCardType();
            String number = method.getSecureCardNumber();
            String expiration = method.getCardExpiration();
            cardNameText.setText(name != null ? name : notAvailable);
            cardDetailsText.setText((type != null ? type : notAvailable) + " " + (number != null ? number : ""));
            expiryText.setText(String.format("Expires %1s", expiration != null ? expiration : notAvailable));
        }
    }
}

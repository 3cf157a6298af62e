package garteto;

import kotlin.text.StringsKt;
import org.koin.core.Koin;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;
import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/*
 * The payment card rows (view mode 1) of SelectionListAdapter's onBindViewHolder, moved out of it
 * unchanged. No code in the tree creates a SelectionListAdapter for payment cards, so this file
 * stays out of the build (README's list).
 */
public final class SelectionListAdapterUncreated {
    public final Object context;
    public Object items;
    public final Object viewModel;

    public SelectionListAdapterUncreated(Object context, Object items, Object viewModel) {
        this.context = context;
        this.items = items;
        this.viewModel = viewModel;
    }

    public final void onBindViewHolder(PagingSourceBase viewHolder, int i) {
        // 8 is View.GONE; the FSA badge stays hidden unless the card is flagged.
        int fsaVisibility = 8;
        Object context2 = this.context;
        Object viewModel2 = this.viewModel;
        PaymentCardViewHolder cardHolder = (PaymentCardViewHolder) viewHolder;
        Context cardContext = (Context) context2;
        PaymentsCardItemBinding binding = cardHolder.binding;
        IxriLixTextView primaryLabel = binding.tvPrimary;
        ImageView cardTypeImage = binding.ivCardType;
        primaryLabel.setTextColor(((SettingsRepository) (StateHolder2) ((ym3) viewModel2).getValue()).getPrimaryColor());
        TextView cardNumberText = binding.tvCardNumber;
        ArrayList cards = (ArrayList) this.items;
        PaymentMethodsModel model = (PaymentMethodsModel) cards.get(i);
        cardNumberText.setText(model.getCardType() + " " + CommonUtils.valueOrNotAvailable(model.getSecureCardNumber()));
        Boolean defaultCard = ((PaymentMethodsModel) cards.get(i)).getDefaultCard();
        ee3.n(defaultCard);
        // The default card shows the "primary" label. Others use 4 (View.INVISIBLE), so
        // the label still takes its space in the layout.
        if (defaultCard) {
            primaryLabel.setVisibility(0);
            primaryLabel.setText(cardContext != null ? cardContext.getString(R.string.primary) : null);
        } else {
            primaryLabel.setVisibility(4);
        }
        ImageView fsaImage = binding.ivFsaCard;
        PaymentMethodsModel model1 = (PaymentMethodsModel) cards.get(i);
        if (model1 != null) {
            Boolean fsaCard = model1.getFsaCard();
            ee3.n(fsaCard);
            if (fsaCard) {
                fsaVisibility = 0;
            }
        }
        fsaImage.setVisibility(fsaVisibility);
        String cardName = CommonUtils.valueOrNotAvailable(((PaymentMethodsModel) cards.get(i)).getCardName());
        String cardExpiration = ((PaymentMethodsModel) cards.get(i)).getCardExpiration();
        String expirationDate = CommonUtils.valueOrNotAvailable(cardExpiration);
        // The NA check ignores case. Otherwise the month is zero-padded when the value
        // splits into exactly two parts on "/": "3/27" → "03/27". A non-numeric month
        // makes Integer.parseInt throw.
        if (!StringsKt.equals(cardExpiration, cardContext != null ? cardContext.getString(R.string.na_only) : null, true)) {
            String[] parts = (String[]) StringsKt.split(expirationDate, new String[]{"/"}, false, 0).toArray(new String[0]);
            if (parts.length == 2) {
                expirationDate = CommonUtils2.concat3(String.format(Locale.US, "%02d",
                        Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt(parts[0]))}, 1)), "/",
                        parts[1]);
            }
        }
        // Builds the card name and an "Expires <date>" line from an indented template
        // passed through trimIndent.
        String details = StringsKt.trimIndent("\n            " + cardName + "\n            Expires " + expirationDate + "\n            ");
        binding.tvCardDetails.setText(details);
        String cardType = CommonUtils.valueOrNotAvailable(((PaymentMethodsModel) cards.get(i)).getCardType());
        // The NA comparison here is case-sensitive, while the brand names below ignore
        // case. Any unrecognised card type gets the Mastercard image.
        if (cardType.equals(cardContext != null ? cardContext.getString(R.string.na_only) : null)) {
            cardTypeImage.setImageResource(R.drawable.ic_card_placeholder);
        } else if (cardType.equalsIgnoreCase("AMERICAN EXPRESS")) {
            cardTypeImage.setImageResource(R.drawable.ic_american_express);
        } else if (cardType.equalsIgnoreCase("DISCOVER")) {
            cardTypeImage.setImageResource(R.drawable.ic_discover);
        } else if (cardType.equalsIgnoreCase("VISA")) {
            cardTypeImage.setImageResource(R.drawable.ic_visa);
        } else {
            cardTypeImage.setImageResource(R.drawable.ic_mastercard);
        }
        // The click listener carries this row's position i.
        binding.cardContainer.setOnClickListener(new PositionClickListener(this, i, 2));
        return;
    }
}

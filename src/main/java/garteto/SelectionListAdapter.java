/*
 * Drives three RecyclerView lists from one class: each method switches on viewMode and casts the
 * shared Object fields to what that mode holds. onCreateViewHolder inflates a per-mode layout and
 * wraps it in a per-mode holder, onBindViewHolder fills the holder from consumers, cards or filter
 * options, and getItemCount sizes each list. Modes 0 and 1 read a settings object from the lazy
 * built with LazyInjector; mode 2 reads its options from the filter view model's state flow.
 */
package garteto;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.koin.core.Koin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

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
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * One adapter for three lists, chosen by viewMode in the constructor: 0 consumers, 1 payment
 * cards, 2 prescription filter options. Fields change type by mode. In mode 0, context holds the
 * consumer list and items the cached LayoutInflater. In mode 2, items holds the filter view model
 * and viewModel the filter key. The account's payment tab (CardPaymentTarget) creates mode 1,
 * its listener; a card row's click opens that card's update (PositionClickListener kind 2).
 */
public final class SelectionListAdapter extends RecyclerAdapterBase implements KoinComponent {
    public final Object context;
    public Object items;
    public Object listener;
    public final Object viewModel;
    /**
     * Set once by whichever constructor runs and never changed, so each instance serves one list
     * kind.
     */
    public final int viewMode;

    /**
     * A null list is replaced by an empty one, so mode 0 never reads a null list.
     */
    public SelectionListAdapter(ArrayList list) {
        this.viewMode = 0;
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjector(this, 7));
        this.context = list == null ? new ArrayList<>() : list;
    }

    public SelectionListAdapter(Context context, ArrayList items) {
        this.viewMode = 1;
        this.context = context;
        this.items = items;
        // The given context may be null; the bind code checks it before reading strings.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjector(this, 29));
    }

    public SelectionListAdapter(Context context, PrescriptionFilterViewModel filterViewModel, FilterSelectionListener listener) {
        this.viewMode = 2;
        this.context = context;
        this.items = filterViewModel;
        this.listener = listener;
        // Mode 2 builds no lazy; the key is fixed to "pharmacy", and the filter view model's
        // pharmacy options feed the list.
        this.viewModel = "pharmacy";
    }

    @Override
    public final int getItemCount() {
        switch (this.viewMode) {
            case 0: {
                List list = (List) this.context;
                // When dependent access is off, one extra row is added for adding users; e.g. 3
                // entries give 4 rows with it off and 3 with it on.
                return !((SettingsRepository) (StateHolder2) ((Lazy) viewModel).getValue()).isDependentAccessEnabled() ? list.size() + 1 : list.size();
            }
            case 1:
                return ((ArrayList) items).size();
            default: {
                List value = (List) ((PrescriptionFilterViewModel) items).pharmacyOptionsLive.stateFlow.getValue();
                // A null option list counts as empty.
                return value != null ? value.size() : 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(PagingSourceBase viewHolder, int i) {
        int mode = this.viewMode;
        // Starts as View.GONE (8) and becomes View.VISIBLE (0) only for an FSA card.
        int fsaVisibility = 8;
        Object context2 = this.context;
        Object viewModel2 = this.viewModel;
        switch (mode) {
            case 0: {
                ConsumerViewHolder consumerHolder = (ConsumerViewHolder) viewHolder;
                List list = (List) context2;
                PaymentsCardItemBinding binding = consumerHolder.binding;
                try {
                    // Positions at or past the list size are the extra add-users row counted by
                    // getItemCount.
                    if (i < list.size()) {
                        List<Consumer> consumers = ((Datum) list.get(i)).getConsumers();
                        Intrinsics.checkNotNull(consumers);
                        // Only the first consumer of each entry is shown; a null or empty
                        // consumers list throws into the catch below.
                        Consumer consumer = consumers.get(0);
                        String firstName = consumer.component1();
                        String lastName = consumer.component2();
                        StringBuilder builder = new StringBuilder();
                        // A space follows the first name only when it is non-empty; e.g. an empty
                        // first name and last name "lee" give "lee", while "ann" with an empty
                        // last name gives "ann ".
                        if (!TextUtils.isEmpty(firstName)) {
                            builder.append(firstName);
                            builder.append(" ");
                        }
                        if (!TextUtils.isEmpty(lastName)) {
                            builder.append(lastName);
                        }
                        binding.tvConsumerName.setText(CommonUtils.capitalizeWords(builder.toString()));
                        binding.tvConsumerName.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.primary_gray));
                        binding.ivAddUser.setVisibility(View.GONE);
                    } else {
                        // The add row uses the settings' primary color, a fixed label and a
                        // visible add icon.
                        binding.tvConsumerName.setTextColor(((SettingsRepository) (StateHolder2) ((Lazy) viewModel2).getValue()).getPrimaryColor());
                        binding.tvConsumerName.setText("Add Other Users");
                        binding.ivAddUser.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // a row that cannot be bound is left as it is
                }
                return;
            }
            case 1: {
                PaymentCardViewHolder cardHolder = (PaymentCardViewHolder) viewHolder;
                Context cardContext = (Context) context2;
                PaymentsCardItemBinding binding = cardHolder.binding;
                IxriLixTextView primaryLabel = binding.tvPrimary;
                ImageView cardTypeImage = binding.ivCardType;
                primaryLabel.setTextColor(((SettingsRepository) (StateHolder2) ((Lazy) viewModel2).getValue()).getPrimaryColor());
                TextView cardNumberText = binding.tvCardNumber;
                ArrayList cards = (ArrayList) this.items;
                PaymentMethodsModel model = (PaymentMethodsModel) cards.get(i);
                // Shows the card type, a space, then the secure number or valueOrNotAvailable's
                // substitute.
                cardNumberText.setText(model.getCardType() + " " + CommonUtils.valueOrNotAvailable(model.getSecureCardNumber()));
                Boolean defaultCard = ((PaymentMethodsModel) cards.get(i)).getDefaultCard();
                // A null defaultCard throws here instead of being treated as false.
                Intrinsics.checkNotNull(defaultCard);
                if (defaultCard) {
                    primaryLabel.setVisibility(View.VISIBLE);
                    primaryLabel.setText(cardContext != null ? cardContext.getString(R.string.primary) : null);
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE.
                    primaryLabel.setVisibility(View.INVISIBLE);
                }
                ImageView fsaImage = binding.ivFsaCard;
                PaymentMethodsModel model1 = (PaymentMethodsModel) cards.get(i);
                if (model1 != null) {
                    Boolean fsaCard = model1.getFsaCard();
                    Intrinsics.checkNotNull(fsaCard);
                    if (fsaCard) {
                        fsaVisibility = 0;
                    }
                }
                fsaImage.setVisibility(fsaVisibility);
                String cardName = CommonUtils.valueOrNotAvailable(((PaymentMethodsModel) cards.get(i)).getCardName());
                String cardExpiration = ((PaymentMethodsModel) cards.get(i)).getCardExpiration();
                String expirationDate = CommonUtils.valueOrNotAvailable(cardExpiration);
                // The expiry is reformatted only when the raw value is not the na_only string,
                // ignoring case; with a null context it is compared with null instead.
                if (!StringsKt.equals(cardExpiration, cardContext != null ? cardContext.getString(R.string.na_only) : null, true)) {
                    String[] parts = StringsKt.split(expirationDate, new String[]{"/"}, false, 0).toArray(new String[0]);
                    // Only a value with exactly one slash is rewritten, padding the month to two
                    // digits in Locale.US; e.g. "3/27" becomes "03/27" and "12/2027" stays
                    // "12/2027". A non-numeric month makes parseInt throw.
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
                // Icon choice: the na_only string (exact match) gives the placeholder; AMERICAN
                // EXPRESS, DISCOVER and VISA match ignoring case; any other type, e.g. "JCB", gets
                // the Mastercard icon.
                String cardType = CommonUtils.valueOrNotAvailable(((PaymentMethodsModel) cards.get(i)).getCardType());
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
                // The listener captures the position as bound, so it refers to that index until
                // the row is rebound.
                binding.cardContainer.setOnClickListener(new PositionClickListener(this, i, 2));
                return;
            }
            default: {
                FilterViewHolder filterHolder = (FilterViewHolder) viewHolder;
                String filterKey = (String) viewModel2;
                PrescriptionFilterViewModel filterViewModel = (PrescriptionFilterViewModel) this.items;
                // getItemCount returns 0 for a null list, so a bind normally sees a non-null list;
                // a null here throws.
                Object value = filterViewModel.pharmacyOptionsLive.stateFlow.getValue();
                Intrinsics.checkNotNull(value);
                String option = (String) ((List) value).get(i);
                PaymentsCardItemBinding binding = filterHolder.binding;
                binding.filterText.setTextColor(((Context) context2).getColor(R.color.black_two));
                ThemeTextViewWithDrawablePrescriptionFilter filter = binding.filterText;
                // The "Select All" row is selected when isAllSelected reports so for the key and
                // the current option list; any other row when its option is among the selected
                // values for the key.
                filter.setSelected(Intrinsics.areEqual(option, "Select All")
                        ? filterViewModel.isAllSelected(filterKey, (List) filterViewModel.pharmacyOptionsLive.stateFlow.getValue())
                        : filterViewModel.getSelectedValues(filterKey).contains(option));
                filter.setText(CommonUtils.capitalizeWords(option, null));
                // The click listener carries this row's option text.
                filter.setOnClickListener(new ActionClickListener4(20, this, option));
                return;
            }
        }
    }

    @Override
    public final Koin getKoin() {
        // Every mode returns the same KoinHolder.get().
        switch (this.viewMode) {
            case 0:
                return KoinHolder.get();
            case 1:
                return KoinHolder.get();
            default:
                return KoinHolder.get();
        }
    }

    @Override
    public final PagingSourceBase onCreateViewHolder(ViewGroup viewGroup, int item) {
        switch (this.viewMode) {
            case 0: {
                // The inflater is created on the first mode-0 call and cached in items for later
                // rows.
                if ((LayoutInflater) this.items == null) {
                    this.items = LayoutInflater.from(viewGroup.getContext());
                }
                LayoutInflater inflater = (LayoutInflater) this.items;
                Intrinsics.checkNotNull(inflater);
                PaymentsCardItemBinding inflated = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_consumers_item, viewGroup, false);
                PaymentsCardItemBinding binding = inflated;
                return new ConsumerViewHolder(this, binding);
            }
            case 1: {
                PaymentsCardItemBinding binding = (PaymentsCardItemBinding) BindingInflater.inflate(viewGroup,
                        R.layout.payments_card_item, viewGroup, false, "inflate(...)");
                // The binding is attached after the holder is built from its root view.
                PaymentCardViewHolder holder = new PaymentCardViewHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            }
            default: {
                // Inflates with the adapter's stored context rather than the parent's.
                PaymentsCardItemBinding inflated = DataBindingUtil.inflate(LayoutInflater.from((Context) this.context),
                        R.layout.prescription_filter_item, viewGroup, false);
                PaymentsCardItemBinding binding = inflated;
                return new FilterViewHolder(binding);
            }
        }
    }
}

/*
 * Shows one dependent profile: the first consumer's name and email, plus the profile's end date
 * when it formats to a non-empty string. The constructor stores the profile and sets up a lazy
 * formatter view model. setupViews reads only that stored profile and fills the bound views;
 * observeViewModel does nothing. The expiry container is hidden or shown depending on the
 * formatted date.
 */
package garteto;

import android.view.View;
import com.ixrilix.modules.useraccount.models.response.Consumer;
import com.ixrilix.modules.useraccount.models.response.Datum;

import java.util.List;

public final class DependentProfileFragment extends BaseFragment {
    /**
     * Lazy holder for the formatter view model; it is only forced when setupViews reads an end
     * date.
     */
    public final Object dateFormatter$delegate;
    public final Datum profile;

    public DependentProfileFragment(Datum profile) {
        super();
        // A null profile fails here, so setupViews can read it without checks.
        NullChecks.checkParameter("profile", profile);
        this.profile = profile;
        this.dateFormatter$delegate = LazyFactory.create(LazyMode.NONE, new ViewModelInitializer(this, new LazyProvider2(14, this), 25));
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_dependet_adapter;
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void setupViews() {
        Datum datum = this.profile;
        List<Consumer> consumers = datum.getConsumers();
        String str = "";
        String firstName = "";
        // Only the first consumer counts; a null or empty list, a null first entry or a null field
        // each leave the empty-string default.
        if (consumers != null && !consumers.isEmpty()) {
            Consumer consumer = consumers.get(0);
            if (consumer != null) {
                String firstName2 = consumer.getFirstName();
                if (firstName2 != null) {
                    firstName = firstName2;
                }
            }
        }
        List<Consumer> consumers2 = datum.getConsumers();
        String lastName = "";
        if (consumers2 != null && !consumers2.isEmpty()) {
            Consumer consumer2 = consumers2.get(0);
            if (consumer2 != null) {
                String lastName2 = consumer2.getLastName();
                if (lastName2 != null) {
                    lastName = lastName2;
                }
            }
        }
        // If both names are missing this gives a single space " ", which is then passed to
        // capitalize.
        String str2 = firstName + " " + lastName;
        String str3 = TextCase.capitalize(str2, null);
        // Asserts that the capitalized text is non-null before it reaches the view.
        NullChecks.checkExpressionValue("capitalizeFully(...)", str3);
        List<Consumer> consumers3 = datum.getConsumers();
        if (consumers3 != null && !consumers3.isEmpty()) {
            Consumer consumer3 = consumers3.get(0);
            if (consumer3 != null) {
                String email = consumer3.getEmail();
                if (email != null) {
                    str = email;
                }
            }
        }
        ((DependentProfileBinding) getBinding()).nameView.setText(str3);
        ((DependentProfileBinding) getBinding()).email.setText(str);
        String endDate = datum.getEndDate();
        String formatDate = null;
        // Reading the lazy value initializes the formatter before formatting
        if (endDate != null && (DependentViewModel) ((kotlin.Lazy) this.dateFormatter$delegate).getValue() != null) {
            formatDate = DependentViewModel.formatDate(endDate);
        }
        // A missing end date or an empty format result hides the row and returns before expireDate
        // is written.
        if (formatDate == null || formatDate.length() == 0) {
            ((DependentProfileBinding) getBinding()).expiryContainer.setVisibility(View.GONE);
            return;
        }
        ((DependentProfileBinding) getBinding()).expiryContainer.setVisibility(View.VISIBLE);
        ((DependentProfileBinding) getBinding()).expireDate.setText(formatDate);
    }
}

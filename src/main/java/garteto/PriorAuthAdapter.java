/*
 * Fills a recycler list with one row per entry of the prior-authorization data's summary list.
 * onCreateViewHolder inflates a single layout and stores its binding on the holder, and
 * onBindViewHolder reads the entry at the bound position field by field, passing values through
 * CommonUtils.valueOrNotAvailable. Rows at paSectionPosition and appealSectionPosition also show a
 * section header and a linked description. The entry's status decides the id heading, the shown
 * label and its color, and whether the fills and expiry lines appear. Settings and colors come
 * from one lazily resolved object shared by all bindings.
 */
package garteto;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilix.IxriLix;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PrescriptionsResponse;
import com.ixrilix.modules.drugsearch.api.NdcDrugDetail;
import com.ixrilix.modules.priorauth.models.PriorAuthDataModel;
import com.ixrilix.modules.priorauth.models.PriorAuthIdentifierModel;
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;

import java.util.ArrayList;
import java.util.Arrays;

public final class PriorAuthAdapter extends RecyclerAdapterBase implements KoinComponent {
    public PriorAuthItemListener listener;
    public final PriorAuthDataModel priorAuthData;
    public final int paSectionPosition;
    public final int appealSectionPosition;
    /**
     * Typed as Object and cast to kotlin.Lazy at each use; its value is cast both to
     * SettingsRepository and to StateHolder2, so the resolved object must be both.
     */
    public final Object settingsLazy;

    public PriorAuthAdapter(PriorAuthDataModel priorAuthDataModel, int paSectionPosition, int appealSectionPosition) {
        this.priorAuthData = priorAuthDataModel;
        this.paSectionPosition = paSectionPosition;
        this.appealSectionPosition = appealSectionPosition;
        // With LazyMode.SYNCHRONIZED the value is resolved on the first getValue call, and that
        // same object is returned to every later call.
        this.settingsLazy = Lazies.lazy(LazyMode.SYNCHRONIZED, new DependencyProvider2(this, 6));
    }

    /**
     * Zero when the data model or its summary list is null, so an adapter built with null data
     * shows an empty list.
     */
    @Override
    public final int getItemCount() {
        ArrayList<PriorAuthSummaryInfoModel> paSummaryInfo;
        PriorAuthDataModel priorAuthDataModel = this.priorAuthData;
        if (priorAuthDataModel == null || (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) == null) {
            return 0;
        }
        return paSummaryInfo.size();
    }

    /**
     * Data is read with position, while the section checks use getAdapterPosition(). Each field
     * repeats the null-guarded walk down to the summary entry, and get(position) needs position
     * below the list size reported by getItemCount.
     */
    @Override
    public final void onBindViewHolder(PagingSourceBase holder, int position) {
        PriorAuthViewHolder viewHolder = (PriorAuthViewHolder) holder;
        PriorAuthListItemBinding binding = viewHolder.binding;
        View root = binding.root;
        TextView stateTv = binding.statusText;
        TextView heading = binding.idLabelText;
        IxriLixTextView daysLeftTv = binding.expiresText;
        IxriLixTextView authorizedFills = binding.fillsRemainingText;
        IxriLixTextView header = binding.sectionHeaderText;
        IxriLixTextView description = binding.sectionDescriptionText;
        Context context2 = root.getContext();
        // Rows are recycled, so the header views are shown or hidden on every bind; without the
        // else a reused row could keep a stale section header.
        if (this.paSectionPosition == viewHolder.getAdapterPosition()) {
            header.setVisibility(View.VISIBLE);
            header.setText("Prior Authorizations");
            description.setVisibility(View.VISIBLE);
            IxriLix ixriLix = IxriLix.instance;
            // The PA description is linked only when the app-wide paLettersEnabled flag is on and
            // the paLetters suppression value is not 1; a null value counts as not suppressed.
            if (AppContext.get().paLettersEnabled) {
                Integer paLetters = ((SettingsRepository) ((kotlin.Lazy) this.settingsLazy).getValue()).getFeatureSuppression().getPaLetters();
                if (paLetters == null || paLetters.intValue() != 1) {
                    SpannableString spannableString = new SpannableString(context2.getString(R.string.pa_section_desc));
                    // The last 10 characters become a SectionLinkSpan (0 here, 1 for appeals) and
                    // take the primary color, so the description string must be at least 10
                    // characters long or setSpan throws. Flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(new SectionLinkSpan(context2, 0), spannableString.length() - 10, spannableString.length(), 33);
                    spannableString.setSpan(new ForegroundColorSpan(((StateHolder2) ((kotlin.Lazy) this.settingsLazy).getValue()).getPrimaryColor()), spannableString.length() - 10, spannableString.length(), 0);
                    description.setText(spannableString);
                    // LinkMovementMethod is what routes taps on the TextView to any ClickableSpan
                    // in its text.
                    description.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    description.setText(context2.getString(R.string.pa_section_desc_without_pa_letters_content));
                }
            } else {
                description.setText(context2.getString(R.string.pa_section_desc_without_pa_letters_content));
            }
        } else {
            header.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
        }
        // Runs after the PA block, so a row matching both positions ends with the Appeals header;
        // rows matching neither were already hidden by the PA block's else.
        if (this.appealSectionPosition == viewHolder.getAdapterPosition()) {
            header.setVisibility(View.VISIBLE);
            header.setText("Appeals");
            description.setVisibility(View.VISIBLE);
            SpannableString spannableString2 = new SpannableString(context2.getString(R.string.appeal_section_desc));
            spannableString2.setSpan(new SectionLinkSpan(context2, 1), spannableString2.length() - 10, spannableString2.length(), 33);
            spannableString2.setSpan(new ForegroundColorSpan(((StateHolder2) ((kotlin.Lazy) this.settingsLazy).getValue()).getPrimaryColor()), spannableString2.length() - 10, spannableString2.length(), 0);
            description.setText(spannableString2);
            description.setMovementMethod(LinkMovementMethod.getInstance());
        }
        PriorAuthDataModel priorAuthDataModel = this.priorAuthData;
        ArrayList<PriorAuthSummaryInfoModel> paSummaryInfo;
        PriorAuthSummaryInfoModel summary;
        TextView textView = binding.labelNameText;
        String str;
        // Each lookup yields null when the data, the list or the entry is missing, and that null
        // then goes to valueOrNotAvailable.
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null) {
            str = summary.getLabelName();
        } else {
            str = null;
        }
        textView.setText(CommonUtils.valueOrNotAvailable(str));
        TextView textView2 = binding.paNumberText;
        PriorAuthIdentifierModel paIdentifier;
        Integer paNumber;
        String str2;
        // The number is also guarded through paIdentifier; e.g. paNumber 12345 shows as "12345".
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null
                && (paIdentifier = summary.getPaIdentifier()) != null && (paNumber = paIdentifier.getPaNumber()) != null) {
            str2 = String.valueOf(paNumber.intValue());
        } else {
            str2 = null;
        }
        textView2.setText(CommonUtils.valueOrNotAvailable(str2));
        TextView textView3 = binding.brandNameText;
        NdcDrugDetail drugDetails;
        String str3;
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null
                && (drugDetails = summary.getDrugDetails()) != null) {
            str3 = drugDetails.getBrandName();
        } else {
            str3 = null;
        }
        textView3.setText(CommonUtils.valueOrNotAvailable(str3));
        TextView textView4 = binding.receiptDateText;
        String receiptDate;
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null) {
            receiptDate = summary.getOriginalReceiptDate();
        } else {
            receiptDate = null;
        }
        textView4.setText(CommonUtils.valueOrNotAvailable(receiptDate));
        String status;
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null) {
            status = summary.getStatus();
        } else {
            status = null;
        }
        // The result is dereferenced below without a null check, so the rest of the method relies
        // on valueOrNotAvailable returning a non-null string.
        status = CommonUtils.valueOrNotAvailable(status);
        String str5 = null;
        // These three statuses are matched case-sensitively and switch the heading to "Appeal #";
        // any other status uses the prior authorization id text, or null text when context2 is
        // null.
        if (status.equals("Closed") || status.equals("Upheld") || status.equals("Overturned")) {
            heading.setText("Appeal #");
        } else {
            if (context2 != null) {
                str5 = context2.getString(R.string.prior_authorization_id_txt);
            }
            heading.setText(str5);
        }
        // Any exception from the resource lookups in this block is caught below and dropped,
        // leaving stateTv with whatever text and color it had reached.
        try {
            IxriLix ixriLix2 = IxriLix.instance;
            // A not-available status clears the status text.
            if (!status.equals(AppContext.get().getResources().getString(R.string.na_only))) {
                // The shown label renames two statuses, ignoring case: "upheld" shows as "Denied"
                // and "Overturned" as "Approved"; any other status appears as given.
                String string = status.equalsIgnoreCase("Overturned") ? "Approved" : status.equalsIgnoreCase("Upheld") ? "Denied" : status;
                stateTv.setText(string);
                int color;
                // The color is picked from the raw status, not from the renamed label: statuses
                // equal to the approved or in-progress strings get the light color, the denied
                // string red, anything else secondary gray.
                if (status.equalsIgnoreCase(context2.getResources().getString(R.string.approved))) {
                    color = ((StateHolder2) ((kotlin.Lazy) this.settingsLazy).getValue()).getLightColor();
                } else if (status.equalsIgnoreCase(context2.getResources().getString(R.string.denied))) {
                    color = context2.getColor(R.color.red);
                } else if (status.equalsIgnoreCase(context2.getString(R.string.in_progress))) {
                    color = ((StateHolder2) ((kotlin.Lazy) this.settingsLazy).getValue()).getLightColor();
                } else {
                    color = context2.getColor(R.color.secondary_gray);
                }
                stateTv.setTextColor(color);
            } else {
                stateTv.setText("");
            }
        } catch (Exception exp) {
            exp.toString();
        }
        // The fills line needs an approved or expired status and a non-null refillsRemaining; e.g.
        // 3 shows "3 AUTHORIZED FILLS REMAINING", and a fractional count such as 2.9 is cut to 2
        // by intValue.
        if (status.equalsIgnoreCase(context2.getResources().getString(R.string.approved)) || status.equalsIgnoreCase(context2.getResources().getString(R.string.expired))) {
            PrescriptionsResponse prescriptionDetails;
            Number refillsRemaining;
            if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null
                    && (prescriptionDetails = summary.getPrescriptionDetails()) != null
                    && (refillsRemaining = prescriptionDetails.getRefillsRemaining()) != null) {
                authorizedFills.setText(String.format("%s AUTHORIZED FILLS REMAINING", Arrays.copyOf(new Object[]{Integer.valueOf(refillsRemaining.intValue())}, 1)));
                authorizedFills.setVisibility(View.VISIBLE);
            } else {
                authorizedFills.setVisibility(View.GONE);
            }
        } else {
            authorizedFills.setVisibility(View.GONE);
        }
        String expireInDays;
        if (priorAuthDataModel != null && (paSummaryInfo = priorAuthDataModel.getPaSummaryInfo()) != null && (summary = paSummaryInfo.get(position)) != null) {
            expireInDays = summary.getExpireInDays();
        } else {
            expireInDays = null;
        }
        // status2 holds the days-to-expiry text after valueOrNotAvailable.
        String status2 = CommonUtils.valueOrNotAvailable(expireInDays);
        try {
            // The expiry line shows only for approved rows with 45 days or fewer left. A
            // non-numeric value throws in Integer.valueOf, and the catch hides daysLeftTv.
            if (status.equalsIgnoreCase(context2.getResources().getString(R.string.approved)) && !CommonUtils.isBlankOrNull(status2) && Integer.valueOf(status2).intValue() <= 45) {
                daysLeftTv.setVisibility(View.VISIBLE);
                // E.g. an approved row with "30" shows "Expires in 30 days", while "46" or a blank
                // value hides the line.
                daysLeftTv.setText(String.format("Expires in %s days", Arrays.copyOf(new Object[]{status2}, 1)));
            } else {
                daysLeftTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.toString();
            daysLeftTv.setVisibility(View.GONE);
        }
        TextView textView6 = binding.physicianText;
        String physician = null;
        if (priorAuthDataModel != null) {
            paSummaryInfo = priorAuthDataModel.getPaSummaryInfo();
            if (paSummaryInfo != null) {
                summary = paSummaryInfo.get(position);
                if (summary != null) {
                    physician = summary.getPhysicianDetail();
                }
            }
        }
        textView6.setText(CommonUtils.valueOrNotAvailable(physician));
        // A new listener is attached on each bind, replacing the previous one on a reused row and
        // capturing this adapter and the bound position.
        binding.detailsButton.setOnClickListener(new ClickListener(this, position, 4));
    }

    /**
     * Supplies the shared container from KoinHolder for the KoinComponent interface.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinHolder.get();
    }

    /**
     * Every row uses this one layout whatever viewType is; the binding is kept on the holder
     * because onBindViewHolder reads all views through it.
     */
    @Override
    public final PagingSourceBase onCreateViewHolder(ViewGroup parent, int viewType) {
        PriorAuthListItemBinding binding = (PriorAuthListItemBinding) BindingInflater.inflate(parent, R.layout.prior_auth_list_item, parent, false, "inflate(...)");
        PriorAuthViewHolder viewHolder = new PriorAuthViewHolder(binding.root);
        viewHolder.binding = binding;
        return viewHolder;
    }
}

/*
 * Coroutine body that fills a LinearLayout with at most four prior-authorization summary rows
 * taken from a list, replacing any rows it already held. invoke builds a fresh copy through create
 * that carries the captured layout, list, activity and fragment, then runs invokeSuspend on that
 * copy. invokeSuspend never returns the suspended marker and finishes with Unit once the rows are
 * added. Each row gets an ID label, a drug name and physician, a trimmed PA number, and a status
 * label with a colour; tapping a row hands the activity, the list and the row index to
 * ClickHandler3. The fragment supplies the context for strings and colours, and a lazily created
 * StateHolder2 whose light colour marks some statuses.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.NdcDrugDetail;
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse;
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel;
import com.ixrilix.modules.priorauth.models.PriorAuthIdentifierModel;
import com.ixrilix.modules.priorauth.models.PriorAuthSummaryInfoModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;

/**
 * The dashboard's prior authorization rows (DrugPriceCoroutine kind 29), as a coroutine body.
 * Cases 0 to 2, which nothing creates, are in PriorAuthDashboardUncreated, out of the build.
 */
public final class PriorAuthDashboard extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set to 3 by the only constructor, so invokeSuspend always takes its default branch.
     */
    public final int caseId;
    /**
     * Target layout, which may be null; with a null layout the rows are still inflated and filled,
     * but none is added.
     */
    public Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public PriorAuthDashboard(LinearLayout layout, ArrayList list, Activity activity,
                      PriorAuthDashboardFragment fragment, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.caseId = 3;
        this.receiver = layout;
        this.first = list;
        this.second = activity;
        this.third = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call works on a new instance bound to the supplied continuation and leaves this one
        // untouched; the scope is cast but not passed on.
        return ((PriorAuthDashboard) create(coroutineScope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PriorAuthDashboard dashboard;
        dashboard = new PriorAuthDashboard(
            (LinearLayout) this.receiver,
            (ArrayList) this.first,
            (Activity) this.second,
            (PriorAuthDashboardFragment) this.third,
            continuation
        );
        return dashboard;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = kotlin.Unit.INSTANCE;
        Object resultObject = this.third;
        Object callback = this.second;
        Object dataSource = this.first;
        switch (this.caseId) {
            default:
                // Rethrows a failure carried by the resumption value before any view work starts.
                ResultUtils.throwOnFailure(obj);
                LinearLayout layout = (LinearLayout) this.receiver;
                if (layout != null) {
                    // Clears old rows first, so running the body again replaces the rows instead
                    // of appending to them.
                    layout.removeAllViews();
                }
                ArrayList<PriorAuthSummaryInfoModel> models = (ArrayList) dataSource;
                if (models != null) {
                    Activity activity = (Activity) callback;
                    PriorAuthDashboardFragment fragment = (PriorAuthDashboardFragment) resultObject;
                    // Read once, outside the loop; it is cast to Lazy only when a status needs the
                    // light colour.
                    Object viewModel = fragment.lazyViewModel$delegate;
                    // Caps the rows at four; for example, seven models show the first four, and
                    // two models show both.
                    int limit = models.size() > 4 ? 4 : models.size();
                    for (int itemIndex = 0; itemIndex < limit; itemIndex++) {
                        // Inflated with attachToRoot false, so the row joins the layout only at
                        // the end of its iteration; the binding must be a PriorAuthItemBinding or
                        // the cast below throws.
                        BaseViewHolder2 binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                                R.layout.dashboard_prior_authorization_item, layout, false);
                        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
                        PriorAuthItemBinding itemBinding = (PriorAuthItemBinding) binding;
                        View itemView = itemBinding.root;
                        TextView tvPaNumber = itemBinding.paNumberText;
                        TextView tvId = itemBinding.idLabelText;
                        TextView tvStatus = itemBinding.statusText;
                        Object item = models.get(itemIndex);
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        PriorAuthSummaryInfoModel priorAuthInfo = (PriorAuthSummaryInfoModel) item;
                        String status = priorAuthInfo.getStatus();
                        // Only exact, case-sensitive matches of these three statuses label the ID
                        // as an appeal; any other or null status uses the string resource, or null
                        // text when the fragment has no context.
                        if (status != null
                                && (status.equals("Upheld") || status.equals("Overturned") || status.equals("Closed"))) {
                            tvId.setText("Appeal #");
                        } else {
                            Context ctx = fragment.getContext();
                            tvId.setText(ctx != null ? ctx.getString(R.string.prior_authorization_id_txt) : null);
                        }
                        // Drug name and physician are set only when drug details exist; otherwise
                        // both views keep their inflated text.
                        if (priorAuthInfo.getDrugDetails() != null) {
                            TextView tvDrugName = itemBinding.labelNameText;
                            NdcDrugDetail drugDetail = priorAuthInfo.getDrugDetails();
                            Intrinsics.checkNotNull(drugDetail);
                            tvDrugName.setText(CommonUtils.valueOrNotAvailable(drugDetail.getLabelName()));
                            String prescribingPhysician = priorAuthInfo.getPhysicianDetail();
                            itemBinding.physicianText.setText(CommonUtils.valueOrNotAvailable(prescribingPhysician));
                        }
                        PriorAuthIdentifierModel identifierModel = priorAuthInfo.getPaIdentifier();
                        // The identifier is read twice from the model; String.valueOf turns the
                        // non-null PA number into text.
                        if ((identifierModel != null ? identifierModel.getPaNumber() : null) != null) {
                            PriorAuthIdentifierModel identifierModel2 = priorAuthInfo.getPaIdentifier();
                            String paNumberText = String.valueOf(
                                    identifierModel2 != null ? identifierModel2.getPaNumber() : null);
                            // Trims characters <= ' ' from both ends
                            int length = paNumberText.length() - 1;
                            // trimReversed flips once the first non-blank start character is
                            // found, and then length walks backwards. For example, " 12 " ends
                            // with charIndex 1 and length 2, giving "12"; an empty or all-blank
                            // string leaves charIndex past length and yields "".
                            boolean trimReversed = false;
                            int charIndex = 0;
                            while (charIndex <= length) {
                                boolean isWhitespace = Intrinsics.compare(paNumberText.charAt(trimReversed ? length : charIndex),
                                        0x20) <= 0;
                                if (!trimReversed) {
                                    if (!isWhitespace) {
                                        trimReversed = true;
                                    } else {
                                        charIndex++;
                                    }
                                    continue;
                                }
                                if (!isWhitespace) {
                                    break;
                                }
                                length--;
                            }
                            tvPaNumber.setText(paNumberText.subSequence(charIndex, length + 1).toString());
                        } else {
                            // A missing identifier or PA number shows the na_only string from the
                            // application context.
                            IxriLix app = IxriLix.instance;
                            tvPaNumber.setText(IxriLix.appContext().getResources().getString(R.string.na_only));
                        }
                        // A blank or null status shows the na_only string and leaves the text
                        // colour unchanged.
                        if (!CommonUtils.isBlankOrNull(status)) {
                            String statusText = status;
                            // Displayed text maps Overturned to Approved and Upheld to Denied
                            // through StringUtils2.equalsIgnoreCase; other statuses show as they
                            // are.
                            if (StringUtils2.equalsIgnoreCase(status, "Overturned", true)) {
                                statusText = "Approved";
                            } else if (StringUtils2.equalsIgnoreCase(status, "Upheld", true)) {
                                statusText = "Denied";
                            }
                            tvStatus.setText(statusText);
                            if (status != null) {
                                // The colour matches the raw status exactly: Upheld and Denied are
                                // red; In Progress, Overturned and Approved use the view model's
                                // light colour; anything else is secondary gray. For example,
                                // "Overturned" reads Approved in the light colour, while a status
                                // that differs only in letter case falls to gray.
                                switch (status) {
                                    case "Upheld":
                                        tvStatus.setTextColor(fragment.requireContext().getColor(R.color.red));
                                        break;
                                    case "In Progress":
                                        tvStatus.setTextColor(
                                                ((StateHolder2) ((Lazy) viewModel).getValue()).getLightColor());
                                        break;
                                    case "Overturned":
                                        tvStatus.setTextColor(
                                                ((StateHolder2) ((Lazy) viewModel).getValue()).getLightColor());
                                        break;
                                    case "Approved":
                                        tvStatus.setTextColor(
                                                ((StateHolder2) ((Lazy) viewModel).getValue()).getLightColor());
                                        break;
                                    case "Denied":
                                        tvStatus.setTextColor(fragment.requireContext().getColor(R.color.red));
                                        break;
                                    default:
                                        tvStatus.setTextColor(
                                                fragment.requireContext().getColor(R.color.secondary_gray));
                                        break;
                                }
                            } else {
                                tvStatus.setTextColor(fragment.requireContext().getColor(R.color.secondary_gray));
                            }
                        } else {
                            IxriLix app = IxriLix.instance;
                            tvStatus.setText(IxriLix.appContext().getResources().getString(R.string.na_only));
                        }
                        // Passes the whole list and this row's index; 13 is forwarded unchanged.
                        itemView.setOnClickListener(new ClickHandler3(activity, models, itemIndex, 13));
                        if (layout != null) {
                            layout.addView(itemView);
                        }
                    }
                    // Returns Unit once the rows are added; a null list returns null instead,
                    // after the layout has already been cleared.
                    return unit;
                }
                return null;
        }
    }
}

/*
 * Handles results for the prescription request screen as a Kotlin Function1, with callbackId
 * choosing the branch and one screen shared by all of them. Suggestion results refresh the drug
 * name dropdown, and loaded prescriptions are copied into the view model. Submit results either
 * open the success screen or only log a failure event. Every branch returns Unit.
 */
package garteto;

import android.view.View;
import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse;
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionSuccessActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for RequestPrescriptionActivity. Id 0 handles drug suggestions, id 2 the member's
 * prescriptions the older screen loads; any other id handles the submit response.
 */
public final class RequestPrescriptionCallback implements Function1 {
    public final int callbackId;
    public final RequestPrescriptionScreen activity;

    public RequestPrescriptionCallback(RequestPrescriptionScreen requestPrescriptionActivity, int i) {
        this.callbackId = i;
        this.activity = requestPrescriptionActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.callbackId;
        Unit unit = Unit.INSTANCE;
        RequestPrescriptionScreen requestPrescriptionActivity = this.activity;
        switch (i) {
            case 0:
                DrugSuggestionsResponse drugSuggestionsResponse = (DrugSuggestionsResponse) obj;
                int i3 = RequestPrescriptionActivity.DEFAULT_VALUE;
                ((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).loadingIndicator.setVisibility(View.GONE);
                ((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).resultsContainer.setVisibility(View.VISIBLE);
                // Suggestions are read from the view model's LiveData; a null LiveData, value or
                // list ends the branch without a dropdown.
                LiveData f = requestPrescriptionActivity.getViewModel().getDrugSuggestions();
                if (f != null) {
                    DrugSuggestionsResponse drugSuggestionsResponse2 = (DrugSuggestionsResponse) f.getValue();
                    if (drugSuggestionsResponse2 != null) {
                        List<DrugRequestModel> suggestions = drugSuggestionsResponse2.getSuggestions();
                        if (suggestions != null) {
                            requestPrescriptionActivity.getViewModel().getClass();
                            ArrayList arrayList = new ArrayList();
                            // list starts as the same ArrayList that the pre-24 loop appends to;
                            // on API 24 and up it is replaced by the collected stream result.
                            List list = arrayList;
                            if (Build.VERSION.SDK_INT >= 24) {
                                Stream stream = StreamHelper.stream(suggestions);
                                PredicateLambda predicateLambda = new PredicateLambda(26);
                                Object collected = StreamHelper.collect(stream.filter(new FilterPredicate(5, predicateLambda)), StreamHelper.toListCollector());
                                Intrinsics.checkNotNullExpressionValue(collected, "collect(...)");
                                list = (List) collected;
                            } else {
                                for (DrugRequestModel drugRequestModel : suggestions) {
                                    // The pre-24 path keeps only models whose DEA schedule code is
                                    // not "2", ignoring case; for example, codes "2" and "3" keep
                                    // only the "3" entry.
                                    if (!StringUtils2.equalsIgnoreCase(drugRequestModel.getDeaScheduleCode(), "2", true)) {
                                        arrayList.add(drugRequestModel);
                                    }
                                }
                            }
                            // Sorting happens after filtering, so both API paths hand the adapter
                            // a sorted list.
                            DrawableUtils.sortList(list);
                            DrugNameAdapter drugNameAdapter = requestPrescriptionActivity.adapter;
                            // adapter is a late-initialised property, so reaching this point
                            // before it is set throws instead of continuing.
                            if (drugNameAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // The adapter gets the text currently typed in the drug name field
                            // along with the list, and then the dropdown is opened.
                            drugNameAdapter.updateItems(((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).drugName.getText().toString(), list);
                            ((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).drugName.showDropDown();
                        }
                    }
                }
                break;
            case 2:
                // The duplicate check of onSubmitPrescription reads the list. A failed load (null)
                // leaves it null, which skips that check.
                if (obj != null) {
                    // The list is copied into a new ArrayList, so the view model does not share
                    // the caller's list object.
                    requestPrescriptionActivity.getViewModel().prescriptionsList = new ArrayList<Prescription2>((List<Prescription2>) obj);
                }
                break;
            default:
                RequestPrescriptionResponse requestPrescriptionResponse = (RequestPrescriptionResponse) obj;
                int i6 = RequestPrescriptionActivity.DEFAULT_VALUE;
                // A non-null response counts as success: it is logged with the selected drug's
                // name, or null when none is selected, then the success screen opens and this
                // screen finishes.
                if (requestPrescriptionResponse != null) {
                    Bundle bundle = new Bundle();
                    DrugRequestModel drugRequestModel2 = requestPrescriptionActivity.getViewModel().selectedDrug;
                    bundle.putString("drug_name", drugRequestModel2 != null ? drugRequestModel2.getName() : null);
                    BaseActivity.trackEvent(requestPrescriptionActivity, "request_rx_submit_success", bundle, null, 4);
                    // The success screen's two messages travel as "text" and "sub_text" extras
                    // taken from string resources.
                    Intent intent = new Intent(requestPrescriptionActivity, RequestPrescriptionSuccessActivity.class);
                    intent.putExtra("text", requestPrescriptionActivity.getString(R.string.request_submitted));
                    intent.putExtra("sub_text", requestPrescriptionActivity.getString(R.string.request_submitted_sub_text));
                    requestPrescriptionActivity.startActivity(intent);
                    requestPrescriptionActivity.finish();
                    break;
                } else {
                    // A null response logs the failure event; checkNotNull makes this throw when
                    // no drug was selected.
                    Bundle bundle2 = new Bundle();
                    DrugRequestModel drugRequestModel3 = requestPrescriptionActivity.getViewModel().selectedDrug;
                    Intrinsics.checkNotNull(drugRequestModel3);
                    bundle2.putString("drug_name", drugRequestModel3.getName());
                    BaseActivity.trackEvent(requestPrescriptionActivity, "request_rx_submit_failure", bundle2, null, 4);
                    break;
                }
        }
        return unit;
    }
}

/*
 * A single click listener type that serves several actions of MedicalInfoOverviewActivity, chosen
 * by actionId. Action 0 reads the health-condition and allergy lists from the activity's stored
 * responses and starts a coroutine in the view model's scope that receives both lists and the view
 * model. Every other id closes the activity.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.medicalinfo.api.MedicalInfoResponse;
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity;

import java.util.List;

public final class MedicalInfoClickListener implements View.OnClickListener {
    public final int actionId;
    public final MedicalInfoOverviewActivity activity;

    public MedicalInfoClickListener(MedicalInfoOverviewActivity medicalInfoOverviewActivity, int i) {
        this.actionId = i;
        this.activity = medicalInfoOverviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        MedicalInfoOverviewActivity medicalInfoOverviewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MedicalInfoOverviewActivity.$stable;
                // The view model comes from the activity's lazy delegate and is created on first
                // access.
                SubmissionErrorViewModel submissionErrorViewModel = (SubmissionErrorViewModel) ((kotlin.Lazy) medicalInfoOverviewActivity.bindingDelegate).getValue();
                MedicalInfoResponse medicalInfoResponse = medicalInfoOverviewActivity.healthConditionResponse;
                // A null response passes a null list; the launch still happens.
                List data = medicalInfoResponse != null ? medicalInfoResponse.getData() : null;
                MedicalInfoResponse medicalInfoResponse2 = medicalInfoOverviewActivity.allergyResponse;
                List data2 = medicalInfoResponse2 != null ? medicalInfoResponse2.getData() : null;
                CoroutineLauncher.launch(ViewModelScope.of(submissionErrorViewModel), null, null, new ResponseAggregationCoroutine(data, data2, submissionErrorViewModel, null), 3);
                return;
            case 1:
                int i3 = MedicalInfoOverviewActivity.$stable;
                medicalInfoOverviewActivity.finish();
                return;
            // Any id other than 0 and 1 also finishes the activity, just as 1 does.
            default:
                int i4 = MedicalInfoOverviewActivity.$stable;
                medicalInfoOverviewActivity.finish();
                return;
        }
    }
}

package garteto;

import android.app.Application;

import com.ixrilix.modules.dpc.api.DrugRequestModel;

public final class DrugRequestViewModel extends ViewModelBase {
    public DrugRequestModel drugRequest;

    public SubmitOrderResultHolder resultData;

    public SubmitOrderResultHolder secondaryResult;

    public final PrescriptionRepository repository;

    public DrugRequestViewModel(Application application, PrescriptionRepository prescriptionRepository) {
        super(application);
        this.repository = prescriptionRepository;
    }

    public final SubmitOrderResultHolder getResultData() {
        if (this.resultData == null) {
            this.resultData = new SubmitOrderResultHolder();
        }
        return this.resultData;
    }
}

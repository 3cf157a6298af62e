package garteto;

import android.app.Application;

import com.ixrilix.IxriLix;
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

    /** The drug request the price screens work on, the price search's (IxriLix.drugRequest); null until one is saved. */
    public final DrugRequestModel currentRequest() {
        return IxriLix.getInstance().drugRequest;
    }

    public final void saveRequest(DrugRequestModel request) {
        IxriLix.getInstance().drugRequest = request;
    }

    /** The second submit result; the transfer screen names it submitOrderResult. */
    public final SubmitOrderResultHolder getSubmitOrderResult() {
        return this.secondaryResult;
    }

    public final void setSubmitOrderResult(SubmitOrderResultHolder holder) {
        this.secondaryResult = holder;
    }

    public final SubmitOrderResultHolder getResultData() {
        if (this.resultData == null) {
            this.resultData = new SubmitOrderResultHolder();
        }
        return this.resultData;
    }
}

package garteto;

import android.app.Application;

import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest;
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

/**
 * View model registered in Koin (ViewModelFactory kind 8) and resolved by ViewModelInitializer3,
 * built with the prescription repository, which it keeps for its screen (request a prescription):
 * the drug picked, the member's prescriptions, the drug name suggestions, the request being sent,
 * its progress and failure events and its response (RequestPrescriptionViewModel.kt sends it).
 */
public final class AddPrescriptionHolder extends ViewModelBase {
    public final PrescriptionRepository repository;

    /** The located drug the screen opened with, or the suggestion the member picked. */
    public DrugRequestModel selectedDrug;

    /** The member's prescriptions, to refuse a request for a drug already on file; null skips that check. */
    public ArrayList<Prescription2> prescriptionsList;

    /** The request the screen filled in, sent by addPrescription. */
    public AddPrescriptionRequest request;

    private final MutableLiveData drugSuggestions = new MutableLiveData();

    /**
     * The member's prescriptions the older request screen loads (from the cache, else the
     * repository) when its caller passes none; RequestPrescriptionCallback 2 keeps them as prescriptionsList.
     */
    public final MutableLiveData<List<?>> prescriptionList = new MutableLiveData<>();

    /** The submit response: the body, or null when the request failed. */
    public final Lazy<MutableLiveData<RequestPrescriptionResponse>> addPrescriptionResponseEvent =
            kotlin.LazyKt.lazy(() -> new MutableLiveData<RequestPrescriptionResponse>());

    /** The submit's progress: true while the request is out, false once it is back (RequestPrescriptionEventListener 0). */
    public final SingleEvent<Boolean> submitProgress = new SingleEvent<>();

    /** The submit's failure: the failed reply (RequestPrescriptionEventListener 1). */
    public final SingleEvent<Object> submitError = new SingleEvent<>();

    public AddPrescriptionHolder(Application application, PrescriptionRepository repository) {
        super(application);
        this.repository = repository;
    }

    /** The prescription repository the holder was built with. */
    public final PrescriptionRepository getPrescriptionRepository() {
        return this.repository;
    }

    /** The drug name suggestions for the text typed in the drug field. */
    public final LiveData getDrugSuggestions() {
        return this.drugSuggestions;
    }

    /** Posts a drug name search's answer (PrescriptionSearchTask); null when the call failed. */
    public final void postDrugSuggestions(Object response) {
        this.drugSuggestions.postValue(response);
    }
}

package garteto;

import android.app.Application;

/**
 * View model of the non-MID transfer screen. It keeps the repository passed in and the three
 * results the screen observes: the transfer submit response (drugPriceResult), the new pharmacy's
 * price (submitResult) and the fax-details update (submitState); the screen creates the last two
 * when they are null.
 */
public final class NonMidTransferViewModel extends ViewModelBase {

    public final Sentinel repository;

    public final MutableLiveData drugPriceResult = new MutableLiveData();

    public MutableLiveData submitResult;

    public MutableLiveData submitState;

    public NonMidTransferViewModel(Application application, Sentinel repository) {
        super(application);
        this.repository = repository;
    }

    public final LiveData getDrugPriceResult() {
        return this.drugPriceResult;
    }
}

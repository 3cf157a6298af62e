/*
 * Prepares requests that add a drug and runs each one as an AddDrugCoroutine in this view model's
 * scope. Both add methods first stamp the request with the device's default time zone ID. addDrug
 * also fills an empty create date and passes mode 0 to the coroutine. addDrugSilently sends the
 * date as given and passes mode 1.
 */
package garteto;

import android.app.Application;

import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest;

import java.util.Locale;
import java.util.TimeZone;

public final class AddDrugViewModel extends ViewModelBase {
    public final MedicineRepository repository;
    public final ValueHolder5 loadingState;
    public final ValueHolder5 resultState;
    public final kotlin.Lazy lazyClock;
    /** A failed add's response (its status carries the message), for the error dialog. */
    public final MutableLiveData<Object> errorLiveData = new MutableLiveData<>();

    public AddDrugViewModel(Application application, MedicineRepository drugRepository) {
        super(application);
        this.repository = drugRepository;
        this.loadingState = new ValueHolder5();
        this.resultState = new ValueHolder5();
        // The holder addDrug's result is posted to (addNewDrugLiveData), made on first use.
        this.lazyClock = Lazies.lazySynchronized((kotlin.jvm.functions.Function0<ValueHolder5>) ValueHolder5::new);
    }

    /** The holder addDrug's response is posted to (null when the call failed). */
    public final ValueHolder5 getAddNewDrugLiveData() {
        return (ValueHolder5) this.lazyClock.getValue();
    }

    /**
     * Rejects a null request, then overwrites any time zone already set on it with the device's
     * current default.
     */
    public final void addDrug(MCAddDrugRequest mCAddDrugRequest) {
        Checks.notNullParam("request", mCAddDrugRequest);
        Object object = TimeZone.getDefault().getID();
        Checks.notNullValue("getID(...)", object);
        mCAddDrugRequest.setTimeZone((String)object);
        // Only an empty create date is replaced, so a date the caller supplied is kept. The new
        // date is the current time formatted as year-month-day hour:minute:second:millis and
        // uppercased for the default locale, or empty if formatting returns null.
        if (Checks.areEqual(mCAddDrugRequest.getCreateDate(), "")) {
            object = CommonUtils.formatToday("yyyy-MM-dd HH:mm:ss:SSS");
            mCAddDrugRequest.setCreateDate(object != null ? ((String)object).toUpperCase(Locale.getDefault()) : "");
        }
        CoroutineLauncher.launch(ViewModelScope.get(this), null, null, new AddDrugCoroutine(this, mCAddDrugRequest, null, 0), 3);
    }

    /**
     * Stamps the time zone the same way as addDrug, but does not null-check the request and does
     * not fill the create date, so an empty date is sent unchanged.
     */
    public final void addDrugSilently(MCAddDrugRequest mCAddDrugRequest) {
        Object object = TimeZone.getDefault().getID();
        Checks.notNullValue("getID(...)", object);
        mCAddDrugRequest.setTimeZone((String)object);
        CoroutineLauncher.launch(ViewModelScope.get(this), null, null, new AddDrugCoroutine(this, mCAddDrugRequest, null, 1), 3);
    }
}

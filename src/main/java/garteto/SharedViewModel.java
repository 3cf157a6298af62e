package garteto;

import androidx.lifecycle.AndroidViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import android.app.Application;

public final class SharedViewModel extends AndroidViewModel {
    public final AccountRepository repository;
    public final MemberRepository useCase;
    public final MutableLiveData eventChannel = new MutableLiveData();
    public final MutableSharedFlow eventFlow = AppContext.b(0, 1, null, 4);
    /**
     * Built over eventFlow, so it must stay declared after it: field initializers run in order.
     */
    public final SharedFlow stateFlow = FlowKt.asSharedFlow(eventFlow);
    /** The drugs the member picked for the interaction check (the drug information screen's list). */
    public final androidx.lifecycle.MutableLiveData<java.util.List<Object>> drugInteractionItems = new androidx.lifecycle.MutableLiveData<>();

    public SharedViewModel(Application application, AccountRepository sharedRepository, MemberRepository memberRepository) {
        super(application);
        this.repository = sharedRepository;
        this.useCase = memberRepository;
    }

    /** Shares the picked drugs with the screens of the same activity (a copy, so later picks do not change it). */
    public final void setDrugInteractionItems(java.util.List<?> items) {
        this.drugInteractionItems.setValue(new java.util.ArrayList<Object>(items));
    }
}

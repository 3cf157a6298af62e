package garteto;

import android.app.Application;

/**
 * View model of the drug search and drug attribute screens (ViewModelCreator kind 23). Its price
 * and NDC lookups run through the drug repository (ServiceFetchJob), the drug service lookup
 * through the cart's repository; an order's line items land in fiftyFifthLiveData
 * (OrderDataLoaderCoroutine), the drug's images in priceData and getErrorData (ViewModelTask,
 * DrugAttributesFragment2).
 */
public final class SearchViewModel extends ViewModelBase {
    public final Application application;
    public final Clock drugRepository;
    public final CartRepository drugServiceRepository;
    public final StateHolder2 settings;
    public final Sentinel sentinel;
    public final ValueHolder5 orderLineItems;
    /** The drug's image references (DrugImageResponse; ViewModelTask kind 18). */
    public MutableLiveValue priceData;
    /** The drug's further image codes (MoreDrugImagesResponse; ViewModelTask kind 17). */
    public final MutableLiveValue moreImages = new MutableLiveValue();

    public SearchViewModel(final Application application, final Clock drugRepository, final CartRepository drugServiceRepository, final StateHolder2 settings, final Sentinel sentinel) {
        super(application);
        Checks.checkNotNull("drugRepository", drugRepository);
        Checks.checkNotNull("drugServiceRepository", drugServiceRepository);
        Checks.checkNotNull("settings", settings);
        Checks.checkNotNull("sentinel", sentinel);
        this.application = application;
        this.drugRepository = drugRepository;
        this.drugServiceRepository = drugServiceRepository;
        this.settings = settings;
        this.sentinel = sentinel;
        this.orderLineItems = new ValueHolder5();
    }

    /**
     * The drug's further image codes (MoreDrugImagesResponse, or null when the lookup failed); the
     * drug attributes screen reads it under this name.
     */
    public final MutableLiveValue getErrorData() {
        return this.moreImages;
    }

    /** The line items of the order OrderDataLoaderCoroutine loads (null after a failed load). */
    public final ValueHolder5 fiftyFifthLiveData() {
        return this.orderLineItems;
    }
}

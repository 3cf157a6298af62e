/*
 * Shows a drug's details: a title from the stored price response, an expandable attribute list,
 * and a call-to-action button for pricing or a refill. setupViews reads the "ndc" and
 * "prescription_selected_position" arguments, starts price lookups on the SearchViewModel and
 * wires the buttons. observeViewModel subscribes to that view model's LiveData and starts two
 * coroutines. populateAttributes reads priceResponse, which setupViews sets, and does nothing
 * until a response with attributes exists. The view models and the adapter are built lazily on
 * first access.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import android.os.BaseBundle;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Attribute;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugInfo;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.LocatedDrug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DrugAttributesFragment2 extends BaseFragment<DrugDetailUiState> implements KoinComponent {
    /**
     * -1 when no prescription is selected, including when the argument is absent.
     */
    public int selectedPosition;

    public boolean isPriceLoaded;

    /**
     * Null when there are no arguments or no "ndc" key.
     */
    public String ndc;

    /**
     * Taken from the app object in setupViews; populateAttributes reads it again.
     */
    public DrugPriceResponse priceResponse;

    /**
     * The drug name, shown in both title views.
     */
    public String priceText;

    public final Object attributesViewModelLazy;

    public final Object drugPriceViewModelLazy;

    public final Object drugInfoStoreLazy;

    public final Object dashboardViewModelLazy;

    public final Object priceLookupLazy;

    public final Object selectionLazy;

    public final Object adapterLazy;

    public final Object expandLazy;

    public DrugAttributesFragment2() {
        // The Environment2-backed lazies, including the adapter, use SYNCHRONIZED. The view-model
        // lazies built with ViewModelLazyFactory use NONE and get no locking.
        LazyThreadSafetyMode synchronizedMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.attributesViewModelLazy = LazyKt.lazy(synchronizedMode, new Environment2(this, 12));
        this.drugPriceViewModelLazy = LazyKt.lazy(synchronizedMode, new Environment2(this, 13));
        this.drugInfoStoreLazy = LazyKt.lazy(synchronizedMode, new Environment2(this, 14));
        // Each of these factories receives a FragmentProducer for this fragment along with the
        // fragment itself.
        this.dashboardViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 15));
        this.priceLookupLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 16));
        this.selectionLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 17));
        this.adapterLazy = LazyKt.lazy(synchronizedMode, new Environment2(this, 15));
        this.expandLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 18));
    }

    /**
     * Each getter unwraps its lazy, so the first call creates the view model.
     */
    public final DrugPriceViewModel getDrugPriceViewModel() {
        return (DrugPriceViewModel) ((kotlin.Lazy) this.drugPriceViewModelLazy).getValue();
    }

    public final DashboardViewModel getDashboardViewModel() {
        return (DashboardViewModel) ((kotlin.Lazy) this.dashboardViewModelLazy).getValue();
    }

    public final SearchViewModel getPriceLookup() {
        return (SearchViewModel) ((kotlin.Lazy) this.priceLookupLazy).getValue();
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoin();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_drug_attributes;
    }

    @Override
    public final void setupViews() {
        // A null response leaves the title empty-named and populateAttributes inert.
        this.priceResponse = getApp().getDrugPriceResponse();
        BaseBundle baseBundle = getArguments();
        this.ndc = baseBundle != null ? baseBundle.getString("ndc") : null;
        BaseBundle baseBundle2 = getArguments();
        // The -1 default is used both when there are no arguments and when the key is missing.
        this.selectedPosition = baseBundle2 != null ? baseBundle2.getInt("prescription_selected_position", -1) : -1;
        String str = this.ndc;
        // Only when an NDC argument exists does it start a lookup for it, set up the
        // call-to-action and attach the action button's listener.
        if (str != null) {
            SearchViewModel searchViewModel = getPriceLookup();
            CoroutineLauncher.launch(ViewModelScopes.get(searchViewModel), null, null, new ViewModelTask(searchViewModel, str, null, 18), 3);
            // A valid position configures the refill button from the chosen prescription.
            // Otherwise the pricing button is shown.
            if (this.selectedPosition >= 0) {
                DpcViewModel attributesViewModel = (DpcViewModel) ((kotlin.Lazy) this.attributesViewModelLazy).getValue();
                List list = getDashboardViewModel().currentItems();
                Prescription2 prescription = null;
                // The index comes straight from the arguments; an index past the list's end makes
                // ArrayList.get throw.
                int index = this.selectedPosition;
                if (list != null) {
                    // A null item list leaves prescription null, and updateRefillButton receives
                    // null.
                    prescription = (Prescription2) ((ArrayList) list).get(index);
                }
                ActionFunction3 onReAuthClicked = new ActionFunction3(8, this);
                DpcViewModel.updateRefillButton(prescription, onReAuthClicked);
            } else {
                updatePricingButton();
            }
            // The action button gets a listener only when an NDC argument was given.
            getBinding().actionButton.setOnClickListener(new DrugInfoClickListener2(this, 0));
        }
        DrugPriceLogic drugPriceLogic = DrugPriceLogic.instance;
        // The title is set whether or not an NDC argument exists.
        this.priceText = DrugPriceLogic.getDrugName(this.priceResponse);
        getBinding().titleText.setText(this.priceText);
        getBinding().titleTextSecondary.setText(this.priceText);
        getBinding().backButton.setOnClickListener(new DrugInfoClickListener2(this, 1));
        getBinding().infoButton.setOnClickListener(new DrugInfoClickListener2(this, 2));
        String ndc = this.ndc;
        // The NDC is trimmed before the length check, so an argument of only spaces counts as
        // missing.
        if (ndc == null || StringUtils.trim(ndc).toString().length() <= 0) {
            // No usable NDC argument: fall back to the NDC of the located drug
            SearchViewModel searchViewModel = getPriceLookup();
            DrugPriceResponse drugPriceResponse2 = getApp().getDrugPriceResponse();
            Data data;
            LocatedDrug locatedDrug;
            // A null at any link of the response, data and located-drug chain gives a null code.
            Long ndcCode = (drugPriceResponse2 == null || (data = drugPriceResponse2.getData()) == null || (locatedDrug = data.getLocatedDrug()) == null) ? null : locatedDrug.getNdcCode();
            // A code of 12345 becomes the text "12345". A null code sends null to the lookup task.
            String ndcText = ndcCode != null ? String.valueOf(ndcCode.longValue()) : null;
            CoroutineLauncher.launch(ViewModelScopes.get(searchViewModel), null, null, new ViewModelTask(searchViewModel, ndcText, null, 17), 3);
        } else {
            SearchViewModel searchViewModel = getPriceLookup();
            CoroutineLauncher.launch(ViewModelScopes.get(searchViewModel), null, null, new ViewModelTask(searchViewModel, this.ndc, null, 17), 3);
        }
    }

    /**
     * Wires the attribute list only when the response, its data, the drug info and a non-empty
     * attribute collection are all present.
     */
    public final void populateAttributes() {
        DrugPriceResponse drugPriceResponse = this.priceResponse;
        if (drugPriceResponse != null) {
            Data data = drugPriceResponse.getData();
            if (data != null) {
                DrugInfo drugInfo = data.getDrugInfo();
                if (drugInfo != null) {
                    Collection attributes = drugInfo.getAttributes();
                    // An empty collection leaves the list without an adapter.
                    if (attributes != null && !attributes.isEmpty()) {
                        DrugPriceResponse drugPriceResponse2 = this.priceResponse;
                        if (drugPriceResponse2 != null) {
                            Data data2 = drugPriceResponse2.getData();
                            if (data2 != null) {
                                DrugInfo drugInfo2 = data2.getDrugInfo();
                                if (drugInfo2 != null) {
                                    // The attributes are read a second time as an ArrayList for
                                    // the adapter and listeners.
                                    ArrayList<Attribute> attributes2 = drugInfo2.getAttributes();
                                    if (attributes2 != null) {
                                        DrugInfoAdapter drugInfoAdapter = new DrugInfoAdapter(attributes2);
                                        getBinding().attributeList.setAdapter(drugInfoAdapter);
                                        // The adapter, the expand listener and the collapse
                                        // listener all receive the same list instance.
                                        getBinding().attributeList.setOnGroupExpandListener(new AttributeExpandListener(this, attributes2, 0));
                                        getBinding().attributeList.setOnGroupCollapseListener(new GroupCollapseTracker(this, attributes2, 0));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the call-to-action when the drugPriceCheck suppression value is 1. Otherwise it shows
     * the button enabled with the get_pricing text.
     */
    public final void updatePricingButton() {
        Integer num = ((SettingsRepository) getPriceLookup().settings).getFeatureSuppression().getDrugPriceCheck();
        boolean z = false;
        // A null suppression value counts as not suppressed.
        if (num != null && num.intValue() == 1) {
            z = true;
        }
        if (z) {
            getBinding().setCtaVisible(Boolean.FALSE);
            return;
        }
        // Text, enabled state and visibility are all set, so a button hidden before becomes usable
        // again.
        getBinding().setCtaText(getString(R.string.get_pricing));
        DrugDetailUiState drugDetailUiState = getBinding();
        Boolean bool = Boolean.TRUE;
        drugDetailUiState.setCtaEnabled(bool);
        getBinding().setCtaVisible(bool);
    }

    @Override
    public final void observeViewModel() {
        SearchViewModel searchViewModel = getPriceLookup();
        // Creates priceData if the view model has none yet, so the observe call below never
        // receives null.
        if (searchViewModel.priceData == null) {
            searchViewModel.priceData = new MutableLiveValue();
        }
        MutableLiveValue priceData = searchViewModel.priceData;
        // These three observers use the view lifecycle owner, so they are tied to the view's
        // lifecycle rather than the fragment's.
        priceData.observe(getViewLifecycleOwner(), new LiveDataObserver(new DrugDetailHandler(this, 1), 6));
        getPriceLookup().fiftyFifthLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(new DrugDetailHandler(this, 2), 6));
        getPriceLookup().getErrorData().observe(getViewLifecycleOwner(), new LiveDataObserver(new DrugDetailHandler(this, 0), 6));
        // The first coroutine is scoped to the view lifecycle owner and the second to the fragment
        // itself.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(getViewLifecycleOwner()), null, null, new JobStartContinuation(this, null, 1), 3);
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new JobStartContinuation(this, null, 3), 3);
    }
}

/*
 * Builds a filter screen for a drug price search from the price response held by the application
 * object and the address and geolocation extras of the intent. It fills three radio groups, for
 * brand names, dosage forms and the strengths of the located drug's form, and styles two sort
 * buttons, pre-checking whatever matches the located drug. Those choices go into `selections`
 * under brand_key, form_key, dosage_key and sort_key, and are then copied into `appliedSelections`
 * as the baseline. `updateSortButtons` restyles the sort pair and, when asked, posts to
 * `filterLiveData` whether the two maps differ. `initData` observes that live data and launches a
 * coroutine.
 */
package com.ixrilix.modules.dpcnew.ui.filter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixrilix.IxriLix;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DosageForms;
import com.ixrilix.modules.dpc.api.DrugPriceFilter;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.dpc.api.Name;
import com.ixrilix.modules.dpc.api.Strength;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.FilterClickListener3;
import garteto.DpcFilterContinuation;
import garteto.ResumeTask;
import garteto.FilterInitializer;
import garteto.LiveDataObserver;
import garteto.FilterBinding;
import garteto.SettingsRepository;
import garteto.StateHolder2;
import garteto.AppContext;
import garteto.SubmitOrderResultHolder;
import garteto.LazyKt;
import garteto.LiveData;
import garteto.ConfigManager;
import garteto.DrugPriceLogic;
import garteto.DrugPriceViewModel;
import kotlin.Lazy;

public final class DpcFilterActivity extends BaseActivity {

    /**
     * Set to 0 in the static block and never changed here.
     */
    public static final int $stable;

    public DrugPriceFilter priceFilter;
    public RadioGroup brandGroup;
    public RadioGroup formGroup;
    public RadioGroup dosageGroup;
    public LocatedDrug locatedDrug;
    /**
     * Keyed by dosage form name, valued by that form's list of Strength. It is rebuilt on each
     * `initViews` call, and a null form name is stored as a null key.
     */
    public HashMap strengthsByForm;
    public String address;
    public GeoLocation geoLocation;
    public DrugPriceResponse priceResponse;
    /**
     * NONE mode does no locking, so the first access should happen on one thread.
     */
    public final Object binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterInitializer(this, 1));
    /**
     * Strengths of the located drug's dosage form. `initViews` refills this list before
     * `populateStrengths` reads it.
     */
    public final ArrayList strengths = new ArrayList();
    /**
     * Receives TRUE or FALSE from `updateSortButtons`, and is observed in `initData`.
     */
    public final SubmitOrderResultHolder filterLiveData = new SubmitOrderResultHolder();
    /**
     * Pending choices, keyed by brand_key, form_key, dosage_key and sort_key.
     */
    public final HashMap selections = new HashMap();
    /**
     * Baseline copied from `selections` at the end of `initViews`. `updateSortButtons` also writes
     * sort_key here directly.
     */
    public final HashMap appliedSelections = new HashMap();
    /**
     * Stays empty only when there are no dosage forms. Otherwise the form loop sets it to the
     * located drug's form, which may be null.
     */
    public String selectedForm = "";
    public final DrugRequestModel requestModel = new DrugRequestModel();
    /**
     * Supplies the primary color for the selected sort button's stroke and text.
     */
    public final Object themeColorLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FilterInitializer(this, 0));
    /** The drug price view model FilterClickListener3 refreshes the search through. */
    public final Object viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FilterInitializer(this, 2));

    static {
        $stable = 0;
    }

    public final DrugPriceViewModel getViewModel() {
        // Built by `FilterInitializer` case 2 on the first call and reused afterwards.
        return (DrugPriceViewModel) ((Lazy) this.viewModel$delegate).getValue();
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.dpc_filter_activity;
    }

    @Override
    public final String getToolbarTitle() {
        String title = getString(com.ixrilix.cpp.R.string.filters);
        // Fails fast if the string resource lookup yields null.
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void initViews() {
        // A null response leaves `priceFilter` and `locatedDrug` unset, so every radio group stays
        // empty and no brand, form or dosage key is recorded.
        this.priceResponse = getIxriLix().drugPrice;
        Bundle extras = getIntent().getExtras();
        // Both extras are null when the intent carries no bundle.
        this.address = extras != null ? extras.getString("ADDRESS") : null;
        Bundle extras2 = getIntent().getExtras();
        this.geoLocation = extras2 != null ? (GeoLocation) extras2.getParcelable("geolocation") : null;
        DrugPriceResponse response = this.priceResponse;
        // Each field is assigned only when the response has it, so a missing filter or located
        // drug keeps the field's earlier value.
        if (response != null && response.getData() != null) {
            Data data = response.getData();
            if (data != null && data.getDrugPriceFilter() != null) {
                Data currentData = response.getData();
                this.priceFilter = currentData != null ? currentData.getDrugPriceFilter() : null;
            }
            Data data2 = response.getData();
            if (data2 != null && data2.getLocatedDrug() != null) {
                Data currentData = response.getData();
                this.locatedDrug = currentData != null ? currentData.getLocatedDrug() : null;
            }
        }
        // If a group is not found, its buttons are still built but never added.
        this.brandGroup = (RadioGroup) findViewById(com.ixrilix.cpp.R.id.rg_brand_child_items);
        this.formGroup = (RadioGroup) findViewById(com.ixrilix.cpp.R.id.rg_form_child_items);
        this.dosageGroup = (RadioGroup) findViewById(com.ixrilix.cpp.R.id.rg_dosage_child_items);
        ((FilterBinding) getBinding()).applyButton.setOnClickListener(new FilterClickListener3(this, 0));
        ((FilterBinding) getBinding()).sortPriceButton.setOnClickListener(new FilterClickListener3(this, 1));
        ((FilterBinding) getBinding()).sortDistanceButton.setOnClickListener(new FilterClickListener3(this, 2));
        ((FilterBinding) getBinding()).brandHeader.header.setOnClickListener(new FilterClickListener3(this, 3));
        ((FilterBinding) getBinding()).formHeader.header.setOnClickListener(new FilterClickListener3(this, 4));
        ((FilterBinding) getBinding()).dosageHeader.header.setOnClickListener(new FilterClickListener3(this, 5));

        // Map each dosage form to its available strengths
        this.strengthsByForm = new HashMap();
        // One entry per form. A repeated form name keeps the later entry's strengths, so forms
        // tablet→[10mg, 20mg] and capsule→[5mg] give a map of two entries.
        DrugPriceFilter filter = this.priceFilter;
        if (filter != null) {
            List<DosageForms> dosageForms = filter.getDosageForms();
            if (dosageForms != null) {
                int formCount = dosageForms.size();
                for (int i = 0; i < formCount; i++) {
                    HashMap byForm = this.strengthsByForm;
                    if (byForm != null) {
                        DrugPriceFilter currentFilter = this.priceFilter;
                        List<DosageForms> forms = currentFilter != null ? currentFilter.getDosageForms() : null;
                        DosageForms dosageForm = forms != null ? forms.get(i) : null;
                        String form = dosageForm != null ? dosageForm.getForm() : null;
                        DrugPriceFilter currentFilter2 = this.priceFilter;
                        List<DosageForms> forms2 = currentFilter2 != null ? currentFilter2.getDosageForms() : null;
                        DosageForms dosageForm2 = forms2 != null ? forms2.get(i) : null;
                        List<Strength> formStrengths = dosageForm2 != null ? dosageForm2.getStrengths() : null;
                        byForm.put(form, formStrengths);
                    }
                }
            }
        }
        ArrayList strengths = this.strengths;
        // Cleared first so a repeated `initViews` call does not stack old strengths. With a
        // located form of tablet, the list becomes [10mg, 20mg].
        strengths.clear();
        HashMap byForm = this.strengthsByForm;
        if (byForm != null) {
            LocatedDrug drug = this.locatedDrug;
            // Without a located drug the lookup uses a null key, which only matches a form whose
            // name was null.
            List list = (List) byForm.get(drug != null ? drug.getDosageForm() : null);
            if (list != null) {
                strengths.addAll(list);
            }
        }

        // One button per name, with the list index as its id. `String.format` renders missing
        // parts as "null".
        DrugPriceFilter brandFilter = this.priceFilter;
        List<Name> names = brandFilter != null ? brandFilter.getNames() : null;
        int brandCount = names != null ? names.size() : 0;
        for (int i = 0; i < brandCount; i++) {
            ThemeRadioButton button = createRadioButton(i);
            DrugPriceFilter currentFilter = this.priceFilter;
            List<Name> currentNames = currentFilter != null ? currentFilter.getNames() : null;
            Name name = currentNames != null ? currentNames.get(i) : null;
            String drugName = name != null ? name.getDrugName() : null;
            String indicatorText = name != null ? name.getBrandGenericIndicatorText() : null;
            button.setText(String.format("%s (%s)", drugName, indicatorText));
            LocatedDrug drug = this.locatedDrug;
            if ((drug != null ? drug.getBrandName() : null) != null) {
                // Only the brand whose drug name equals the located brand name is checked. Its key
                // text uses the located drug's indicator text.
                if (Intrinsics.areEqual(drug.getBrandName(), drugName)) {
                    button.setChecked(true);
                    this.selections.put("brand_key", String.format("%s (%s)", drug.getBrandName(), drug.getBrandGenericIndicatorText()));
                }
            }
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            button.setOnClickListener(new FilterClickListener3(this, 7));
            RadioGroup radioGroup = this.brandGroup;
            if (radioGroup != null) {
                radioGroup.addView(button, params);
            }
        }

        // Ids again start at 0, so brand and form buttons share ids across separate groups.
        DrugPriceFilter formFilter = this.priceFilter;
        List<DosageForms> allForms = formFilter != null ? formFilter.getDosageForms() : null;
        int formCount = allForms != null ? allForms.size() : 0;
        for (int i = 0; i < formCount; i++) {
            ThemeRadioButton button = createRadioButton(i);
            DrugPriceFilter currentFilter = this.priceFilter;
            List<DosageForms> forms = currentFilter != null ? currentFilter.getDosageForms() : null;
            DosageForms dosageForm = forms != null ? forms.get(i) : null;
            String form = dosageForm != null ? dosageForm.getForm() : null;
            button.setText(form);
            LocatedDrug drug = this.locatedDrug;
            // Reassigned on every pass with the same value, so after the loop it holds the located
            // drug's form.
            this.selectedForm = drug != null ? drug.getDosageForm() : null;
            if (drug != null && drug.getDosageForm() != null) {
                if (Intrinsics.areEqual(drug.getDosageForm(), form)) {
                    button.setChecked(true);
                    String locatedForm = drug.getDosageForm();
                    if (locatedForm != null) {
                        this.selections.put("form_key", locatedForm);
                    }
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            button.setOnClickListener(new FilterClickListener3(this, 8));
            RadioGroup radioGroup = this.formGroup;
            if (radioGroup != null) {
                radioGroup.addView(button, params);
            }
        }

        // Must run after the form loop, because `populateStrengths` compares `selectedForm` with
        // the form_key set there.
        populateStrengths();
        LocatedDrug drug = this.locatedDrug;
        String reqSort;
        // Falls back to sort_price when there is no located drug or it has no sort.
        if (drug == null || (reqSort = drug.getReqSort()) == null) {
            reqSort = "sort_price";
        }
        this.selections.put("sort_key", reqSort);
        // FALSE only restyles the buttons and posts nothing to `filterLiveData`.
        updateSortButtons((String) this.selections.get("sort_key"), Boolean.FALSE);
        // `putAll` copies the current entries, so later puts into `selections` leave this baseline
        // unchanged.
        this.appliedSelections.putAll(this.selections);
        // The sort row is hidden while this flag is on and shown otherwise.
        if (DrugPriceLogic.isFeatureEnabled("SUPPRESS_PRICING", 6, null)) {
            ((FilterBinding) getBinding()).sortContainer.setVisibility(View.GONE);
        } else {
            ((FilterBinding) getBinding()).sortContainer.setVisibility(View.VISIBLE);
        }
        trackScreen("DRUG FILTER LIST");
    }

    @Override
    public final void initData() {
        LiveData liveData = this.filterLiveData;
        if (liveData != null) {
            // Observation is tied to this activity as the lifecycle owner.
            liveData.observe(this, new LiveDataObserver(new ResumeTask(16, this), 9));
        }
        // Runs `DpcFilterContinuation` in a scope obtained for this activity.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new DpcFilterContinuation(this, null, 1), 3);
    }

    /**
     * `hasChange` must be non-null, because `equals` is called on it. A `sortKey` other than the
     * two known keys changes no styling, but the change check still runs.
     */
    public final void updateSortButtons(String sortKey, Boolean hasChange) {
        GradientDrawable gradientDrawable;
        GradientDrawable gradientDrawable2;
        if (Intrinsics.areEqual(sortKey, "sort_price")) {
            this.appliedSelections.put("sort_key", "sort_price");
            // The background must be a GradientDrawable or null, or the cast throws. `getCurrent`
            // gives the drawable for the current state.
            Drawable background = (GradientDrawable) ((FilterBinding) getBinding()).sortPriceButton.getBackground();
            gradientDrawable = (GradientDrawable) (background != null ? background.getCurrent() : null);
            if (gradientDrawable != null) {
                // The selected button gets a 4-pixel stroke and text in the theme's primary color.
                gradientDrawable.setStroke(4, ((SettingsRepository) ((StateHolder2) ((Lazy) this.themeColorLazy$delegate).getValue())).getPrimaryColor());
            }
            ((FilterBinding) getBinding()).sortPriceButton.setTextColor(((SettingsRepository) ((StateHolder2) ((Lazy) this.themeColorLazy$delegate).getValue())).getPrimaryColor());
            Drawable background2 = (GradientDrawable) ((FilterBinding) getBinding()).sortDistanceButton.getBackground();
            gradientDrawable2 = (GradientDrawable) (background2 != null ? background2.getCurrent() : null);
            if (gradientDrawable2 != null) {
                // The other button is reset to a grey border and grey text, so exactly one looks
                // selected.
                gradientDrawable2.setStroke(4, getColor(com.ixrilix.cpp.R.color.border_grey));
            }
            ((FilterBinding) getBinding()).sortDistanceButton.setTextColor(getColor(com.ixrilix.cpp.R.color.secondary_gray));
        } else if (Intrinsics.areEqual(sortKey, "sort_distance")) {
            this.appliedSelections.put("sort_key", "sort_distance");
            Drawable background3 = (GradientDrawable) ((FilterBinding) getBinding()).sortDistanceButton.getBackground();
            gradientDrawable = (GradientDrawable) (background3 != null ? background3.getCurrent() : null);
            if (gradientDrawable != null) {
                gradientDrawable.setStroke(4, ((SettingsRepository) ((StateHolder2) ((Lazy) this.themeColorLazy$delegate).getValue())).getPrimaryColor());
            }
            ((FilterBinding) getBinding()).sortDistanceButton.setTextColor(((SettingsRepository) ((StateHolder2) ((Lazy) this.themeColorLazy$delegate).getValue())).getPrimaryColor());
            Drawable background4 = (GradientDrawable) ((FilterBinding) getBinding()).sortPriceButton.getBackground();
            gradientDrawable2 = (GradientDrawable) (background4 != null ? background4.getCurrent() : null);
            if (gradientDrawable2 != null) {
                gradientDrawable2.setStroke(4, getColor(com.ixrilix.cpp.R.color.border_grey));
            }
            ((FilterBinding) getBinding()).sortPriceButton.setTextColor(getColor(com.ixrilix.cpp.R.color.secondary_gray));
        }
        // HashMap equality compares every entry, so any differing key or value posts TRUE.
        if (hasChange.equals(Boolean.TRUE)) {
            SubmitOrderResultHolder submitOrderResultHolder = this.filterLiveData;
            // Signal whether the pending selections differ from the applied ones
            if (!Intrinsics.areEqual(this.appliedSelections, this.selections)) {
                submitOrderResultHolder.setValue(Boolean.TRUE);
                return;
            }
            submitOrderResultHolder.setValue(Boolean.FALSE);
        }
    }

    /**
     * The caller passes the list index as the id, which makes ids unique only within one radio
     * group.
     */
    public final ThemeRadioButton createRadioButton(int id) {
        ThemeRadioButton button = new ThemeRadioButton(this, null, 0);
        button.applyTint();
        // Left padding is 8dp, top and bottom are 12dp, and right is 0. The float pixel sizes are
        // truncated to int.
        button.setPadding((int) getResources().getDimension(com.ixrilix.cpp.R.dimen._8dp), (int) getResources().getDimension(com.ixrilix.cpp.R.dimen._12dp), 0, (int) getResources().getDimension(com.ixrilix.cpp.R.dimen._12dp));
        button.setButtonDrawable(com.ixrilix.cpp.R.drawable.radio_bg);
        button.setAllCaps(false);
        button.setTextSize(14.0f);
        // Long labels stay on one line and are cut with an ellipsis at the end.
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setId(id);
        return button;
    }

    public final void populateStrengths() {
        // Skipped when the only strength has no description, for example a list of one with a null
        // desc. An empty list runs the loop zero times.
        if (this.strengths.size() != 1 || ((Strength) this.strengths.get(0)).getStrengthDesc() != null) {
            for (int i = 0; i < this.strengths.size(); i++) {
                ThemeRadioButton button = createRadioButton(i);
                button.setText(((Strength) this.strengths.get(i)).getStrengthDesc());
                // A match means the located drug's form was among the listed forms, so the button
                // for its strength is checked and recorded as dosage_key.
                if (Intrinsics.areEqual(this.selectedForm, this.selections.get("form_key"))) {
                    LocatedDrug locatedDrug = this.locatedDrug;
                    if (locatedDrug != null && locatedDrug.getStrengthDesc() != null) {
                        LocatedDrug locatedDrug2 = this.locatedDrug;
                        if (Intrinsics.areEqual(locatedDrug2 != null ? locatedDrug2.getStrengthDesc() : null, ((Strength) this.strengths.get(i)).getStrengthDesc())) {
                            button.setChecked(true);
                            LocatedDrug locatedDrug3 = this.locatedDrug;
                            if (locatedDrug3 != null) {
                                String strengthDesc = locatedDrug3.getStrengthDesc();
                                if (strengthDesc != null) {
                                    this.selections.put("dosage_key", strengthDesc);
                                }
                            }
                        }
                    }
                } else if (i == 0) {
                    button.setChecked(true);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                button.setOnClickListener(new FilterClickListener3(this, 6));
                RadioGroup radioGroup = this.dosageGroup;
                if (radioGroup != null) {
                    radioGroup.addView(button, params);
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Items are hidden after the superclass builds the menu. Returning true still displays it.
        super.onCreateOptionsMenu(menu);
        hideOptionItems(menu);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        IxriLix app = IxriLix.instance;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Logs the cancel event before leaving the screen.
        BaseActivity.trackEvent(this, "cancel", null, "DRUG PRICE CHECK - FILTERS", 2);
        onBackPressed();
        // Runs after `onBackPressed`, and its result becomes this method's result.
        return super.onSupportNavigateUp();
    }
}

/*
 * Builds up to six savings groups from six optional responses in one coroutine step and appends
 * them to a list the caller supplies. Every input is captured at construction; invoke makes a
 * fresh copy through create and runs invokeSuspend on it, which has no suspension point and runs
 * to the end in one call. invokeSuspend first passes all six responses to
 * splitDrugDetailsByRxType, then, for each response with data, filters the entries with
 * filterDrugsWithDetails and adds a group only when the filtered list is not empty. Groups are
 * appended in the order brand/generic, days supply, similar drugs, alternate dosage, preferred
 * pharmacy, change pharmacy, which is not the order of their type codes 0, 3, 1, 2, 4, 5.
 */
package garteto;

import kotlin.jvm.functions.Function2;




import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.util.Log;

import com.ixrilix.modules.dpcnew.api.SavingsOpportunityList;
import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse;
import com.ixrilix.modules.dpcnew.api.SavingsPerDrug;

import java.util.ArrayList;

/**
 * Turns each non-empty savings response into a titled group and adds it to the results list.
 */
public final class SavingsOpportunityLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each response field may be null; a null response, or one whose getData() is null, adds no
     * group.
     */
    public final SavingsOpportunityResponse daysSupplyResponse;
    /**
     * When true, the count in each title comes from countOldStructureDetails instead of the size
     * of the filtered list.
     */
    public final boolean groupByBrand;
    public final SavingsOpportunityResponse alternateDosageResponse;
    public final SavingsOpportunityResponse similarDrugResponse;
    public final SavingsOpportunityResponse brandGenericResponse;
    public final SavingsOpportunityResponse changePharmacyResponse;
    /**
     * Supplies settingsStore for the preferred-pharmacy label and is passed to the static helpers
     * that split, filter and count.
     */
    public final PharmacyInfoViewModel repository;
    public final SavingsOpportunityResponse preferredPharmacyResponse;
    /**
     * Output list owned by the caller; create passes this same reference to the copy, so every
     * group lands in the caller's list.
     */
    public final ArrayList results;

    public SavingsOpportunityLoader2(PharmacyInfoViewModel pharmacyInfoViewModel,
            SavingsOpportunityResponse brandGenericResponse,
            SavingsOpportunityResponse similarDrugResponse,
            SavingsOpportunityResponse alternateDosageResponse,
            SavingsOpportunityResponse daysSupplyResponse,
            SavingsOpportunityResponse preferredPharmacyResponse,
            SavingsOpportunityResponse changePharmacyResponse,
            boolean groupByBrand, ArrayList results, Continuation continuation) {
        // Arity 2 matches Function2, whose invoke receives the scope and the continuation.
        super(2, continuation);
        this.repository = pharmacyInfoViewModel;
        this.brandGenericResponse = brandGenericResponse;
        this.similarDrugResponse = similarDrugResponse;
        this.alternateDosageResponse = alternateDosageResponse;
        this.daysSupplyResponse = daysSupplyResponse;
        this.preferredPharmacyResponse = preferredPharmacyResponse;
        this.changePharmacyResponse = changePharmacyResponse;
        this.groupByBrand = groupByBrand;
        this.results = results;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance bound to the given continuation, so runs share no state
        // except the results list; Unit is passed as the resumed value.
        return ((SavingsOpportunityLoader2) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is ignored; only the captured fields and the new continuation reach the
        // copy.
        PharmacyInfoViewModel pharmacyInfoViewModel = repository;
        SavingsOpportunityResponse brandGenericResponse = this.brandGenericResponse;
        SavingsOpportunityResponse similarDrugResponse = this.similarDrugResponse;
        SavingsOpportunityResponse alternateDosageResponse = this.alternateDosageResponse;
        SavingsOpportunityResponse daysSupplyResponse = this.daysSupplyResponse;
        SavingsOpportunityResponse preferredPharmacyResponse = this.preferredPharmacyResponse;
        SavingsOpportunityResponse changePharmacyResponse = this.changePharmacyResponse;
        boolean groupByBrand = this.groupByBrand;
        ArrayList results = this.results;

        return new SavingsOpportunityLoader2(pharmacyInfoViewModel, brandGenericResponse,
                similarDrugResponse, alternateDosageResponse, daysSupplyResponse,
                preferredPharmacyResponse, changePharmacyResponse, groupByBrand, results, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, before any response is touched.
        ResultKt.throwOnFailure(result);

        PharmacyInfoViewModel pharmacyInfoViewModel = repository;
        // Read only for getSupportText, which supplies the label of the preferred-pharmacy group.
        SettingsRepository settingsStore = ((SettingsRepository) pharmacyInfoViewModel.settingsStore);

        SavingsOpportunityResponse brandGenericResponse = this.brandGenericResponse;
        // All six responses go through this step before any filtering, so filtering and counting
        // see its result; null responses are passed to it as well.
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, brandGenericResponse);

        SavingsOpportunityResponse similarDrugResponse = this.similarDrugResponse;
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, similarDrugResponse);

        SavingsOpportunityResponse alternateDosageResponse = this.alternateDosageResponse;
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, alternateDosageResponse);

        SavingsOpportunityResponse daysSupplyResponse = this.daysSupplyResponse;
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, daysSupplyResponse);

        SavingsOpportunityResponse preferredPharmacyResponse = this.preferredPharmacyResponse;
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, preferredPharmacyResponse);

        SavingsOpportunityResponse changePharmacyResponse = this.changePharmacyResponse;
        PharmacyInfoViewModel.splitDrugDetailsByRxType(pharmacyInfoViewModel, changePharmacyResponse);

        ArrayList results = this.results;
        boolean groupByBrand = this.groupByBrand;
        // Reassigned inside each block, so no count carries over from one group to the next.
        int itemCount;

        // Each block follows the same steps: skip a null response or null data, log the raw size,
        // filter, log the filtered size, then add a group only if entries remain.
        if (brandGenericResponse != null) {
            ArrayList data = brandGenericResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Brand generic size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Brand generic size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    // Example: 5 raw entries with 3 left after filtering and groupByBrand false
                    // give itemCount 3, and the title is built from "Brand / Generic (", 3 and
                    // ")"; with groupByBrand true the count is whatever countOldStructureDetails
                    // returns for those 3 entries.
                    String title = TextEditUtils.format("Brand / Generic (", itemCount, ")");
                    // Type code 0; the current drug is read from the first entry of the unfiltered
                    // data, not from the filtered list.
                    results.add(new SavingsOpportunityList(title, 0, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
            }
        }

        if (daysSupplyResponse != null) {
            ArrayList data = daysSupplyResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Days supply size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Days supply size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    String title = TextEditUtils.format("Days Supply (", itemCount, ")");
                    // Type code 3, although this group is added second.
                    results.add(new SavingsOpportunityList(title, 3, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
            }
        }

        if (similarDrugResponse != null) {
            ArrayList data = similarDrugResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Similar drug size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Similar drug size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    String title = TextEditUtils.format("Similar Drugs (", itemCount, ")");
                    // Type code 1, added third.
                    results.add(new SavingsOpportunityList(title, 1, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
            }
        }

        if (alternateDosageResponse != null) {
            ArrayList data = alternateDosageResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Alternative dosage size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Alternative dosage size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    String title = TextEditUtils.format("Alternate Dosage (", itemCount, ")");
                    // Type code 2, added fourth.
                    results.add(new SavingsOpportunityList(title, 2, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
            }
        }

        // Read once, between the fourth and fifth blocks; an empty value falls back to the fixed
        // label.
        String supportText = settingsStore.getSupportText();
        if (supportText.length() == 0) {
            supportText = "Preferred Pharmacy";
        }

        if (preferredPharmacyResponse != null) {
            ArrayList data = preferredPharmacyResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Preferred pharmacy size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Preferred pharmacy size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    // Built by plain concatenation instead of TextEditUtils.format: label
                    // "Preferred Pharmacy" with count 2 gives "Preferred Pharmacy (2)".
                    String namePlusCount = supportText + " (" + itemCount + ")";
                    // Type code 4.
                    results.add(new SavingsOpportunityList(namePlusCount, 4, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
            }
        }

        if (changePharmacyResponse != null) {
            ArrayList data = changePharmacyResponse.getData();
            if (data != null) {
                Log.d("SavingsCheck", "Change pharmacy size " + data.size());
                ArrayList filtered = PharmacyInfoViewModel.filterDrugsWithDetails(pharmacyInfoViewModel, data);
                if (!filtered.isEmpty()) {
                    Log.d("SavingsCheck", "Change pharmacy size " + filtered.size());
                    itemCount = filtered.size();
                    if (groupByBrand) {
                        itemCount = PharmacyInfoViewModel.countOldStructureDetails(pharmacyInfoViewModel, filtered);
                    }
                    String title = TextEditUtils.format("Change Your Pharmacy (", itemCount, ")");
                    // Type code 5, the last group appended.
                    results.add(new SavingsOpportunityList(title, 5, filtered,
                            ((SavingsPerDrug) data.get(0)).getCurrentDrug()));
                }
                // Unit is returned only when the change-pharmacy response and its data are both
                // non-null, whether or not a group was added.
                return Unit.INSTANCE;
            }
        }

        // Reached when the change-pharmacy response or its data is null; groups already appended
        // stay in results.
        return null;
    }
}

/*
 * Keeps a working and a committed filter selection for a list of prescriptions read from the
 * repository, and narrows that list by seven categories: prescription status, status, pharmacy,
 * physician, last fill, price and drug name. The constructor loads the list into a results flow, a
 * base-results flow and one source flow per category, then builds each category's option list from
 * its source flow. refresh copies the committed selection into the working map, recomputes the
 * ordered active categories and lets applyFilters narrow, commit and save the results. refilter
 * narrows the base results by the working selection and repoints the source flows at narrowed
 * lists.
 */
package garteto;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.app.Application;
import android.util.Log;

import com.ixrilix.IxriLix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

/**
 * Holds two selections per category: the working one in selectedFilters and the committed one in
 * selection. It also holds the flows for filtered results and for each category's option list.
 * The categories read the prescription's status (status codes), activeRxState (active or not),
 * medType ("MAILORDER" or not), previousPharmacy (pharmacy), physicianName, drugName and copay
 * (price).
 */
public final class PrescriptionFilterViewModel extends ViewModelBase {
    /**
     * Each lazy map is built on first use by a PrescriptionDataSupplier. refilter and applyFilters
     * look up selected status values in statusLabels and compare the result with a prescription's
     * status field; refilter then turns the surviving results back into selection values through
     * statusKeys.
     */
    public static final Lazy statusLabels = LazyKt.lazy(new PrescriptionDataSupplier(4));
    public static final Lazy statusKeys = LazyKt.lazy(new PrescriptionDataSupplier(5));
    /**
     * Used like the status pair, but the looked-up label is compared with the string form of the
     * prescription's activeRxState, and prescriptionStatusKeys turns surviving labels back into
     * selection values.
     */
    public static final Lazy prescriptionStatusLabels = LazyKt.lazy(new PrescriptionDataSupplier(6));
    public static final Lazy prescriptionStatusKeys = LazyKt.lazy(new PrescriptionDataSupplier(7));
    /**
     * Used like the status pair, but the looked-up label is compared with "MAILORDER" against the
     * prescription's medType, and lastFillKeys turns surviving labels back into selection values.
     */
    public static final Lazy lastFillLabels = LazyKt.lazy(new PrescriptionDataSupplier(8));
    public static final Lazy lastFillKeys = LazyKt.lazy(new PrescriptionDataSupplier(9));
    /**
     * Must be a PrescriptionRepository2 at runtime: loadPrescriptions, getSavedFilters and
     * applyFilters all cast it, and the last two also cast its application to IxriLix to read or
     * write savedList.
     */
    public final PrescriptionRepository repository;
    /**
     * Committed selection: applyFilters writes the working lists into it, while
     * updateActiveCategories and hasPendingChanges read them back.
     */
    public final FilterSelection selection;
    public final StateHolder2 stateHolder;
    public final MutableStateFlow isFilterOpen;
    /**
     * Holds the ordered keys of categories whose committed selection is non-empty.
     */
    public List<String> activeCategories;
    /**
     * Working selection keyed by category. The constructor and updateActiveCategories build it
     * with the same seven keys in the same order, and refilter replaces single entries with pruned
     * lists.
     */
    public LinkedHashMap<String, List<String>> selectedFilters;
    /**
     * Written only by applyFilters: set to the source list first and then overwritten by each
     * active category's narrowed list.
     */
    public final MutableStateFlow resultsFlow;
    /**
     * Written by refilter, which never touches resultsFlow; it holds the list narrowed by the
     * working selection and, between categories, the list narrowed so far.
     */
    public final MutableStateFlow baseResultsFlow;
    /**
     * The seven source flows hold the list each category's options are built from. refilter
     * repoints them at a narrowed list, so what a category can offer depends on the categories
     * filtered before it.
     */
    public final MutableStateFlow drugSource;
    public final MutableStateFlow statusSource;
    public final MutableStateFlow lastFillSource;
    public final MutableStateFlow prescriptionStatusSource;
    public final MutableStateFlow pharmacySource;
    public final MutableStateFlow physicianSource;
    public final MutableStateFlow priceSource;
    /**
     * Each option flow is filled in the constructor from its build method, and each
     * FlowValueWrapper is handed the flow just before it.
     */
    public final MutableStateFlow<List<String>> drugOptions;
    public final FlowValueWrapper drugOptionsLive;
    public final MutableStateFlow statusOptions;
    public final FlowValueWrapper statusOptionsLive;
    public final MutableStateFlow lastFillOptions;
    public final FlowValueWrapper lastFillOptionsLive;
    public final MutableStateFlow prescriptionStatusOptions;
    public final FlowValueWrapper prescriptionStatusOptionsLive;
    public final MutableStateFlow<List<String>> pharmacyOptions;
    public final FlowValueWrapper pharmacyOptionsLive;
    public final MutableStateFlow<List<String>> physicianOptions;
    public final FlowValueWrapper physicianOptionsLive;
    public final MutableStateFlow priceOptions;
    public final FlowValueWrapper priceOptionsLive;
    /**
     * The seven category keys; refilter treats any of them missing from activeCategories as
     * inactive and only prunes its selection.
     */
    public final List filterKeys;

    /**
     * Fetches the announcements from the repository and converts them on every call; when the
     * repository has none it returns null, and that null then becomes the value of any flow set
     * from it.
     */
    public final List loadPrescriptions() {
        List announcements = ((PrescriptionRepository2) this.repository).getAnnouncements();
        if (announcements != null) {
            return RefillStatusUtils.toPrescriptionList(announcements);
        }
        return null;
    }

    /**
     * Starts with an empty working selection and no active category; the committed selection
     * passed in is not read here, so results start unfiltered until refresh runs.
     */
    public PrescriptionFilterViewModel(Application application, PrescriptionRepository repository, FilterSelection selection, StateHolder2 stateHolder) {
        super(application);
        this.repository = repository;
        this.selection = selection;
        this.stateHolder = stateHolder;

        this.isFilterOpen = StateFlowFactory.of(Boolean.FALSE);

        this.activeCategories = CollectionsKt.emptyList();

        // Every category starts empty, in the same key order that updateActiveCategories uses when
        // it rebuilds this map.
        this.selectedFilters = MapsKt.linkedMapOf(new Pair("prescriptionStatus", CollectionsKt.emptyList()), new Pair("status", CollectionsKt.emptyList()), new Pair("pharmacy", CollectionsKt.emptyList()), new Pair("physicianName", CollectionsKt.emptyList()), new Pair("lastFill", CollectionsKt.emptyList()), new Pair("price", CollectionsKt.emptyList()), new Pair("drugName", CollectionsKt.emptyList()));

        // Each flow gets its own loadPrescriptions call, so the repository is read once per flow
        // here.
        this.resultsFlow = StateFlowFactory.of(loadPrescriptions());
        this.baseResultsFlow = StateFlowFactory.of(loadPrescriptions());

        // The source flows start with the full list, so the option lists built below cover every
        // loaded prescription until refilter repoints them.
        this.drugSource = StateFlowFactory.of(loadPrescriptions());
        this.statusSource = StateFlowFactory.of(loadPrescriptions());
        this.lastFillSource = StateFlowFactory.of(loadPrescriptions());
        this.prescriptionStatusSource = StateFlowFactory.of(loadPrescriptions());
        this.pharmacySource = StateFlowFactory.of(loadPrescriptions());
        this.physicianSource = StateFlowFactory.of(loadPrescriptions());
        this.priceSource = StateFlowFactory.of(loadPrescriptions());

        // Field order matters: each build method reads its source flow field, so all source flows
        // have to be assigned above this point or the build call would dereference a null field.
        this.drugOptions = StateFlowFactory.of(buildDrugOptions());
        this.drugOptionsLive = new FlowValueWrapper(drugOptions);
        this.statusOptions = StateFlowFactory.of(buildStatusOptions());
        this.statusOptionsLive = new FlowValueWrapper(statusOptions);
        this.lastFillOptions = StateFlowFactory.of(buildLastFillOptions());
        this.lastFillOptionsLive = new FlowValueWrapper(lastFillOptions);
        this.prescriptionStatusOptions = StateFlowFactory.of(buildPrescriptionStatusOptions());
        this.prescriptionStatusOptionsLive = new FlowValueWrapper(prescriptionStatusOptions);
        this.pharmacyOptions = StateFlowFactory.of(buildPharmacyOptions());
        this.pharmacyOptionsLive = new FlowValueWrapper(pharmacyOptions);
        this.physicianOptions = StateFlowFactory.of(buildPhysicianOptions());
        this.physicianOptionsLive = new FlowValueWrapper(physicianOptions);
        this.priceOptions = StateFlowFactory.of(buildPriceOptions());
        this.priceOptionsLive = new FlowValueWrapper(priceOptions);
        // This order only decides the order in which refilter prunes the inactive categories.
        this.filterKeys = ResponseStatusHelper.listOf(new String[]{"prescriptionStatus", "pharmacy", "physicianName", "drugName", "price", "lastFill", "status"});
    }

    /**
     * Compares each category's committed list with its working list as sets, so order and repeats
     * are ignored: committed [A, B] against working [B, A, A] counts as unchanged. Evaluation
     * stops at the first category that differs and returns true; all seven equal gives false.
     */
    public final boolean hasPendingChanges() {
        FilterSelection filterSelection = this.selection;
        return (haveSameElements(filterSelection.prescriptionStatusFilter, getSelectedValues("prescriptionStatus")) ^ true) || (haveSameElements(filterSelection.drugNameFilter, getSelectedValues("drugName")) ^ true) || (haveSameElements(filterSelection.physicianFilter, getSelectedValues("physicianName")) ^ true) || (haveSameElements(filterSelection.pharmacyFilter, getSelectedValues("pharmacy")) ^ true) || (haveSameElements(filterSelection.lastFillFilter, getSelectedValues("lastFill")) ^ true) || (haveSameElements(filterSelection.statusFilter, getSelectedValues("status")) ^ true) || (haveSameElements(filterSelection.priceFilter, getSelectedValues("price")) ^ true);
    }

    /**
     * Collects the non-null drug names of drugSource, removes repeats through a hash set, and puts
     * "Select All" in front only when at least two distinct names remain: names [A, A] give [A],
     * names [A, B] give "Select All" followed by both names. Returns null when the source flow
     * holds null, and an empty list for an empty source.
     */
    public final List<String> buildDrugOptions() {
        List list = (List) this.drugSource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str = ((Prescription2) it.next()).drugName;
            if (str != null) {
                arrayList.add(str);
            }
        }
        ArrayList mutableList = ListUtils.toMutableList(ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList)));
        if (mutableList.size() > 1) {
            mutableList.add(0, "Select All");
        }
        return ListUtils.unmodifiableList(mutableList);
    }

    /**
     * Maps three raw status values to display labels and skips every other status, null included,
     * so after repeats are removed the result holds at most three labels ("Expired", "No Refills
     * Left", "Upcoming Refill"). Returns null when the source flow holds null.
     */
    public final List buildStatusOptions() {
        List<Prescription2> list = (List) this.statusSource.getValue();
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Prescription2 prescription2 : list) {
            String str = prescription2.status;
            String str2 = null;
            if (str != null) {
                switch (str) {
                    case "AUTH_REQ - RX EXPIRED":
                        str2 = "Expired";
                        break;
                    case "AUTH_REQ - NO REFILLS LEFT":
                        str2 = "No Refills Left";
                        break;
                    case "NOT_ELIGIBLE - RECOMMENDED REFILL DATE":
                        str2 = "Upcoming Refill";
                        break;
                    default:
                        break;
                }
            }
            if (str2 == null && Intrinsics.areEqual(prescription2.status, "AUTH_REQ - RX EXPIRED")) {
                str2 = "Expired";
            }
            if (str2 != null) {
                arrayList.add(str2);
            }
        }
        return ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList));
    }

    /**
     * Every prescription yields one of two labels by comparing medType with "MAILORDER", with a
     * null medType counting as local, so after repeats are removed the list holds at most two
     * entries and is empty for an empty source.
     */
    public final List buildLastFillOptions() {
        List list = (List) this.lastFillSource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(Intrinsics.areEqual(((Prescription2) it.next()).medType, "MAILORDER") ? "Last Filled By Mail" : "Last Filled Locally");
        }
        return ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList));
    }

    /**
     * Every prescription yields "Active" when activeRxState equals TRUE and "Inactive" otherwise,
     * so the deduplicated result has at most two entries.
     */
    public final List buildPrescriptionStatusOptions() {
        List list = (List) this.prescriptionStatusSource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(Boolean.valueOf(((Prescription2) it.next()).activeRxState).equals(Boolean.TRUE) ? "Active" : "Inactive");
        }
        return ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList));
    }

    /**
     * Same steps as buildDrugOptions over previousPharmacy, except that the value "ZZZ" is treated
     * like null and left out, so it never becomes an option or counts toward the two needed for
     * "Select All".
     */
    public final List<String> buildPharmacyOptions() {
        List list = (List) this.pharmacySource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str = ((Prescription2) it.next()).previousPharmacy;
            if (Intrinsics.areEqual(str, "ZZZ")) {
                str = null;
            }
            if (str != null) {
                arrayList.add(str);
            }
        }
        ArrayList mutableList = ListUtils.toMutableList(ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList)));
        if (mutableList.size() > 1) {
            mutableList.add(0, "Select All");
        }
        return ListUtils.unmodifiableList(mutableList);
    }

    /**
     * Same steps as buildDrugOptions over physicianName; "Select All" is added only when at least
     * two distinct names exist.
     */
    public final List<String> buildPhysicianOptions() {
        List list = (List) this.physicianSource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str = ((Prescription2) it.next()).physicianName;
            if (str != null) {
                arrayList.add(str);
            }
        }
        ArrayList mutableList = ListUtils.toMutableList(ListUtils.toList(ListUtils.toHashSet((Iterable) arrayList)));
        if (mutableList.size() > 1) {
            mutableList.add(0, "Select All");
        }
        return ListUtils.unmodifiableList(mutableList);
    }

    /**
     * Parses each copay with DrugPriceUtils.parsePrice, assigns it a fixed bucket, keeps one
     * bucket per minimum value and sorts the result with WidgetOrderComparator(27). Returns null
     * when the source flow holds null.
     */
    public final List buildPriceOptions() {
        List list = (List) this.priceSource.getValue();
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // The ranges share end points and the first test that passes wins, so a boundary copay
            // goes to the lower bucket: 25.0 lands in 0–25 and 25.01 in 25–50. A negative copay
            // fails every test and, like anything above 1000, lands in the 1000–10000 bucket.
            double parsePrice = DrugPriceUtils.parsePrice(((Prescription2) it.next()).copay);
            // Each price falls into the first bucket whose bounds contain it.
            arrayList.add(0.0d <= parsePrice && parsePrice <= 25.0d ? new Price(0.0d, 25.0d, false)
                    : 25.0d <= parsePrice && parsePrice <= 50.0d ? new Price(25.0d, 50.0d, false)
                    : 50.0d <= parsePrice && parsePrice <= 100.0d ? new Price(50.0d, 100.0d, false)
                    : 100.0d <= parsePrice && parsePrice <= 250.0d ? new Price(100.0d, 250.0d, false)
                    : 250.0d <= parsePrice && parsePrice <= 500.0d ? new Price(250.0d, 500.0d, false)
                    : 500.0d <= parsePrice && parsePrice <= 1000.0d ? new Price(500.0d, 1000.0d, false)
                    : new Price(1000.0d, 10000.0d, false));
        }
        // Keeps the first Price for each minValue in encounter order; since the buckets have
        // distinct minimums, one Price remains for each bucket that some prescription falls into.
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (hashSet.add(((Price) obj).minValue)) {
                arrayList2.add(obj);
            }
        }
        return ListUtils.sortedWith(arrayList2, new WidgetOrderComparator(27));
    }

    /**
     * Decodes each working price value from JSON into a Price and returns true at the first one
     * whose isCustom is set; an empty price selection returns false. A value that is not valid
     * Price JSON makes decodeFromString throw.
     */
    public final boolean hasCustomPrice() {
        List selectedValues = getSelectedValues("price");
        // Writes the check and each selected value to the log at error level under the tag
        // "CustomPriceChk".
        Log.e("CustomPriceChk", "In hasCustomPrice");
        Iterator it = selectedValues.iterator();
        while (it.hasNext()) {
            Log.e("CustomPriceChk", String.valueOf((String) it.next()));
        }
        if (!selectedValues.isEmpty()) {
            Iterator it2 = selectedValues.iterator();
            while (it2.hasNext()) {
                // A new Json instance is built for every value checked.
                if (((Price) JsonFactory.create(new JsonConfigurer(16)).decodeFromString((DeserializationStrategy) Price.Companion.serializer(), (String) it2.next())).isCustom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the list that applyFilters stored on the application as savedList and converts it back
     * to prescriptions; returns null when nothing has been saved or the saved results were null.
     */
    public final ArrayList getSavedFilters() {
        List list = ((IxriLix) ((PrescriptionRepository2) this.repository).application).savedList;
        if (list != null) {
            return RefillStatusUtils.toPrescriptionList(list);
        }
        return null;
    }

    /**
     * Never returns null; a key with no entry or a null list yields CollectionsKt.emptyList() instead.
     */
    public final List<String> getSelectedValues(String str) {
        List list = (List) this.selectedFilters.get(str);
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Compares counts only: the options minus any "Select All" entry against the number of working
     * values for the category. Options ["Select All", A, B] with selection [A, B] give 2 against
     * 2, so true. A null option list, an empty one, or one holding only "Select All" gives false.
     */
    public final boolean isAllSelected(String str, List list) {
        List list2 = null;
        if (list != null) {
            List arrayList = new ArrayList();
            for (Object obj : list) {
                if (!Intrinsics.areEqual((String) obj, "Select All")) {
                    arrayList.add(obj);
                }
            }
            list2 = arrayList;
        }
        int size = list2 != null ? list2.size() : 0;
        if (size <= 0 || list2 == null || list2.size() != getSelectedValues(str).size()) {
            return false;
        }
        return true;
    }

    // Re-filters the base results by each active category and drops selected values that no longer match any prescription.
    public final void refilter() {
        // Reads and translates the working prescription status, status and last fill values
        // through their label maps up front. These translated lists, and the drug, physician and
        // pharmacy lists read here, are what most filtering steps below match against, even after
        // a case prunes and stores a new selection.
        Iterable<String> selectedValues = getSelectedValues("prescriptionStatus");
        ArrayList arrayList7 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues, 10));
        for (String str8 : selectedValues) {
            arrayList7.add((String) ((Map) prescriptionStatusLabels.getValue()).get(str8));
        }
        List selectedValues2 = getSelectedValues("drugName");
        Iterable<String> selectedValues3 = getSelectedValues("status");
        ArrayList arrayList8 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues3, 10));
        for (String str9 : selectedValues3) {
            arrayList8.add((String) ((Map) statusLabels.getValue()).get(str9));
        }
        List selectedValues4 = getSelectedValues("physicianName");
        List selectedValues5 = getSelectedValues("pharmacy");
        Iterable<String> selectedValues6 = getSelectedValues("lastFill");
        ArrayList arrayList9 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues6, 10));
        for (String str10 : selectedValues6) {
            arrayList9.add((String) ((Map) lastFillLabels.getValue()).get(str10));
        }
        getSelectedValues("price");
        // Resets the base results to a fresh full list; the local loadPrescriptions then tracks
        // the list narrowed so far and is handed to each category's source flow.
        this.baseResultsFlow.setValue(loadPrescriptions());
        List loadPrescriptions = loadPrescriptions();
        int index = 0;
        // Categories are handled in activeCategories order. Each case first points its source flow
        // at the list narrowed by the earlier categories, so the first active category's source
        // holds every prescription and the last one's holds the most filtered list.
        for (Object category : (Iterable) this.activeCategories) {
            int nextIndex = index + 1;
            // Throws through ResponseStatusHelper if the running index has wrapped negative.
            if (index < 0) {
                ResponseStatusHelper.throwIndexOverflow();
                throw null;
            }
            ArrayList filtered = null;
            List value;
            switch ((String) category) {
                case "pharmacy": {
                    // A selected pharmacy survives only if some prescription in the just-set
                    // source has a previousPharmacy matching it through
                    // StringUtils2.equalsIgnoreCase. When the source is null, bool stays null and
                    // nothing is removed.
                    this.pharmacySource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("pharmacy"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str12 = (String) iterator.next();
                        List list = (List) this.pharmacySource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).previousPharmacy, str12, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    // The pruned list replaces the working entry, while the filter just below
                    // still matches against selectedValues5, read before pruning.
                    this.selectedFilters.put("pharmacy", arrayList4);
                    // Filters baseResultsFlow, which holds the list narrowed by earlier
                    // categories. If it is null, filtered stays null, so the local list and the
                    // flow become null and every later case sees null as well.
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            for (Object selected : selectedValues5) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.previousPharmacy, true)) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "lastFill": {
                    // Last fill values are translated through lastFillLabels before matching and
                    // back through lastFillKeys before storing; checkNotNull throws if a value has
                    // no entry in either map.
                    this.lastFillSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues11 = getSelectedValues("lastFill");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues11, 10));
                    for (String str18 : selectedValues11) {
                        Object label = ((Map) lastFillLabels.getValue()).get(str18);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str19 = (String) iterator.next();
                        List list = (List) this.lastFillSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                // A "MAILORDER" label needs medType "MAILORDER"; any other label
                                // matches every prescription whose medType is not "MAILORDER",
                                // null included. So a label other than "MAILORDER" survives
                                // whenever one non-mail prescription exists.
                                if (Intrinsics.areEqual(str19, "MAILORDER") ? Intrinsics.areEqual(prescription.medType, str19) : !Intrinsics.areEqual(prescription.medType, "MAILORDER")) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        Object key = ((Map) lastFillKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map.put("lastFill", arrayList6);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            // Matches against arrayList9, the labels translated at the start, not
                            // against the pruned list just stored.
                            for (Object labelObj : arrayList9) {
                                String label = (String) labelObj;
                                boolean matches;
                                if (Intrinsics.areEqual(label, "MAILORDER")) {
                                    matches = Intrinsics.areEqual(prescription.medType, label);
                                } else {
                                    matches = !Intrinsics.areEqual(prescription.medType, "MAILORDER");
                                }
                                if (matches) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "status": {
                    // Status values go through statusLabels before matching and statusKeys before
                    // storing, with checkNotNull throwing on a missing entry; a translated label
                    // matches a prescription whose status equals it.
                    this.statusSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues13 = getSelectedValues("status");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues13, 10));
                    for (String str21 : selectedValues13) {
                        Object label = ((Map) statusLabels.getValue()).get(str21);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str22 = (String) iterator.next();
                        List list = (List) this.statusSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                boolean matches;
                                if (Intrinsics.areEqual(str22, "AUTH_REQ - RX EXPIRED")) {
                                    matches = Intrinsics.areEqual(str22, prescription.status) || Intrinsics.areEqual(prescription.status, "AUTH_REQ - RX EXPIRED");
                                } else {
                                    matches = Intrinsics.areEqual(str22, prescription.status);
                                }
                                if (matches) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        Object key = ((Map) statusKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map.put("status", arrayList6);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            // Filters by arrayList8, translated at the start, so a value pruned
                            // above still lets matching prescriptions through in this pass.
                            for (Object labelObj : arrayList8) {
                                String label = (String) labelObj;
                                boolean matches;
                                if (Intrinsics.areEqual(label, "AUTH_REQ - RX EXPIRED")) {
                                    matches = Intrinsics.areEqual(label, prescription.status) || Intrinsics.areEqual(prescription.status, "AUTH_REQ - RX EXPIRED");
                                } else {
                                    matches = Intrinsics.areEqual(label, prescription.status);
                                }
                                if (matches) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "drugName": {
                    // Same pruning and filtering as the pharmacy case, applied to drugName, with
                    // the filter matching against selectedValues2 read at the start.
                    this.drugSource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("drugName"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str24 = (String) iterator.next();
                        List list = (List) this.drugSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).drugName, str24, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("drugName", arrayList4);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            for (Object selected : selectedValues2) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.drugName, true)) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "physicianName": {
                    // Same pruning and filtering as the pharmacy case, applied to physicianName,
                    // with the filter matching against selectedValues4 read at the start.
                    this.physicianSource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("physicianName"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str12 = (String) iterator.next();
                        List list = (List) this.physicianSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).physicianName, str12, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("physicianName", arrayList4);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            for (Object selected : selectedValues4) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.physicianName, true)) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "prescriptionStatus": {
                    // Each translated label is compared through StringUtils2.equalsIgnoreCase with
                    // "true" or "false", the string form of whether activeRxState equals TRUE; a
                    // label "true", for example, matches only active prescriptions.
                    this.prescriptionStatusSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues9 = getSelectedValues("prescriptionStatus");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues9, 10));
                    for (String str14 : selectedValues9) {
                        Object label = ((Map) prescriptionStatusLabels.getValue()).get(str14);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str15 = (String) iterator.next();
                        List list = (List) this.prescriptionStatusSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(str15, String.valueOf(Boolean.valueOf(((Prescription2) next).activeRxState).equals(Boolean.TRUE)), true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        // Surviving labels go back through prescriptionStatusKeys, so each must be
                        // a key of that map or checkNotNull throws.
                        Object key = ((Map) prescriptionStatusKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map.put("prescriptionStatus", arrayList6);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            for (Object labelObj : arrayList7) {
                                Boolean isActive = prescription.activeRxState;
                                if (StringUtils2.equalsIgnoreCase((String) labelObj, String.valueOf(isActive.equals(Boolean.TRUE)), true)) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                case "price": {
                    // Price values are JSON strings decoded into Price for every comparison. A
                    // value survives pruning if some copay in the source lies within minValue and
                    // maxValue, both ends inclusive: a selected 25–50 bucket with copays 10 and 30
                    // is kept because of 30.
                    this.priceSource.setValue(loadPrescriptions);
                    Json json = JsonFactory.create(new JsonConfigurer(16));
                    ArrayList arrayList = ListUtils.toMutableList(getSelectedValues("price"));
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str28 = (String) iterator.next();
                        List list = (List) this.priceSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                Price price = (Price) json.decodeFromString((DeserializationStrategy) Price.Companion.serializer(), str28);
                                double parsePrice = DrugPriceUtils.parsePrice(prescription.copay);
                                if (price.minValue <= parsePrice && parsePrice <= price.maxValue) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("price", arrayList);
                    List base = (List) this.baseResultsFlow.getValue();
                    if (base != null) {
                        filtered = new ArrayList();
                        for (Object obj : base) {
                            Prescription2 prescription = (Prescription2) obj;
                            // Unlike the other cases, the filter here reads the price selection
                            // again after pruning, so it uses the pruned list just stored; a copay
                            // of 50.0 matches both a 25–50 and a 50–100 value.
                            List selectedPrices = getSelectedValues("price");
                            for (Object selected : selectedPrices) {
                                Price price = (Price) json.decodeFromString((DeserializationStrategy) Price.Companion.serializer(), (String) selected);
                                double parsePrice = DrugPriceUtils.parsePrice(prescription.copay);
                                if (price.minValue <= parsePrice && parsePrice <= price.maxValue) {
                                    filtered.add(obj);
                                    break;
                                }
                            }
                        }
                    }
                    value = filtered;
                    loadPrescriptions = value;
                    break;
                }
                default:
                    // A key outside the seven leaves the base results as they are and does not
                    // change the local list.
                    value = (List) this.baseResultsFlow.getValue();
                    break;
            }
            // Storing after each category makes the next case filter the already narrowed list, so
            // the final base results hold only prescriptions that pass every active category.
            this.baseResultsFlow.setValue(value);
            index = nextIndex;
        }

        // Categories without an active filter only get their selections pruned.
        ArrayList inactiveKeys = new ArrayList();
        // Collects the keys of filterKeys that do not match any entry of activeCategories through
        // StringUtils2.equalsIgnoreCase; when activeCategories is empty every key ends up
        // inactive.
        for (String key : (List<String>) this.filterKeys) {
            Object active = this.activeCategories;
            boolean isActive = false;
            if (active == null || !((Collection) active).isEmpty()) {
                for (Object activeKey : (Iterable) active) {
                    if (StringUtils2.equalsIgnoreCase((String) activeKey, key, true)) {
                        isActive = true;
                        break;
                    }
                }
            }
            if (!isActive) {
                inactiveKeys.add(key);
            }
        }
        // Each inactive category gets its source pointed at the fully narrowed list and its
        // selection pruned against it, but no filtering is done, so baseResultsFlow stays as the
        // active loop left it.
        for (Object keyObj : inactiveKeys) {
            switch ((String) keyObj) {
                case "pharmacy": {
                    // loadPrescriptions now holds the result after every active category, so a
                    // selected pharmacy found only in filtered-out prescriptions is dropped from
                    // the working selection.
                    this.pharmacySource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("pharmacy"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str43 = (String) iterator.next();
                        List list = (List) this.pharmacySource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).previousPharmacy, str43, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("pharmacy", arrayList4);
                    break;
                }
                case "lastFill": {
                    // Same translate, prune and translate-back steps as the active lastFill case,
                    // against the fully narrowed list; a value missing from lastFillLabels or
                    // lastFillKeys makes checkNotNull throw.
                    this.lastFillSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues19 = getSelectedValues("lastFill");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues19, 10));
                    for (String str35 : selectedValues19) {
                        Object label = ((Map) lastFillLabels.getValue()).get(str35);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str36 = (String) iterator.next();
                        List list = (List) this.lastFillSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                if (Intrinsics.areEqual(str36, "MAILORDER") ? Intrinsics.areEqual(prescription.medType, str36) : !Intrinsics.areEqual(prescription.medType, "MAILORDER")) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map5 = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        Object key = ((Map) lastFillKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map5.put("lastFill", arrayList6);
                    break;
                }
                case "status": {
                    // Same translate, prune and translate-back steps as the active status case,
                    // against the fully narrowed list.
                    this.statusSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues20 = getSelectedValues("status");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues20, 10));
                    for (String str38 : selectedValues20) {
                        Object label = ((Map) statusLabels.getValue()).get(str38);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str39 = (String) iterator.next();
                        List list = (List) this.statusSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                boolean matches;
                                if (Intrinsics.areEqual(str39, "AUTH_REQ - RX EXPIRED")) {
                                    matches = Intrinsics.areEqual(str39, prescription.status) || Intrinsics.areEqual(prescription.status, "AUTH_REQ - RX EXPIRED");
                                } else {
                                    matches = Intrinsics.areEqual(str39, prescription.status);
                                }
                                if (matches) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map6 = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        Object key = ((Map) statusKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map6.put("status", arrayList6);
                    break;
                }
                case "drugName": {
                    // Same pruning as the active drugName case, against the fully narrowed list.
                    this.drugSource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("drugName"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str41 = (String) iterator.next();
                        List list = (List) this.drugSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).drugName, str41, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("drugName", arrayList4);
                    break;
                }
                case "physicianName": {
                    // Same pruning as the active physicianName case, against the fully narrowed
                    // list.
                    this.physicianSource.setValue(loadPrescriptions);
                    ArrayList arrayList4 = ListUtils.toMutableList(getSelectedValues("physicianName"));
                    Iterator iterator = arrayList4.iterator();
                    while (iterator.hasNext()) {
                        String str30 = (String) iterator.next();
                        List list = (List) this.physicianSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(((Prescription2) next).physicianName, str30, true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("physicianName", arrayList4);
                    break;
                }
                case "prescriptionStatus": {
                    // Same translate, prune and translate-back steps as the active
                    // prescriptionStatus case, against the fully narrowed list.
                    this.prescriptionStatusSource.setValue(loadPrescriptions);
                    Iterable<String> selectedValues18 = getSelectedValues("prescriptionStatus");
                    ArrayList arrayList5 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues18, 10));
                    for (String str32 : selectedValues18) {
                        Object label = ((Map) prescriptionStatusLabels.getValue()).get(str32);
                        Intrinsics.checkNotNull(label);
                        arrayList5.add((String) label);
                    }
                    ArrayList arrayList = ListUtils.toMutableList(arrayList5);
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str33 = (String) iterator.next();
                        List list = (List) this.prescriptionStatusSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                if (StringUtils2.equalsIgnoreCase(str33, String.valueOf(Boolean.valueOf(((Prescription2) next).activeRxState).equals(Boolean.TRUE)), true)) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    Map map4 = this.selectedFilters;
                    ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                    for (Object obj : arrayList) {
                        Object key = ((Map) prescriptionStatusKeys.getValue()).get((String) obj);
                        Intrinsics.checkNotNull(key);
                        arrayList6.add((String) key);
                    }
                    map4.put("prescriptionStatus", arrayList6);
                    break;
                }
                case "price": {
                    // Same pruning as the active price case: each value is decoded and kept only
                    // if some copay in the fully narrowed list lies within its bounds.
                    this.priceSource.setValue(loadPrescriptions);
                    Json json2 = JsonFactory.create(new JsonConfigurer(16));
                    ArrayList arrayList = ListUtils.toMutableList(getSelectedValues("price"));
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        String str45 = (String) iterator.next();
                        List list = (List) this.priceSource.getValue();
                        Boolean bool = null;
                        if (list != null) {
                            boolean found = false;
                            for (Object next : list) {
                                Prescription2 prescription = (Prescription2) next;
                                Price price3 = (Price) json2.decodeFromString((DeserializationStrategy) Price.Companion.serializer(), str45);
                                double parsePrice = DrugPriceUtils.parsePrice(prescription.copay);
                                if (price3.minValue <= parsePrice && parsePrice <= price3.maxValue) {
                                    found = true;
                                    break;
                                }
                            }
                            bool = !found;
                        }
                        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                            iterator.remove();
                        }
                    }
                    this.selectedFilters.put("price", arrayList);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Order matters: updateActiveCategories first resets the working selection from the committed
     * one, so applyFilters narrows a freshly loaded list by the committed values and writes those
     * same lists back. The cast expects loadPrescriptions to return an ArrayList or null.
     */
    public final void refresh() {
        updateActiveCategories();
        applyFilters(this, (ArrayList) loadPrescriptions());
    }

    /**
     * Replaces the working map with the committed lists, discarding uncommitted edits, then
     * updates activeCategories: a key with values that is not yet listed is appended, a key whose
     * list is empty is removed, and listed keys keep their place. With [price, pharmacy] and
     * committed values only for pharmacy and drugName, the result is [pharmacy, drugName].
     */
    public final void updateActiveCategories() {
        FilterSelection selection = this.selection;
        List prescriptionStatusFilter = selection.prescriptionStatusFilter;
        Pair prescriptionStatus = new Pair("prescriptionStatus", prescriptionStatusFilter);
        List statusFilter = selection.statusFilter;
        Pair status = new Pair("status", statusFilter);
        List pharmacyFilter = selection.pharmacyFilter;
        Pair pharmacies = new Pair("pharmacy", pharmacyFilter);
        List physicianFilter = selection.physicianFilter;
        Pair physician = new Pair("physicianName", physicianFilter);
        List lastFillFilter = selection.lastFillFilter;
        Pair lastFill = new Pair("lastFill", lastFillFilter);
        List priceFilter = selection.priceFilter;
        Pair price = new Pair("price", priceFilter);
        List drugNameFilter = selection.drugNameFilter;
        this.selectedFilters = MapsKt.linkedMapOf(prescriptionStatus, status, pharmacies, physician, lastFill, price, new Pair("drugName", drugNameFilter));

        // Works on a separate list and assigns it at the end, so activeCategories changes in a
        // single step.
        ArrayList mutable = ListUtils.toMutableList((Collection) this.activeCategories);
        outer:
        for (Map.Entry it : this.selectedFilters.entrySet()) {
            String key = (String) it.getKey();
            // A null committed list would throw here, so each list in the selection must be
            // non-null.
            if (!((List) it.getValue()).isEmpty()) {
                for (Object active : mutable) {
                    if (StringUtils2.equalsIgnoreCase((String) active, key, true)) {
                        continue outer;
                    }
                }
                mutable.add(key);
            } else {
                mutable.remove(key);
            }
        }
        this.activeCategories = mutable;
    }

    /**
     * True when any category of the working selection holds at least one value.
     */
    public final boolean isAnyFilterSelected() {
        for (List<String> values : this.selectedFilters.values()) {
            if (values != null && !values.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only length is checked, so a string of spaces counts as non-blank. True when both are
     * non-null and non-empty: ("a", "b") gives true, while ("a", "") and (null, "b") give false.
     */
    public static boolean bothNonBlank(String str, String str2) {
        return str2 != null && str2.length() > 0 && str != null && str.length() > 0;
    }

    /**
     * True when both are non-null and exactly one is empty: ("a", "") and ("", "b") give true,
     * while ("a", null), ("", "") and ("a", "b") give false, so any null argument gives false.
     */
    public static boolean onlyOneBlank(String str, String str2) {
        return (str != null && str.length() > 0 && str2 != null && str2.length() <= 0) || (str != null && str.length() <= 0 && str2 != null && str2.length() > 0);
    }

    /**
     * Converts both lists to sets and checks that their symmetric difference is empty, so order
     * and repeats do not matter: [A, A, B] and [B, A] count as equal, [A] and [A, B] do not.
     */
    public static boolean haveSameElements(List list, List list2) {
        Set set = ListUtils.toSet(list);
        Set set2 = ListUtils.toSet(list2);
        return ListUtils.unmodifiableList(CollectionsKt.union(CollectionsKt.subtract(set, (Iterable) set2), (Iterable) CollectionsKt.subtract(set2, (Iterable) set))).isEmpty();
    }

    // Narrows the results by each active category in turn, then stores the selection and the results.
    public static void applyFilters(PrescriptionFilterViewModel viewModel, ArrayList source) {
        // resultsFlow is set to the source first; each category then reads the flow's current
        // value and writes its narrowed list back, so each step filters the previous step's
        // output.
        MutableStateFlow resultsFlow = viewModel.resultsFlow;
        resultsFlow.setValue(source);
        // The working values are read and translated once before the loop; unlike refilter there
        // is no checkNotNull, so a value missing from a label map becomes a null label here.
        Iterable<String> selectedValues = viewModel.getSelectedValues("prescriptionStatus");
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues, 10));
        for (String str9 : selectedValues) {
            arrayList.add((String) ((Map) prescriptionStatusLabels.getValue()).get(str9));
        }
        List selectedValues2 = viewModel.getSelectedValues("drugName");
        Iterable<String> selectedValues3 = viewModel.getSelectedValues("status");
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues3, 10));
        for (String str10 : selectedValues3) {
            arrayList2.add((String) ((Map) statusLabels.getValue()).get(str10));
        }
        List selectedValues4 = viewModel.getSelectedValues("physicianName");
        List selectedValues5 = viewModel.getSelectedValues("pharmacy");
        Iterable<String> selectedValues6 = viewModel.getSelectedValues("lastFill");
        ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(selectedValues6, 10));
        for (String str11 : selectedValues6) {
            arrayList3.add((String) ((Map) lastFillLabels.getValue()).get(str11));
        }
        List selectedValues7 = viewModel.getSelectedValues("price");
        List filtered = null;
        // A category in activeCategories whose working list is empty removes every prescription,
        // since no value can match.
        for (Object category : (Iterable) viewModel.activeCategories) {
            filtered = null;
            switch ((String) category) {
                case "pharmacy": {
                    // When resultsFlow holds null, filtered stays null and null is written back,
                    // so every later category also sees null.
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        filtered = matches;
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object selected : selectedValues5) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.previousPharmacy, true)) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case "lastFill": {
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        filtered = matches;
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object labelObj : arrayList3) {
                                String label = (String) labelObj;
                                // Same rule as refilter: "MAILORDER" needs a mail-order medType,
                                // any other label matches every prescription whose medType is not
                                // "MAILORDER".
                                if (Intrinsics.areEqual(label, "MAILORDER") ? Intrinsics.areEqual(prescription.medType, label) : !Intrinsics.areEqual(prescription.medType, "MAILORDER")) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case "status": {
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        filtered = matches;
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object labelObj : arrayList2) {
                                String label = (String) labelObj;
                                boolean matched;
                                // A translated label matches a prescription whose status equals
                                // it; a null label matches a null status.
                                if (Intrinsics.areEqual(label, "AUTH_REQ - RX EXPIRED")) {
                                    matched = Intrinsics.areEqual(label, prescription.status) || Intrinsics.areEqual(prescription.status, "AUTH_REQ - RX EXPIRED");
                                } else {
                                    matched = Intrinsics.areEqual(label, prescription.status);
                                }
                                if (matched) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case "drugName": {
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        filtered = matches;
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object selected : selectedValues2) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.drugName, true)) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case "physicianName": {
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        filtered = matches;
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object selected : selectedValues4) {
                                if (StringUtils2.equalsIgnoreCase((String) selected, prescription.physicianName, true)) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
                case "prescriptionStatus": {
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object labelObj : arrayList) {
                                Boolean isActive = prescription.activeRxState;
                                // The label is compared through StringUtils2.equalsIgnoreCase with
                                // "true" or "false", depending on whether activeRxState equals
                                // TRUE.
                                if (StringUtils2.equalsIgnoreCase((String) labelObj, String.valueOf(isActive.equals(Boolean.TRUE)), true)) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                        filtered = matches;
                    }
                    break;
                }
                case "price": {
                    // One Json instance serves the whole price case, but each selected value is
                    // decoded again for every prescription.
                    Json json = JsonFactory.create(new JsonConfigurer(16));
                    List list = (List) resultsFlow.getValue();
                    if (list != null) {
                        ArrayList matches = new ArrayList();
                        for (Object next : list) {
                            Prescription2 prescription = (Prescription2) next;
                            for (Object selected : selectedValues7) {
                                // Both bounds are inclusive, so a copay of 50.0 passes a 25–50
                                // value and a 50–100 value alike.
                                Price price = (Price) json.decodeFromString((DeserializationStrategy) Price.Companion.serializer(), (String) selected);
                                double parsePrice = DrugPriceUtils.parsePrice(prescription.copay);
                                if (price.minValue <= parsePrice && parsePrice <= price.maxValue) {
                                    matches.add(next);
                                    break;
                                }
                            }
                        }
                        filtered = matches;
                    }
                    break;
                }
                default:
                    // A key outside the seven passes the current list through unchanged.
                    filtered = (List) resultsFlow.getValue();
                    break;
            }
            resultsFlow.setValue(filtered);
        }

        // Commits the working lists into the selection by reference, so committed and working
        // entries share the same list objects until selectedFilters is rebuilt or an entry is
        // replaced.
        FilterSelection filterSelection = viewModel.selection;
        filterSelection.prescriptionStatusFilter = viewModel.getSelectedValues("prescriptionStatus");
        filterSelection.drugNameFilter = viewModel.getSelectedValues("drugName");
        filterSelection.statusFilter = viewModel.getSelectedValues("status");
        filterSelection.pharmacyFilter = viewModel.getSelectedValues("pharmacy");
        filterSelection.physicianFilter = viewModel.getSelectedValues("physicianName");
        filterSelection.lastFillFilter = viewModel.getSelectedValues("lastFill");
        filterSelection.priceFilter = viewModel.getSelectedValues("price");
        PrescriptionRepository prescriptionRepository = viewModel.repository;
        List list9 = (List) resultsFlow.getValue();
        // Converts the final results to DTOs for the application's savedList, where
        // getSavedFilters reads them back; null results save null.
        List prescriptionList = list9 != null ? RefillStatusUtils.toDtoList(list9) : null;
        ((IxriLix) ((PrescriptionRepository2) prescriptionRepository).application).savedList = prescriptionList;
    }
}

/*
 * View model that keeps the dashboard prescription list in the repository and exposes update,
 * alert and refresh flows, each wrapping a channel it creates. Construction starts a load whose
 * flag is true only when the settings store reports isMid and the DASHBOARD feature flag is off.
 * highlightMatching and hideMatching read the stored list, replace matching items with
 * Prescription2.copy results, and pass the new list to a callback without storing it. storeItems
 * writes a list back to the shared application object. loadDashboard and refresh each launch
 * coroutine work in the view model's scope.
 */
package garteto;

import kotlinx.coroutines.flow.MutableSharedFlow;

import android.app.Application;

import com.ixrilix.IxriLix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DashboardViewModel extends ViewModelBase
{
    public final MutableSharedFlow alertChannel;
    public final DelegatingFlow alertFlow;
    public final PrescriptionCacheReader featureFlags;
    public final PrescriptionFetcher preferenceStore;
    public final PrescriptionRepository repository;
    public final MutableSharedFlow refreshChannel;
    public final DelegatingFlow refreshFlow;
    public final PreferenceStore sessionSource;
    public final Sentinel settings;
    public final MutableSharedFlow updateChannel;
    public final DelegatingFlow updateFlow;
    
    public DashboardViewModel(final Application application, final PrescriptionRepository repository, final Sentinel settings, final PrescriptionFetcher preferenceStore, final PrescriptionCacheReader featureFlags, final PreferenceStore sessionSource) {
        super(application);
        this.repository = repository;
        this.settings = settings;
        this.preferenceStore = preferenceStore;
        this.featureFlags = featureFlags;
        this.sessionSource = sessionSource;
        // The refresh channel below differs from these two only in its first argument, 0 instead
        // of 1.
        this.updateChannel = AppContext.createChannel$default(1, 1, null, 4);
        this.updateFlow = new DelegatingFlow(this.updateChannel);
        this.alertChannel = AppContext.createChannel$default(1, 1, null, 4);
        this.alertFlow = new DelegatingFlow(this.alertChannel);
        this.refreshChannel = AppContext.createChannel$default(0, 1, null, 4);
        this.refreshFlow = new DelegatingFlow(this.refreshChannel);
        boolean b3;
        // b3 becomes true only when isMid holds and DASHBOARD is disabled. For example, isMid true
        // with the flag enabled still loads with false. settings must also be a UserAccountStore,
        // or the cast throws.
        final boolean b2 = b3 = false;
        if (((UserAccountStore)settings).isMid()) {
            b3 = b2;
            if (!FeatureFlagsProvider.getInstance().isEnabled("DASHBOARD")) {
                b3 = true;
            }
        }
        this.loadDashboard(b3);
    }
    
    public final void highlightMatching(final String s, final kotlin.jvm.functions.Function1 callback) {
        final List current = ((PrescriptionRepository2)this.repository).getAnnouncements();
        // A null stored list or a null conversion skips the callback entirely, so callers get no
        // call at all rather than an empty list.
        if (current != null) {
            final List prescriptionList = RefillStatusUtils.toPrescriptionList(current);
            if (prescriptionList != null) {
                final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(prescriptionList, 10));
                final int size = prescriptionList.size();
                int i = 0;
                while (i < size) {
                    final Object item = prescriptionList.get(i);
                    i++;
                    Prescription2 copy = (Prescription2)item;
                    // drugName must match exactly. Each matching item is replaced by a copy, every
                    // other item is added unchanged, and the order is kept.
                    if (RuntimeChecks.areEqual((Object)copy.drugName, (Object)s)) {
                        copy = Prescription2.copy(copy, null, null, false, null, null, null, false, false, true, -1, 1572863);
                    }
                    list.add(copy);
                }
                callback.invoke((Object)list);
            }
        }
    }
    
    public final void hideMatching(final List list, final kotlin.jvm.functions.Function1 callback) {
        final List current = ((PrescriptionRepository2)this.repository).getAnnouncements();
        if (current != null) {
            final List prescriptionList = RefillStatusUtils.toPrescriptionList(current);
            if (prescriptionList != null) {
                final ArrayList list2 = new ArrayList<>(CollectionUtils.sizeOrDefault(prescriptionList, 10));
                final int size = prescriptionList.size();
                int i = 0;
                while (i < size) {
                    final Object item = prescriptionList.get(i);
                    i++;
                    Prescription2 copy = (Prescription2)item;
                    // A null or empty name list leaves every item as it is. Otherwise the first
                    // matching name triggers the copy and ends the scan.
                    if (list != null && !list.isEmpty()) {
                        final Iterator iterator2 = list.iterator();
                        while (iterator2.hasNext()) {
                            if (RuntimeChecks.areEqual((Object)(String)iterator2.next(), (Object)copy.drugName)) {
                                // This is the same copy as in highlightMatching, except that the
                                // argument set to true there is false here.
                                copy = Prescription2.copy(copy, null, null, false, null, null, null, false, false, false, -1, 1572863);
                                break;
                            }
                        }
                    }
                    list2.add(copy);
                }
                callback.invoke((Object)list2);
            }
        }
    }
    
    public final void loadDashboard(final boolean b) {
        // The coroutine runs in this view model's scope and receives b as its flag.
        CoroutineLauncher.launch(ViewModelScope.viewModelScope(this), null, null, new PrescriptionSyncCoroutine(this, b, null), 3);
    }
    
    public final List<Prescription2> currentItems() {
        final List announcements = ((PrescriptionRepository2)this.repository).getAnnouncements();
        if (announcements != null) {
            // Returns null, not an empty list, when nothing is stored.
            return RefillStatusUtils.toPrescriptionList(announcements);
        }
        return null;
    }
    
    public final boolean hasItems() {
        final Collection announcements = ((PrescriptionRepository2)this.repository).getAnnouncements();
        // Returns false for both a null list and an empty list.
        return announcements != null && !announcements.isEmpty();
    }
    
    public final void storeItems(final List list) {
        // Casts the repository's application to IxriLix, so the repository must hold that
        // application type.
        storeItems((IxriLix) ((PrescriptionRepository2) this.repository).application, list);
    }

    // The list goes where the prescription view models read it (PrescriptionViewModel stores here too).
    public static void storeItems(final IxriLix ixriLix, final List list) {
        ArrayList dtoList;
        if (list != null) {
            dtoList = RefillStatusUtils.toDtoList(list);
        }
        else {
            dtoList = null;
        }
        // The same list object goes into three fields, so a change through one field shows through
        // the others. A null input sets all four fields to null.
        ixriLix.pendingItems = dtoList;
        ixriLix.savedList = dtoList;
        ixriLix.announcements = dtoList;
        List cachedList = null;
        if (dtoList != null) {
            final int size = dtoList.size();
            // Keeps at most the first four items. For example, 10 items give 4 and 3 items give 3.
            cachedList = ListUtils.take(size > 4 ? 4 : size, dtoList);
        }
        ixriLix.cachedList = cachedList;
    }
    
    public final void refresh() {
        CoroutineLauncher.launch(ViewModelScope.viewModelScope(this), null, null, new PrescriptionSuspendLambda(this, null, 1), 3);
    }
}

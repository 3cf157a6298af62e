/*
 * Supplies the dashboard's widget list and settings state to the screen. Saved settings, the
 * visible data and the customize data each live in a MutableStateFlow that starts as null, and
 * visibleData and customizeData expose two of them through wrappers. getWidgets picks among three
 * sources: the presets, the saved settings, or the seven built-in defaults. setWidgets saves in
 * the background. Feature-flag and account lookups are thin pass-throughs.
 */
package garteto;

import android.app.Application;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData;
import com.ixrilix.modules.dashboard.api.DashboardSettingResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DashboardViewModel2 extends ViewModelBase
{
    public final Dispatcher dashboardRepository;
    public final Sentinel dispatcher;
    public final ArrayList defaultWidgets;
    /**
     * Holds the DashboardSettingResponse, or null before any value is set; getWidgets reads it
     * each time it is called.
     */
    public final MutableStateFlow settingsState;
    public final MutableStateFlow visibleDataState;
    public final FlowValueWrapper visibleData;
    public final MutableStateFlow customizeState;
    public final FlowValueWrapper customizeData;
    public final StateHolder2 preferences;
    
    public DashboardViewModel2(final Application application, final Dispatcher dashboardRepository, final CartRepository cartRepository, final StateHolder2 preferences, final Sentinel dispatcher) {
        super(application);
        this.dashboardRepository = dashboardRepository;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        this.settingsState = StateFlowFactory.create(null);
        this.visibleDataState = StateFlowFactory.create(null);
        this.visibleData = new FlowValueWrapper(this.visibleDataState);
        this.customizeState = StateFlowFactory.create(null);
        this.customizeData = new FlowValueWrapper(this.customizeState);
        // Starts a coroutine in the view model's scope that is bound to this instance; the state
        // flows are already assigned at this point.
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new SuspendStateMachine(this, null, 13), 3);
        // Fallback widget list for when no saved settings exist. Each entry repeats its position
        // (1 to 7) in the third and fourth arguments and its name in the second and eighth, and
        // names the layout container that hosts it.
        final ArrayList defaultWidgets = new ArrayList();
        defaultWidgets.add(new CustomizeDashboardData(1, "Medicine Chest", 1, Integer.valueOf(1), Integer.valueOf(R.id.fl_widget_medicine_chest), null, null, "Medicine Chest", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "My Prescriptions", 2, Integer.valueOf(2), Integer.valueOf(R.id.fl_prescription_container), null, null, "My Prescriptions", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "Benefit Overview", 3, Integer.valueOf(3), Integer.valueOf(R.id.fl_benefit_container), null, null, "Benefit Overview", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "My Dependents", 4, Integer.valueOf(4), Integer.valueOf(R.id.fl_widget_dependent), null, null, "My Dependents", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "Savings Opportunities", 5, Integer.valueOf(5), Integer.valueOf(R.id.fl_widget_savings), null, null, "Savings Opportunities", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "Order Status", 6, Integer.valueOf(6), Integer.valueOf(R.id.fl_order_container), null, null, "Order Status", "mobile", ""));
        defaultWidgets.add(new CustomizeDashboardData(1, "Prior Authorization", 7, Integer.valueOf(7), Integer.valueOf(R.id.fl_pa_container), null, null, "Prior Authorization", "mobile", ""));
        this.defaultWidgets = defaultWidgets;
    }
    
    /**
     * Returns true as soon as one element's isVisible() is 1. An empty list, or a list where no
     * element is visible, gives false. Each element must be a CustomizeDashboardData, or the cast
     * throws ClassCastException.
     */
    public static boolean hasVisibleWidget(final ArrayList list) {
        if (!list.isEmpty()) {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (((CustomizeDashboardData)iterator.next()).isVisible() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Always fills a new list, so callers can reorder or edit it without changing the source
     * lists, although the elements themselves are shared. With usePresets false and the settings
     * flow null, or holding empty data, the result is the seven defaults.
     */
    public final ArrayList<CustomizeDashboardData> getWidgets(final boolean usePresets) {
        final ArrayList list = new ArrayList<CustomizeDashboardData>();
        if (usePresets) {
            list.addAll(DashboardWidgetPresets.ALL);
        }
        else {
            final MutableStateFlow settingsState = this.settingsState;
            final DashboardSettingResponse dashboardSettingResponse = (DashboardSettingResponse)settingsState.getValue();
            Collection data2;
            if (dashboardSettingResponse != null) {
                data2 = dashboardSettingResponse.getData();
            }
            else {
                data2 = null;
            }
            ArrayList<CustomizeDashboardData> data3;
            if (data2 != null && !data2.isEmpty()) {
                // Reads the flow a second time instead of reusing the first value; checkNotNull
                // throws if the data is null at this read.
                final DashboardSettingResponse dashboardSettingResponse2 = (DashboardSettingResponse)settingsState.getValue();
                if (dashboardSettingResponse2 != null) {
                    data3 = dashboardSettingResponse2.getData();
                }
                else {
                    data3 = null;
                }
                Intrinsics.checkNotNull(data3);
                list.addAll(data3);
            }
            else {
                list.addAll(this.defaultWidgets);
            }
        }
        return list;
    }
    
    /**
     * The customize sheet's save: stores the widgets' order and visibility, then loads them again.
     */
    public final void setWidgets(final ArrayList<CustomizeDashboardData> widgets) {
        // Returns at once. DashboardSettingsFilter receives this and the list and does the work
        // inside the view model's scope, so the work stops when that scope is cancelled.
        CoroutineLauncher.launch(ViewModelScope.of(this), null, null, new DashboardSettingsFilter(this, widgets), 3);
    }

    /** The signed-in member's account (the Sentinel Koin hands in as dispatcher). */
    public final UserAccountStore getUserPreferences() {
        // Casts the Sentinel passed in as dispatcher; it throws ClassCastException if that object
        // is not a UserAccountStore.
        return (UserAccountStore) this.dispatcher;
    }

    public final boolean isDashboardHidden() {
        // Returns true when the "DASHBOARD" flag is off, and false when it is on.
        return !FeatureFlagsProvider.getInstance().isEnabled("DASHBOARD");
    }
}

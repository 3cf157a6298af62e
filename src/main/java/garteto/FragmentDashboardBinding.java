/*
 * Holds the fixed views of the dashboard layout as final fields, plus one mutable view model slot.
 * The protected constructor receives every view already resolved from a subclass and only stores
 * it, so this base does no view lookup of its own. The two includes arrive as their own bindings
 * rather than as plain views. All binding work is left to a concrete subclass through the abstract
 * setViewModel.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.theme.ThemeFloatingActionButton;
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget;
import com.ixrilix.modules.dashboard.views.component.DashboardSettingsWidget;

/**
 * Binding base of fragment_dashboard: the header and skeleton includes, the widget containers
 * and the bound dashboard view model (FragmentDashboardBinding2 fills them).
 */
public abstract class FragmentDashboardBinding extends BaseViewHolder2 {
    /**
     * The included header arrives as its own nested binding, so its inner views are reached
     * through this object rather than by id here.
     */
    public final DashboardHeaderBinding dashboardHeader;
    public final IxriLixCardView dummyWidgetItemFrameContainer;
    public final ThemeFloatingActionButton fabRefillPrescription;
    public final FrameLayout flBenefitContainer;
    public final FrameLayout flOrderContainer;
    public final FrameLayout flPaContainer;
    public final FrameLayout flPrescriptionContainer;
    public final FrameLayout flWidgetDependent;
    public final FrameLayout flWidgetMedicineChest;
    public final FrameLayout flWidgetSavings;
    public final LinearLayout llRootContent;
    public final ScrollView rootScrollView;
    /**
     * The skeleton include is likewise stored as its binding, not as a view.
     */
    public final ShimmerItemBinding skeletonLayout;
    public final SwipeRefreshLayout swipeToRefresh;
    public final DashboardSettingsWidget widgetDashboardSettings;
    public final DashboardSavingsWidget savingsWidget;
    /**
     * The constructor leaves this null, and it is the only field here that is not final.
     */
    public DashboardViewModel2 viewModel;

    /**
     * Every argument is stored as given, with no null check, so a view missing from the layout
     * simply leaves its field null.
     */
    protected FragmentDashboardBinding(Object bindingComponent, View root, DashboardHeaderBinding dashboardHeader,
            IxriLixCardView dummyWidgetItemFrameContainer, ThemeFloatingActionButton fabRefillPrescription,
            FrameLayout flBenefitContainer, FrameLayout flOrderContainer, FrameLayout flPaContainer,
            FrameLayout flPrescriptionContainer, FrameLayout flWidgetDependent, FrameLayout flWidgetMedicineChest,
            FrameLayout flWidgetSavings, LinearLayout llRootContent, ScrollView rootScrollView,
            ShimmerItemBinding skeletonLayout, SwipeRefreshLayout swipeToRefresh,
            DashboardSettingsWidget widgetDashboardSettings, DashboardSavingsWidget savingsWidget) {
        // Two observed fields: the skeleton include (0) and the view model's state (1).
        super(2, root, bindingComponent);
        // Each assignment mirrors a parameter; a new view needs a parameter, a final field and its
        // assignment together, since Java rejects a final field left unassigned.
        this.dashboardHeader = dashboardHeader;
        this.dummyWidgetItemFrameContainer = dummyWidgetItemFrameContainer;
        this.fabRefillPrescription = fabRefillPrescription;
        this.flBenefitContainer = flBenefitContainer;
        this.flOrderContainer = flOrderContainer;
        this.flPaContainer = flPaContainer;
        this.flPrescriptionContainer = flPrescriptionContainer;
        this.flWidgetDependent = flWidgetDependent;
        this.flWidgetMedicineChest = flWidgetMedicineChest;
        this.flWidgetSavings = flWidgetSavings;
        this.llRootContent = llRootContent;
        this.rootScrollView = rootScrollView;
        this.skeletonLayout = skeletonLayout;
        this.swipeToRefresh = swipeToRefresh;
        this.widgetDashboardSettings = widgetDashboardSettings;
        this.savingsWidget = savingsWidget;
    }

    /** Binds a dashboard view model, also after the first binding pass. */
    public abstract void setViewModel(DashboardViewModel2 viewModel);
}

package garteto;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Base of the prescriptions tab's binding (R.layout.dashboard_my_prescription): the included
 * submit/reset actions, the list and the action text passed in already resolved; the container,
 * empty state and list views the fragment switches between found by id, and the widget header and
 * list shimmer that the loading skeleton (UtilityFactory.showPrescriptionSkeleton) uses. The
 * fragment sets the view model; showActions shows or hides the actions.
 */
public abstract class PrescriptionBinding extends ViewDataBinding {
    public final View root;
    public final ListItemsBinding listener;
    public final RecyclerView rvPrescription;
    public final AppCompatTextView actionText;
    public final ViewGroup prescriptionContainer;
    public final View emptyStateView;
    public final View prescriptionListView;
    public final DashboardHeaderBinding headerLayout;
    public final ShimmerItemBinding listShimmer;
    public Boolean showActions;
    public EventStreamViewModel mViewModel;

    public PrescriptionBinding(BindingComponent bindingComponent, View view, ListItemsBinding listener, RecyclerView rvPrescription, AppCompatTextView actionText) {
        super(1, view, bindingComponent);
        this.root = view;
        this.listener = listener;
        this.rvPrescription = rvPrescription;
        this.actionText = actionText;
        this.prescriptionContainer = view.findViewById(R.id.prescription_container);
        this.emptyStateView = view.findViewById(R.id.empty_state_view);
        this.prescriptionListView = view.findViewById(R.id.prescription_list_view);
        this.headerLayout = new DashboardHeaderBinding(bindingComponent, view.findViewById(R.id.header_layout));
        this.listShimmer = new ShimmerItemBindingImpl(bindingComponent, view.findViewById(R.id.list_shimmer));
    }
}

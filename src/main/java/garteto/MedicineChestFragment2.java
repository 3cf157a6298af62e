/*
 * Fragment for the dashboard's medicine chest widget. It resolves a per-fragment view model and a
 * settings repository through lazies, colours the widget's action button from the repository in
 * setupViews, starts loading in loadData, and uses bindChestResponse to connect the widget to the
 * view model's LiveData and fill it with a response. Because observers are tied to the view's
 * lifecycle owner, updates reach the widget only while that view is at least started.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse;
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget;

public final class MedicineChestFragment2 extends BaseFragment<DashboardMedicineChestBinding> {

    public final Object sharedViewModelLazy;
    public final Object viewModelLazy;

    public MedicineChestFragment2() {
        FragmentDependencyProvider ownerProducer = new FragmentDependencyProvider(this, 0);
        // The view model lazy is unsynchronized (NONE), so it must not be first read from two
        // threads at once; the settings lazy is SYNCHRONIZED.
        viewModelLazy = LazyKt.lazyWithMode(LazyThreadSafetyMode.NONE, new LazyInitializer2(this, ownerProducer, 10));
        sharedViewModelLazy = LazyKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentDependencyProvider(this, 4));
    }

    public static final void bindChestResponse(MedicineChestFragment2 this$0, MedicineChestListResponse chestListResponse) {
        MCDashboardWidget binding = this$0.requireBinding().medicineChestWidget;
        MedicineChestViewModel viewModel = (MedicineChestViewModel) ((kotlin.Lazy) this$0.viewModelLazy).getValue();
        // The widget observes the view model only once
        if (binding.viewModel == null) {
            binding.viewModel = viewModel;
            androidx.lifecycle.LiveData state = viewModel.loadingLiveData;
            DashboardWidgetObserver observer = new DashboardWidgetObserver(binding);
            // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // this method may run only between view creation and destruction.
            state.observe(this$0.getViewLifecycleOwner(), new LiveDataObserver(observer, 11));
            // drugListLiveData is static, so every view model instance shares this source.
            androidx.lifecycle.LiveData sharedState = MedicineChestViewModel.drugListLiveData;
            DashboardWidgetObserver ownerObserver = new DashboardWidgetObserver(binding, this$0);
            sharedState.observe(this$0.getViewLifecycleOwner(), new LiveDataObserver(ownerObserver, 11));
        }

        // A fresh lazy is built and read on each call, so the repository lookup repeats; the
        // widget is filled only when isMedicineChestEnabled() returns false.
        if (!((SettingsRepository) LazyKt.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider2(23, binding)).getValue()).isMedicineChestEnabled()) {
            binding.showGoToButton();
            // A null response still binds, with null data, instead of being skipped.
            binding.bindResponse(chestListResponse, chestListResponse != null ? chestListResponse.getData() : null);
        }
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.dashboard_medicine_chest;
    }

    @Override
    public final void setupViews() {
        boolean hasCustomColor = ((SettingsRepository) ((kotlin.Lazy) sharedViewModelLazy).getValue()).hasCustomColor();
        // With a custom colour the button text is white, otherwise the primary colour; the
        // background is the dark colour in both cases.
        int primaryColor = hasCustomColor
                ? requireContext().getColor(com.ixrilix.cpp.R.color.white)
                : ((SettingsRepository) ((kotlin.Lazy) sharedViewModelLazy).getValue()).getPrimaryColor();

        requireBinding().medicineChestWidget.getMBinding().actionButton.setTextColor(primaryColor);
        requireBinding().medicineChestWidget.getMBinding().actionButton.setBackgroundColor(((SettingsRepository) ((kotlin.Lazy) sharedViewModelLazy).getValue()).getDarkColor());
    }

    @Override
    public final void loadData() {
        // Loading runs in the scope of the fragment view's lifecycle owner.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(getViewLifecycleOwner()), null, null, new MedicineChestWidgetLoadTask(this), 3);
    }

    @Override
    public final void setupListeners() {
        requireBinding().medicineChestWidget.setGoToClickListener(new ClickActionListener2(4, this));
    }
}

package garteto;

import com.ixrilix.modules.savings.views.activities.SavingComparisonActivity;

public final class ComparisonDependencyProvider implements ValueSupplier {
    public final SavingComparisonActivity activity;

    public final int selector;

    public ComparisonDependencyProvider(SavingComparisonActivity activity, int selector) {
        super();
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Selector 0 fetches StateHolder2 from the activity's scope. Selector 1 resolves
        // SavingsViewModel. Any other value resolves ComparisonDetailsViewModel. Both view models
        // are resolved against the activity's view model store and creation extras.
        switch (selector) {
            case 0:
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(StateHolder2.class), null, null);

            case 1: {
                ComponentHost host = this.activity;
                ModelStore store = host.viewModelStore();
                ExtrasBundle extras = host.creationExtras();
                DependencyScope scope = CoroutineUtils.scopeOf(host);
                return ViewModelResolver.resolve(ClassRefs.of(SavingsViewModel.class), store, extras, null, scope, null);
            }

            default: {
                ComponentHost host = this.activity;
                ModelStore store = host.viewModelStore();
                ExtrasBundle extras = host.creationExtras();
                DependencyScope scope = CoroutineUtils.scopeOf(host);
                return ViewModelResolver.resolve(ClassRefs.of(ComparisonDetailsViewModel.class), store, extras, null, scope, null);
            }
        }
    }
}

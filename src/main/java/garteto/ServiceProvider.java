package garteto;

/**
 * Each instance stands for one dependency, chosen by classId and resolved from the activity's
 * scope on every invoke.
 */
public final class ServiceProvider implements Function0
{
    public final int classId;
    public final BaseActivity owner;
    
    public ServiceProvider(final BaseActivity owner, final int classId) {
        this.classId = classId;
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        final int classId = this.classId;
        // Ids 0 and 1 fetch services, 2 resolves PharmacyInfoViewModel, and 3 or any other id
        // resolves LogoutViewModel.
        switch (classId) {
            case 0: {
                return ScopeResolver.getScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
            }
            case 1: {
                return ScopeResolver.getScope(this.owner).get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
            }
            case 2: {
                final ComponentHost owner = this.owner;
                final CallbackRegistry store = owner.getStore();
                final ViewModelExtras extras = owner.getExtras();
                final DependencyScope scope = ScopeResolver.getScope(owner);
                // View models are resolved against the activity's store and extras.
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(PharmacyInfoViewModel.class), store, extras, null, scope, null);
            }
            default: {
                final ComponentHost owner2 = this.owner;
                final CallbackRegistry store2 = owner2.getStore();
                final ViewModelExtras extras2 = owner2.getExtras();
                final DependencyScope scope2 = ScopeResolver.getScope(owner2);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(LogoutViewModel.class), store2, extras2, null, scope2, null);
            }
        }
    }
}

package garteto;

import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity;

/**
 * action picks the dependency: 0 to 3 come from the activity's scope by type, 4 and up are view
 * models resolved against the activity's store and creation args.
 */
public final class PriorAuthDependencyProvider implements NullaryFunction {
    public final int action;
    public final PriorAuthDetailsActivity activity;

    public PriorAuthDependencyProvider(PriorAuthDetailsActivity priorAuthDetailsActivity, int action) {
        this.action = action;
        this.activity = priorAuthDetailsActivity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                return CoroutineUtils.scopeOf(this.activity).get(TypeRefs.typeOf(Marker.class), null, null);
            }
            case 1: {
                return CoroutineUtils.scopeOf(this.activity).get(TypeRefs.typeOf(Sentinel.class), null, null);
            }
            case 2: {
                return CoroutineUtils.scopeOf(this.activity).get(TypeRefs.typeOf(PreferenceStore.class), null, null);
            }
            case 3: {
                return CoroutineUtils.scopeOf(this.activity).get(TypeRefs.typeOf(StateHolder2.class), null, null);
            }
            case 4: {
                // Store, creation args and scope are read again on each call, not cached here.
                BaseComponentActivity owner = this.activity;
                StoreOwner store = owner.getStore();
                CreationArgs args = owner.getCreationArgs();
                DependencyScope scope = CoroutineUtils.scopeOf(owner);
                return ViewModelResolver.resolve(TypeRefs.typeOf(DrugPriceViewModel.class), store, args, null, scope, null);
            }
            case 5: {
                BaseComponentActivity owner = this.activity;
                StoreOwner store = owner.getStore();
                CreationArgs args = owner.getCreationArgs();
                DependencyScope scope = CoroutineUtils.scopeOf(owner);
                return ViewModelResolver.resolve(TypeRefs.typeOf(SortOptions.class), store, args, null, scope, null);
            }
            case 6: {
                BaseComponentActivity owner = this.activity;
                StoreOwner store = owner.getStore();
                CreationArgs args = owner.getCreationArgs();
                DependencyScope scope = CoroutineUtils.scopeOf(owner);
                return ViewModelResolver.resolve(TypeRefs.typeOf(AutoRefillViewModel.class), store, args, null, scope, null);
            }
            // Action 7 and any other value outside 0 to 6 resolve PriorAuthState.
            default: {
                BaseComponentActivity owner = this.activity;
                StoreOwner store = owner.getStore();
                CreationArgs args = owner.getCreationArgs();
                DependencyScope scope = CoroutineUtils.scopeOf(owner);
                return ViewModelResolver.resolve(TypeRefs.typeOf(PriorAuthState.class), store, args, null, scope, null);
            }
        }
    }
}

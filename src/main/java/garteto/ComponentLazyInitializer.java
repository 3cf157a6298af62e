package garteto;

import com.ixrilix.modules.claimhistory.views.activities.ClaimFilterActivity;

/**
 * ClaimFilterActivity's lazy lookup of its theme colors: kind 6 (the only kind created) gives the
 * settings (StateHolder2) from the activity's Koin context.
 */
public final class ComponentLazyInitializer implements Supplier {
    public final int kind;
    public final ClaimFilterActivity activity;

    public ComponentLazyInitializer(ClaimFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
    }
}

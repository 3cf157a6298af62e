package garteto;

import androidx.activity.ComponentActivity;

/**
 * ClaimFilterActivity's lazy lookup of its theme colors: kind 6 (the only kind created) gives the
 * settings (StateHolder2) from the activity's Koin context.
 */
public final class ComponentLazyInitializer implements Supplier {
    public final int kind;
    public final ComponentActivity activity;

    public ComponentLazyInitializer(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return KoinContext.get(this.activity).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
    }
}

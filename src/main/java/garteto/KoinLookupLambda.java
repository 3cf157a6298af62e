package garteto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * The walkthrough's Koin lookups in the root scope: kind 19 the settings, any other kind the
 * session store.
 */
public final class KoinLookupLambda implements Function0 {
    public final org.koin.core.component.KoinComponent component;
    public final int kind;

    public KoinLookupLambda(org.koin.core.component.KoinComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class type = this.kind == 19 ? StateHolder2.class : Sentinel.class;
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}

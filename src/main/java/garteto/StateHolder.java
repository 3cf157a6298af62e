/*
 * Base for holders that turn an incoming object into a CompoundButtonTintHelper description
 * through toEvent, and that description into a RequestMapper. resolveState keeps the previous
 * mapper when it still fits and builds a new one otherwise. store is a LazyValueProvider built
 * once from the supplier given at construction.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public abstract class StateHolder {
    public final LazyValueProvider store;

    public StateHolder(Supplier supplier) {
        this.store = new LazyValueProvider(supplier);
    }

    public RequestMapper getStore() {
        return this.store;
    }

    public abstract CompoundButtonTintHelper toEvent(Object obj);

    // Reuses the previous holder when it still fits the provided value, otherwise creates a new one.
    public final RequestMapper resolveState(CompoundButtonTintHelper compoundButtonTintHelper, RequestMapper requestMapper) {
        boolean isDynamic = requestMapper instanceof DynamicValueHolder;
        RequestMapper resolved = null;
        if (isDynamic) {
            // A dynamic holder is reused only for a description with hasTintMode set. Its state
            // then takes the new provided value, and the holder itself stays the same.
            if (compoundButtonTintHelper.hasTintMode) {
                DynamicValueHolder holder = (DynamicValueHolder) requestMapper;
                resolved = holder;
                holder.state.setValue(compoundButtonTintHelper.getProvidedValue());
            }
        } else if (requestMapper instanceof StaticValueHolder) {
            // A static holder is reused only for a description without hasTintMode that has
            // hasTintList or a non-null tintMode. The provided value must also equal the held one
            // by areEqual; otherwise a new static holder is built.
            if ((compoundButtonTintHelper.hasTintList || compoundButtonTintHelper.tintMode != null) && !compoundButtonTintHelper.hasTintMode) {
                Object value = compoundButtonTintHelper.getProvidedValue();
                StaticValueHolder holder = (StaticValueHolder) requestMapper;
                if (Intrinsics.areEqual(value, holder.value)) {
                    resolved = holder;
                }
            }
        } else if (requestMapper instanceof ComputedValueHolder) {
            // A computed holder is never reused; the getClass call only makes a null description
            // throw.
            compoundButtonTintHelper.getClass();
        }
        if (resolved == null) {
            if (compoundButtonTintHelper.hasTintMode) {
                // A new dynamic holder starts from tintMode as its initial value and uses tintList
                // as its MutationPolicy, or UtilityFactory.defaultPolicy when that is null.
                Object initial = compoundButtonTintHelper.tintMode;
                MutationPolicy providedPolicy = (MutationPolicy) compoundButtonTintHelper.tintList;
                MutationPolicy policy = providedPolicy == null ? UtilityFactory.defaultPolicy : providedPolicy;
                MutableState state = new MutableState(initial, policy);
                return new DynamicValueHolder(state);
            }
            // Any other description becomes a static holder of the provided value.
            Object value = compoundButtonTintHelper.getProvidedValue();
            return new StaticValueHolder(value);
        }
        return resolved;
    }
}

/*
 * Produces a saved-state Bundle whose content depends on kind, with payload cast to the type that
 * kind expects. Kinds 0 and 1 serialise registries. Kind 2 repeats hasPendingWork until it reports
 * none, then moves a lifecycle to stopped. Kind 3 defers to a fragment registry. Any other kind
 * flattens a provider's values, including nested providers' bundles, into one bundle.
 */
package garteto;

import kotlin.Pair;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSupplier implements BundleProvider {
    /**
     * Selects the branch of toBundle; a payload of the wrong type for its kind fails there with
     * ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public BundleSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Bundle toBundle() {
        final int kind = this.kind;
        final Object payload = this.payload;
        switch (kind) {
            case 0: {
                final HostActivity hostActivity = (HostActivity) payload;
                final Bundle bundle2 = new Bundle();
                final ResultRegistry resultRegistry = hostActivity.registry;
                // getClass() only forces a NullPointerException when the registry is null. The
                // request codes and keys come from the same LinkedHashMap, whose keySet and values
                // iterate in one order, so the two lists stay index-aligned.
                resultRegistry.getClass();
                final LinkedHashMap rcToKey = resultRegistry.rcToKey;
                bundle2.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>((Collection) rcToKey.keySet()));
                bundle2.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(rcToKey.values()));
                bundle2.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                bundle2.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(resultRegistry.pendingResult));
                return bundle2;
            }
            case 1: {
                final Map map = ((KeyedValueRegistry) payload).toMap();
                final Bundle bundle3 = new Bundle();
                for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    final String s = (String) entry.getKey();
                    final List list = (List) entry.getValue();
                    // A list that is already an ArrayList is stored as is; any other list is
                    // copied into a new ArrayList, since the Bundle call needs one.
                    bundle3.putParcelableArrayList(s, list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                }
                return bundle3;
            }
            case 2: {
                final AppActivity appActivity = (AppActivity) payload;
                FragmentRegistry fragmentRegistry;
                // hasPendingWork is asked again with a freshly fetched registry on each pass; only
                // once it returns false is ON_STOP dispatched and an empty bundle returned.
                do {
                    fragmentRegistry = appActivity.getFragmentRegistry();
                    LifecycleState state = LifecycleState.DESTROYED;
                } while (AppActivity.hasPendingWork(fragmentRegistry));
                appActivity.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            }
            case 3: {
                return ((FragmentRegistry) payload).saveAllState();
            }
            default: {
                final ProviderInfoDto providerInfoDto = (ProviderInfoDto) payload;
                // Current flow values are written first, then each nested provider's bundle, both
                // through putEntry, before values is read below.
                for (final Map.Entry entry2 : (Set<Map.Entry>) MapUtils.snapshotOf((LinkedHashMap) providerInfoDto.flows).entrySet()) {
                    providerInfoDto.putEntry((String) entry2.getKey(), ((StateValueHolder) (CombinedSource) entry2.getValue()).getValue());
                }
                for (final Map.Entry entry3 : (Set<Map.Entry>) MapUtils.snapshotOf((LinkedHashMap) providerInfoDto.providers).entrySet()) {
                    providerInfoDto.putEntry((String) entry3.getKey(), ((BundleProvider) entry3.getValue()).toBundle());
                }
                final LinkedHashMap values = (LinkedHashMap) providerInfoDto.values;
                final Pair[] array;
                // An empty values map gives a zero-length pair array; otherwise each entry becomes
                // one Pair in insertion order, e.g. {a=1, b=2} becomes [(a,1), (b,2)].
                if (values.isEmpty()) {
                    array = new Pair[0];
                } else {
                    final ArrayList pairs = new ArrayList<>(values.size());
                    for (final Map.Entry entry4 : (Set<Map.Entry>) values.entrySet()) {
                        final String key = (String) entry4.getKey();
                        final Object value = entry4.getValue();
                        pairs.add(new Pair(key, value));
                    }
                    array = (Pair[]) pairs.toArray(new Pair[0]);
                }
                return CoroutineRunner.fromPairs(Arrays.copyOf(array, array.length));
            }
        }
    }
}

package garteto

import org.koin.core.scope.Scope

/**
 * Lazy initializer that ServiceProvider4 hands to lazy(): resolves one shared service from the
 * Koin scope, chosen by slot (the slot numbers ServiceProvider4 pairs with its casts).
 */
class ScopeLookup(val scope: Scope, val slot: Int) : () -> Any {
    override fun invoke(): Any = when (slot) {
        0 -> scope.get<CoroutineScope>()
        1 -> scope.get<StateHolder2>()
        2 -> scope.get<Clock>()
        3 -> scope.get<PrescriptionFetcher>()
        4 -> scope.get<MemberRepository>()
        5 -> scope.get<MarkerInterface4>()
        6 -> scope.get<PlaceholderMarker>()
        7 -> scope.get<PrescriptionRepository>()
        8 -> scope.get<Sentinel>()
        9 -> scope.get<ApiService2>()
        10 -> scope.get<GeoLocationStore>()
        11 -> scope.get<Preferences>()
        else -> throw AssertionError(slot)
    }
}

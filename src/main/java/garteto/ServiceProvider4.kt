/*
 * Resolves objects for a dependency-injection component, choosing what to return from the pair of
 * kind and index fixed at construction. Kind 0 yields shared dependencies: index 0 is the
 * application context cast to IxriLix, and indexes 1 to 12 each read one slot of Koin's root scope
 * through a ScopeLookup and cast the result to a fixed type. Any other kind builds view models and
 * UseCaseB by calling get on the component's other providers. No state is kept between calls, so
 * each get resolves its object again. Those providers must already be set on the component before
 * a kind other than 0 is asked for.
 */
package garteto

import android.app.Application
import android.content.Context
import com.ixrilix.IxriLix
import javax.inject.Provider
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi

/**
 * One instance serves one entry; index is only meaningful within its kind, and an index outside
 * the handled range makes get throw AssertionError carrying that index.
 */
class ServiceProvider4(val component: AppComponent, val index: Int, val kind: Int) : Provider<Any> {
    @OptIn(KoinInternalApi::class)
    override fun get(): Any {
        val i = index
        var result: Any
        // Only 0 is tested, so kind 1, 7 or -1 all take the second branch that constructs
        // consumers.
        when (kind) {
            0 -> {
                val component = component
                val idx = i
                // Indexes 0 to 12 are handled here; index 13 falls to the else branch and throws.
                result = when (idx) {
                    0 -> {
                        // Throws ClassCastException unless the application context is a IxriLix
                        // instance.
                        val applicationContext: Context = component.holder.r_2.applicationContext
                        val application = (applicationContext as IxriLix)
                        application
                    }
                    1 -> {
                        // getKoin is called on the application context cast to Application, so
                        // this needs Koin to be started for that application before the first get
                        // of indexes 1 to 12.
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        // Slot numbers do not follow the index: index 1 reads slot 5, index 2 slot
                        // 9, index 3 slot 4 and index 10 slot 0, so adding a type means choosing
                        // both a new index and its slot.
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 5)).value as MarkerInterface4
                        // The Lazy is read at once and then dropped, so it holds nothing across
                        // calls and each get goes through the lookup again.
                        checkNotNull(value)
                        value
                    }
                    2 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        // If slot 9 holds an object that is not an ApiService2, this cast throws
                        // ClassCastException rather than returning a wrong type.
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 9)).value as ApiService2
                        checkNotNull(value)
                        value
                    }
                    3 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 4)).value as MemberRepository
                        checkNotNull(value)
                        value
                    }
                    4 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 11)).value as Preferences
                        checkNotNull(value)
                        value
                    }
                    5 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 2)).value as Clock
                        checkNotNull(value)
                        value
                    }
                    6 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 7)).value as PrescriptionRepository
                        checkNotNull(value)
                        value
                    }
                    7 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 1)).value as StateHolder2
                        checkNotNull(value)
                        value
                    }
                    8 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 8)).value as Sentinel
                        checkNotNull(value)
                        value
                    }
                    9 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 6)).value as PlaceholderMarker
                        checkNotNull(value)
                        value
                    }
                    10 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        // Slot 0 is the value that StartupViewModel later receives as its
                        // CoroutineScope through scopeProvider.
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 0)).value as CoroutineScope
                        checkNotNull(value)
                        value
                    }
                    11 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        // Index 11 reads slot 3 and index 12 below reads slot 10, so slots 0 to 11
                        // are each used once across indexes 1 to 12.
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 3)).value as PrescriptionFetcher
                        checkNotNull(value)
                        value
                    }
                    12 -> {
                        val koin = (component.holder.r_2.applicationContext as Application).getKoin()
                        val scope = koin.scopeRegistry.rootScope
                        val value = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopeLookup(scope, 10)).value as GeoLocationStore
                        checkNotNull(value)
                        value
                    }
                    else -> throw AssertionError(i)
                }
            }
            else -> {
                val component = component
                val idx = i
                // Indexes 0 to 4 build consumers; index 5 or above throws AssertionError with the
                // index.
                result = when (idx) {
                    // Arguments are passed in constructor order, and each one triggers a get on a
                    // component provider, so building a LoginViewModel resolves seven dependencies
                    // plus the Application.
                    0 -> LoginViewModel(
                        component.holder.r_2.applicationContext as Application,
                        component.markerInterfaceProvider.get() as MarkerInterface4,
                        component.apiServiceProvider.get() as ApiService2,
                        component.memberRepositoryProvider.get() as MemberRepository,
                        component.preferencesProvider.get() as Preferences,
                        component.prescriptionRepositoryProvider.get() as PrescriptionRepository,
                        component.stateHolderProvider.get() as StateHolder2,
                        component.sentinelProvider.get() as Sentinel
                    )
                    // PriorAuthViewModel takes the IxriLix instance rather than the Application,
                    // so it depends on the cast that index 0 of kind 0 performs.
                    1 -> PriorAuthViewModel(
                        component.ixriLixProvider.get() as IxriLix,
                        component.stateHolderProvider.get() as StateHolder2,
                        component.sentinelProvider.get() as Sentinel,
                        component.clockProvider.get() as Clock
                    )
                    // Needs every provider of the shared set, including the scope-slot-0 value
                    // passed as CoroutineScope, so any new index added above must also be wired into the
                    // component.
                    2 -> StartupViewModel(
                        component.holder.r_2.applicationContext as Application,
                        component.apiServiceProvider.get() as ApiService2,
                        component.stateHolderProvider.get() as StateHolder2,
                        component.sentinelProvider.get() as Sentinel,
                        component.markerInterfaceProvider.get() as MarkerInterface4,
                        component.memberRepositoryProvider.get() as MemberRepository,
                        component.preferencesProvider.get() as Preferences,
                        component.prescriptionRepositoryProvider.get() as PrescriptionRepository,
                        component.placeholderMarkerProvider.get() as PlaceholderMarker,
                        component.scopeProvider.get() as CoroutineScope,
                        component.prescriptionFetcherProvider.get() as PrescriptionFetcher,
                        component.geoLocationStoreProvider.get() as GeoLocationStore
                    )
                    // UseCaseB needs only the Clock and IxriLix providers; its place beside the
                    // view models means it is created fresh on each get like they are.
                    3 -> UseCaseB(
                        component.clockProvider.get() as Clock,
                        component.ixriLixProvider.get() as IxriLix
                    )
                    // ConfigViewModel takes the application context cast to Application directly,
                    // so only stateHolderProvider must be ready for this index.
                    4 -> ConfigViewModel(
                        component.holder.r_2.applicationContext as Application,
                        component.stateHolderProvider.get() as StateHolder2
                    )
                    else -> throw AssertionError(idx)
                }
            }
        }
        // Both branches assign result or throw, so the value returned is never left unassigned.
        return result
    }
}

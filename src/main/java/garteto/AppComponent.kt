package garteto

import android.content.Context
import javax.inject.Provider

/**
 * The app-level component that ServiceProvider4 serves: the application context it was built
 * around and one provider per shared service (ServiceProvider4 kind 0, by index). The view models
 * of kind 1 take their dependencies through these providers.
 */
class AppComponent(@JvmField val holder: Holder) {
    /** Holds the application context the component was built with. */
    class Holder(@JvmField val r_2: Context)

    @JvmField val ixriLixProvider: Provider<Any> = ServiceProvider4(this, 0, 0)
    @JvmField val markerInterfaceProvider: Provider<Any> = ServiceProvider4(this, 1, 0)
    @JvmField val apiServiceProvider: Provider<Any> = ServiceProvider4(this, 2, 0)
    @JvmField val memberRepositoryProvider: Provider<Any> = ServiceProvider4(this, 3, 0)
    @JvmField val preferencesProvider: Provider<Any> = ServiceProvider4(this, 4, 0)
    @JvmField val clockProvider: Provider<Any> = ServiceProvider4(this, 5, 0)
    @JvmField val prescriptionRepositoryProvider: Provider<Any> = ServiceProvider4(this, 6, 0)
    @JvmField val stateHolderProvider: Provider<Any> = ServiceProvider4(this, 7, 0)
    @JvmField val sentinelProvider: Provider<Any> = ServiceProvider4(this, 8, 0)
    @JvmField val placeholderMarkerProvider: Provider<Any> = ServiceProvider4(this, 9, 0)
    @JvmField val scopeProvider: Provider<Any> = ServiceProvider4(this, 10, 0)
    @JvmField val prescriptionFetcherProvider: Provider<Any> = ServiceProvider4(this, 11, 0)
    @JvmField val geoLocationStoreProvider: Provider<Any> = ServiceProvider4(this, 12, 0)
}

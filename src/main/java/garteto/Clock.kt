package garteto

/**
 * The drug price repository the DPC, prior auth and search view models take (ViewModelCreator
 * kinds 3 and 23, ServiceProvider4). LocationLookupJob hands it to LocationProvider.lookupLatLng
 * as the LocationState that geocodes a typed address, so it is one.
 */
interface Clock : LocationState

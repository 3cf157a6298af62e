package garteto

/** The signed-in user's data as CommonUtils gets it from Koin: the session interface Sentinel. */
typealias UserDataRepository = Sentinel

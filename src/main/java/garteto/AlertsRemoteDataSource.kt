package garteto

/** Sends alert updates (DrugPriceFetcher); its callers call no member through it. */
interface AlertsRemoteDataSource

package garteto

/** A service type DrugPriceFetcher implements; its callers call no member through it. */
interface ServiceComponent

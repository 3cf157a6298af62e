package garteto

/** A service type MedicalInfoSuggestionFetcher implements; its callers call no member through it. */
interface CheckoutValidationRepository

package garteto

// The network service Koin hands the repositories is the patient API client
// (ForwardingHolder's source is cast to it).
typealias NetworkService = MedicalInfoSuggestionFetcher

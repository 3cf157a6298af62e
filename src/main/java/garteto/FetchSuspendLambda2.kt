/*
 * Two suspend helpers reach the container's repository source as a MedicalInfoSuggestionFetcher
 * and ask it for suggestions for key; either cast throws when the types differ.
 */
package garteto

internal suspend fun fetchSuspendLambda2(container: SubmissionErrorViewModel, key: String): Any? {
    val s: Tagged3 = container.repository
    return ((s as ForwardingHolder).source as MedicalInfoSuggestionFetcher).fetchSuggestions(key)
}

internal suspend fun fetchSuspendLambda2Variant(container: SubmissionErrorViewModel, key: String): Any? {
    val s: Tagged3 = container.repository
    return ((s as ForwardingHolder).source as MedicalInfoSuggestionFetcher).fetchSuggestions2(key)
}

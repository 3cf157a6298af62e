package garteto

class ConfigFetchCoroutine(
    private val repository: ConfigRepository,
    private val which: Int
) {
    /**
     * which 0 fetches the balance due; any other value loads the primary source.
     */
    suspend operator fun invoke(): Any? = when (which) {
        0 -> ((repository.dispatcher as RepositoryDispatcherImpl).suggestionSource as MedicalInfoSuggestionFetcher).fetchBalanceDue()
        else -> (repository.dispatcher as RepositoryDispatcherImpl).primarySource.load()
    }
}

/*
 * Suspend block that runs one query on the service of repository's data source, which must be a
 * MedicalInfoDataSourceImpl. caseIndex 0 calls search, 1 searchAll, and any other value
 * fetchSuggestions.
 */
package garteto

class SearchQueryFetcher(
    val repository: MedicalInfoSearchRepository,
    val query: String,
    continuation: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope?, o1 as Continuation<Any?>?) as SearchQueryFetcher).invokeSuspend(Unit)
    }

    override fun create(o: Any?, ma: Continuation<Any?>?): Continuation<Any?> {
        // create keeps the case, mapping any value other than 0 and 1 to 2.
        return when (caseIndex) {
            0 -> SearchQueryFetcher(repository, query, ma, 0)
            1 -> SearchQueryFetcher(repository, query, ma, 1)
            else -> SearchQueryFetcher(repository, query, ma, 2)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(o)
                val dataSource = repository.dataSource
                // label becomes 1 before the call, so a suspended call resumes in the branch that
                // rethrows a failure or returns the result.
                label = 1
                val service = (dataSource as MedicalInfoDataSourceImpl).service
                return when (caseIndex) {
                    0 -> service.search(query, this)
                    1 -> service.searchAll(query, this)
                    else -> service.fetchSuggestions(query, this)
                }
            }
            1 -> {
                ResultKt.throwOnFailure(o)
                return o
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/*
 * Runs one of two cart repository loads for the payment view model: case 0 uses the data source,
 * and any other index uses the fetcher.
 */
package garteto

class SuspendFetchCoroutine(val owner: AddPaymentViewModel, val caseIndex: Int) {
    suspend fun run(): Any? {
        return when (caseIndex) {
            0 -> (owner.repository as CartRepositoryImpl).dataSource.load()
            else -> ((owner.repository as CartRepositoryImpl).fetcher as MedicalInfoSuggestionFetcher).invoke()
        }
    }
}

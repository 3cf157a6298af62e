/*
 * Runs the view model's prepare step, then CacheOwner.update on it, and sets isReady only when
 * shouldLogError is non-zero.
 */
package garteto

class StateRefresher(
    private val viewModel: CacheOwner,
    private val shouldLogError: Int
) {

    suspend fun refresh() {
        viewModel.prepare()
        CacheOwner.update(viewModel)
        if (shouldLogError != 0) {
            viewModel.isReady = true
        }
    }
}

/*
 * Returns the fetch() result of the view model's DrugPriceApi source.
 */
package garteto

/**
 * The cast throws ClassCastException when analytics is not AppAnalytics.DrugPriceApi.
 */
suspend fun runFlowCollector(viewModel: DpcViewModel) =
    (viewModel.analytics as AppAnalytics.DrugPriceApi).source.fetch()

package garteto

import com.ixrilix.modules.dpc.api.DrugPriceRequest

/**
 * The NPI price call of the drug price client (DrugPriceFetcher). The view models' drug price
 * repository is DrugPriceRepositoryImpl.
 */
interface DrugPriceRepository {
    suspend fun fetchNpiPrice(request: DrugPriceRequest?): ApiResult
}

package garteto

import com.ixrilix.modules.alertsnotification.models.NdcGcnConfigRequest

/** Sends the NDC/GCN notification configuration (DrugPriceFetcher). */
interface DrugPriceFetcherInterface {
}

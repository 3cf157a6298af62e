package garteto

/**
 * The medicine chest repository: service is the API client (drugs, add, reschedule), statusUpdater
 * posts dose status (taken, skipped, late).
 */
class MedicineChestRepositoryImpl internal constructor(
    val service: DrugPriceFetcher,
    internal val statusUpdater: MedicineChestStatusUpdater,
) : MedicineRepository

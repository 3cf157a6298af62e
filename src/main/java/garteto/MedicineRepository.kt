package garteto

/**
 * The medicine chest repository as Koin provides it to the medicine chest view models; callers
 * reach its parts through MedicineChestRepositoryImpl.
 */
interface MedicineRepository

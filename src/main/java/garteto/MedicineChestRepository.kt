package garteto

/**
 * One medicine chest entry by id (DrugPriceFetcher). The medicine chest screen's repository is
 * MedicineRepository.
 */
interface MedicineChestRepository {
}

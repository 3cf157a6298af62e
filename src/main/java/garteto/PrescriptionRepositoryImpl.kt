package garteto

import android.app.Application
import com.ixrilix.IxriLix

// The prescription repository Koin binds as PrescriptionRepository is PrescriptionRepository2;
// callers name it PrescriptionRepositoryImpl and read its parts under these names.
internal typealias PrescriptionRepositoryImpl = PrescriptionRepository2

internal val PrescriptionRepository2.api: DrugPriceFetcher
    get() = apiService

internal val PrescriptionRepository2.prescriptionApi: DrugPriceFetcher
    get() = apiService

internal val PrescriptionRepository2.context: Application
    get() = application

internal val PrescriptionRepository2.userRepository: Sentinel
    get() = sessionState

internal val PrescriptionRepository2.announcements: List<*>?
    get() = getAnnouncements()

internal fun PrescriptionRepository2.getCachedPrescriptions(): List<*>? = (application as IxriLix).cachedList

/**
 * Loads the member's prescriptions through the repository's prescription fetch, for the request
 * screen's duplicate check (its older copy loads the list the same way when the caller passes none).
 */
suspend fun PrescriptionRepository.initializeData(): Result<List<*>> =
    (this as PrescriptionRepository2).fetchPrescriptions(memberPrescriptionRequest())

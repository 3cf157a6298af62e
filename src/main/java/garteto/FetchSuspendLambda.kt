/*
 * Fetches the medicine chest list for the member signed in to the owner's session, through the
 * owner's data source repository, with the same steps for every kind.
 */
package garteto

import kotlinx.coroutines.CoroutineScope

class FetchSuspendLambda(private val owner: VaccineViewModel, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val dataSource = owner.dataSource
                // The session must be a UserSession and the data source a VaccineDataSourceImpl,
                // or the casts throw ClassCastException.
                val memberId = (owner.session as UserSession).getMemberId()
                return (dataSource as VaccineDataSourceImpl).repository.fetchMedicineChestList(memberId)
            }
            else -> {
                val dataSource = owner.dataSource
                val memberId = (owner.session as UserSession).getMemberId()
                return (dataSource as VaccineDataSourceImpl).repository.fetchMedicineChestList(memberId)
            }
        }
    }
}

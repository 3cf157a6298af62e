package garteto

import com.ixrilix.modules.useraccount.models.response.Datum

/**
 * The pages of the dashboard's dependents widget: the given profiles without the one shown now
 * (UserAccountStore.getStoredUser), in their stored order. Null when no profiles are stored.
 */
fun List<*>?.toDependentList(profileData: UserAccountStore): ArrayList<Datum>? {
    if (this == null) return null
    val shown = profileData.getStoredUser()
    val list = ArrayList<Datum>()
    for (item in this) {
        val profile = item as Datum
        if (profile != shown) {
            list.add(profile)
        }
    }
    return list
}

package garteto

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Route of a dose's status (taken, skipped, late): MedicineChestStatusUpdater posts an
 * MCUpdateStatusRequest to it, under the medicine chest's path (api/user/v1/medicinechest).
 */
@Serializable
@Resource("api/user/v1/medicinechest/status") // path chosen here: not given in the tree
class MedicineChestStatusResource

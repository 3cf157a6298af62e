/*
 * Mode 0 loads the profile flag through the patient repository's permission mapper; any other mode
 * writes the flag as "Y" when enabledState is true and as "N" when it is false or null.
 */
package garteto

class ProfileFlagCoroutine(
    private val owner: AppViewModel2,
    private val mode: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (this.mode) {
            0 -> {
                (this.owner.repository as PatientRepository).permissionMapper.loadFlag()
            }
            else -> {
                (this.owner.repository as PatientRepository).permissionMapper.updateFlag(if (this.owner.enabledState.value == true) {
                "Y"
            } else {
                "N"
            })
            }
        }
    }
}

package garteto

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheets (DashboardSettingsFragment): a material bottom sheet that reads its
 * settings through Koin; close leaves the sheet.
 */
open class BaseSheetFragment : BottomSheetDialogFragment(), KoinComponent {

    fun close(switch: Boolean) {
        dismiss()
    }
}

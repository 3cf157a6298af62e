/*
 * This suspend block, chosen by caseIndex, loads profiles from the DAO behind the view model's
 * repository or reports a missing profile. Case 0 calls load(), and case 1 calls loadForDate with
 * today's date. Any other index emits a UiMessage and returns Unit.
 */
package garteto

import android.text.format.DateFormat
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar
import java.util.Locale

class ProfileLoadCoroutine(
    val viewModel: MedicineChestViewModel,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                // The repository must be a MedicineChestRepositoryImpl, or this cast throws
                // ClassCastException.
                val repository = viewModel.repository
                (repository as MedicineChestRepositoryImpl).dao.load()
            }
            1 -> {
                val repository = viewModel.repository
                // Today's date as e.g. "05-JAN-24"
                val date = DateFormat.format("dd-MMM-yy", Calendar.getInstance()).toString()
                    .uppercase(Locale.getDefault())
                    .uppercase(Locale.getDefault())
                (repository as MedicineChestRepositoryImpl).dao.loadForDate(date)
            }
            else -> {
                viewModel.uiEvents.emit(UiMessage("No profile found"))
                Unit
            }
        }
    }
}

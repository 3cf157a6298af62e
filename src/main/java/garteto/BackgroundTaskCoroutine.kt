package garteto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrescriptionInfoFragment.runBackgroundTask(switchIndex: Int) {
    // Runs backgroundTask on the main dispatcher, whatever context the caller uses.
    withContext(Dispatchers.Main) {
        backgroundTask(this@runBackgroundTask, switchIndex)
    }
}

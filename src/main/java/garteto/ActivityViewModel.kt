package garteto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.inject

/**
 * A screen's notification state as NotificationEventHandler reads it: a screen opened from the bell's notification
 * ends the member's communication flow once the member switches to another profile.
 */
class ActivityViewModel : ViewModel(), KoinComponent {
    val repository: UserAccountStore by inject()

    fun clearFlag() = repository.clearFlag()
}

/** The screen's ActivityViewModel. */
fun BaseActivity.getViewModel(): ViewModel = ViewModelProvider(this)[ActivityViewModel::class.java]

/** A screen opened from the bell's notification counts as opened in the app from now on. */
fun BaseActivity.resetNotificationState() {
    intent.removeExtra("coming_from")
}

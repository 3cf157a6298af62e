package garteto

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's view-model factory. The app's view models come from Koin and none is made by
 * an injected factory, so the activity's own default factory is the one that serves.
 */
object ViewModelFactoryUtils {
    @JvmStatic
    fun wrapActivityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = delegate
}

package garteto

import android.app.Application

/**
 * The prior-authorization details screen's view model: its result holder (the screen creates it
 * on first use and observes it) and the settings it reads the feature suppression from.
 */
class PriorAuthDetailsViewModel(
    application: Application,
    val settingsRepository: StateHolder2
) : ViewModelBase(application) {

    var resultLiveData: ValueHolder5? = null
}

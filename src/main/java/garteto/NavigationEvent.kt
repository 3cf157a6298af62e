package garteto

/** What a screen is told to do by its view model. */
sealed class NavigationEvent {
    /** errorType names the field that failed validation (see AddressActivity). */
    data class ShowErrorDialog(val errorType: Int) : NavigationEvent()
}

package garteto

/**
 * Root click listener of the dashboard search card: the card's click (ClickHandler2 case 12) hands
 * on to the screen that holds it.
 */
class DashboardSearchClickListener(val delegate: Any) : Marker8

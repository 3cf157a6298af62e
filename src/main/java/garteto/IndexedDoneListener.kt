package garteto

/**
 * The done listener DashboardFragment hands the customize-dashboard widget (kind 27, target the
 * fragment). DoneClickListener declares no callback and the widget only keeps the listener, so
 * there is nothing to forward.
 */
class IndexedDoneListener(val kind: Int, val target: Any?) : DoneClickListener

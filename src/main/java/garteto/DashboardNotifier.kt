package garteto

/**
 * What the application holds to tell a shown dashboard of changes (IxriLix.dashboardNotifier):
 * DashboardFragment registers its callback (IndexedCallback kind 10) on setup. Nothing in the
 * tree sets the application's notifier, so it stays null and nothing is registered.
 */
interface DashboardNotifier {
    fun register(callback: IndexedCallback)
}

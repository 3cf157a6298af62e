package garteto

// Sent on the dashboard's event channel once a prescription load has published its lists.
enum class SyncEvent {
    DONE
}

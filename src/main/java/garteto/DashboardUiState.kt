package garteto

// The screen state the dashboard-side collectors receive is DialogState (success, error, or
// Failure while the request runs).
typealias DashboardUiState = DialogState

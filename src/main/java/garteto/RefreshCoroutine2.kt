/*
 * Suspend extensions on LogoutViewModel that reload cached data. Each one casts a repository field
 * to its concrete class and calls a reload on the source it holds. If the runtime type differs,
 * the cast throws ClassCastException before any reload runs.
 */
package garteto

suspend fun LogoutViewModel.refreshRepository() {
    (userPreferenceRepository as UserPreferenceRepository).dataSource.loadPreferences()
}

suspend fun LogoutViewModel.refreshPreferences() {
    ((preferencesRepository as PreferencesRepository).store as PreferencesDataStore).refresh()
}

suspend fun LogoutViewModel.refreshAccount() {
    (accountRepository as AccountRepository).accountSource.reloadAccount()
}

suspend fun LogoutViewModel.refreshAccountDefault() {
    (accountRepository as AccountRepository).accountSource.reloadDefaultAccount()
}

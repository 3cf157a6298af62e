package garteto

import androidx.lifecycle.ViewModel

/**
 * The refill screen's view model (RefillFragment): the cart repository and the settings the
 * refill's price request reads its NPI from.
 */
class RefillViewModel(
    val cartRepository: CartRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel()

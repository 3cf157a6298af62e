package garteto

import androidx.lifecycle.ViewModel

/**
 * The user account screens' view model. AddressActivity only declares it (by viewModel()) and calls
 * no member, so it holds nothing yet.
 */
class UserAccountViewModel : ViewModel()

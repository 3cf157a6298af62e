package garteto

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: an AndroidX ViewModel, so Koin's viewModel definitions can
 * create it and its work runs in viewModelScope. Activities hand theirs out as this type
 * (createViewModel).
 */
abstract class BaseViewModel : ViewModel()

package garteto

import androidx.lifecycle.ViewModel

/**
 * The saved drugs' view model the vaccine detail screen injects (lazily, through Koin's inject);
 * the screen reads none of its members.
 */
class SavedDrugsViewModel : ViewModel()

package garteto;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** androidx.lifecycle.ViewModelKt under the app's short name. */
public final class fm1 {
    private fm1() {
    }

    /** viewModelScope. */
    public static CoroutineScope K(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}

package garteto;

import android.text.Editable;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;

/**
 * The debounced search of a drug name field, scheduled by SearchTextWatcher 700 ms after the
 * last edit. Kind 1 asks the drug suggestion screen's view model for names matching the text;
 * kind 3 runs the pharmacy drug price screen's search in its view lifecycle scope. It runs on the
 * timer's thread and reads the text as it is when it fires.
 */
public final class SearchTask extends TimerTask {
    public final Object fragment;
    public final Editable editable;
    public final int kind;

    public SearchTask(Object fragment, Editable editable, int kind) {
        this.fragment = fragment;
        this.editable = editable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final String query = this.editable.toString().trim();
        switch (this.kind) {
            case 1: {
                DrugSuggestionFragment drugSuggestionFragment = (DrugSuggestionFragment) this.fragment;
                drugSuggestionFragment.getSuggestionViewModel().fetchSuggestions(query);
                return;
            }
            default: {
                final PharmacyLocatorFragment2 pharmacyLocatorFragment2 = (PharmacyLocatorFragment2) this.fragment;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pharmacyLocatorFragment2.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> pharmacyLocatorFragment2.searchOnIo(query, continuation));
                return;
            }
        }
    }
}

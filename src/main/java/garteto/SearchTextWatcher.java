/*
 * Watches a search box and debounces searches for one of two fragments, chosen by kind: 0 drives a
 * DrugSuggestionFragment and any other value a PharmacyLocatorFragment2. On each change,
 * onTextChanged cancels the fragment's pending Timer. afterTextChanged then resets the fragment's
 * visible state, clears its view model data and, for text longer than two characters, schedules a
 * SearchTask 700 ms later on a new Timer stored back in the fragment. The platform calls
 * onTextChanged before afterTextChanged, so each keystroke cancels the previous timer before a new
 * one is set and only a pause in typing runs a search.
 */
package garteto;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.cpp.R;

import java.util.Timer;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final BaseFragment fragment;
    public final IxriLixAutoCompleteTextView searchView;

    /**
     * kind must match the fragment's class; a mismatched fragment fails with ClassCastException on
     * the first text change.
     */
    public SearchTextWatcher(int i, IxriLixAutoCompleteTextView ixriLixAutoCompleteTextView, BaseFragment baseFragment) {
        this.kind = i;
        this.searchView = ixriLixAutoCompleteTextView;
        this.fragment = baseFragment;
    }

    private final void onSearchEditing(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSearchEdited(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                IxriLixAutoCompleteTextView ixriLixAutoCompleteTextView = this.searchView;
                // While a completion is being filled in, the cursor moves to the end and the
                // method returns early, so picking a suggestion never starts a search or resets
                // the UI. Empty text falls through to the normal path.
                if (ixriLixAutoCompleteTextView.isPerformingCompletion()) {
                    CharSequence text = ixriLixAutoCompleteTextView.getText();
                    Checks.requireValue("getText(...)", text);
                    if (text.length() > 0) {
                        ixriLixAutoCompleteTextView.setSelection(ixriLixAutoCompleteTextView.getText().length());
                        return;
                    }
                }
                DrugSuggestionFragment drugSuggestionFragment = (DrugSuggestionFragment) this.fragment;
                // A null Editable leaves the bindings and view model untouched.
                if (editable != null) {
                    drugSuggestionFragment.getBinding().setShowAction(Boolean.FALSE);
                    drugSuggestionFragment.getBinding().setShowClear(Boolean.TRUE);
                    drugSuggestionFragment.getBinding().setShowFooter(Boolean.FALSE);
                    drugSuggestionFragment.getSuggestionViewModel().update(null);
                    // Example: "asp" has length 3 and schedules a search; "as" only keeps the
                    // clear control shown; an empty box hides it and restores the icon.
                    if (editable.length() > 2) {
                        (drugSuggestionFragment.debounceTimer = new Timer()).schedule(new SearchTask(drugSuggestionFragment, editable, 1), 700);
                        return;
                    } else if (editable.length() > 0) {
                        drugSuggestionFragment.getBinding().setShowClear(Boolean.TRUE);
                        return;
                    } else {
                        drugSuggestionFragment.getBinding().setShowClear(Boolean.FALSE);
                        // Resets the compound drawables so that only the left position holds the
                        // search icon and the other three are cleared.
                        drugSuggestionFragment.getBinding().dropdown.autoCompleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                        return;
                    }
                }
                return;
            }
            default: {
                IxriLixAutoCompleteTextView ixriLixAutoCompleteTextView2 = this.searchView;
                if (ixriLixAutoCompleteTextView2.isPerformingCompletion()) {
                    CharSequence text2 = ixriLixAutoCompleteTextView2.getText();
                    Checks.requireValue("getText(...)", text2);
                    if (text2.length() > 0) {
                        ixriLixAutoCompleteTextView2.setSelection(ixriLixAutoCompleteTextView2.getText().length());
                        return;
                    }
                }
                // Same flow as kind 0, run against the pharmacy fragment's bindings, its view
                // model and refreshTimer.
                PharmacyLocatorFragment2 pharmacyLocatorFragment2 = (PharmacyLocatorFragment2) this.fragment;
                if (editable != null) {
                    pharmacyLocatorFragment2.getBinding().setShowResults(Boolean.FALSE);
                    pharmacyLocatorFragment2.getBinding().setShowError(Boolean.FALSE);
                    pharmacyLocatorFragment2.getBinding().setHasText(Boolean.TRUE);
                    pharmacyLocatorFragment2.getBinding().setShowSuggestions(Boolean.FALSE);
                    pharmacyLocatorFragment2.getDrugPriceViewModel().update(null);
                    if (editable.length() > 2) {
                        (pharmacyLocatorFragment2.refreshTimer = new Timer()).schedule(new SearchTask(pharmacyLocatorFragment2, editable, 3), 700);
                        return;
                    } else if (editable.length() > 0) {
                        pharmacyLocatorFragment2.getBinding().setHasText(Boolean.TRUE);
                        return;
                    } else {
                        pharmacyLocatorFragment2.getBinding().setHasText(Boolean.FALSE);
                        pharmacyLocatorFragment2.getBinding().searchBar.input.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                DrugSuggestionFragment drugSuggestionFragment = (DrugSuggestionFragment) this.fragment;
                // On the first keystroke no timer exists yet. The cancelled Timer stays in the
                // field until the next schedule replaces it.
                Timer timer = drugSuggestionFragment.debounceTimer;
                if (timer != null) {
                    timer.cancel();
                }
                drugSuggestionFragment.getBinding().setShowFooter(Boolean.FALSE);
                return;
            }
            default: {
                PharmacyLocatorFragment2 pharmacyLocatorFragment2 = (PharmacyLocatorFragment2) this.fragment;
                Timer timer2 = pharmacyLocatorFragment2.refreshTimer;
                if (timer2 != null) {
                    timer2.cancel();
                }
                // Hides the suggestions on every edit, before afterTextChanged decides whether a
                // new search is due.
                pharmacyLocatorFragment2.getBinding().setShowSuggestions(Boolean.FALSE);
                return;
            }
        }
    }
}

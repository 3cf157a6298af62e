package garteto;

import android.view.View;

/**
 * The buttons of the drug suggestion screen's search bar. Kind 0 (clear button) empties the
 * search; kind 1 (voice button) starts the voice search, whose result the host activity hands
 * back to the fragment's voice search manager.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final DrugSuggestionFragment fragment;
    public final int kind;

    public SearchClickListener(DrugSuggestionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.clearSearch();
                return;
            default:
                this.fragment.getVoiceSearchManager().startVoiceSearch((AppActivity) this.fragment.getActivity());
                return;
        }
    }
}

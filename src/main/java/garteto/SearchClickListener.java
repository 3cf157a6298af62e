package garteto;

import android.view.View;

import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;

/**
 * The buttons of two search bars, told apart by the target. The drug suggestion screen's
 * (DrugSuggestionFragment): kind 0 (clear button) empties the search; kind 1 (voice button) starts
 * the voice search, whose result the host activity hands back to the fragment's voice search
 * manager. The medical info search widget's (MedicalInfoSearchWidget, set up by MedicalInfoWidget):
 * kind 0 (its button) hands the click to the widget's refresh listener, as the medical info widgets'
 * other buttons do (dropped when none is set); kind 1 (its clear button) clears the input and the
 * selection.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(DrugSuggestionFragment fragment, int kind) {
        this.target = fragment;
        this.kind = kind;
    }

    public SearchClickListener(MedicalInfoSearchWidget widget, int kind) {
        this.target = widget;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.target instanceof MedicalInfoSearchWidget) {
            MedicalInfoSearchWidget widget = (MedicalInfoSearchWidget) this.target;
            switch (this.kind) {
                case 0:
                    View.OnClickListener listener = widget.refreshListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    return;
                default:
                    widget.clearSelection();
                    return;
            }
        }
        DrugSuggestionFragment fragment = (DrugSuggestionFragment) this.target;
        switch (this.kind) {
            case 0:
                fragment.clearSearch();
                return;
            default:
                fragment.getVoiceSearchManager().startVoiceSearch((AppActivity) fragment.getActivity());
                return;
        }
    }
}

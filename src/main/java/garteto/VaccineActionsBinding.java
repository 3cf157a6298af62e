package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * The action row of R.layout.vaccine_recommended_widget_item (the view with id actions_binding):
 * each view is found by its id.
 */
public final class VaccineActionsBinding {
    public final View root;
    public final View actionsLayout;
    public final View primaryButton;
    public final View secondaryButton;
    public final View collapseButton;
    public final View expandButton;

    public VaccineActionsBinding(View root) {
        this.root = root;
        this.actionsLayout = root.findViewById(R.id.actions_layout);
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.collapseButton = root.findViewById(R.id.collapse_button);
        this.expandButton = root.findViewById(R.id.expand_button);
    }
}

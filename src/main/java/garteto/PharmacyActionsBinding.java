package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * The my pharmacy card's action views (R.id.included_layout in dashboard_my_pharmacy), found by id
 * in their container.
 */
public final class PharmacyActionsBinding {
    public final View root;
    public final View firstActionView;
    public final View secondActionView;
    public final View thirdActionView;
    public final View fourthActionView;

    public PharmacyActionsBinding(View root) {
        this.root = root;
        this.firstActionView = root.findViewById(R.id.first_action_view);
        this.secondActionView = root.findViewById(R.id.second_action_view);
        this.thirdActionView = root.findViewById(R.id.third_action_view);
        this.fourthActionView = root.findViewById(R.id.fourth_action_view);
    }
}

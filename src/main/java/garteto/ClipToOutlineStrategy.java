/*
 * Installs a shape outline provider on a navigation view, then applies the inherited clipEnabled
 * flag by toggling outline clipping against what requiresCompatClip reports.
 */
package garteto;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class ClipToOutlineStrategy extends NavigationClipHelper {

    public ClipToOutlineStrategy(NavigationView navigationView) {
        super();
        setupOutlineProvider(navigationView);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(2, this));
    }

    @Override
    public final void applyToNavigation(NavigationView navigationView) {
        // Outline clipping is on only while clipEnabled is false.
        navigationView.setClipToOutline(!clipEnabled);
        if (clipEnabled) {
            navigationView.invalidate();
        } else {
            navigationView.invalidateOutline();
        }
    }

    @Override
    public final boolean requiresCompatClip() {
        // Always the opposite of the outline clipping set in applyToNavigation.
        return clipEnabled;
    }
}

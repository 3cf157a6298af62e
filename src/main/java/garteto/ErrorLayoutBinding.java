package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * An error box of a screen's layout (the view it is given): errorContainer is the box the screen
 * shows or hides.
 */
public final class ErrorLayoutBinding {
    public final View root;
    public final View errorContainer;

    public ErrorLayoutBinding(View root) {
        this.root = root;
        this.errorContainer = root.findViewById(R.id.error_container);
    }
}

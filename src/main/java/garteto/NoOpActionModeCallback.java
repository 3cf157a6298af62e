/*
 * An ActionMode.Callback whose every method checks its arguments for null and does nothing else.
 * Returning false from onCreateActionMode tells Android not to start the action mode.
 */
package garteto;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpActionModeCallback implements ActionMode.Callback {
    /**
     * Each switch reads this value, but every switch has only a default branch, so all values
     * behave the same.
     */
    public final int kind;

    public NoOpActionModeCallback(int i) {
        this.kind = i;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (this.kind) {
            default:
                // A null argument throws from checkNotNullParameter, naming the parameter given
                // here.
                Intrinsics.checkNotNullParameter(actionMode, "mode");
                Intrinsics.checkNotNullParameter(menuItem, "item");
                // False reports the click as not handled.
                return false;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(actionMode, "mode");
                Intrinsics.checkNotNullParameter(menu, "menu");
                return false;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(actionMode, "mode");
                return;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        switch (this.kind) {
            default:
                Intrinsics.checkNotNullParameter(actionMode, "mode");
                Intrinsics.checkNotNullParameter(menu, "menu");
                // False reports that the menu was not changed.
                return false;
        }
    }
}

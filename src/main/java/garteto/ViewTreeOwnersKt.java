/*
 * Stores a SavedStateOwner as a view tag, finds the nearest one up the view hierarchy, and maps
 * ordinals to values.
 */
package garteto;

import android.view.View;
import android.view.ViewParent;

import com.ixrilix.cpp.R;

public abstract class ViewTreeOwnersKt {
    /**
     * Returns ordinal plus one for 0, 1 or 2, so 1 gives 2. Any other input, such as 5 or -1,
     * falls back to 1.
     */
    public static int fromOrdinal(int i) {
        for (int intValue : new int[]{1, 2, 3}) {
            if (intValue == 0) {
                throw null;
            } else if (intValue - 1 == i) {
                return intValue;
            }
        }
        return 1;
    }

    public static final SavedStateOwner findSavedStateOwner(View view) {
        NullChecks.checkNotNullParameter("<this>", view);
        // Walks up the view hierarchy until a view carries an owner tag.
        while (view != null) {
            Object findViewById2 = view.getTag(R.id.view_tree_saved_state_registry_owner);
            // A tag of some other type is ignored and the walk continues. A parent that is not a
            // View ends the walk with null.
            SavedStateOwner savedStateRegistryOwner = findViewById2 instanceof SavedStateOwner ? (SavedStateOwner) findViewById2 : null;
            if (savedStateRegistryOwner != null) {
                return savedStateRegistryOwner;
            }
            ViewParent parent = ViewParents.getParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static final void setSavedStateOwner(View view, SavedStateOwner value) {
        NullChecks.checkNotNullParameter("<this>", view);
        // Uses the same tag key that findSavedStateOwner reads, so this view and its descendants
        // find value unless a nearer view has its own. Passing null makes the search skip this
        // view.
        view.setTag(R.id.view_tree_saved_state_registry_owner, value);
    }
}

package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;

/*
 * Kinds 0 and 2 of FocusChangeDispatcher, moved out of it unchanged. No code in the tree creates these
 * kinds, so this file stays out of the build (README's list).
 */
/**
 * One listener class serves several screens. kind decides which target cast and which reaction
 * apply.
 */
public final class FocusChangeDispatcherUncreated implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcherUncreated(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 rewrites the text on both gaining and losing focus.
            case 0:
                SearchBarFragment searchBarFragment = (SearchBarFragment) obj;
                searchBarFragment.setEditText(searchBarFragment.getSearchText());
                break;
            case 2:
                DaysDialog daysDialog = (DaysDialog) obj;
                // Kind 2 stores the focus state and refreshes. On loss it disables input and
                // clears the changed flag.
                daysDialog.mInitialized = z;
                daysDialog.update();
                if (!z) {
                    daysDialog.setUserInputEnabled(false);
                    daysDialog.mValueChanged = false;
                    break;
                }
                break;
        }
    }
}

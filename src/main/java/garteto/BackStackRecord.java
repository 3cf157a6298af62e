package garteto;

import androidx.fragment.app.FragmentManager;

/** androidx.fragment.app.BackStackRecord, the FragmentTransaction of a FragmentManager (see FragmentTransaction). */
public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
